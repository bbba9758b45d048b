/*
 * Main screen that shows a gallery of image paths with a preview, option rows and a banner, then
 * starts background work for notifications, updates, registration and login. onCreate registers
 * with ControlManager and builds the listeners. initData then inflates the views, creates the UI
 * handler and image loader, starts a WaitThread that shares lock, and checks for a stored
 * notification. Callback and activity results are turned into messages posted to uiHandler, and a
 * REQUEST_WAIT result notifies lock. Gallery bitmaps are cached per position, and on pause those
 * far from the visible range are recycled.
 */
package com.mivinex.kchuan.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivinex.kchuan.ControlListener;
import com.mivinex.kchuan.DataCallback;
import com.mivinex.kchuan.R;
import com.mivinex.kchuan.TaskManager;
import com.mivinex.kchuan.UpdateListener;
import com.mivinex.kchuan.application.ApplicationContext;
import com.mivinex.kchuan.config.ImageConfig;
import com.mivinex.kchuan.control.ControlManager;
import com.mivinex.kchuan.control.RequestManager;
import com.mivinex.kchuan.control.UpdateInfo;
import com.mivinex.kchuan.db.DataManager;
import com.mivinex.kchuan.db.IData;
import com.mivinex.kchuan.db.PathManager;
import com.mivinex.kchuan.diy.ImageResultHelper;
import com.mivinex.kchuan.notify.NotifyMsg;
import com.mivinex.kchuan.provider.ConfigProvider;
import com.mivinex.kchuan.register.RegisterUtil;
import com.mivinex.kchuan.tool.ImageLoader;
import com.mivinex.kchuan.tool.ImagePathUtil;
import com.mivinex.kchuan.tool.ToolUtil;
import com.mivinex.kchuan.util.KcActivity;
import com.mivinex.kchuan.util.Logger;
import com.mivinex.kchuan.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName: MainActivity
 * @Description: 主页
 *
 */
public class MainActivity extends KcActivity implements DataCallback,ControlListener,UpdateListener
{

	static final String TAG = MainActivity.class.getName();
	
	boolean initialized = false;

	private ProgressDialog progressDialog;

	/**
	 * Request code that onActivityResult answers by notifying lock.
	 */
	static final int REQUEST_WAIT = 50;
	private final int REQUEST_FIRST = 51;
	/**
	 * Posted by onConnectionResult when the result is 0.
	 */
	static final int MSG_REFRESH = 20;
	
	static final int MSG_SHOW_IMAGE = 52;
	
	private final int REQUEST_SHARE = 53;

	private final int MSG_UPDATE_NONE = 102;
	private final int MSG_REGISTER = 103;
	private final int MSG_NEXT = 104;
	private final int MSG_NOTIFY = 105;
	private final int MSG_LOGIN = 106;
	private final int MSG_NO_UPDATE = 107;
	private final int MSG_INIT = 108;
	static final int MSG_REGISTER_DONE = 109;
	static final int MSG_LOGIN_DONE = 110;
	private final int MSG_LOAD_DONE = 111;
	/**
	 * Posted whenever update checking ends without a newer version, including on a null result.
	 */
	static final int MSG_UPDATE_DONE = 112;

	Handler uiHandler;

	private LinearLayout optionLayout1;
	private LinearLayout optionLayout2;
	LinearLayout optionLayout3;
	LinearLayout optionLayout4;
	LinearLayout optionLayout5;
	LinearLayout optionLayout6;

	Dialog dialog;
	
	UpdateInfo updateInfo;
	ProgressBar progressBar;
	TextView statusText;
	
	// 前景图片preview
	ImageView previewImage;
	ImageView shadowImage;
	
	private RelativeLayout galleryLayout;
	
	// Gallery
	Gallery gallery;
	private RelativeLayout galleryHolder;
	
	private Button leftButton;
	private Button rightButton;
	
	private LinearLayout loadingLayout;
	
