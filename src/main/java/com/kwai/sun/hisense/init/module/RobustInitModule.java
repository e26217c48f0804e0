/*
 * Connects a hot-patch manager to the app and triggers patch requests. In the main process
 * onCreateApp registers, on a background thread, a listener for the HOTFIX_SIGNAL push signal; in
 * every process it adds a lifecycle observer that requests a patch whenever the process lifecycle
 * reaches ON_START. Incoming signals flow through handleSignal, which requests a patch only for
 * HOTFIX_SIGNAL and reports each step through onEvent. The static initRobust initialises
 * PatchManager with the nested reporter, logger and dex2oat listener. Each of these request and
 * init paths returns without acting while CrashSafeModelHelper reports safe mode.
 */
package com.kwai.sun.hisense.init.module;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.dva.dex2oat.Dex2OatManager;
import com.kwai.async.Async;
import com.kwai.robust.Robust;
import com.kwai.robust2.patchmanager.PatchManager;
import com.kwai.robust2.patchmanager.event.Event;

import app.analytics.KanasReporter;
import app.util6.AppContextHolder;
import app.init.InitModule;
import app.logging2.Logger2;
import app.util4.ProcessUtil;
import safemode.CrashSafeModelHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import patchapi.PatchLoggerDefaults;

import org.json.JSONObject;

import patchevent.Dex2oatDisabledEvent;

public class RobustInitModule extends InitModule {
    public static final String TAG = "RobustInitModule";

    /**
     * Despite its class name this is a lifecycle observer, not a broadcast receiver; onCreateApp
     * adds this instance to the ProcessLifecycleOwner lifecycle.
     */
    public RobustInitBroadcastReceiver lifecycleReceiver = new RobustInitBroadcastReceiver();
    /**
     * Filled by initRobust from PatchManager and null until then; handleSignal reads its own id
     * from Robust.get rather than this field.
     */
    public static String robustId;
    public static final String HOTFIX_SIGNAL = "Push.Webserver.client.hotfix";
    public static final String HOTFIX_CHECK_PATH = "/rest/zt/appsupport/android/hotfix/multiplepatch/check";

    /**
     * Every value is logged at debug level, but it reaches KanasReporter only once that reporter
     * is initialised; events before that point are dropped, not stored.
     */
    public static void onEvent(String key, String value) {
        Logger2.ImLogger.debug(TAG, "onEvent value:" + value);
        if (KanasReporter.isInited()) {
            KanasReporter.reportCustomStatWithValue(key, value, true);
        }
    }

    private void initSignalListenerAsync() {
        registerSignalListener2();
    }

    /**
     * In safe mode nothing is initialised and robustId keeps its previous value. Otherwise the id
     * is read right after init, and the main process calls startInMainProcess while every other
     * process calls startInOtherProcess.
     */
    public static void initRobust(Context context) {
        if (CrashSafeModelHelper.INSTANCE.isInSafeModel()) {
            return;
        }
        PatchManager.getInstance().init(context, new PatchEventReporter(), new RobustLogger(), new Dex2oatDisableListener());
        robustId = PatchManager.getInstance().getRobustId();
        if (ProcessUtil.isMainProcess(context)) {
            PatchManager.getInstance().startInMainProcess();
        } else {
            PatchManager.getInstance().startInOtherProcess();
        }
    }


    @Override
    public void onCreateApp(Application application) {
        super.onCreateApp(application);
        // Only the main process listens for signals, and registration runs off the calling thread.
        if (ProcessUtil.isMainProcess(application)) {
            Async.execute(this::initSignalListenerAsync);
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleReceiver);
    }


    /**
     * Turns each patch event into a JSON value holding robustId and ReportValue and reports it
     * under the event's name; the signal event names here match those handleSignal reports.
     */
    public static class PatchEventReporter implements patchapi.PatchEventListener {
        public static final String RECEIVE_EVENT = "Robust2PatchPushReceive";
        public static final String ILLEGAL_SIGNAL_EVENT = "Robust2PatchPushIllegalSignal";
        public static final String TRIGGER_FAIL_EVENT = "Robust2PatchPushTriggerFail";
        public static final String TRIGGER_SUCCESS_EVENT = "Robust2PatchPushTriggerSuccess";
        public static final String DVA_CLASH_EVENT = "dva_clashed_with_robust";

