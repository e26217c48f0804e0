/*
 * Builds the app's startup work as four lists of InitModule objects and drives them through the
 * Application and main-activity lifecycle. The constructor records an attach timestamp and then
 * fills each list once. Every later callback walks the lists in insertion order, so a module's
 * position sets when it runs relative to the others. The create step for privacyModules and
 * lateModules runs at launch only when LaunchPrefs reports consent; otherwise onFirstLaunch runs
 * it later. Each runOnCreate call gets timingReporter, which forwards per-module durations to
 * StartupTracker.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import app.privacy3.LaunchPrefs;
import app.ktv.IxreNixView;
import app.util6.AppContextHolder;

import callback.BinaryFunction;

import chatui.ChatFacade;

import com.zalmevik.component.features.account.init.QuickLoginInitModule;
import com.zalmevik.framework.kcmp_export.init.KcmpInitModule;
import com.zalmevik.framework.kmp_export.init.KmpInitModule;
import com.kwai.hisense.douyinapi.init.TTInitModule;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.init.component.RecordComponentInitModule;
import com.kwai.sun.hisense.init2.LoggerInitializer;
import com.kwai.sun.hisense.app.init.UserInfoMigrator;
import com.kwai.sun.hisense.init.module.ActivityContextInitModule;
import com.kwai.sun.hisense.init.module.AegonHodorInitModule;
import com.kwai.sun.hisense.init.module.AzerothInitModule;
import com.kwai.sun.hisense.init.module.CacheSizeCalculateInitModule;
import com.kwai.sun.hisense.init.module.CameraInitModule;
import com.kwai.sun.hisense.init.module.ChannelInitModule;
import com.kwai.sun.hisense.init.module.ClipKitInitModule;
import com.kwai.sun.hisense.init.module.CrashHandlerInitModule;
import com.kwai.sun.hisense.init.module.DFPInitModule;
import com.kwai.sun.hisense.init.module.DataInitModule;
import com.kwai.sun.hisense.init.module.DebugInitModule;
import com.kwai.sun.hisense.init.module.DeviceLevelInitModule;
import com.kwai.sun.hisense.init.module.DraftInfoInitModule;
import com.kwai.sun.hisense.init.module.DvaInitModule;
import com.kwai.sun.hisense.init.module.EditSdkInitModule;
import com.kwai.sun.hisense.init.module.FrogCanvasInitModule;
import com.kwai.sun.hisense.init.module.GlobalConfigInitModule;
import com.kwai.sun.hisense.init.module.HttpServiceInitModule;
import com.kwai.sun.hisense.init.module.IMSdkInitModule;
import com.kwai.sun.hisense.init.module.IjkMediaPlayerInitModule;
import com.kwai.sun.hisense.init.module.ImageManagerInitModule;
import com.kwai.sun.hisense.init.module.KRNInitModule;
import com.kwai.sun.hisense.init.module.KSwitchInitModule;
import com.kwai.sun.hisense.init.module.KopInitModule;
import com.kwai.sun.hisense.init.module.IxreNixFloatInitModule;
import com.kwai.sun.hisense.init.module.KwaiApmInitModule;
import com.kwai.sun.hisense.init.module.KwaiShareInitModule;
import com.kwai.sun.hisense.init.module.LoggerSDKInitModule;
import com.kwai.sun.hisense.init.module.MVPInitModule;
import com.kwai.sun.hisense.init.module.MapInitModule;
import com.kwai.sun.hisense.init.module.OnceCacheInitModule;
import com.kwai.sun.hisense.init.module.PaySdkInitModule;
import com.kwai.sun.hisense.init.module.PreFetcherInitModule;
import com.kwai.sun.hisense.init.module.PushSdkInitModule;
import com.kwai.sun.hisense.init.module.ResourceDownloadInitModule;
import com.kwai.sun.hisense.init.module.RobustInitModule;
import com.kwai.sun.hisense.init.module.SVGAParserInitModule;
import com.kwai.sun.hisense.init.module.SecurityInitModule;
import com.kwai.sun.hisense.init.module.StannisInitModule;
import com.kwai.sun.hisense.init.module.UploadLogInitModule;
import com.kwai.sun.hisense.init.module.WeaponInitModule;
import com.kwai.sun.hisense.init.module.WebViewPoolInitModule;
import com.kwai.sun.hisense.init.module.YodaInitModule;
import com.kwai.sun.hisense.init.module.apm.StatisticsInitModule;
import com.kwai.sun.hisense.ui.activity.BusinessActivityInitModule;
import com.kwai.sun.hisense.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import service.ServiceLocator;

public class InitManager {

    /**
     * Attached in initWithoutPrivacy, but created only in onApplicationCreate after consent or in
     * onFirstLaunch; also gets start, resume and activity-ready callbacks.
     */
    public final List<InitModule> lateModules = new ArrayList<>();
    /**
     * Attached and created together, either in onAnyProcessApplicationCreate when consent already
     * exists or in onFirstLaunch; the only list that receives onAppCreateOnce.
     */
    public final List<InitModule> privacyModules = new ArrayList<>();
    /**
     * Attached in initWithoutPrivacy and created in onApplicationCreate whether or not consent was
     * given.
     */
    public final List<InitModule> earlyModules = new ArrayList<>();
    /**
     * Created in onAnyProcessApplicationCreate with no consent check and without attachContext
     * being called first.
     */
    public final List<InitModule> anyProcessModules = new ArrayList<>();

    /**
     * One method-reference instance shared by every runOnCreate call made from this class.
     */
    public final BinaryFunction<String, Long, Boolean> timingReporter = InitManager::reportDuration;

    /**
     * Passes the module's simple class name and its create cost to StartupTracker with a fixed
     * third argument; always returns true.
     */
    public static Boolean reportDuration(String moduleName, Long duration) {
        StartupTracker.INSTANCE.reportTask(moduleName, duration, "1");
        return true;
    }

    /**
     * Set only by onMainActivityStart and never cleared, so isActivityShown stays true for the
     * rest of this instance's life.
     */
    public boolean mainActivityShown = false;

    /**
     * Volatile so a write on one thread is seen by the check in onDelayedCreate on another; it
     * limits onAppCreateOnce to one pass per instance.
     */
    public volatile boolean delayedStarted = false;

    /**
     * The attach timestamp is taken before addModules, so the tracked start includes the time
     * spent constructing every module.
     */
    public InitManager(Context context) {
        StartupTracker.INSTANCE.trackAttachStart(System.currentTimeMillis());
        addModules(context);
    }

    /**
     * Consent gate for the create steps of privacyModules and lateModules; it reads the same
     * preference as InitModule.isTestMode.
     */
    public final boolean shouldRunDelayed() {
        return LaunchPrefs.isPrivacyAgreed();
    }

    /**
     * Order inside each list is the run order for every later callback, so inserting a module
     * changes when it initialises relative to its neighbours.
     */
    public final void addModules(Context context) {
        // 多个进程都需要的模块
        anyProcessModules.add(new HttpServiceInitModule());
        anyProcessModules.add(new GlobalConfigInitModule());

        //  同意隐私协议后初始化的模块
        privacyModules.add(new SecurityInitModule());
        privacyModules.add(new DFPInitModule());
        privacyModules.add(new AzerothInitModule());
        privacyModules.add(new KSwitchInitModule());

        //  push 进程不加载上传日志模块
        if (!InitModule.isPushProcess()) {
            // Checked at construction, so an InitManager built in the push process holds one fewer
            // privacy module than in other processes.
            privacyModules.add(new UploadLogInitModule());
        }
        privacyModules.add(new AegonHodorInitModule());
        privacyModules.add(new DvaInitModule());

        privacyModules.add(new ResourceDownloadInitModule());
        privacyModules.add(new ImageManagerInitModule());
        privacyModules.add(new KwaiApmInitModule());
        privacyModules.add(new CameraInitModule());
        privacyModules.add(new LoggerSDKInitModule());
        privacyModules.add(new PushSdkInitModule());
        privacyModules.add(new IMSdkInitModule());
        privacyModules.add(new StatisticsInitModule());
        // The ServiceLocator lookup happens inside the constructor, so ChatFacade must already be
        // registered when InitManager is built; the config it returns is treated as an InitModule.
        privacyModules.add(ServiceLocator.INSTANCE.get(ChatFacade.class).getChatConfig());

        // 无需同意隐私协议即初始化的模块
        earlyModules.add(new MVPInitModule());
        earlyModules.add(new ActivityContextInitModule());
        earlyModules.add(new ChannelInitModule());
        earlyModules.add(new LoggerInitializer());
        earlyModules.add(new UserInfoMigrator());
        earlyModules.add(new CacheSizeCalculateInitModule());
        // Both Kmp and Kcmp modules get injectors whose setup and start do nothing.
        earlyModules.add(new KmpInitModule(new KmpInitModule.Injector() {
            @Override
            public void setup() {
            }

            @Override
            public void start() {
            }
        }));
        earlyModules.add(new KcmpInitModule(new KcmpInitModule.Injector() {
            @Override
            public void setup() {
            }

            @Override
            public void start() {
            }

        }));


        // 延迟初始化的模块
        lateModules.add(new RobustInitModule());
        lateModules.add(new KRNInitModule());
        lateModules.add(new KopInitModule());
        lateModules.add(new WeaponInitModule());
        lateModules.add(new OnceCacheInitModule());
        lateModules.add(new RecordComponentInitModule());
        lateModules.add(new DeviceLevelInitModule());
        lateModules.add(new IjkMediaPlayerInitModule());
        lateModules.add(new EditSdkInitModule());
        lateModules.add(new DraftInfoInitModule());
        lateModules.add(new MapInitModule());
        lateModules.add(new ClipKitInitModule());
        // Same construction-time ServiceLocator lookup as for ChatFacade, here for IxreNixView.
        lateModules.add(ServiceLocator.INSTANCE.get(IxreNixView.class).getUserState());
        // Added only in debuggable builds, which places both modules after the user-state module
        // and before StannisInitModule.
        if (AppContextHolder.isDebuggable()) {// 延迟初始化的Debug相关模块
            lateModules.add(new DebugInitModule());
            lateModules.add(new CrashHandlerInitModule());
        }
        lateModules.add(new StannisInitModule());
        lateModules.add(new WebViewPoolInitModule());
        lateModules.add(new QuickLoginInitModule());
        lateModules.add(new YodaInitModule());
        lateModules.add(new DataInitModule());
        lateModules.add(new PreFetcherInitModule());
        lateModules.add(new SVGAParserInitModule());
        lateModules.add(new KwaiShareInitModule());
        lateModules.add(new TTInitModule());
        lateModules.add(new IxreNixFloatInitModule());
        lateModules.add(new PaySdkInitModule());
        lateModules.add(new BusinessActivityInitModule());

        lateModules.add(new FrogCanvasInitModule());
    }

    public boolean isActivityShown() {
        return mainActivityShown;
    }

    /**
     * Runs anyProcessModules unconditionally, then attaches and creates privacy modules only with
     * consent; without consent those modules wait for onFirstLaunch.
     */
    public void onAnyProcessApplicationCreate(Application application) {
        for (InitModule module : anyProcessModules) {
            long start = System.currentTimeMillis();
            module.runOnCreate(application, this.timingReporter);
            long cost = System.currentTimeMillis() - start;
            new StringBuilder().append("onAnyProcessApplicationCreate: ").append(cost).append(" ")
                    .append(module.getClass().getSimpleName());
        }

        if (shouldRunDelayed()) {
            for (InitModule module : privacyModules) {
                long start = System.currentTimeMillis();
                module.attachContext(application);
                module.runOnCreate(application, this.timingReporter);
                long cost = System.currentTimeMillis() - start;
                new StringBuilder().append("onAnyProcessApplicationCreate2: ").append(cost).append(" ")
                        .append(module.getClass().getSimpleName());
            }
        }
    }

    /**
     * Only attaches a context to the early and late modules and creates nothing, so it is the one
     * step here that runs before consent for lateModules.
     */
    public void initWithoutPrivacy(Context application) {
        for (InitModule module : earlyModules) {
            long start = System.currentTimeMillis();
            module.attachContext(application);
            long cost = System.currentTimeMillis() - start;
            new StringBuilder().append("mInitModulesWithoutPrivacyAgreed: ").append(cost).append(" ")
                    .append(module.getClass().getSimpleName());
        }
        for (InitModule module : lateModules) {
            long start = System.currentTimeMillis();
            module.attachContext(application);
            long cost = System.currentTimeMillis() - start;
            new StringBuilder().append("mInitModules: ").append(cost).append(" ")
                    .append(module.getClass().getSimpleName());
        }
    }

    /**
     * Early modules are always created; late modules only with consent. The first argument to
     * reportStartup is 2 when late modules ran here and 0 when they did not, while onFirstLaunch
     * passes 1, so the three paths can be told apart.
     */
    public void onApplicationCreate(Application application) {
        for (InitModule module : earlyModules) {
            long start = System.currentTimeMillis();
            module.runOnCreate(application, this.timingReporter);
            long cost = System.currentTimeMillis() - start;
            new StringBuilder().append("onApplicationCreate: ").append(cost).append(" ")
                    .append(module.getClass().getSimpleName());
        }
        if (shouldRunDelayed()) {
            for (InitModule module : lateModules) {
                long start = System.currentTimeMillis();
                module.runOnCreate(application, this.timingReporter);
                long cost = System.currentTimeMillis() - start;
                new StringBuilder().append("onApplicationCreate2: ").append(cost).append(" ")
                        .append(module.getClass().getSimpleName());
            }
            StartupTracker.INSTANCE.reportStartup(2, 0);
        } else {
            StartupTracker.INSTANCE.reportStartup(0, 0);
        }
    }

    /**
     * Only late and privacy modules get onAppStart, in that order; early and any-process modules
     * are not called.
     */
    public void onBackgroundStart() {
        for (InitModule module : lateModules) {
            module.onAppStart();
        }
        for (InitModule module : privacyModules) {
            module.onAppStart();
        }
    }

    /**
     * The first call runs onAppCreateOnce on every privacy module; each later call returns at once
     * because delayedStarted stays true.
     */
    public void onDelayedCreate(Application app) {
        if (delayedStarted) return;
        delayedStarted = true;

        for (InitModule module : privacyModules) {
            module.onAppCreateOnce(app);
        }
    }

    /**
     * Resume goes to late modules first, then privacy modules; the other two lists are skipped.
     */
    public void onResume() {
        for (InitModule module : lateModules) {
            module.onAppResume();
        }
        for (InitModule module : privacyModules) {
            module.onAppResume();
        }
    }

    /**
     * The flag is set before the callbacks, so isActivityShown already returns true inside any
     * onActivityReady. All four lists are notified: any-process, privacy, early, then late.
     */
    public void onMainActivityStart(MainActivity activity) {
        mainActivityShown = true;
        for (InitModule module : anyProcessModules) {
            module.onActivityReady(activity);
        }
        for (InitModule module : privacyModules) {
            module.onActivityReady(activity);
        }
        for (InitModule module : earlyModules) {
            module.onActivityReady(activity);
        }
        for (InitModule module : lateModules) {
            module.onActivityReady(activity);
        }
    }

    /**
     * Creates what the consent-gated launch steps skipped: privacy modules are attached and
     * created, while late modules are only created because initWithoutPrivacy already attached
     * them. It has no guard, so each call runs runOnCreate again on every module in both lists,
     * using the HisenseApplication singleton.
     */
    public void onFirstLaunch() {
        StartupTracker.INSTANCE.trackMainStart(System.currentTimeMillis());
        HisenseApplication app = HisenseApplication.getInstance();
        for (InitModule module : privacyModules) {
            module.attachContext(app);
            module.runOnCreate(app, this.timingReporter);
        }
        for (InitModule module : lateModules) {
            module.runOnCreate(app, this.timingReporter);
        }
        StartupTracker.INSTANCE.reportStartup(1, 0);
    }
}
