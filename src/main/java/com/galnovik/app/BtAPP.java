/*
 * Application subclass whose constructor stores the instance in a static field so any code can
 * reach it through getInstance. onCreate configures the Universal Image Loader with placeholder
 * images chosen by device type, attaches the crash handler, and then initializes the loader. It
 * also reads the version of a fixed package name from the package manager. It holds one phone book
 * item and one pad store item that callers set and read later.
 */
package com.galnovik.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galnovik.base.Util;
import com.galnovik.tbook.R;
import com.galnovik.tbook.pad.bookstore.PadBookStoreItem;
import com.galnovik.tbook.phone.bookstore.PhoneBookItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BtAPP extends Application {
	public static String LOG_TAG = "GALNOVIK_LOG_TAG";
	/**
	 * Set only by the constructor, so getInstance returns null until the framework has created the
	 * Application.
	 */
	static BtAPP mainApp;
	
	private PhoneBookItem  phoneBookItem=null;
	private PadBookStoreItem padBookStoreItem=null;
	
	public BtAPP() {
		mainApp = this;
	}

	public static BtAPP getInstance() {
		return mainApp;
	}
	/**
	 * Looks up the hard-coded package name rather than getPackageName(). Any exception, such as
	 * the package not being found, is swallowed, and the method returns 0.
	 */
	public int GetVersionCode(){
		String pName = "com.galnovik.tbook";
	    int versionCode = 0;
			        try {
			            PackageInfo pinfo = this.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			            versionCode = pinfo.versionCode;
			        } catch (Exception e) {
			        }
			  return versionCode;
	}
	
	/**
	 * Same lookup as GetVersionCode, but it returns null on failure instead of 0.
	 */
	public String GetVersion(){
		String pName = "com.galnovik.tbook";
	    String versionName = null;
			        try {
			            PackageInfo pinfo = this.getPackageManager().getPackageInfo(pName, PackageManager.GET_CONFIGURATIONS);
			            versionName = pinfo.versionName;
			        } catch (Exception e) {
			        }
			  return versionName;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		DisplayImageOptions defaultOptions;
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
		// Tablets get the pad placeholder and other devices the phone one. In both cases the same
		// drawable serves while loading and after a failed load.
		if(Util.isTabletDevice(this)){
			
		defaultOptions =
				builder.cacheInMemory() 
				.cacheOnDisc()
			    .showImageOnLoading(R.drawable.pad_book_loading)//设置图片在加载期间显示的图片  
			    .showImageOnFail(R.drawable.pad_book_loading)//设置图片加载失败时显示的图片  
			    .build();//创建配置过得DisplayImageOption对象
		}
		else {
			defaultOptions =
					builder.cacheInMemory() 
					.cacheOnDisc()
				    .showImageOnLoading(R.drawable.book_loading)//设置图片在加载期间显示的图片  
				    .showImageOnFail(R.drawable.book_loading)//设置图片加载失败时显示的图片  
				    .build();//创建配置过得DisplayImageOption对象
		}
	    // The disk cache is bounded both by 50 * 1024 * 1024 = 52,428,800 bytes and by 50 files.
	    // LIFO loads the most recently requested images first. The memory cache takes 15% of
	    // available memory, and images are decoded to at most 700x700 pixels for it.
	    ImageLoaderConfiguration  config = new ImageLoaderConfiguration.Builder(this)
	    .threadPriority(Thread.NORM_PRIORITY - 2)  
        .defaultDisplayImageOptions(defaultOptions)          
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())  //将保存的时候的URI名称用MD5 加密  
        .diskCacheSize(50 * 1024 * 1024) // 50 Mb 缓存的文件大小  
        .tasksProcessingOrder(QueueProcessingType.LIFO)  
        .diskCacheFileCount(50) //缓存的文件数量  
        .denyCacheImageMultipleSizesInMemory()  
        .memoryCacheSizePercentage(15)  
        .writeDebugLogs()
        .memoryCacheExtraOptions(700, 700).build();
	    
	    // ImageLoader must be initialized before any image is displayed. Application.onCreate runs
	    // before any activity, so every screen finds it ready.
	    CrashReportHandler.attach(this);
	    
	    //Initialize ImageLoader with configuration.  
	    ImageLoader.getInstance().init(config);  
	}

	/**
	 * Each item field holds at most one object and is null until set. A later set replaces the
	 * earlier value.
	 */
	public PhoneBookItem getPhoneBookItem() {
		return phoneBookItem;
	}

	public void setPhoneBookItem(PhoneBookItem phoneBookItem) {
		this.phoneBookItem = phoneBookItem;
	}

	public PadBookStoreItem getPadBookStoreItem() {
		return padBookStoreItem;
	}

	public void setPadBookStoreItem(PadBookStoreItem padBookStoreItem) {
		this.padBookStoreItem = padBookStoreItem;
	}
}
