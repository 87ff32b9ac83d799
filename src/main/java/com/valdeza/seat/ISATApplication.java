/*
 * Application subclass that, on creation, stores itself as the process-wide instance, prepares the
 * storage directories, the image loader and xUtils, and registers push in the main process. Its
 * static methods read and change the current user (userInfo) through that instance, so none of
 * them work before onCreate has run. It keeps the session id in a static field, and holds
 * in-memory registration, exam, signup and search-history objects that other screens set and read.
 * The photo-path helpers build file names under the image directory from the current user ids.
 */
package com.valdeza.seat;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.message.MessageManager;
import com.valdeza.seat.model.ielts.IeltsNeeaInfo;
import com.valdeza.seat.model.ielts.IeltsNeeaSignupInfo;
import com.valdeza.seat.model.newuserinfo.user.UserInfo;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.toefl.NeeaInfo;
import com.valdeza.seat.model.toefl.NeeaSignupInfo;
import com.valdeza.seat.model.user.User;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class ISATApplication extends Application {

    private static boolean initialized = false;
    /**
     * Set in onCreate. Each static helper dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    private static ISATApplication instance;
    private UserInfo userInfo; // record user information
    private CBUserInfo cbUserInfo;
    private Context appContext;
    private boolean enabled;


    private RegistInfo registInfo; // store registeration situation

    private NeeaInfo neeaInfo;
    
    private NeeaSignupInfo neeaSignupInfo;
    
    private IeltsNeeaSignupInfo ieltsNeeaSignupInfo;
    
    private IeltsNeeaInfo ieltsNeeaInfo;
    
    private List<String> searchHistory; // store search histories

    /**
     * Public and static, so callers can write it directly as well as through setSessionId.
     */
    public static String sessionId;

    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_launcher) // image shown while loading
            .showImageForEmptyUri(R.drawable.ic_launcher) // image shown when the URI is empty
            .showImageOnFail(
                    R.drawable.ic_launcher) // image shown when loading fails
            .cacheInMemory(true) // cache in memory
            .cacheOnDisk(true) // cache on disk
            .considerExifParams(true) // respect JPEG EXIF parameters
            .bitmapConfig(Bitmap.Config.RGB_565) // decode as RGB_565
            .displayer(new FadeInBitmapDisplayer(300)) // fade in over 300 ms
            .build();

    private static void setInstance(ISATApplication app) {
        instance = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because anything that reaches the static helpers during startup goes
        // through instance.
        setInstance(this);
        // Also initializes the image loader and xUtils, so both are ready before any activity
        // starts.
        initDirectories();

        // register push only in the main process
        if (MessageManager.getInstance().isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

    }
    /**
     * Creates each directory only if it is missing. mkdirs also creates missing parents, so the
     * order of the first blocks does not matter.
     */
    public void initDirectories() {
        // create a folder when we launch the application initialization
        File file = new File(AppConstants.appDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(AppConstants.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(AppConstants.downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(AppConstants.imageCacheDir);
        if (!file.exists()) {
            file.mkdirs();
        } else {// clear the existing cache
            // Cached images from earlier runs are dropped on every start. This must happen before
            // initImageLoader below attaches the disk cache to this directory.
            FileUtil.delete(file);
            file.mkdirs();
        }

        // A separate folder directly under external storage, outside appDir.
        file = new File(AppConstants.externalStorage + "/seat");
        if (!file.exists()) {
            file.mkdirs();
        }

        initImageLoader(this);
        // xUtils is initialized after the directories exist, with its debug mode switched off.
        x.Ext.init(this);
        x.Ext.setDebug(false);
    }

    public static ISATApplication getInstance() {
        return instance;
    }

    /**
     * Fetches the application context on the first call and caches it for later calls.
     */
    public Context getAppContext() {
        if (appContext == null)
            appContext = this.getApplicationContext();

        return appContext;
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     * @param tid      tid
     */
    public static void updateUserInfo(UserInfo userInfo, String tid) {
        // Mutates the passed object by writing the tid onto it before it replaces the current
        // user. A null userInfo throws NullPointerException.
        userInfo.tid = tid;
        instance.userInfo = userInfo;
        LogUtil.i("updateUserInfo " + instance.userInfo.toString() + " tid:" + instance.userInfo.tid);
    }

    /**
     * 以旧版用户模型（注册、绑定页返回的User）更新当前用户信息
     */
    public static void updateLoginUser(User user) {
        // Converts the older User model by round-tripping it through JSON with Gson. Only fields
        // whose JSON names match UserInfo are carried over, and then the User's tid is applied on
        // top.
        Gson gson = new Gson();
        updateUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class), user.tid);
    }

    public CBUserInfo getCbUserInfo() {
        return cbUserInfo;
    }

    public void setCbUserInfo(CBUserInfo cbUserInfo) {
        this.cbUserInfo = cbUserInfo;
    }

    /**
     * 修改用户图片地址
     *
     * @param photoUrl 用户图片地址
     */
    public static void setPhotoUrl(String photoUrl) {
        // Throws NullPointerException when no user is set, for example after clearUserInfo.
        instance.userInfo.photoUrl = photoUrl;
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        instance.userInfo = null;
    }

    /**
     * 获取sessionId
     *
     * @return sessionId
     */
    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public static String getUserIdString() {
        // Returns null rather than a string when no user is set. For example, userId 42 yields
        // "42".
        String userId = null;
        if (instance.userInfo != null) {
            userId = String.valueOf(instance.userInfo.userId);
        }
        return userId;
    }
    public static Long getUserId_2() {
        // Returns 0 when no user is set, a value that isLoggedIn treats as not logged in.
        return instance.userInfo != null? instance.userInfo.userId:0L;
    }


    /**
     * 判断是否已登录
     *
     * @return true：已登录
     */
    public static boolean isLoggedIn() {
        // A stored user counts as logged in only with a non-null tid and a positive userId. For
        // example, a user with tid "abc" and userId 0 is not logged in.
        return (instance.userInfo != null
                && instance.userInfo.tid != null
                && instance.userInfo.userId > 0);
    }
    /**
     * 返回用户信息.
     *
     */
    public static UserInfo getUserInfo() {
        return instance.userInfo;
    }

    public String getFaceImagePath() {
        if (isLoggedIn()) {
            // For example, userId 7 gives imageDir + "faceImage7.jpg". When logged out, every
            // caller shares the single file faceImage.jpg.
            return AppConstants.imageDir + "faceImage" + userInfo.userId + ".jpg";
        } else {
            return AppConstants.imageDir + "faceImage" + ".jpg";
        }
    }

    public String getSeatFaceImagePath() {
        // Uses the CB user's id as the file name, so 15 gives "15.jpg". With no CB user, or an id
        // of 0, it falls back to seatFaceImage.jpg.
        if (getCbUserInfo() != null && getCbUserInfo().userid != 0) {
            return AppConstants.imageDir + getCbUserInfo().userid + ".jpg";
        } else {
            return AppConstants.imageDir + "seatFaceImage" + ".jpg";
        }
    }

    public static void initImageLoader(Context context) {
        // Stores the disk cache in imageCacheDir, which initDirectories clears each startup, and
        // names files by the MD5 of their URI. Memory is an LRU of 2 * 1024 * 1024 = 2,097,152
        // bytes that keeps one size per image. The newest queued task loads first (LIFO), and
        // AppConstants.defaultImageOptions is the fallback. ImageLoader must be initialized this
        // way before any display or load call.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50
                // Mb
                .diskCache(new UnlimitedDiscCache(new File(AppConstants.imageCacheDir))).diskCacheFileCount(100).memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(AppConstants.defaultImageOptions).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @Description: get Regisiteration information
     */
    public RegistInfo getRegistInfo() {
        return registInfo;
    }

    /**
     * @Description: set Registeration information
     */
    public void setRegistInfo(RegistInfo registInfo) {
        this.registInfo = registInfo;
    }

    public NeeaInfo getNeeaInfo() {
        return neeaInfo;
    }

    public void setNeeaInfo(NeeaInfo neeaInfo) {
        this.neeaInfo = neeaInfo;
    }
    public void setIeltsNeeaInfo(IeltsNeeaInfo neeaInfo) {
    	this.ieltsNeeaInfo=neeaInfo;
    }
    public IeltsNeeaInfo getIeltsNeeaInfo() {
		return ieltsNeeaInfo;
	}

    public NeeaSignupInfo getNeeaSignupInfo() {
		return neeaSignupInfo;
	}

	public void setNeeaSignupInfo(NeeaSignupInfo neeaSignupInfo) {
		this.neeaSignupInfo = neeaSignupInfo;
	}

	public IeltsNeeaSignupInfo getIeltsNeeaSignupInfo() {
		return ieltsNeeaSignupInfo;
	}

	public void setIeltsNeeaSignupInfo(IeltsNeeaSignupInfo ieltsNeeaSignupInfo) {
		this.ieltsNeeaSignupInfo = ieltsNeeaSignupInfo;
	}

	/**
	 * @Description: set Search histories
	 * @param history Search history list
	 */
	public void setSearchHistory(List<String> history) {
		// Stores the caller's list reference itself, so later changes to that list show through
		// getSearchHistory.
		searchHistory = history;
	}

	/**
	 * @Description: get Saved search histories
	 * @return Saved search histories
	 */
	public List<String> getSearchHistory() {
		return searchHistory;
	}

    /**
     * 设置sessionId
     *
     * @param sessionId
     */
    public static void setSessionId(String sessionId) {
        // Overwrites the single static value that every caller of getSessionId reads.
        ISATApplication.sessionId = sessionId;
    }

}
