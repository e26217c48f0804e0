/*
 * Sets up process-wide state in two stages. attachBaseContext fills static context and build info
 * from the AppInfo service and installs a non-filtering GlobalCrashHandler. It also builds the
 * default EventBus from several subscriber indexes and creates the InitManager. onCreate then
 * publishes instance and runs InitManager's any-process and main-process hooks. Last, it installs
 * a filtering crash handler that chains to the first and registers the application on the default
 * EventBus, so subscriber exceptions get reported. Static fields expose the instance, the init
 * manager and several flags to the rest of the app.
 */
package com.kwai.sun.hisense;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.PointerIcon;

import androidx.annotation.NonNull;

import app.analytics.KanasReporter;
import app.bridge6.AppFeatureApi;
import app.bridge6.FragmentLauncher;
import app.build.BuildInfo;
import app.common.util.FeatureFlags;
import app.config2.AppInfo;
import app.config2.EventSubscriberIndex;
import app.debug.Log2;
import app.init.InitManager;
import app.init.StartupTracker;
import app.ktv.IxreNixView;
import app.launcher.AppListReporter;
import app.launcher.StartupPerformanceManager;
import app.process2.DeviceIdHelper;
import app.platform.ShareConfig;
import app.runtime.AppContext;
import service.ServiceLocator;
import app.util4.AppEnvironment;
import app.util6.AppContextHolder;
import app.util6.HiddenApiExemption;
import app.util8.AppGlobals;
import app.util8.VersionUtils;
import display.ScreenUtils;
import safemode.CrashSafeModelHelper;