	RelativeLayout bannerLayout;
	private ImageButton backButton;
	
	private ImageView bannerImageLeft;
	ImageView bannerImageRight;
	
	LinearLayout toolbarLayout;
	
	String[] imagePaths;

	View.OnClickListener clickListener;
	
	private View.OnTouchListener touchListener;
	
	ImageLoader imageLoader;
	
	int savedPosition = 180;
	int currentPosition = 0;
	
	private boolean busy = false;
	
	private boolean enabled = true;
	
	/**
	 * Keyed by gallery position. releaseOffscreenBitmaps removes and recycles entries, so a bitmap
	 * taken from here must not be drawn after onPause has released it.
	 */
	HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	
	boolean userChanged = false;
	
	/**
	 * Monitor shared with WaitThread; it is created in initData before the thread starts and is
	 * notified in onActivityResult.
	 */
	Object lock;

	/**
	 * Must run before initViews, which hands clickListener and touchListener to the views;
	 * onCreate calls it before initData for that reason.
	 */
	private void initListeners()
	{
		clickListener = new ClickListener(this);
		touchListener = new TouchListener(this);
	}
	
	private void initViews()
	{	
		// toolbar
		backButton = findViewById(R.id.back_button);
		
		toolbarLayout = findViewById(R.id.toolbar_layout);
		
		// banner
		bannerLayout = findViewById(R.id.banner_layout);
		bannerImageRight = findViewById(R.id.banner_image_right);
		bannerImageLeft = findViewById(R.id.banner_image_left);
		bannerLayout.setOnClickListener(clickListener);
		bannerImageLeft.setOnClickListener(clickListener);

		// 获取图片路径
		imagePaths = ImagePathUtil.getImagePaths();
		
		// gallery
		galleryLayout = findViewById(R.id.gallery_layout);
		
		gallery = findViewById(R.id.preview_gallery);
		galleryHolder = findViewById(R.id.gallery_holder);
		
		// With no image paths, the gallery and its holder are hidden and no adapter is set. The
		// item-selected listener below is still attached in both cases.
		if(imagePaths == null)
		{
			gallery.setVisibility(View.INVISIBLE);
			galleryHolder.setVisibility(View.INVISIBLE);
		}
		else
		{
			// 添加图片路径
			GalleryAdapter galleryAdapter = new GalleryAdapter(this, this, imagePaths);
			gallery.setFadingEdgeLength(0);
			gallery.setSpacing(1);
			gallery.setAdapter(galleryAdapter);
			// Selects the second item when there are at least two paths, otherwise the first. For
			// example, 5 paths select index 1, and 1 path or an empty array selects 0.
			if(1>= imagePaths.length)
				gallery.setSelection(0);
			else 
				gallery.setSelection(1);
			
			gallery.setOnItemClickListener(new ItemClickListener(this));
		}
		
		gallery.setOnItemSelectedListener(new ItemSelectedListener(this));

		// preview picture
		previewImage = findViewById(R.id.preview_picture);
		shadowImage = findViewById(R.id.shadow_picture);
		
		// 照片选项布局
		optionLayout1 = findViewById(R.id.option_layout1);
		optionLayout2 = findViewById(R.id.option_layout2);
		optionLayout3 = findViewById(R.id.option_layout3);
		optionLayout4 = findViewById(R.id.option_layout4);
		optionLayout5 = findViewById(R.id.option_layout5);
		optionLayout6 = findViewById(R.id.option_layout6);
		
		statusText = findViewById(R.id.status_text);
		loadingLayout = findViewById(R.id.loading_layout);

		//上下页切换按钮
		leftButton = findViewById(R.id.arrowLeft);
		rightButton = findViewById(R.id.arrowRight);
		
		
		backButton.setOnClickListener(clickListener);
		toolbarLayout.setOnTouchListener(touchListener);
		
		optionLayout1.setOnTouchListener(touchListener);
		optionLayout2.setOnTouchListener(touchListener);
		optionLayout3.setOnTouchListener(touchListener);
		optionLayout4.setOnTouchListener(touchListener);
		optionLayout5.setOnTouchListener(touchListener);
		optionLayout6.setOnTouchListener(touchListener);
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

        // The preview overlay appears only when need_preview_main (default true) is set and
        // RegisterUtil.isRegistered() is true.
        if(ConfigProvider.getBoolean(getApplicationContext(), "need_preview_main", true) && RegisterUtil.isRegistered())
        {
			FrameLayout layout = findViewById(R.id.frame_layout);
			layout.setVisibility(View.VISIBLE);
			layout.setOnClickListener(new PreviewClickListener(this));
        }
	}

