/*
 * Reads each server answer in full with get, and lines splits it into text. Each public method
 * builds its URL by appending to serverUrl, so setServerUrl must run first, as ApplicationContext
 * does. Results from register, login and download reach their callers through a Handler on the
 * main looper, so those callbacks may touch views.
 */
package com.mivinex.kchuan.control;

import android.os.Handler;
import android.os.Looper;

import com.mivinex.kchuan.DataCallback;
import com.mivinex.kchuan.UpdateListener;
import com.mivinex.kchuan.db.IData;
import com.mivinex.kchuan.db.PathManager;
import com.mivinex.kchuan.notify.NotifyMsg;
import com.mivinex.kchuan.register.RegisterUtil;
import com.mivinex.kchuan.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;

/** GETs to the server, answered by text lines; all but checkUpdate on a background thread. */
public class RequestManager
{
	private static final String TAG = "RequestManager";

	private static final RequestManager instance = new RequestManager();

	/**
	 * Used as a plain prefix: paths such as "register" are appended directly, with no separator
	 * added between them.
	 */
	private String serverUrl;

	public static RequestManager getInstance()
	{
		return instance;
	}

	public void setServerUrl(String serverUrl)
	{
		this.serverUrl = serverUrl;
	}

	/** The answer's bytes, or null on failure. */
	private byte[] get(String url)
	{
		// try-with-resources closes the stream on success and on failure.
		try (InputStream in = new URL(url).openStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop; each read takes at
			// most 8192 bytes.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer))
			{
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			Logger.e(TAG, url + ": " + e);
			// Any IOException, such as a failed connection, is logged and turns into null.
			return null;
		}
	}

	private String[] lines(String url)
	{
		byte[] body = get(url);
		// Decodes UTF-8, trims, then splits on newlines while dropping the whitespace before each
		// one, so "0\r\n12 icon\n" gives ["0", "12 icon"]; an empty body gives a single empty
		// line.
		return body == null ? null : new String(body, Charset.forName("UTF-8")).trim().split("\\s*\n");
	}

	private void post(final DataCallback callback, final IData data, final boolean success)
	{
		// A new Handler bound to the main looper, so the callback runs on the UI thread.
		new Handler(Looper.getMainLooper()).post(() -> callback.onDataLoaded(data, success));
	}

	/** Blocks; null on failure. */
	public UpdateInfo checkUpdate(int version)
	{
		String[] lines = lines(serverUrl + "update?version=" + version);
		if (lines == null)
		{
			return null;
		}
		UpdateInfo info = new UpdateInfo();
		// Only the first line is read, and it must be an integer; anything else makes parseInt
		// throw NumberFormatException to the caller.
		info.m_updataResualt = Integer.parseInt(lines[0]);
		return info;
	}

	/** Sets RegisterUtil.uuid and tells the listener, null on failure. */
	public void register(final UpdateListener listener)
	{
		new Thread(() -> {
			String[] lines = lines(serverUrl + "register");
			// The first line is the uuid; a failed request gives null.
			final String uuid = lines == null ? null : lines[0];
			// Written on the worker thread before the listener is posted, so RegisterUtil already
			// holds the new value when onRegisterResult runs; it is not persisted here, which
			// RegisterUtil.saveUuid does.
			RegisterUtil.uuid = uuid;
			new Handler(Looper.getMainLooper()).post(() -> listener.onRegisterResult(uuid));
		}).start();
	}

	/** Code 0 is success; a second line "MSG_ID ICON_URL" is a notice. */
	public void login(final DataCallback callback, final String random, final String time, final String type, final String uuid)
	{
		new Thread(() -> {
			// type names the endpoint path after serverUrl; the three values are appended to the
			// query as given.
			String[] lines = lines(serverUrl + type + "?random=" + random + "&time=" + time + "&uuid=" + uuid);
			// Success needs a first line of exactly "0"; a failed request or any other code counts
			// as failure.
			boolean success = lines != null && "0".equals(lines[0]);
			NotifyMsg msg = null;
			if (success && lines.length > 1)
			{
				// "12 icon" gives msgId 12 and icon URL "icon"; the local image path stays null
				// until ImageCallback sets it.
				String[] parts = lines[1].split(" ");
				msg = new NotifyMsg(Integer.parseInt(parts[0]), parts[1], null);
			}
			// msg is null when login failed or when no notice line came back.
			post(callback, msg, success);
		}).start();
	}

	/** Saves the url's bytes as name in the temp folder. */
	public void download(final String url, final String name, int type, final DataCallback callback)
	{
		new Thread(() -> {
			// The whole file is held in memory before it is written.
			byte[] body = get(url);
			boolean success = body != null;
			if (success)
			{
				// The name is resolved inside PathManager.getTempPath, and an existing file with
				// that name is overwritten.
				try (OutputStream out = new FileOutputStream(new File(PathManager.getTempPath(), name)))
				{
					out.write(body);
				}
				catch (IOException e)
				{
					Logger.e(TAG, name + ": " + e);
					success = false;
				}
			}
			// No data is passed, so callbacks learn only whether it succeeded and find the file by
			// the name they chose.
			post(callback, null, success);
		}).start();
	}
}
