/*
 * Sets up device fingerprinting through KDfp once per process, off the main thread, then uses the
 * eGid it delivers to fill the session id and request device activation. onCreateApp posts
 * doAioWork, which, when SystemUtil.s(context) holds, calls initDfp and, unless SystemUtil.v()
 * holds, schedules checkSecurityEnvironment through Async. The eGid success callback in initDfp
 * calls requestDeviceActivate. On success, onDeviceActivated records the upload in LaunchPrefs,
 * hands the response's popup, deeplink and ad flag to other components, and posts a sticky
 * DeviceActivateEvent.
 */
package com.kwai.sun.hisense.init.module;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kuaishou.dfp.KDfp;
import com.kuaishou.dfp.ResponseDfpCallback;
import com.kwai.logger.KwaiLog;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.launcher.event.DeviceActivateEvent;
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel;
import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.velbeno.utility.SystemUtil;

import app.process2.AppContextHolder;
import app.launcher.DeepLinkState;
import app.init.InitModule;
import app.init.StartupTracker;
import service.ServiceLocator;
import app.editor.api.MusicPanel;
import app.service.api.NetworkClient;
import app.prefs2.AppPreferences;
import app.privacy3.LaunchPrefs;
import app.common.util.InitTimeReporter;

import scheduler.RxSchedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DFPInitModule extends InitModule {
    public static final String TAG = "DFPInitModule";
    public static final String APP_NAME = "hisense";
    /**
     * Static, so one flag covers every instance in the process. It is set before the background
     * work is posted, so a second onCreateApp returns even while the first run is in progress or
     * after it failed.
     */
    public static boolean initialized;

    @Override
    public void onCreateApp(Application application) {
        // A true result from the patch proxy means the call was handled there and the body is
        // skipped. The other patched methods below use the same early return.
        if (PatchProxy.applyVoidOneRefs(application, this, DFPInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);
        LogManager.getTaggedLogger(TAG).debug("onApplicationCreate");
        if (initialized) {
            return;
        }
        initialized = true;
        // The elapsed time of the KDfp setup is reported to StartupTracker with the fixed "0"
        // argument. doAioWork catches every Throwable, so the report is sent even when setup
        // fails.
        postBackground(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                long ts = System.currentTimeMillis();

                KDfp.setLog(true);
                doAioWork(application.getBaseContext());

                long cost = System.currentTimeMillis() - ts;
                StartupTracker.INSTANCE.reportTask(TAG, cost, "0");
            }
        });
        new StringBuilder().append("privacy appCreate:").append(System.currentTimeMillis());
    }


    public void doAioWork(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DFPInitModule.class, "2")) {
            return;
        }
        // Any Throwable from initDfp or from scheduling the security check is only logged, so
        // startup goes on without an eGid. Exceptions raised later inside the eGid callback are
        // not covered by this catch.
        try {
            if (SystemUtil.s(context)) {
                initDfp(context);
                if (!SystemUtil.v()) {
                    checkSecurityAsync();
                }
            }
        } catch (Throwable e) {
            KwaiLog.c(TAG, "doAIOWork throws " + e.getMessage());
            LogManager.getTaggedLogger(TAG).debug("doAIOWork throws " + e.getMessage());
        }
    }

    public final void checkSecurityAsync() throws KSException {
        if (PatchProxy.applyVoid(null, this, DFPInitModule.class, "3")) {
            return;
        }
        // The check runs on an Async worker, and its KSException is caught there, not by the
        // caller.
        Async.execute(() -> checkSecurityEnvironment());
    }

    /**
     * In test mode, KDfp gets the device id as eguid and runs in debug. Otherwise the eguid stays
     * empty, and both compliance modes are switched on before init.
     */
    public final void initDfp(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DFPInitModule.class, "4")) {
            return;
        }

        new StringBuilder().append("dfp init:").append(System.currentTimeMillis());
        LogManager.getTaggedLogger(TAG).debug("getEGIDAsync: 1111");

        boolean isDebug = InitModule.isTestMode();

        String eguid = "";
        if (isDebug) {
            eguid = DeviceIDUtil.getDeviceId(context);
        }
        if (!isDebug) {
            KDfp.setComplianceMode();
            KDfp.setOaidComplianceMode();
        }
        KDfp.init(context, APP_NAME, eguid, isDebug);

        // On a device KDfp reports as a clone, the session id is blanked here, and the success
        // callback below leaves it blank.
        if (KDfp.isDfpClone(context)) {
            AppContextHolder.sessionId = "";
        }
        LogManager.getTaggedLogger(TAG).debug("getEGIDAsync: 22222");

        // An empty eGid stores nothing and requests no activation. A non-empty one triggers
        // requestDeviceActivate even on a clone, where only the session id assignment is skipped.
        KDfp.getEGidByCallback(new ResponseDfpCallback() {
            @Override
            public void onSuccess(String s) {
                if (PatchProxy.applyVoidOneRefs(s, this, getClass(), "1")) {
                    return;
                }
                KwaiLog.c(TAG, "获取eGid成功: " + s);
                LogManager.getTaggedLogger(TAG).debug("获取eGid成功: " + s);
                if (!TextUtils.isEmpty(s)) {
                    if (!KDfp.isDfpClone(context)) {
                        AppContextHolder.sessionId = s;
                    }
                    requestDeviceActivate();
                }
                new StringBuilder().append("get egid:").append(s).append(" ").append(System.currentTimeMillis());
            }


            @Override
            public void onFailed(int i, String s) {
                // A failure is only logged; no retry is made here.
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidTwoRefs(i, s, this, getClass(), "2")) {
                    return;
                }
                KwaiLog.f(TAG, "获取eGid失败:" + s);
                LogManager.getTaggedLogger(TAG).error("获取eGid失败:" + s);
            }
        });
    }

    /**
     * Returns at once once the uploaded flag is set, so after one successful activation later
     * calls do nothing. Outside test mode nothing is sent. The deeplink parameter is added only
     * when DeepLinkState holds a non-empty uri. Because the result is observed on the main
     * scheduler, both handlers run on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void requestDeviceActivate() {

        if (PatchProxy.applyVoid(null, null, DFPInitModule.class, "5")) {
            return;
        }
        if (LaunchPrefs.hasUploadedSecurityGid()) {
            return;
        }
        if (InitModule.isTestMode()) {
            new StringBuilder().append("device active:").append(System.currentTimeMillis());
            HashMap<String, Object> params = new HashMap<>();
            DeepLinkState instance = DeepLinkState.INSTANCE;
            if (!TextUtils.isEmpty(instance.getUriString())) {
                params.put("deeplink", instance.getUriString());
            }
            NetworkClient.getInstance().apiService.activateDevice(params)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.main)
                    .subscribe(val -> {
                        onDeviceActivated(val);
                    }, throwable -> {
                        onActivateError(throwable);
                    });
        }
    }

    /**
     * Init time is reported only when HisenseApplication.initialized is true. The uploaded flag is
     * set before the popup and deeplink steps, so an exception there still leaves activation
     * recorded. fromTtAd is stored as 1 or 0. The sticky post lets subscribers that register later
     * still receive the event.
     */
    public static void onDeviceActivated(DeepLinkModel data) throws Exception {
        if (HisenseApplication.initialized) {
            InitTimeReporter.INSTANCE.setDeviceInfoTime(System.currentTimeMillis());
            InitTimeReporter.INSTANCE.reportInitTime();
        }
        new StringBuilder().append("device active success:").append(System.currentTimeMillis());
        LaunchPrefs.setSecurityGidUploaded(true);
        ServiceLocator.INSTANCE.get(MusicPanel.class).bindPopup(data.ksMusicPopup);
        if (!TextUtils.isEmpty(data.deeplink)) {
            DeepLinkState.INSTANCE.parseDeeplink(data.deeplink);
        }
        AppPreferences.getInstance().putInt("FORM_TT_AD", data.fromTtAd ? 1 : 0);
        EventBus.getDefault().postSticky(new DeviceActivateEvent(data));
    }

    /**
     * Errors stop here, and the uploaded flag stays unset, so the next requestDeviceActivate call
     * sends the request again.
     */
    public static void onActivateError(Throwable throwable) throws Exception {
    }

    /**
     * Does nothing until KSecurity reports it is initialized. Each of the five environment checks
     * is only logged under its own name. A KSException from any check skips the remaining checks
     * and logs the stack trace.
     */
    public static void checkSecurityEnvironment() {
        if (KSecurity.isInitialize()) {
            try {
                if (KSecurity.detectEnvironment(KSecurity.ENV.ROOT)) {
                    KwaiLog.c(TAG, "ROOT");
                    LogManager.getTaggedLogger(TAG).debug("ROOT");
                }
                if (KSecurity.detectEnvironment(KSecurity.ENV.MALWARE)) {
                    KwaiLog.c(TAG, "MALWARE");
                    LogManager.getTaggedLogger(TAG).debug("MALWARE");
                }
                if (KSecurity.detectEnvironment(KSecurity.ENV.HOOK)) {
                    KwaiLog.c(TAG, "HOOK");
                    LogManager.getTaggedLogger(TAG).debug("HOOK");
                }
                if (KSecurity.detectEnvironment(KSecurity.ENV.EMULATOR)) {
                    KwaiLog.c(TAG, "EMULATOR");
                    LogManager.getTaggedLogger(TAG).debug("EMULATOR");
                }
                if (KSecurity.detectEnvironment(KSecurity.ENV.ANTIDEBUG)) {
                    KwaiLog.c(TAG, "ANTIDEBUG");
                    LogManager.getTaggedLogger(TAG).debug("ANTIDEBUG");
                }
            } catch (KSException e) {
                KwaiLog.c(TAG, Log.getStackTraceString(e));
                LogManager.getTaggedLogger(TAG).error(Log.getStackTraceString(e));
            }
        }
    }
}
