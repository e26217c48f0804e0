/*
 * Starts the IM SDK, subscribes to three push signal topics and routes their payloads, and keeps
 * the SDK's foreground flag in step with the app's lifecycle. Two volatile flags hold the state.
 * imInitialized marks that the connection was toggled after start or login, so
 * registerSignalListeners toggles it only once. imListening marks that the listener is registered,
 * which the start and resume hooks require. Login and logout events arrive through EventBus on the
 * main thread and hand the connection work to Async. When KEY_COLD_UP_OPT_1 is positive,
 * onCreateApp skips initIm and leaves it to onAppCreateOnce or the login handler.
 */
package com.kwai.sun.hisense.init.module;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.kwai.chat.sdk.signal.KwaiSignalListener;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.internal.signal.KwaiSignalClient;
import app.util4.ProcessUtil;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.im.IMInitHelper;
import com.kwai.sun.hisense.util.message.notifier.TaskNotifierManager;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import app.system.ConfigReader;
import app.init.InitModule;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.ktv.IxreNixView;
import app.ktv.ViewHost;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.prefs2.AppPreferences;
import service.ServiceLocator;
import app.share.ShareTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IM SDK初始化
 */
public class IMSdkInitModule extends InitModule {

    public volatile boolean imInitialized = false;
    /**
     * Becomes true only at the end of registerSignalListeners; until then onAppStart and
     * onAppResume leave the foreground status alone.
     */
    public volatile boolean imListening = false;