        /**
         * Calls the reporter directly, without the isInited check in RobustInitModule.onEvent,
         * sending "{}" under the DVA_CLASH_EVENT name; any Throwable from the call is ignored.
         */
        public final void reportDvaClash() {
            try {
                KanasReporter.reportCustomStatWithValue("dva_clashed_with_robust", "{}", false);
            } catch (Throwable ignore) {

            }
        }

        @Override
        public void onEvent(Event event, @NonNull String robustId, Object... args) {
            Map<String, Object> realValue = new HashMap<>();
            realValue.put("robustId", robustId);
            realValue.put("ReportValue", event.toReportValue());
            String value;
            try {
                value = new Gson().toJson(realValue);
            } catch (Exception e) {
                // Gson 序列化失败时，将 Throwable 转为字符串后改用 JSONObject 序列化
                Map<String, Object> exceptionMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : realValue.entrySet()) {
                    // Only top-level values are checked, so a Throwable nested inside ReportValue
                    // is copied as is.
                    if (entry.getValue() instanceof Throwable) {
                        exceptionMap.put(entry.getKey(), entry.getValue().toString());
                    } else {
                        exceptionMap.put(entry.getKey(), entry.getValue());
                    }
                }
                value = new JSONObject(exceptionMap).toString();
                Logger2.ImLogger.exception(RobustLogger.tag("PatchEventReporter"),
                        String.format("onEvent exception:%s,realValue=%s",
                                event.getName(), value),
                        e);
            }
            // A Dex2oatDisabledEvent also sends the clash report, and the generic report below
            // still runs for it.
            if (event instanceof Dex2oatDisabledEvent) {
                Logger2.ImLogger.info(TAG, "dex2oat has been disabled, will restore.");
                reportDvaClash();
            }
            RobustInitModule.onEvent(event.getName(), value);
        }
    }

    /**
     * Disables dex2oat for single classes through Dex2OatManager and reports each successful
     * disable and each matching restore; on unsupported devices both methods return at once.
     */
    public static class Dex2oatDisableListener implements patchapi.Dex2oatListener {
        // dex2oat 自定义上报的事件
        public static final String DISABLE_EVENT = "RobustDex2oatDisable";

        public static final String RESTORE_EVENT = "RobustDex2oatRestore";

        public static final String HUAWEI_MANUFACTURER = "HUAWEI";

        // 仅 P 及以下，或 Q 上的华为设备才进行 disable 与 restore
        public final boolean restoreSupported;

        // 保存已经被 disable 的 class，restore 时只处理 disable 过的
        @SuppressLint("NewApi")
        public final Set<String> disabledClasses = new ConcurrentSkipListSet<>();

        /**
         * Fixed per listener: SDK 28 (P) or lower gives true on any device, SDK 29 (Q) only when
         * the manufacturer equals HUAWEI ignoring case, and SDK 30 or higher gives false.
         */
        public Dex2oatDisableListener() {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            restoreSupported = sdkInt <= Build.VERSION_CODES.P
                    || (sdkInt == Build.VERSION_CODES.Q && "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER));
        }

        @Override
        public void restore(@NonNull String clsName) {
            if (!restoreSupported) {
                return;
            }
            if (!disabledClasses.remove(clsName)) {
                return;
            }
            onEvent(RESTORE_EVENT, Dex2OatManager.INSTANCE.getRestoreInfo().toString());
        }

        @Override
        public void disable(@NonNull String cls) throws IOException {
            if (!restoreSupported) {
                return;
            }
            Dex2OatManager manager = Dex2OatManager.INSTANCE;
            if (!manager.disable(cls, null)) {
                return;
            }
            disabledClasses.add(cls);
            onEvent(DISABLE_EVENT, manager.getDisableInfo().toString());
        }

    }

    /**
     * Adapts the patch library's logger to Logger2.ImLogger, prefixing each tag so "Load" becomes
     * "Robust2.Load". Every overload taking a Throwable logs through exception at any level, while
     * the plain overloads map e, i, w and d to error, info, warn and debug. Messages pass through
     * String.format, so a literal percent sign in a pattern needs %%, and a pattern with more
     * specifiers than arguments throws.
     */
    public static class RobustLogger implements patchapi.PatchLogger {

        public static String tag(String tag) {
            return prefixTag(tag);
        }

        public static String prefixTag(String tag) {
            return "Robust2." + tag;
        }

        @Override
        public void e(String tag, Throwable throwable, String pattern, Object... args) {
            Logger2.ImLogger.exception(prefixTag(tag), String.format(pattern, args), throwable);
        }

        @Override
        public void i(String tag, Throwable throwable, String pattern, Object... args) {
            Logger2.ImLogger.exception(prefixTag(tag), String.format(pattern, args), throwable);
        }

        @Override
        public void w(String tag, Throwable throwable, String pattern, Object... args) {
            Logger2.ImLogger.exception(prefixTag(tag), String.format(pattern, args), throwable);
        }

        @Override
        public void d(String tag, Throwable throwable, String pattern, Object... args) {
            Logger2.ImLogger.exception(prefixTag(tag), String.format(pattern, args), throwable);
        }

        @Override
        public void e(String tag, String pattern, Object... args) {
            Logger2.ImLogger.error(prefixTag(tag), String.format(pattern, args));
        }

        @Override
        public void i(String tag, String pattern, Object... args) {
            Logger2.ImLogger.info(prefixTag(tag), String.format(pattern, args));
        }

        @Override
        public void w(String tag, String pattern, Object... args) {
            Logger2.ImLogger.warn(prefixTag(tag), String.format(pattern, args));
        }

        @Override
        public void setNext(patchapi.PatchLogger next) {
            PatchLoggerDefaults.setNext(this, next);
        }

        @Override
        public void d(String tag, String pattern, Object... args) {
            Logger2.ImLogger.debug(prefixTag(tag), String.format(pattern, args));
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, so each return to
     * the foreground asks for a patch unless safe mode is on; an exception from the request is
     * swallowed, and other events lead to no action.
     */
    public static class RobustInitBroadcastReceiver implements LifecycleEventObserver {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                if (CrashSafeModelHelper.INSTANCE.isInSafeModel()) {
                    return;
                }
                try {
                    PatchManager.getInstance().requestPatch(null);
                } catch (Exception e) {
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
            }
        }
    }

    /**
     * Reports every received signal first, then reports any source other than HOTFIX_SIGNAL as
     * illegal and stops; a matching source requests a patch and reports success. An exception
     * inside the try, for example from a null payload in new String, is logged and reported as a
     * trigger failure with scene onSignalReceive, and robustId reads null if the id lookup itself
     * failed.
     */
    public void handleSignal(Application application, String signalSource, byte[] payload) {
        if (CrashSafeModelHelper.INSTANCE.isInSafeModel()) {
            //如果是安全模式，则不处理 signal
            return;
        }
        String robustId = null;
        try {
            robustId = Robust.get().getRobustId(application);
            String info = new String(payload);
            Logger2.ImLogger.info(RobustInitModule.TAG, "signal: " + signalSource + ", info: " + info);
            onEvent("Robust2PatchPushReceive",
                    "robustId " + robustId + " signal " + signalSource + " info " + info);

            if (!TextUtils.equals(signalSource, HOTFIX_SIGNAL)) {
                //非法signal
                onEvent(RobustInitModule.PatchEventReporter.ILLEGAL_SIGNAL_EVENT,
                        "robustId " + robustId + " signal " + signalSource + " info " + info + " as signalErr");
                return;
            }

            PatchManager.getInstance().requestPatch(null);
            onEvent("Robust2PatchPushTriggerSuccess",
                    "robustId " + robustId + " signal " + signalSource + " info " + info);
        } catch (Exception e) {
            Logger2.ImLogger.exception(RobustInitModule.TAG, "onSignalReceive: ", e);
            String errorScene = "onSignalReceive";
            onEvent(RobustInitModule.PatchEventReporter.TRIGGER_FAIL_EVENT,
                    "robustId " + robustId + " scene " + errorScene + " error " + e);
        }

    }

    /**
     * Subscribes onSignalReceived to HOTFIX_SIGNAL only; handleSignal still compares the source
     * because it gets the signal name from the callback.
     */
    public final void registerSignalListener2() {
        KwaiSignalManager.getInstance().registerSignalListener(this::onSignalReceived, RobustInitModule.HOTFIX_SIGNAL);
    }

    /**
     * The sender argument is not used; the signal name is what handleSignal receives as its
     * source.
     */
    private void onSignalReceived(String sender, String signal, byte[] payload) {
        // The callback carries no context, so the Application is taken from AppContextHolder.
        handleSignal(AppContextHolder.getApplication(), signal, payload);
    }
}