	/**
	 * Reads the stored notification message, if there is one, and gets its image. A saved local
	 * file is posted to uiHandler as MSG_SHOW_IMAGE; otherwise the icon URL is downloaded with the
	 * message id as a string, and ImageCallback receives the result.
	 */
	private void checkNotifyMessage()
	{
		NotifyMsg notifyMsg = DataManager.getInstance().getNotifyMsg();
		Logger.w(TAG, "notifyMsg==>" + notifyMsg);
		if(notifyMsg!=null)
		{
			// Registered before either branch, so it is in place whichever way the image arrives.
			TaskManager.getInstance().addListener(new NotifyCallback(this));
			// 判断是否已保存图片
			String nativePath = notifyMsg.getImgPath();
			Logger.w(TAG, "native_path==>" + nativePath);
			// Uses isFile, so a path to a directory or to a deleted file falls back to
			// downloading.
			if(!TextUtils.isEmpty(nativePath) && new File(nativePath).isFile())
			{
				// 去请求前从本地取
				Message msg = new Message();
				msg.what = MSG_SHOW_IMAGE;
				msg.obj = nativePath;
				uiHandler.sendMessage(msg);
			}
			else
			{
				// 如果本地没有，发送请求给后台获取
				RequestManager.getInstance().download(notifyMsg.getIconImgUrl(), String.valueOf(notifyMsg.getMsgId()), 0, new ImageCallback(this));
			}
			
		}
	
	}

	final void showLoading()
	{
		loadingLayout.setVisibility(View.VISIBLE);
	}

	final void hideLoading()
	{
		loadingLayout.setVisibility(View.INVISIBLE);
	}

    /**
     * Keeps bitmaps within three positions of the visible range and recycles the rest. For
     * example, with positions 10 to 12 visible, entries 0 to 6 and 16 onward are released, and 7
     * to 15 are kept.
     */
    private void releaseOffscreenBitmaps()
    {
		int start = gallery.getFirstVisiblePosition() - 3;
		int end = gallery.getLastVisiblePosition() + 3;
		Logger.d(TAG, "start:" + start);
		Logger.d(TAG, "end:" + end);
		// When start is zero or negative, this loop does nothing.
		for(int i = 0; i < start; i++)
		{
			Bitmap bitmap = bitmapCache.get(i);
			if(bitmap!=null)
			{
				Logger.d("jcjx", "release position:" + i);
				bitmapCache.remove(i);
				bitmap.recycle();
			}
		}
		releaseBitmapsAfter(end);
    }
    
    /**
     * Releases cached bitmaps from start+1 up to the last image path; it does nothing when
     * imagePaths is null.
     */
    private void releaseBitmapsAfter(int start)
    {
		if(imagePaths!=null)
		{
			for(int i = start + 1; i < imagePaths.length; i++)
			{
				Bitmap bitmap = bitmapCache.get(i);
				if(bitmap!=null)
				{
					bitmapCache.remove(i);
					bitmap.recycle();
					Logger.d(TAG, "release position:" + i);
				}
			}
		}    
    }

