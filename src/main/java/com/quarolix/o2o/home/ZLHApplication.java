/*
 * Sets up process-wide services when the app starts and hands out shared helpers afterwards.
 * onCreate stores the instance in a static field and builds a thread pool. It then starts crash
 * reporting, creates storage folders and records them in preferences, configures the image loader
 * and a one-shot location client, copies the bundled city database if absent, and enables push
 * registration. The static accessors app and applicationContext return null until onCreate has
 * run. Image option getters build their objects lazily and keep them in fields, while switchToPage
 * starts activities with shared flags and a slide-in transition.
 */
package com.quarolix.o2o.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.quarolix.o2o.home.listener.POIListener;
import com.quarolix.o2o.home.settingstore.AppPreferenceSetting;
import com.quarolix.o2o.home.util.Constant;
import com.quarolix.o2o.home.util.FileUtil;
import com.quarolix.o2o.home.util.LogUtil;
import com.quarolix.o2o.home.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZLHApplication extends Application {
	/**
	 * Set once in onCreate; initImageLoader and switchToPage read this static field, so they
	 * depend on onCreate having run first.
	 */
	private static ZLHApplication application = null;

	/**
	 * Each options field starts null and is filled by its getter on first use, then returned on
	 * later calls.
	 */
	private DisplayImageOptions shopImgWrapOptions = null;
	private DisplayImageOptions goodsImgWrapOptions = null;
	/**
	 * Holds whichever disk-caching choice was asked for last, so calls that alternate between true
	 * and false build a new object every time.
	 */
	private DisplayImageOptions diskImgWrapOptions = null;
	private DisplayImageOptions imgRoundWrapOptions = null;
	private  DisplayImageOptions avatarOptions = null;
	private  DisplayImageOptions diskAvatarOptions = null;
	private ImageLoader imageLoader = null;
	private SimpleImageLoadingListener imageLoadingListener = null;
	/**
	 * Created by initLocation during onCreate and registered with myListener; getmLocationClient
	 * can also create it on demand.
	 */
	public LocationClient mLocationClient = null;
	/**
	 * Built together with the instance, so it already exists when initLocation registers it.
	 */
	public BDLocationListener myListener = new POIListener();
	/**
	 * Stays null until a caller supplies one through setHandler, and getHandler returns null until
	 * then.
	 */
	private Handler handler = null;
	/**
	 * Created in onCreate; a cached pool starts threads as tasks arrive and reuses idle ones.
	 */
	private static ExecutorService FULL_TASK_EXECUTOR = null;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public Handler getHandler() {
		return handler;
	}


	public LocationClient getmLocationClient() {
		// Normally already set by onCreate; this branch builds a fresh client with the same
		// options.
		if (mLocationClient == null) {
			initLocation();
		}
		return mLocationClient;
	}
	
	public void onLowMemory() {
		super.onLowMemory();
		Log.i("ZLHApplication-onLowMemory", "内存不足.....");
	}

	private void initDB() {
		initCityData();
	}
	
	
	
	public void onCreate() {
		super.onCreate();
			// Must come before initImageLoader, which takes its context from this static field
			// rather than from this.
			application = this;
			FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
			// Set before initPush, so the push callback's LogUtil.d output follows the build type.
			LogUtil.isDebug = BuildConfig.DEBUG;
			//BUGly上传
			CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
			initData();
			initImageLoader();
			initLocation();
			initDB();
			initPush();
	}
	
	private void initData(){
		// Fills the shared mapping table with four fixed pairs at each process start.
		Constant.MAPPING.put(6, 23);
		Constant.MAPPING.put(7, 24);
		Constant.MAPPING.put(9, 25);
		Constant.MAPPING.put(10, 26);
		// Each folder follows one pattern: join the path by plain concatenation, create missing
		// folders with their parents, then save the path in preferences whether or not mkdirs
		// succeeded. The joined path is only well formed when the returned storage path ends with
		// a separator.
		String downloadDIR = StorageUtil.getExternalStoragePath() + "zlh/o2o/download";
		File downloadFile = new File(downloadDIR);
		if (!downloadFile.exists()) {
			downloadFile.mkdirs();
		}
		AppPreferenceSetting.setDownloadDIR(downloadDIR);
		
		String imageDIR = StorageUtil.getExternalStoragePath() + "zlh/o2o/picture";
		File imageFile = new File(imageDIR);
		if (!imageFile.exists()) {
			imageFile.mkdirs();
		}
		AppPreferenceSetting.setImageDIR(imageDIR);
		
		// The temp and tx folders go under internal storage, while the two above go under external
		// storage.
		String imageTempDIR = StorageUtil.getInternalStoragePath()+"temp";
		File imageTempFile = new File(imageTempDIR);
		if (!imageTempFile.exists()) {
			imageTempFile.mkdirs();
		}
		AppPreferenceSetting.setImageTempDIR(imageTempDIR);
		
		String txDir = StorageUtil.getInternalStoragePath()+"tx";
		File txFile = new File(txDir);
		if (!txFile.exists()) {
			txFile.mkdirs();
		}
		AppPreferenceSetting.setTxDIR(txDir);
	}
	
	
	/**
	 * Uses the static application field as context, so it works only after onCreate has set it.
	 * Loads run below normal thread priority, the newest request is served first, and the memory
	 * cache keeps one size per image.
	 */
	public static void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(application)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		
		ImageLoader.getInstance().init(config);
	}
	
	private void initLocation(){
		// Runs on every call, including the lazy path through getmLocationClient.
		SDKInitializer.initialize(getApplicationContext());
		//声明LocationClient类
		mLocationClient = new LocationClient(getApplicationContext());
		
		//注册监听函数
		mLocationClient.registerLocationListener( myListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		
		option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
		int span=0;
		option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		
		option.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
		
		option.setOpenGps(true);//可选，默认false,设置是否使用gps
		
		option.setLocationNotify(false);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		
		option.setIsNeedLocationDescribe(false);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		
		option.setIsNeedLocationPoiList(false);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		
		option.setIgnoreKillProcess(true);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
		
		option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
		
		option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		
		// The client is configured here but not started; a caller must call startLocation to
		// request a fix.
		mLocationClient.setLocOption(option);
	}
	
	public  void startLocation(){
		// Does nothing while the client is null; unlike getmLocationClient it never creates one.
		if (mLocationClient != null) {
			mLocationClient.start();
		}
	}
	
	public void stopLocation(){
		// Same null guard as startLocation.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
	
	private void initPush(){
		PushAgent mPushAgent = PushAgent.getInstance(this);
		// The registration id arrives later in onRegistered and is only logged, not stored.
		mPushAgent.enable(new IUmengRegisterCallback() {
			
			@Override
			public void onRegistered(String registrationId) {
				LogUtil.d("device_token", registrationId);
			}
		});
	}
	
	public static ZLHApplication app(){
		// Returns the instance saved in onCreate, or null before that.
		return application;
	}
	
	public static ZLHApplication applicationContext(){
		// The cast succeeds as long as the application context is this Application instance.
		return application != null ? (ZLHApplication)application.getApplicationContext() : null;
	}
	
	/**
	 * 把城市信息拷贝至手机，存储至本机
	 */
	private void initCityData(){
		AssetManager mAssetManager = getAssets();
		String dbFilePath = StorageUtil.getInternalStoragePath()+"db/city.db";
		File mFile = new File(dbFilePath);
		// Copies only when the file is missing, so an existing copy is never refreshed from the
		// asset. A failed open or copy is printed and startup continues.
		if (!mFile.exists()) {
			try {
			InputStream mInputStream = mAssetManager.open("city.db");
			FileUtil.copyFile(dbFilePath, mInputStream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 按宽度等比例加载店铺图片
	 * @return
	 */
	public DisplayImageOptions getShopImgWrapOptions() {
		if (shopImgWrapOptions == null) {
			// The shop placeholder covers loading, empty URIs and failures. RGB_565 uses two bytes
			// per pixel instead of four, so a 1000×500 image takes about 1 MB instead of 2 MB.
			shopImgWrapOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ico_default_shop)
					.showImageForEmptyUri(R.drawable.ico_default_shop)
					.showImageOnFail(R.drawable.ico_default_shop)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).resetViewBeforeLoading(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return shopImgWrapOptions;
	}
	
	/**
	 * 按宽度等比例加载商品图片
	 * @return
	 */
	public DisplayImageOptions getGoodsImgWrapOptions() {
		if (goodsImgWrapOptions == null) {
			// Same settings as the shop options, with the goods placeholder instead.
			goodsImgWrapOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_default_goods)
				.showImageForEmptyUri(R.drawable.ico_default_goods)
				.showImageOnFail(R.drawable.ico_default_goods)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		
		return goodsImgWrapOptions;
	}

	public DisplayImageOptions getImgWrapOptions(boolean isCacheDisk) {
		// The cached options are built again when a call asks for the other disk-cache setting.
		if (diskImgWrapOptions == null || diskImgWrapOptions.isCacheOnDisk() != isCacheDisk) {
			// Example: calls with true, true, false build, reuse, then rebuild, leaving the false
			// version cached for the next caller.
			diskImgWrapOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ico_default_goods)
				.showImageForEmptyUri(R.drawable.ico_default_goods)
				.showImageOnFail(R.drawable.ico_default_goods)
				.cacheInMemory(true).cacheOnDisc(isCacheDisk)
				.considerExifParams(true).resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		return diskImgWrapOptions;
	}
	
	/**
	 * 圆角弧度图片
	 * @return
	 */
	public DisplayImageOptions getRoundImgOptions() {
		if (imgRoundWrapOptions == null) {
			// The head placeholder is used, and RoundedBitmapDisplayer(8) draws corners with an
			// 8-pixel radius.
			imgRoundWrapOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ico_default_head)
					.showImageForEmptyUri(R.drawable.ico_default_head)
					.showImageOnFail(R.drawable.ico_default_head)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).resetViewBeforeLoading(true)
					.bitmapConfig(Bitmap.Config.RGB_565).
					displayer(new RoundedBitmapDisplayer(8))
					.build();
		}
		return imgRoundWrapOptions;
	}
	
	
	/**
	 * 头像
	 * @return
	 */
	public DisplayImageOptions getAvatarOptions() {
		if (avatarOptions == null) {
			// EXACTLY_STRETCHED scales the decoded image to the exact target size and enlarges it
			// if it is smaller.
			avatarOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ico_default_head)
					.showImageForEmptyUri(R.drawable.ico_default_head)
					.showImageOnFail(R.drawable.ico_default_head)
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true).considerExifParams(true)
					.resetViewBeforeLoading(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return avatarOptions;
	}
	
	/**
	 * 头像（无占位图）
	 * @param isCacheDisk  是否需要在手机上缓存
	 * @return
	 */
	public DisplayImageOptions getAvatarOptions(boolean isCacheDisk) {
		// The cached options are built again when a call asks for the other disk-cache setting.
		if (diskAvatarOptions == null || diskAvatarOptions.isCacheOnDisk() != isCacheDisk) {
			// There are no placeholders and no memory caching, so the view stays blank after its
			// reset until the image arrives.
			diskAvatarOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false)
					.cacheOnDisc(isCacheDisk)
			.considerExifParams(true).considerExifParams(true)
			.resetViewBeforeLoading(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return diskAvatarOptions;
	}

	private DisplayImageOptions getWholeOptions() {
		// Builds a new object on every call rather than caching it. IN_SAMPLE_INT subsamples by
		// powers of two, and corners get a 20-pixel radius.
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ico_default_goods)
					.showImageForEmptyUri(R.drawable.ico_default_goods)
					.showImageOnFail(R.drawable.ico_default_goods).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.delayBeforeLoading(0)
					.resetViewBeforeLoading(true)
					.displayer(new RoundedBitmapDisplayer(20))// 设置成圆角图片
					.build();
		
		return mOptions;
	}
	
	public ImageLoader getImageLoader(){
		// Caches the library singleton; initImageLoader must have configured it before images are
		// displayed.
		if(imageLoader == null){
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
	}
	
	public void switchToPage(Activity activity, Class<?> clazz, Intent intent) {
		// Without an activity the call does nothing.
		if (activity != null) {
			if (intent == null) {
				intent = new Intent();
			}
			intent.setClass(application, clazz);
			// setFlags replaces any flags the caller put on the intent. SINGLE_TOP with CLEAR_TOP
			// reuses an existing instance of the target in the task and finishes the activities
			// above it instead of stacking a duplicate.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			// The new screen slides in from the right while the current one stays still.
			activity.overridePendingTransition(R.anim.right_in,
					R.anim.no_move );
		}
	}
	public void switchToPage(Activity activity, Class<?> clazz, Intent intent, int requestCode) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(application, clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Starts the target for a result, so requestCode comes back to the calling activity's
		// onActivityResult; intent setup and transition match the other overload.
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.right_in,
				R.anim.no_move );
	}
}
