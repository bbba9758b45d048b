// Stand-in for the app's backend, which cannot be had: updates, register, login and notice images.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Run as: java stubs/KcServer.java PORT FOLDER LATEST MINIMUM */
public class KcServer
{
	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]), new File(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
	}

	public static HttpServer start(int port, File folder, int latest, int minimum) throws IOException
	{
		Set<String> uuids = ConcurrentHashMap.newKeySet();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String query = "&" + exchange.getRequestURI().getQuery() + "&";
			File image = new File(folder, path.replaceFirst("^/image/", ""));
			String answer = null;
			byte[] body = null;
			if (path.equals("/update"))
			{
				int version = Integer.parseInt(query.replaceFirst(".*&version=([^&]*)&.*", "$1"));
				answer = version < minimum ? "5" : version < latest ? "1" : "0";
			}
			else if (path.equals("/register"))
			{
				answer = UUID.randomUUID().toString();
				uuids.add(answer);
			}
			else if (path.equals("/login"))
			{
				// The notice is the image named by the highest number.
				File[] files = folder.listFiles();
				File notice = Arrays.stream(files == null ? new File[0] : files).filter(f -> id(f) >= 0).max(Comparator.comparingInt(KcServer::id)).orElse(null);
				answer = !uuids.contains(query.replaceFirst(".*&uuid=([^&]*)&.*", "$1")) ? "1" : notice == null ? "0"
						: "0\n" + id(notice) + " http://" + exchange.getRequestHeaders().getFirst("Host") + "/image/" + notice.getName();
			}
			else if (path.startsWith("/image/") && image.isFile())
			{
				body = Files.readAllBytes(image.toPath());
			}
			body = answer != null ? answer.getBytes() : body;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body == null ? new byte[0] : body);
			}
		});
		server.start();
		return server;
	}

	private static int id(File file)
	{
		String name = file.getName().replaceFirst("\\..*", "");
		return name.matches("\\d{1,9}") ? Integer.parseInt(name) : -1;
	}
}