	/**
	 * Maps the update result code to a message. Code 0 clears the new-version flag and its stored
	 * preference. Codes 1 to 4 post message 11 with the result, and code 5 posts message 18. Any
	 * other code posts message 0 and then MSG_UPDATE_DONE, and a null result only posts
	 * MSG_UPDATE_DONE.
	 */
	void handleUpdateInfo(UpdateInfo result)
	{
		if(result == null)
		{
			uiHandler.sendEmptyMessage(MSG_UPDATE_DONE);
			return;
		}
		
		switch (result.m_updataResualt)
		{// 检查更新回调状态
		case 0:
			// Here both the static flag and the stored preference are cleared; codes 1 to 5 set
			// only the static flag.
			NetworkUtil.hasNewVersion = false;
			ConfigProvider.put(getApplicationContext(), "hasNewVersion", false);
			uiHandler.sendEmptyMessage(MSG_UPDATE_DONE);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			NetworkUtil.hasNewVersion = true;
			uiHandler.sendMessage(uiHandler.obtainMessage(11, result));
			break;
		case 5:
			NetworkUtil.hasNewVersion = true;
			uiHandler.sendMessage(uiHandler.obtainMessage(18, result));
			break;
		default:
			uiHandler.sendEmptyMessage(0);
			NetworkUtil.hasNewVersion = false;
			uiHandler.sendEmptyMessage(MSG_UPDATE_DONE);
			break;
		}
	}

	/**
	 * Sends a login request with the uuid from RegisterUtil. The timestamp and random number go
	 * both into the request and into LoginCallback.
	 */
	void tryLogin(String timeStramp,String randomNum)
	{
		Logger.i(TAG, "m_s tryToLogin()");
		RequestManager.getInstance().login(new LoginCallback(this, timeStramp, randomNum), randomNum, timeStramp, "login", RegisterUtil.getUuid());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Logger.i(TAG, "onCreate()");
		// Registers under id 1 before any layout exists; onBackPressed unregisters the same id.
		ControlManager.getInstance().register(MainActivity.this,1);
		ControlManager.getInstance().setListener(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// Listeners come first because initData calls initViews, which attaches them.
		initListeners();
		initData();
	}

	private void showExitDialog() 
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setTitle(Html.fromHtml(getString(R.string.exit_confirm)));
		alert.setPositiveButton(R.string.confirm, new ExitPositiveListener(this));
		alert.setNegativeButton(R.string.cancel, new ExitNegativeListener(this));
		alert.create().show();
	}

	/**
	 * Shows the register dialog at most once a minute. If the stored time is more than 60000 ms
	 * old, now is stored and the dialog appears; otherwise needRegister is set to false and
	 * nothing is shown. For example, a call 30 s after the last stored time only sets
	 * needRegister.
	 */
	final void showRegisterDialog()
	{
		Logger.i(TAG, "m_s showRegisterDialog()");
		long timeRegisterRequest = ConfigProvider.getLong(getApplicationContext(), "timeRegister", 0l);
		long now = System.currentTimeMillis();
		if(now - timeRegisterRequest > 1000*60)
		{
			ConfigProvider.put(getApplicationContext(), "timeRegister", now);
		}
		else
		{
			ConfigProvider.put(getApplicationContext(), "needRegister", false);
			return;
		}
		AlertDialog.Builder builer = new AlertDialog.Builder(MainActivity.this);
		builer.setTitle(Html.fromHtml(getString(R.string.register_confirm)));
		String str = getResources().getString(R.string.content_register);
		builer.setMessage(str);
		builer.setPositiveButton(R.string.enter, new RegisterPositiveListener(this));
		Dialog dialog = builer.create();
		dialog.show();
		// After show, the window height is set to 70% of the screen height; for example, 1920 px
		// gives 1344 px.
		dialog.setOnKeyListener(new RegisterKeyListener(this));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		int screenHeight = ToolUtil.getScreenHeight(MainActivity.this.getApplication());
		p.height = (int)(screenHeight * 0.7);
		window.setAttributes(p);
	}