import com.zalmevik.component.component.player.SimpleAudioFocusHelper;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.tools.modules.base.ContentApplication;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.module.component.ContextProvider;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.performance.stability.hack.ReflectionHacker;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.component.miniplayer.pagemanger.PlayerViewStateManager;
import com.kwai.sun.hisense.init.module.ActivityContextInitModule;
import com.kwai.sun.hisense.init.module.RobustInitModule;
import com.kwai.sun.hisense.ui.upload.UploadManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class HisenseApplication extends ContentApplication {
    /**
     * Created in attachBaseContext, so it is null before then; onCreate calls its hooks on that
     * same instance.
     */
    public static InitManager mainModule;

    public static String appKey;
    public static boolean ready;
    public static boolean enabled = true;
    public static boolean initialized;
    /**
     * Set once the welcome screen has been shown; FirstActivity then opens the main screen directly.
     */
    public static boolean debugMode;

    public static final int defaultLevel = 100;

    /**
     * Set only in onCreate, so getInstance returns null during attachBaseContext and in anything
     * that runs from it.
     */
    public static HisenseApplication instance;

    /**
     * Taken when the class is initialised, before the instance is constructed; attachBaseContext
     * copies it into AppContextHolder.lastActiveTime.
     */
    public static final long startTime = System.currentTimeMillis();

    /**
     * Resolved from ServiceLocator while the object is constructed, so it is ready when
     * attachBaseContext reads the version, package and debug values from it.
     */
    public final AppInfo config = ServiceLocator.INSTANCE.get(AppInfo.class);

    /** Whether the app is in front, as the image metrics read it; a screen that comes up updates it. */
    public final AppStatus appStatus = new AppStatus();

    /**
     * channelName and appVersionCode keep these defaults only until attachBaseContext overwrites
     * them with config.getVersionName() and config.getVersionCode().
     */
    public static String channelName = "UNKNOWN";
    public static String deviceName = "UNKNOWN";
    public static int appVersionCode = 100;
    /**
     * Set to have the main screen's next config fetch bypass the server cache; MainActivity clears it.
     */
    public static boolean forceRefreshConfig;
    /** The main screens of this process, in the order they were created. */
    private static final List<Activity> activityStack = new ArrayList<>();
    /** Tasks waiting for the main screen; cleared when it is destroyed. */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public static HisenseApplication getInstance() {
        return instance;
    }

    public static List<Activity> getActivityStack() {
        return activityStack;
    }

    public static InitManager getMainModule() {
        return mainModule;
    }

    /**
     * The application context, set in attachBaseContext (AppContextHolder.init), so it is there
     * before onCreate sets instance.
     */
    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }


    /**
     * Message id that both schedules and recognises the delayed cold-start report.
     */
    public static int coldUpMessageWhat = 987654321;
    // Reports the cold start status when the delayed message arrives
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // When PatchProxy reports the message as handled, neither the default handling nor the
            // report runs.
            if (PatchProxy.applyVoidOneRefs(msg, this, getClass(), "1"))
                    return;
            super.handleMessage(msg);
            // Other messages only reach super.handleMessage; only this id sends the COLD_UP_STATUS
            // stat.
            if (msg.what == coldUpMessageWhat) {
                KanasReporter.reportCustomStatWithValue("COLD_UP_STATUS", "1", false);
            }
        }
    };
    /**
     * Created in onCreate for every process, not only the main one.
     */
    public SimpleAudioFocusHelper audioFocusHelper;

    @Override
    public void attachBaseContext(Context base) {
            // When PatchProxy reports the call as handled, the whole setup below is skipped,
            // including super.attachBaseContext.
            if (PatchProxy.applyVoidOneRefs(base, this, HisenseApplication.class, "1"))
                    return;
        new StringBuilder().append("attachBaseContext: ").append(System.currentTimeMillis());
        super.attachBaseContext(base);
        // The cold-start report is scheduled 8000 ms ahead only in the main process, and only
        // while FeatureFlags is not enabled. Setting the flag right after means this check passes
        // once while the flag stays set.
        if (isMainProcess()) {
            FeatureFlags flag = FeatureFlags.INSTANCE;
            if (!flag.getEnabled()) {
                mainHandler.sendEmptyMessageDelayed(coldUpMessageWhat, 8000);
                flag.setEnabled(true);
            }
        }
        AppListReporter appListReporter = AppListReporter.INSTANCE;
        appListReporter.initHookConfig();
        appListReporter.initSdk(this);
        StartupTracker tracker = StartupTracker.INSTANCE;
        tracker.setProcessStartTime(System.currentTimeMillis());
        // Must come before anything that reads AppContextHolder.getContext(), which is what
        // getAppContext returns. The static setup that follows reuses the same config values.
        AppContextHolder.init(this, this.config.isDebug(), this.config.getVersionName(), this.config.getVersionCode(), this.config.getPackageName(), this.config.getAppId());
        AppContextHolder.appVersion = this.config.getBuildType();
        AppContextHolder.lastActiveTime = startTime;
        channelName = this.config.getVersionName();
        appVersionCode = this.config.getVersionCode();
        AppGlobals.init(this);
        com.kwai.sun.hisense.util.AppGlobals.init(this, this.config.isDebug());
        ShareConfig.shareLogoRes = R.drawable.icon_share_logo;
        HisenseActivityManager.INSTANCE.register(this);
        // The headset state (wired/bluetooth) that the room and the recorders read is kept by this receiver.
        HeadsetBroadcastReceiver.registerHeadsetReceiver();
        // A non-filtering handler goes in early, so crashes during startup pass straight to the
        // handler that was default before it. onCreate later swaps in a filtering one.
        Thread.setDefaultUncaughtExceptionHandler(new GlobalCrashHandler(false));
        initBuildInfo();
        ReflectionHacker.unseal(base);
        DeviceIdHelper.getFlags();
        AppContext.init(base);
        CrashSafeModelHelper.INSTANCE.checkSafeModel();
        RobustInitModule.initRobust(base);
        // The default bus combines the app's own index with the indexes from three ServiceLocator
        // services. installDefaultEventBus throws if a default instance already exists, so it has
        // to run before any EventBus.getDefault() call, such as the one at the end of onCreate.
        EventBusBuilder eventBus = EventBus.builder().addIndex(new EventSubscriberIndex());
        ServiceLocator bindBuyerSlot = ServiceLocator.INSTANCE;
        EventBusBuilder builder = eventBus.addIndex(bindBuyerSlot.get(IxreNixView.class).getEventIndex()).addIndex(bindBuyerSlot.get(FragmentLauncher.class).getEventIndex());
        for (SubscriberInfoIndex index : bindBuyerSlot.get(AppFeatureApi.class).getEventIndexes()) {
            builder.addIndex(index);
        }
        builder.installDefaultEventBus();
        new StringBuilder().append("attachBaseContext1: ").append(System.currentTimeMillis());
        // Only the setup that does not wait for privacy consent runs here; onCreate later calls
        // the remaining lifecycle hooks on this same instance.
        mainModule = new InitManager(base);
        mainModule.initWithoutPrivacy(this);
        new StringBuilder().append("attachBaseContext2: ").append(System.currentTimeMillis());

    }

    @Override
    public void onCreate() {
        if (PatchProxy.applyVoid(null, this, HisenseApplication.class, "2"))
                return;
        // This local shadows the static startTime field, so the timing strings below measure from
        // the start of onCreate, not from class initialisation.
        long startTime = System.currentTimeMillis();
        long time = 0;
        StringBuilder sb = new StringBuilder();
        StringBuilder createLine = sb.append("app on create: ");
        long createTime = startTime;
        createLine.append(createTime);
        super.onCreate();
        StringBuilder create1Line = new StringBuilder().append("app on create1: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create1Line.append(time);
        new StringBuilder().append("app on create2: ").append(System.currentTimeMillis() - startTime);
        // Startup timing begins only in the main process.
        if (isMainProcess()) {
            StartupPerformanceManager.INSTANCE.recordStartBegin();
        }
        StringBuilder create3Line = new StringBuilder().append("app on create3: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create3Line.append(time);
        appKey = this.config.getPackageName();
        StringBuilder create4Line = new StringBuilder().append("app on create4: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create4Line.append(time);
        // instance becomes visible only here, after super.onCreate and the config reads above.
        instance = this;
        AppEnvironment.appContext = this;
        ContextProvider.INSTANCE.setAppContext(this);
        GlobalData.initialize(this);
        GlobalData.setApplication(this);
        StringBuilder create5Line = new StringBuilder().append("app on create5: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create5Line.append(time);
        this.audioFocusHelper = new SimpleAudioFocusHelper();
        // The any-process hook runs for every process. The main-process hook, player state
        // registration and debug logging only run in the main process.
        mainModule.onAnyProcessApplicationCreate(this);
        if (isMainProcess()) {
            mainModule.onApplicationCreate(this);
            PlayerViewStateManager.Companion.getInstance().register(this);
            if (AppContextHolder.isDebuggable()) {
                Log2.instance.init(this);
            }
        }
        StringBuilder create8Line = new StringBuilder().append("app on create8: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create8Line.append(time);
        HiddenApiExemption.disableHiddenApiWarning();
        StringBuilder create9Line = new StringBuilder().append("app on create9: ");
        time = System.currentTimeMillis();
        time = time - startTime;
        create9Line.append(time);
        KwaiAuthAPI.init(this);
        new StringBuilder().append("app on create10: ").append(System.currentTimeMillis() - startTime);
        // Replaces the handler from attachBaseContext. The new handler captures the current
        // default at construction, so exceptions it does not ignore go to that earlier handler,
        // and from there to the one installed before it.
        Thread.setDefaultUncaughtExceptionHandler(new GlobalCrashHandler(true));
        new StringBuilder().append("app on create11: ").append(System.currentTimeMillis() - startTime);
        // PointerIcon.getSystemIcon exists from API level 24 on; any exception it throws is
        // dropped.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                PointerIcon.getSystemIcon(this, 1000);
            } catch (Exception ignored) {
            }
        }
        new StringBuilder().append("app on create12: ").append(System.currentTimeMillis() - startTime);
        AppContextHolder.lastPauseTime = System.currentTimeMillis();
        new StringBuilder().append("app on create end: ").append(System.currentTimeMillis());
        // Registration comes last, on the default bus installed in attachBaseContext. From here
        // on, onEvent receives the SubscriberExceptionEvent that EventBus posts when a subscriber
        // throws.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // When PatchProxy reports the call as handled, even super.onConfigurationChanged is
        // skipped.
        if (PatchProxy.applyVoidOneRefs(newConfig, this, HisenseApplication.class, "3"))
                return;
        super.onConfigurationChanged(newConfig);
        // The screen metrics cache is reset on every configuration change. Any exception from that
        // reset or from hiding the loading view is swallowed, so the callback itself does not
        // fail.
        try {
            ScreenUtils.resetCache();
            ServiceLocator bindBuyerSlot = ServiceLocator.INSTANCE;
            IxreNixView ixreNixView = bindBuyerSlot.get(IxreNixView.class);
            ixreNixView.hideLoading();
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void onEvent(SubscriberExceptionEvent event) {
            if (PatchProxy.applyVoidOneRefs(event, this, HisenseApplication.class, "5"))
                return;
            StringBuilder sb = new StringBuilder();
            sb.append("onEvent: ");
            sb.append(event.throwable.toString());
            HashMap hashMap = new HashMap();
            // The causing event, the subscriber and the throwable are reported as strings under
            // the IMV_EVENT_BUS_CRASH stat instead of being rethrown.
            hashMap.put("event", event.causingEvent.toString());
            hashMap.put("subscriber", event.causingSubscriber.toString());
            hashMap.put("exception", event.throwable.toString());
            KanasReporter.reportCustomStatWithMap("IMV_EVENT_BUS_CRASH", hashMap, false);

    }

    public static UploadManager2 getUploadService() {
            Object result = PatchProxy.apply(null, null, HisenseApplication.class, "6");
            if (result != PatchProxyResult.class)
                return (UploadManager2) result;

            // Looks the upload manager up through AppFeatureApi on every call; nothing is cached
            // here.
            return ServiceLocator.INSTANCE.get(AppFeatureApi.class).getUploadManager();

    }

    public boolean isActivityContextReady() {
            Object result = PatchProxy.apply(null, this, HisenseApplication.class, "7");
            if (result != PatchProxyResult.class)
                return (Boolean) result;

            // GlobalCrashHandler's storage handler calls this to decide whether it may post the
            // warning dialog. It returns the context observer's isScreenOn value.
            return ActivityContextInitModule.getContextObserver().isScreenOn();

    }

    public String getUserAgent() {
            Object result = PatchProxy.apply(null, this, HisenseApplication.class, "8");
            if (result != PatchProxyResult.class)
                return (String) result;
            Object[] args = {VersionUtils.getVersionName(this), Integer.valueOf(VersionUtils.getVersionCode(this))};
            // Example: a version name v and a version code 57 give "lastrada mobile/Android v
            // build57"; Locale.CHINA fixes how the code number is formatted.
            String format = String.format(Locale.CHINA, "lastrada mobile/Android %s build%d", args);

            return format;

    }

    public final void initBuildInfo() {
        if (PatchProxy.applyVoid(null, this, HisenseApplication.class, "4"))
                return;
        // Copies the same AppInfo values into BuildInfo's static fields. attachBaseContext calls
        // it right after installing the first crash handler.
        BuildInfo.packageName = this.config.getPackageName();
        BuildInfo.debug = this.config.isDebug();
        BuildInfo.versionCode = this.config.getVersionCode();
        BuildInfo.versionName = this.config.getVersionName();

    }


}