    public IMSdkInitModule() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreateApp(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, IMSdkInitModule.class, "1")) {
            return;
        }
        super.onCreateApp(application);

        // The ":messagesdk" process sets up only the common IM configuration; the full initIm path
        // runs in the process for which isProcessNameUnknown is true.
        if (isMessageProcess(application)) {
            // 初始化IM通用配置
            IMInitHelper.getInstance().init2();
        }

        if (isProcessNameUnknown()) {
            if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) <= 0) { //不适用于冷拉起优化
                initIm();
            }
        }
    }

    @Override
    public void onAppCreateOnce(Application application) {
        if (PatchProxy.applyVoidOneRefs(application, this, IMSdkInitModule.class, "8")) {
            return;
        }
        super.onAppCreateOnce(application);
        // Gives initIm another chance, for example when onCreateApp skipped it because
        // KEY_COLD_UP_OPT_1 was positive.
        if (isProcessNameUnknown() && !IMInitHelper.getInstance().isInitialized()) {
            initIm();
        }
    }

    @Override
    public void onAppStart() {
        if (PatchProxy.applyVoid(null, this, IMSdkInitModule.class, "9")) {
            return;
        }

        if (imListening) {
            // The SDK is marked as background here only when the room id is empty; while a voice
            // room is open, the status is left unchanged.
            if (ServiceLocator.INSTANCE.get(IxreNixView.class).getRoomId().isEmpty()) { // 不在语音房中
                ModuleLogger logger = Logger2.imLogger;
                logger.verbose("BizIM", "SwitchBackground before:[" + (KwaiSignalClient.getInstance().isAppForeground() ? "fore" : "back") + "]");
                KwaiIMManager.getInstance().setAppForegroundStatus(false);

                logger.verbose("BizIM", "SwitchBackground after:[" + (KwaiSignalClient.getInstance().isAppForeground() ? "fore" : "back") + "]");
            }
        }

    }

    @Override
    public void onAppResume() {
        if (PatchProxy.applyVoid(null, this, IMSdkInitModule.class, "7")) {
            return;
        }

        if (!imListening) {
            return;
        }

        // Any exception from the SDK while switching to foreground is ignored.
        try {
            ModuleLogger logger = Logger2.imLogger;
            logger.verbose("BizIM", "SwitchForeground before:[" + (KwaiSignalClient.getInstance().isAppForeground() ? "fore" : "back") + "]");

            KwaiIMManager.getInstance().setAppForegroundStatus(true);

            logger.verbose("BizIM", "SwitchForeground after:[" + (KwaiSignalClient.getInstance().isAppForeground() ? "fore" : "back") + "]");
        } catch (Exception e) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, IMSdkInitModule.class, "5")) {
            return;
        }
        // With KEY_COLD_UP_OPT_1 positive, IM may not have started yet, so a login starts it and
        // registers the listener directly on the main thread.
        if (AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0) > 0) {
            if (!IMInitHelper.getInstance().isInitialized()) {
                IMInitHelper.getInstance().init2();
                KwaiSignalManager.getInstance().registerSignalListener(
                        signalListener, notifierTopic, commonCmdTopic, gameCmdTopic);
            }
        }

        // After every login the connection is toggled off the main thread, and imInitialized is
        // set so that a later registerSignalListeners skips its own toggle.
        Async.execute(() -> prepareImSession());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, IMSdkInitModule.class, "6")) {
            return;
        }
        Async.execute(() -> clearImSession());
    }

    public static void clearImSession() {
        IMInitHelper.getInstance().toggleConnection();
    }

    /**
     * Topics the listener subscribes to; onSignalReceive compares the incoming topic with these by
     * exact string match.
     */
    public static final String notifierTopic = "Push.Nova.Imv.Notifier";
    public static final String commonCmdTopic = "Push.Nova.Imv.CommonCmd";
    public static final String gameCmdTopic = "Push.Nova.Imv.GameCmd";

    public final void initIm() {
        if (PatchProxy.applyVoid(null, this, IMSdkInitModule.class, "2")) {
            return;
        }

        // init2 runs on the calling thread; only the connection toggle and the listener
        // registration move to Async.
        IMInitHelper.getInstance().init2();

        Async.execute(() -> registerSignalListeners());

    }

    private void registerSignalListeners() {
        // Only a call that finds imInitialized false toggles the connection; if prepareImSession
        // already ran after a login, this step is skipped.
        if (!imInitialized) {
            imInitialized = true;
            IMInitHelper.getInstance().toggleConnection();
        }

        KwaiSignalManager.getInstance().registerSignalListener(
                signalListener, notifierTopic, commonCmdTopic, gameCmdTopic);
        imListening = true;
    }

    private void prepareImSession() {
        IMInitHelper.getInstance().toggleConnection();

        imInitialized = true;
    }

    /**
     * Routes each signal by topic. Game commands go to ViewHost, common commands go to
     * IxreNixView, and notifier messages are parsed as JSON and passed to handleSignalMessage.
     * Other topics are ignored. An exception in any branch is printed instead of being thrown back
     * into the SDK.
     */
    public final KwaiSignalListener signalListener = new KwaiSignalListener() {
        @Override
        public void onSignalReceive(String uid, String topic, byte[] payload) {
            if (PatchProxy.applyVoidThreeRefs(uid, topic, payload, this, getClass(), "1")) {
                return;
            }

            try {
                if (TextUtils.equals(topic, gameCmdTopic)) { //处理合唱IM通信
                    try {
                        ServiceLocator.INSTANCE.get(ViewHost.class).onMessage(payload);

                    } catch (Exception e) {
                        Logger2.imLogger.verbose("IMSdk", "handleMessage duet" + Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(topic, commonCmdTopic)) { //处理KTV IM通信
                    try {
                        ServiceLocator.INSTANCE.get(IxreNixView.class).onDataReceived(payload);

                    } catch (Exception e) {
                        Logger2.imLogger.verbose("IMSdk", "handleMessage 222" + Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(topic, notifierTopic)) { //处理分享用的IM通信
                    // The payload is decoded with the platform default charset. It must be a JSON
                    // object with a non-empty "action" and an object "extraData", or it is
                    // dropped. For example {"action":"x","extraData":{"a":1}} calls
                    // handleSignalMessage(uid, "x", "{\"a\":1}").
                    String notifierSignalBuffer = new String(payload);
                    JsonElement element = com.google.gson.JsonParser.parseString(notifierSignalBuffer);
                    if (!element.isJsonObject()) {
                        return;
                    }
                    JsonObject notifierObj = element.getAsJsonObject();
                    String action = ConfigReader.getString(notifierObj, "action", null);
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    JsonElement extraJsonElement = ConfigReader.getElement(notifierObj, "extraData");
                    if (extraJsonElement == null || !extraJsonElement.isJsonObject()) {
                        return;
                    }
                    JsonObject extraObj = extraJsonElement.getAsJsonObject();
                    String extraDataString = extraObj.toString();

                    handleSignalMessage(uid, action, extraDataString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up the ShareTarget that TaskNotifierManager holds for the action and launches it on
     * the current top activity. The message is dropped when no target matches or no activity is on
     * top.
     */
    public final void handleSignalMessage(String uid, String action, String extraData) {
        if (PatchProxy.applyVoidThreeRefs(uid, action, extraData, this, IMSdkInitModule.class, "3")) {
            return;
        }

        Logger2.imLogger.verbose("Notfier", "handleSignalMessage  uid  " + uid + " action  " + action + "  extraData " + extraData);
        ShareTarget shareTarget = TaskNotifierManager.getInstance().getAction(action);
        if (shareTarget != null) {
            if (HisenseActivityManager.INSTANCE.getTopActivity() != null) {
                shareTarget.launchShare(HisenseActivityManager.INSTANCE.getTopActivity(), uid, extraData);
            }
        }
    }

    public final boolean isMessageProcess(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, IMSdkInitModule.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // True only for the process named after the package plus ":messagesdk", for example
        // "com.example.app:messagesdk"; a missing process name gives false.
        String processName = ProcessUtil.getProcessName(context);
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName() + ":messagesdk");
    }

}