	private void clearTempFiles()
	{
		String tempPath = PathManager.getTempPath();
		Logger.e(TAG, "tempPath:" + tempPath);
		deleteFiles(tempPath);
	}
	
	/**
	 * Deletes depth first, removing a directory's children before the directory itself, since
	 * File.delete does not remove a non-empty directory. A null path or a missing file leaves
	 * everything as it is.
	 */
	private void deleteFiles(String tempPath)
	{
		if(tempPath!=null)
		{
			File file = new File(tempPath);
			if (file.isDirectory())
			{
				Logger.e(TAG, "isDirectory");
				String[] filelist = file.list();
				if(filelist!=null)
				{
					Logger.e(TAG, "filelist != null");
					for (int i = 0; i < filelist.length; i++)
					{
						String subPath = filelist[i];
						Logger.e(TAG, "subPath:" + subPath);
						deleteFiles(new File(tempPath, subPath).getPath());
					}
				}
				file.delete();
			}
			else if(file.exists())
			{
				file.delete();
			}
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		Logger.e(TAG, "m_s onPause");
		if(imagePaths != null)
		{
			// Bitmap trimming runs only when there are image paths; a garbage-collection request
			// follows in all cases.
			releaseOffscreenBitmaps();
		}
        System.gc();
	}

	@Override
	public void onResume()
	{
		// When offline, shows the failure text and makes it unclickable, the same state that
		// onConnectionResult sets for a non-zero result.
		if(NetworkUtil.isOffline(this))
		{
			statusText.setText(getString(R.string.fail_get_keychuan));
			statusText.setClickable(false);
		}
		super.onResume();
	}

	public void initData()
	{
		Logger.i(TAG, TAG + "init");
		// Views are inflated first, and uiHandler is created before checkNotifyMessage, which may
		// post to it.
		initViews();
		initialized = false;
		Intent callIntent = getIntent();
		// False when the extra is absent.
		userChanged = callIntent.getBooleanExtra("isuserchanged", false);

		uiHandler = new UiHandler(MainActivity.this);
		
        imageLoader = new ImageLoader();

        lock = new Object();
        // lock must exist before the thread starts, because the thread receives it at
        // construction.
        new WaitThread(this, lock, this).start();

        checkNotifyMessage();
	}

	@Override
	public void onConnectionResult(int result)
	{
		// A result of 0 posts MSG_REFRESH; any other value shows the failure text.
		if(result==0)
		{
			uiHandler.sendEmptyMessage(MSG_REFRESH);
		}
		else 
		{
			statusText.setText(getString(R.string.fail_get_keychuan));
			statusText.setClickable(false);
		}
	}

	@Override
	public boolean onDataLoaded(IData data, boolean success)
	{
		return false;
	}

	@Override
	public boolean onRegisterResult(String uuid)
	{
		// Calls RegisterUtil.saveUuid with the application context, then posts MSG_REGISTER_DONE
		// to uiHandler.
		RegisterUtil.saveUuid(getApplicationContext());
		uiHandler.sendEmptyMessage(MSG_REGISTER_DONE);
		return false;
	}

	public void showProgress()
	{
		progressDialog = ProgressDialog.show(MainActivity.this, "", getString(R.string.processing_operation));
	}

	public void hideProgress()
	{
		// Requires an earlier showProgress call, since progressDialog is null until then.
		progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Logger.i(TAG, "onActivityResult()");
		Logger.v(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode);
		// Dispatches on the request code. Codes 10 and 11 turn an album or camera result into a
		// path and open SendDetial. REQUEST_WAIT notifies lock. Code 112 with result 113 posts
		// MSG_REGISTER_DONE, and code 1001 with result 1002 posts MSG_LOGIN_DONE. Other codes are
		// ignored.
		switch (requestCode) 
		{
			case 10:
	            if(resultCode == RESULT_OK)
	            {
	                // String.valueOf gives the text "null" for a null object instead of throwing,
	                // so path is never null.
	                String path = String.valueOf(ImageResultHelper.fromAlbum(data, MainActivity.this, ImageConfig.getImageSize(getApplicationContext())));
	                Logger.i(TAG, "MainActivity path==>" + path);
	                Intent intent = new Intent();
	    	        intent.setClass(getApplicationContext(), SendDetial.class);//跳转发送页面
	    	        Bundle bundle = new Bundle();
	    	        bundle.putString("imagePath", path);
	    	        // SendDetial receives the full path in the bundle and a one-element list
	    	        // holding the file name.
	    	        ArrayList<String> imageNames = new ArrayList<String>();
	    	        String imageName = ToolUtil.getFileName(path);
	    	        imageNames.add(imageName);
	    	        intent.putExtra("list", imageNames);
	    	        intent.putExtras(bundle);
	    	        startActivity(intent);
	            }
				break;
			case 11:
	            if(resultCode == RESULT_OK)
	            {
	    	        String path = String.valueOf(ImageResultHelper.fromCamera(data, MainActivity.this, ImageConfig.getImageSize(getApplicationContext())));
	    	        File temp = new File(path);
	    	        
	    	        // Unlike the album case, the camera result is passed on only if the file
	    	        // exists.
	    	        if(temp.exists())
	    	        {
	    	        	Intent intent = new Intent();
        		        intent.setClass(getApplicationContext(), SendDetial.class);//跳转发送页面
        		        Bundle bundle = new Bundle();
        		        bundle.putString("imagePath", path);
        		        ArrayList<String> imageNames = new ArrayList<String>();
        		        String imageName = ToolUtil.getFileName(path);
        		        imageNames.add(imageName);
        		        intent.putExtra("list", imageNames);
        		        intent.putExtras(bundle);
        		        startActivity(intent);
	    	        }
	            }
				break;
			case REQUEST_WAIT:
				// notify requires holding lock's monitor, hence the synchronized block; it wakes
				// one thread waiting on lock.
				synchronized(lock)
				{
					lock.notify();
				}
				break;
				
			case 112:
				if(resultCode == 113)
				{
					uiHandler.sendEmptyMessage(MSG_REGISTER_DONE);
				}
				break;
				
			case 1001:
				if(resultCode == 1002)
				{
					uiHandler.sendEmptyMessage(MSG_LOGIN_DONE);
				}
				break;
		}
	}

	@Override
	public void onBackPressed() 
	{
		Logger.w(TAG, "onBackPressed");
		super.onBackPressed();
		// After the default back handling, this unregisters id 1, unbinds the application's
		// service connection, clears the temp directory and ends the process.
		ControlManager.getInstance().unregister(1);
		getApplicationContext().unbindService(ApplicationContext.getInstance());
		Logger.w(TAG, "onBackPressed release memory.");
		clearTempFiles();
		System.exit(0);
	}

	@Override
	protected void onDestroy() 
	{
		Logger.e(TAG,"m_s onDestroy begin");
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The only item; onOptionsItemSelected matches its id, Menu.FIRST+1, to show the exit
		// dialog.
		MenuItem menuExit = menu.add(Menu.NONE, Menu.FIRST+1, 1, R.string.exit);
		{
			menuExit.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
        {
        case Menu.FIRST+1:
        	showExitDialog();
            break;
        }
        return false;
    }

	final void showOptionsDialog() 
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setTitle(Html.fromHtml(getString(R.string.options)));
		String strAlbum = getString(R.string.album_choose);
		String strCamera = getString(R.string.camera_choose);
		alert.setPositiveButton(strAlbum, new OptionPositiveListener(this));
		alert.setNegativeButton(strCamera, new OptionNegativeListener(this));
		alert.create().show();
	}

    final void showNoticeDialog()
    {
		AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
		alert.setTitle(Html.fromHtml(getString(R.string.notice)));
		alert.setMessage(R.string.text_send_notice);
		alert.setPositiveButton(R.string.confirm, new NoticePositiveListener(this));
		alert.create().show();
    }
}
