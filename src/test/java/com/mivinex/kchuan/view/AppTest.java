/*
 * Drives the app's activities and views end to end under Robolectric, against a KcServer on a free
 * localhost port whose address is handed to the RequestManager singleton. Each test gets a fresh
 * temporary folder, which the server reads notice images from. Each test also starts with a uuid
 * the server never issued, so login is refused unless a test registers first. Work that finishes
 * off the main thread is observed only through await, which keeps idling the main looper. Dialogs
 * are driven through whichever was shown last. RegisterUtil.uuid and the RequestManager URL are
 * static and shared, so setUp resets both before every test.
 */
package com.mivinex.kchuan.view;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.view.animation.Transformation;
import android.widget.*;

import com.mivinex.kchuan.R;
import com.mivinex.kchuan.application.ApplicationContext;
import com.mivinex.kchuan.config.ImageConfig;
import com.mivinex.kchuan.control.RequestManager;
import com.mivinex.kchuan.db.*;
import com.mivinex.kchuan.provider.ConfigProvider;
import com.mivinex.kchuan.register.RegisterUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.security.Permission;
import java.util.*;
import java.util.function.BooleanSupplier;

import stubs.KcServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * /login treats the file here whose name before the first dot is the highest number as the
	 * notice, and /image/ serves files from here.
	 */
	private File folder;
	/**
	 * Only one server is live at a time: serve replaces it and tearDown stops it after each test.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws IOException
	{
		folder = Files.createTempDirectory("kc").toFile();
		// With latest and minimum both 1, KcServer answers 0 to any version of 1 or more, so no
		// update is offered.
		serve(1, 1);
		// Unknown to the server, so that no register prompt comes up.
		RegisterUtil.uuid = "guest";
	}

	@After
	public void tearDown()
	{
		server.stop(0);
	}

	/**
	 * Restarts KcServer and returns its base URL. Port 0 lets the system pick a free port, which
	 * is read back from getAddress. Issued uuids live in one server instance, so every restart
	 * forgets all registrations.
	 */
	private String serve(int latest, int minimum) throws IOException
	{
		if (server != null)
		{
			server.stop(0);
		}
		server = KcServer.start(0, folder, latest, minimum);
		String url = "http://localhost:" + server.getAddress().getPort() + "/";
		RequestManager.getInstance().setServerUrl(url);
		return url;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// Each turn sleeps so background requests can progress, then idles so whatever they posted
		// to the main thread runs before the condition is tested again.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			idle();
		}
		// The condition is checked once more so that a timeout fails the test here instead of
		// passing silently.
		assertTrue(condition.getAsBoolean());
	}

	private static MainActivity main()
	{
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static AlertDialog dialog()
	{
		// This is null until some dialog has been shown, and the cast also covers ProgressDialog,
		// which is an AlertDialog.
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(int which)
	{
		dialog().getButton(which).performClick();
		// Idling runs what the button's handler posted, so the caller sees its effects at once.
		idle();
	}

	private static String failed(MainActivity main)
	{
		return main.getString(R.string.fail_get_keychuan);
	}

	private static File image(File dir, String name) throws IOException
	{
		// Creates nested folders such as DCIM/Camera on first use and leaves an existing folder as
		// it is.
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static File photo(String name) throws IOException
	{
		return image(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), name);
	}

	private static MotionEvent event(int action, float x)
	{
		// The pause gives each event a time at least 10 ms later than the one before; downTime 0
		// and y 100 are the same for every event.
		SystemClock.sleep(10);
		return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 100, 0);
	}

	/**
	 * Drags horizontally through a midpoint move and returns the drawable resource the guide image
	 * shows afterwards; swipe(guide, 300, 50) is a 250 px drag to the left.
	 */
	private static int swipe(Guide guide, float from, float to)
	{
		guide.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from));
		guide.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, (from + to) / 2));
		guide.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to));
		return shadowOf(((ImageView)guide.findViewById(R.id.guide_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void guideFlingsBetweenPagesAndLeavesFromTheLast()
	{
		Guide guide = Robolectric.setupActivity(Guide.class);
		// From the first page, two leftward drags reach guide3, and one rightward drag returns to
		// guide2.
		swipe(guide, 300, 50);
		assertEquals(R.drawable.guide3, swipe(guide, 300, 50));
		assertEquals(R.drawable.guide2, swipe(guide, 50, 300));
		// A drag of zero length starts nothing on a page that is not the last; on the last page it
		// starts MainActivity and finishes the guide.
		swipe(guide, 100, 100);
		assertNull(shadowOf(guide).getNextStartedActivity());
		swipe(guide, 300, 50);
		swipe(guide, 100, 100);
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void withoutNetworkWaitsForRetry() throws Exception
	{
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Kept so the connection can be put back before the second retry.
		NetworkInfo network = manager.getActiveNetworkInfo();
		// With no active network, MainActivity shows the failure text at once and opens NoNetwork
		// for result with request code 50.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainActivity main = main();
		assertEquals(failed(main), main.statusText.getText().toString());
		await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult wait = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(50, wait.requestCode);
		NoNetwork noNetwork = Robolectric.buildActivity(NoNetwork.class, wait.intent).setup().get();
		View retry = noNetwork.findViewById(R.id.retry_button);
		retry.performClick();
		assertFalse(noNetwork.isFinishing());
		shadowOf(manager).setActiveNetworkInfo(network);
		retry.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(noNetwork).getResultCode());
		assertTrue(noNetwork.isFinishing());
		// getBoolean defaults to true here, so the await below needs a stored false, which the
		// update answer 0 from serve(1, 1) produces.
		assertTrue(ConfigProvider.getBoolean(main, "hasNewVersion", true));
		shadowOf(main).receiveResult(wait.intent, Activity.RESULT_OK, null);
		await(() -> !ConfigProvider.getBoolean(main, "hasNewVersion", true));
	}

	@Test
	public void updateAnswersReachTheScreen() throws Exception
	{
		// Answer 1 needs a version of at least 1 and below 2, so the app reports version 1 and
		// hasNewVersion is set.
		serve(2, 1);
		MainActivity older = main();
		await(() -> older.updateInfo != null);
		assertEquals(1, older.updateInfo.m_updataResualt);
		assertTrue(ConfigProvider.getBoolean(older, "hasNewVersion", false));
		// Minimum 2 is above that version, so KcServer answers 5, and update_required is expected
		// as a toast.
		serve(3, 2);
		MainActivity tooOld = main();
		await(() -> tooOld.updateInfo != null);
		assertEquals(older.getString(R.string.update_required), ShadowToast.getTextOfLatestToast());
		server.stop(0);
		MainActivity offline = main();
		await(() -> failed(offline).equals(offline.statusText.getText().toString()));
	}

	@Test
	public void registerPromptRegistersAndLogsIn() throws Exception
	{
		// Without a uuid, MainActivity prompts to register. 7.png gives login a notice to return
		// once registration is done.
		RegisterUtil.uuid = null;
		image(folder, "7.png");
		MainActivity main = main();
		await(() -> dialog() != null);
		AlertDialog prompt = dialog();
		// A full back press, down and up, must not dismiss the prompt.
		prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(prompt.isShowing());
		click(BUTTON_POSITIVE);
		AlertDialog progress = dialog();
		assertTrue(progress instanceof ProgressDialog);
		// The notice arrives only after /register has issued a uuid and /login has accepted it;
		// that issued uuid must also be stored under "uuid".
		await(() -> DataManager.getInstance().getNotifyMsg() != null);
		assertEquals(RegisterUtil.uuid, ConfigProvider.getString(main, "uuid"));
		assertFalse(progress.isShowing());
		// A second call leaves the progress dialog as the latest one, so no new prompt appears.
		main.showRegisterDialog();
		assertSame(progress, dialog());
	}

	@Test
	public void refusedLoginShowsFailure() throws Exception
	{
		MainActivity main = main();
		// The uuid from setUp was never issued by this server, so /login answers 1, and loading
		// ends with the failure text and a hidden loading layout.
		await(() -> failed(main).equals(main.statusText.getText().toString()));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void galleryShowsCameraPhotosOverlayOnceAndArrowsStopAtTheEnds() throws Exception
	{
		MainActivity empty = main();
		assertEquals(View.INVISIBLE, empty.gallery.getVisibility());
		View overlay = empty.findViewById(R.id.frame_layout);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		overlay.performClick();
		photo("1.jpg");
		photo("2.png");
		// notes.txt sits beside three pictures and must not be counted, which gives 3 entries.
		new File(photo("3.jpg").getParentFile(), "notes.txt").createNewFile();
		MainActivity main = main();
		assertTrue(main.gallery instanceof FlowGallery);
		assertEquals(View.GONE, main.findViewById(R.id.frame_layout).getVisibility());
		assertEquals(3, main.gallery.getCount());
		await(() -> main.currentPosition == 1);
		assertNotNull(main.previewImage.getDrawable());
		assertFalse(main.bitmapCache.isEmpty());
		// Each arrow is paired with the position expected after its press: a second right at 2 and
		// a third left at 0 leave the position where it was.
		int[] arrows = {R.id.arrowRight, R.id.arrowRight, R.id.arrowLeft, R.id.arrowLeft, R.id.arrowLeft};
		int[] positions = {2, 2, 1, 0, 0};
		for (int i = 0; i < arrows.length; i++)
		{
			main.findViewById(arrows[i]).performClick();
			idle();
			assertEquals(positions[i], main.currentPosition);
		}
	}

	@Test
	public void tappedPhotoIsSentFromSendDetial() throws Exception
	{
		photo("a.jpg");
		File photo = photo("b.jpg");
		MainActivity main = main();
		await(() -> main.currentPosition == 1);
		// Item 1 is b.jpg, so its path must reach the imagePath extra once the confirm dialog's
		// positive button is pressed.
		main.gallery.performItemClick(null, 1, 1);
		click(BUTTON_POSITIVE);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(photo.getPath(), intent.getStringExtra("imagePath"));
		SendDetial send = Robolectric.buildActivity(SendDetial.class, intent).setup().get();
		assertEquals("b.jpg", ((TextView)send.findViewById(R.id.send_name)).getText().toString());
		assertNotNull(((ImageView)send.findViewById(R.id.send_image)).getDrawable());
		send.findViewById(R.id.send_button).performClick();
		Intent chooser = shadowOf(send).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(photo), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void optionCellsPickOrTakeAPhotoToSend() throws Exception
	{
		MainActivity main = main();
		View cell = main.findViewById(R.id.option_layout3);
		// Positive picks a photo with request code 10 and negative takes one with 11. Their
		// results are an 800 px wide c.png Uri and a 1000 by 100 bitmap in the data extra.
		int[][] choices = {{BUTTON_POSITIVE, 10}, {BUTTON_NEGATIVE, 11}};
		Intent[] results = {new Intent().setData(Uri.fromFile(photo("c.png"))), new Intent().putExtra("data", Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888))};
		ShadowActivity.IntentForResult request = null;
		for (int i = 0; i < 2; i++)
		{
			cell.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1));
			assertTrue(cell.isPressed());
			cell.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1));
			click(choices[i][0]);
			request = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(choices[i][1], request.requestCode);
			shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, results[i]);
			String path = shadowOf(main).getNextStartedActivity().getStringExtra("imagePath");
			// Both sources, 800 and 1000 px wide alike, must come out at ImageConfig's width in a
			// file under kchuan/temp.
			assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(), "kchuan/temp").getPath()));
			assertEquals(ImageConfig.getImageSize(main), BitmapFactory.decodeFile(path).getWidth());
		}
		// Drops anything still queued, so the null check below concerns only the next result.
		shadowOf(main).clearNextStartedActivities();
		// The last request, code 11, is answered with an Intent holding neither data nor a bitmap,
		// and must start nothing.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void noticeShowsInTheBanner() throws Exception
	{
		// serve restarts KcServer, which forgets registrations, so the uuid is taken from the new
		// instance directly over HTTP and login then succeeds.
		RegisterUtil.uuid = new Scanner(new URL(serve(1, 1) + "register").openStream()).nextLine();
		// 3.png makes login name notice 3 with an /image/3.png URL.
		image(folder, "3.png");
		main();
		await(() -> DataManager.getInstance().getNotifyMsg() != null);
		assertEquals(3, DataManager.getInstance().getNotifyMsg().getMsgId());
		MainActivity main = main();
		await(() -> main.bannerLayout.getVisibility() == View.VISIBLE);
		image(folder, "4.png");
		// With 4.png now the highest number, MSG_UPDATE_DONE must refresh the notice so that its
		// image lands at the temp path plus 4.
		main.uiHandler.sendEmptyMessage(MainActivity.MSG_UPDATE_DONE);
		await(() -> (PathManager.getTempPath() + "4").equals(DataManager.getInstance().getNotifyMsg().getImgPath()));
		main.findViewById(R.id.banner_image_left).performClick();
		assertEquals(View.GONE, main.bannerLayout.getVisibility());
		// The banner is still expected on a new start with no server to reach.
		server.stop(0);
		MainActivity offline = main();
		await(() -> offline.bannerLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void exitConfirmLeavesAndCleansUp() throws Exception
	{
		MainActivity main = main();
		// temp is the temp folder itself, holding x/y.png, so the final check covers a nested
		// tree.
		File temp = image(new File(PathManager.getTempPath(), "x"), "y.png").getParentFile().getParentFile();
		// Menu.FIRST + 1 opens the exit confirmation, and its negative button cancels it.
		shadowOf(main).clickMenuItem(Menu.FIRST + 1);
		click(BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(Menu.FIRST + 1);
		// Keeps System.exit from ending the test run.
		System.setSecurityManager(new SecurityManager()
		{
			// Allowing every other permission lets the runner keep working and lets the finally
			// block remove this manager.
			public void checkPermission(Permission permission) { }
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try
		{
			assertThrows(SecurityException.class, () -> click(BUTTON_POSITIVE));
		}
		finally
		{
			System.setSecurityManager(null);
		}
		assertTrue(main.isFinishing());
		assertFalse(temp.exists());
		// Exit must also unbind the ApplicationContext service connection.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(ApplicationContext.getInstance()));
	}

	@Test
	public void lazyScrollViewTellsWhereItStands()
	{
		LazyScrollView scroll = new LazyScrollView(RuntimeEnvironment.getApplication());
		View content = new View(scroll.getContext());
		// Content 1000 px tall inside a 300 px view gives scroll positions from 0 to 700.
		content.setMinimumHeight(1000);
		scroll.addView(content);
		StringBuilder calls = new StringBuilder();
		scroll.setScrollListener(new ScrollListener()
		{
			public void onBottom() { calls.append("bottom "); }
			public void onTop() { calls.append("top "); }
			public void onScroll() { calls.append("scroll "); }
		});
		scroll.findContentView();
		// measure(0, 0) passes UNSPECIFIED specs, so the content takes its minimum height of 1000.
		content.measure(0, 0);
		scroll.layout(0, 0, 100, 300);
		// 0 is the top, 300 is neither end, and 700 is the bottom since 700 + 300 = 1000. A touch
		// release follows each scroll so the listener is consulted.
		for (int y : new int[] {0, 300, 700})
		{
			scroll.scrollTo(0, y);
			scroll.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1));
			idle();
		}
		assertEquals("top scroll bottom ", calls.toString());
		assertEquals(1000, scroll.computeVerticalScrollRange());
	}

	@Test
	public void flowGalleryTurnsChildrenByDistanceFromCentre() throws Exception
	{
		FlowGallery gallery = new FlowGallery(RuntimeEnvironment.getApplication(), null);
		List<Float> angles = new ArrayList<Float>();
		// The private camera is swapped for one that only records each rotateY angle.
		java.lang.reflect.Field camera = FlowGallery.class.getDeclaredField("camera");
		camera.setAccessible(true);
		camera.set(gallery, new Camera()
		{
			public void rotateY(float degrees) { angles.add(degrees); }
		});
		// A width of 480 puts the gallery's centre at x 240.
		gallery.layout(0, 0, 480, 200);
		ImageView child = new ImageView(gallery.getContext());
		child.setLayoutParams(new Gallery.LayoutParams(100, 100));
		// Child centres 190, 240 and 450 lie -50, 0 and +210 px from 240, and are expected to give
		// 30, 0 and -60 degrees.
		for (int left : new int[] {140, 190, 400})
		{
			child.layout(left, 0, left + 100, 100);
			assertTrue(gallery.getChildStaticTransformation(child, new Transformation()));
		}
		assertEquals(Arrays.asList(30f, 0f, -60f), angles);
	}
}
