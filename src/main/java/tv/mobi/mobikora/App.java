/*
 * Sets up process-wide services once when the application starts and gives the rest of the app
 * shared access to them. onCreate starts crash reporting, configures the Instabug SDK, builds the
 * Dagger AppComponent, initialises the image loader and the default Calligraphy font, and logs the
 * FCM token, in that order. Static getters load two typefaces from assets on first use and keep
 * them for the life of the process. get casts any Context's application context to App, so other
 * code reaches getAppComponent and getDefaultFBTracker through it.
 */
package tv.mobi.mobikora;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import tv.mobi.mobikora.di.component.AppComponent;
import tv.mobi.mobikora.di.component.DaggerAppComponent;
import tv.mobi.mobikora.di.modules.AppModule;
import tv.mobi.mobikora.di.modules.StorageModule;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class App extends Application {

    /**
     * Paths are relative to the assets folder. NORMAL_FONT_PATH is also the Calligraphy default
     * set in initCalligraphy, so changing it changes both.
     */
    private static String NORMAL_FONT_PATH = "fonts/bein-ar-normal.ttf",
            DIALOG_FONT_PATH = "fonts/GE_SS_Two_Light.otf";
    private static Typeface normalTypeface, dialogTypeface;
    public static Typeface font;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The first call loads the font through the given context's assets. Later calls ignore the
     * context and return the cached instance.
     */
    public static Typeface getNormalTypeface(Context context) {
        if (normalTypeface == null) {
            normalTypeface = TypefaceUtils.load(context.getResources().getAssets(), NORMAL_FONT_PATH);
        }
        return normalTypeface;
    }

    public static Typeface getDialogTypeface(Context context) {
        if (dialogTypeface == null) {
            dialogTypeface = TypefaceUtils.load(context.getResources().getAssets(), DIALOG_FONT_PATH);
        }
        return dialogTypeface;
    }

    /**
     * The cast requires the application context to be an App instance; any other type throws
     * ClassCastException.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    // Application component which can create another components.
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started before the remaining steps so it is active while they run.
        Fabric.with(this, new Crashlytics());

        // Config for Instabug SDK
        new Instabug.Builder(this, "YOUR_INSTABUG_TOKEN")
                .setInvocationEvent(InstabugInvocationEvent.NONE)
                .setViewHierarchyState(Feature.State.DISABLED)
                .build();
        // These static setters adjust the Instabug instance built just above, so they come after
        // build().
        Instabug.setTheme(InstabugColorTheme.InstabugColorThemeDark);
        Instabug.setNotificationIcon(R.drawable.ic_notification);
        Instabug.setEmailFieldRequired(true);
        Instabug.setCommentFieldRequired(true);
        Instabug.setPrimaryColor(ContextCompat.getColor(this, R.color.accent));

        // Init Dagger components
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .storageModule(new StorageModule())
                .build();

        initImageLoader();
        initCalligraphy();
        logFcmToken();
    }

    /**
     * getToken returns null while no token has been issued yet, and the log then shows "null".
     * FirebaseInstanceId.getInstance throws IllegalStateException when Firebase is not
     * initialised, which is caught so startup continues.
     */
    private void logFcmToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();

            Log.i("FCM", "InstanceID token: " + token);
        }
        catch (IllegalStateException e) {
            Log.e("FCM", "Can't get fcm token");
        }
    }

    /**
     * Views that set the fontPath attribute get that font. All other text gets NORMAL_FONT_PATH.
     */
    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(NORMAL_FONT_PATH)
                .setFontAttrId(R.attr.fontPath)
                .build());
    }


    /**
     * attachBaseContext runs before onCreate, so classes in secondary dex files can already be
     * loaded when onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }



    /**
     * Null until onCreate has built the component.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Must run before any displayImage call, such as the one in BaseRvAdapter. Decoded images are
     * kept in memory at no more than 480x800. Three threads serve requests in FIFO order. The
     * memory LRU holds 2 * 1024 * 1024 = 2,097,152 bytes, and only one size per URI is kept. Disk
     * files go in the app cache directory, named by a hash of the URL.
     */
    private void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(this);
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(3)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * synchronized so that concurrent first calls create and enable a single instance. Later calls
     * return the cached one.
     */
    @SuppressLint("MissingPermission")
    public synchronized FirebaseAnalytics getDefaultFBTracker() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
        }
        return mFirebaseAnalytics;
    }
}
