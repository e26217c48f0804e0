/*
 * Dispatches the commands the execute container's script sends by method name: reading bundle
 * info, building and destroying the mock container and its view, feeding it recorded data,
 * replaying clicks and JS calls, taking screenshots, timing and sizing. It reads and writes the
 * FaraDayDebugActivity's shared state, such as mock ids, config, containers and performance flags,
 * directly through owner. Most commands answer through owner.notifyResult with 1 or 0 and a
 * message, usually posted with ThreadUtils2.post so the reply follows the current call; invoke
 * itself always returns null. The script has to call createMockContainer, then createView, then
 * setData and the other steps, since each checks for the object the previous one built.
 */
package com.zalnedex.debug.FaraDay;

import bridge.BridgeEvent;
import jsbridge.JsBridge;
import jsbridge.JsValue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import perf.PerfReporter;
import app.util8.ThreadUtils2;
import app.bridge8.CreateViewMessage;
import app.bridge8.InvokeJsFunctionMessage;
import app.bridge8.SetDataMessage;
import app.bridge8.UserActionMessage;
import bundle.OfficialPresenter;
import com.google.gson.JsonObject;
import app.misc.GsonProvider;

import com.facebook.yoga.b_2;
import com.kuaishou.tachikoma.api.TKViewContainer;
import com.zalnedex.core.faraday.FaraDayDataManager;
import com.zalnedex.debug.util.ValteVexContainerImpl;
import com.zalnedex.debug.util.test.ValteVexBundleManager;
import com.velbeno.utility.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import analytics.AnalyticsTracker;

import org.json.JSONObject;

import zalnedex.log.ZalnedexLog;

public class FaraDayExecuteBridge implements JsBridge {

    /**
     * The activity whose fields this bridge reads and changes; the callback classes reach it
     * through this field.
     */
    public final FaraDayDebugActivity owner;

    public FaraDayExecuteBridge(FaraDayDebugActivity owner) {
        this.owner = owner;
    }

    @Nullable
    @Override
    public Object invoke(String method, @Nullable String messageArgs, @Nullable JsValue callback) {
        // A null method becomes empty and falls to the default case, which reports it as
        // unsupported.
        method = method != null ? method : "";
        ZalnedexLog.debug("Container", FaraDayDebugActivity.TAG, "ExecuteBridge invoke: " + method + ", " + messageArgs);

        switch (method) {
            case "getBundleInfo": {
                // Replies with the bundle's bundleId, versionCode and taskId as a JSON string;
                // invalid JSON or a null argument reports 'param exception'.
                try {
                    JSONObject data = new JSONObject(messageArgs);
                    String targetBundleId = data.optString("bundleId");
                    BridgeEvent event = OfficialPresenter.getInstance().getBundle(targetBundleId);
                    if (event != null) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("bundleId", event.bundleId);
                        jsonObject.addProperty("versionCode", event.versionCode);
                        jsonObject.addProperty("taskId", event.taskId);
                        ThreadUtils2.post(() -> notifyBundleInfo(jsonObject, callback));
                    } else {
                        owner.notifyResult(0, "getBundleInfo: not found bundle", callback);
                    }
                } catch (Throwable e) {
                    owner.notifyResult(0, "getBundleInfo: param exception", callback);
                    return null;
                }
            }
            break;
            case "createMockContainer": {
                if (TextUtils.isEmpty(messageArgs)) {
                    owner.notifyResult(0, "createMockContainer: json data is null", callback);
                    return null;
                }
                // A missing 'config' object throws and is reported as 'param exception', but the
                // ids read just before stay set on the owner.
                try {
                    JSONObject jsonObject = new JSONObject(messageArgs);
                    owner.mockBundleId = jsonObject.optString("mockBundleId");
                    owner.mockViewKey = jsonObject.optString("mockViewKey");
                    if (TextUtils.isEmpty(owner.mockBundleId) || TextUtils.isEmpty(owner.mockViewKey)) {
                        owner.notifyResult(0, "createMockContainer: mock bundleId: " + (owner.mockBundleId != null ? owner.mockBundleId : "") + " mock viewkey: " + (owner.mockViewKey != null ? owner.mockViewKey : ""), callback);
                        return null;
                    }
                    owner.mockContainerConfig = jsonObject.getJSONObject("config");
                    ZalnedexLog.debug("Container", FaraDayDebugActivity.TAG, "mockContainerConfig = " + owner.mockContainerConfig);
                } catch (Throwable e) {
                    owner.notifyResult(0, "createMockContainer: param exception", callback);
                    return null;
                }

                // loadBundleInfo gets -1 as passed and a handler that reports load errors; on the
                // main thread a successful load builds the mock container like the execute one,
                // but for mockBundleId and wired to the replaying mock bridge.
                OfficialPresenter.getInstance().loadBundleInfo(owner.mockBundleId, -1, (code, name, message) -> onBundleLoadError(callback, code, name, message))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe((event, error) -> {
                    if (error != null) {
                        owner.notifyResult(0, "createMockContainer: mock bundle load exception: " + error, callback);
                    } else {
                        owner.mockContainer = new ValteVexContainerImpl.ContainerBuilder(owner, null, owner.mockBundleId, "FaraDay", null).setCacheEnabled(false).setDelegate(new ValteVexBundleManager()).setConfig(new PerfReporter(AnalyticsTracker.getInstance())).getContainer();
                        owner.mockContainer.registerBridge(owner.makeMockBridge());
                        ThreadUtils2.post(() -> notifyMockContainerCreated(callback));
                    }
                });
            }
            break;
            case "createView": {
                // Needs a mock container from createMockContainer; the stored view key names the
                // view to create and the message's params are its creation parameters.
                if (owner.mockContainer == null) {
                    owner.notifyResult(0, "createView: mockContainer is null", callback);
                    return null;
                }
                CreateViewMessage message = GsonProvider.getGson().fromJson(messageArgs, CreateViewMessage.class);
                if (message == null) {
                    owner.notifyResult(0, "createView: param exception", callback);
                    return null;
                }
                // MockViewCreateCallback stores the created view and replies with the session id.
                owner.mockContainer.syncCreateView(owner.makeMockInvoker(), new MockViewCreateCallback(this, callback), owner.mockViewKey, message.params);
            }
            break;
            case "destroyMockContainer": {
                // 销毁容器时，如果有记录启动耗时，需要回报
                if (owner.startPerformanceRecord) {
                    owner.startPerformanceRecord = false;
                    try {
                        JSONObject result = new JSONObject();
                        result.put("createView", FaraDayDataManager.getInstance().getCreateViewCost());
                        result.put("setData", FaraDayDataManager.getInstance().getSetDataCost());
                        // The costs go to the callback saved by startPerformanceRecord, not to
                        // this call's callback.
                        owner.notifyResult(1, result.toString(), owner.startPerformanceRecordCallback);
                        FaraDayDataManager.getInstance().startPerformanceRecord("");
                        owner.startPerformanceRecordCallback = null;
                    } catch (Throwable ignored) {
                    }
                }
                // Teardown runs whether or not recording was active, and success is always
                // reported.
                owner.destroyMockContainer();
                ThreadUtils2.post(() -> notifyMockContainerDestroyed(callback));
            }
            break;
            case "setData": {
                if (owner.mockViewContainer == null) {
                    owner.notifyResult(0, "setData: view container is null", callback);
                    return null;
                }
                SetDataMessage message = GsonProvider.getGson().fromJson(messageArgs, SetDataMessage.class);
                JSONObject setDataConfig = owner.mockContainerConfig.optJSONObject("setData");
                // On-screen configs attach the view first and apply data on a later post;
                // otherwise data is applied now and attaching is posted afterwards, so the view
                // enters the tree only once its data is set.
                if (owner.isOnScreenAndLayout(setDataConfig)) {
                    owner.addToViewTree(setDataConfig);
                    ThreadUtils2.post(() -> applySetData(message));
                    ThreadUtils2.post(() -> notifySetDataSuccess(callback));
                } else {
                    owner.mockViewContainer.setData(message.params);
                    ThreadUtils2.post(() -> addToViewTreeFromConfig(setDataConfig));
                    ThreadUtils2.post(() -> notifySetDataDone(callback));
                }
            }
            break;
            case "replayUserAction": {
                UserActionMessage message = GsonProvider.getGson().fromJson(messageArgs, UserActionMessage.class);
                final String viewTag = message.viewTag;
                final String event = message.actionType;
                // The view is looked up by tag under faradayRootView; only 'click' actions, in any
                // letter case, are replayed, and everything else reports 'view did not find'.
                View view = owner.faradayRootView.findViewWithTag(viewTag);
                if (view == null || !event.equalsIgnoreCase("click")) {
                    ThreadUtils2.post(() -> notifyViewNotFound(callback));
                } else {
                    ThreadUtils2.post(() -> replayClick(view, callback));
                }
            }
            break;
            case "invokeJSFunctionWithJSONString": {
                InvokeJsFunctionMessage message = GsonProvider.getGson().fromJson(messageArgs, InvokeJsFunctionMessage.class);
                if (owner.mockViewContainer == null) {
                    owner.notifyResult(0, "invokeJSFunctionWithJSONString: view container is null", callback);
                    return null;
                }
                // InvokeResultCallback hands the recorded return value back to the JS; success is
                // posted without waiting for that call.
                owner.mockViewContainer.callJSFunction(message.functionName, message.param, new InvokeResultCallback(this, message));
                ThreadUtils2.post(() -> notifyInvokeJsSuccess(callback));
            }
            break;
            case "viewToImage": {
                // The reply is the saved PNG path alone, sent straight to the callback without a
                // result code.
                owner.rootViewToImage(owner.mockViewContainer, new ViewToImageCallback(this, callback));
            }
            break;
            case "startPerformanceRecord": {
                // Keeps this call's callback for the later destroyMockContainer report; no reply
                // is sent now.
                owner.startPerformanceRecord = true;
                owner.startPerformanceRecordCallback = callback;
                FaraDayDataManager.getInstance().startPerformanceRecord(owner.mockBundleId);
            }
            break;
            case "updateConsoleLog": {
                owner.statusText.setText(messageArgs);
                ThreadUtils2.post(() -> notifyConsoleLogUpdated(callback));
            }
            break;
            case "setViewSize": {
                // If the view is not attached yet, the next stored 'onLayoutChange' config is
                // tried; if attaching still fails, the call reports 'config null'.
                if (owner.parent == null) {
                    owner.addToViewTree(null);
                    if (owner.parent == null) {
                        owner.notifyResult(0, "setViewSize: config null", callback);
                        return null;
                    }
                }
                try {
                    JSONObject data = new JSONObject(messageArgs);
                    int height = data.optInt("height");
                    boolean forceLayout = owner.mockContainerConfig.getJSONObject("extra").optBoolean("forceLayout", false);
                    // Only with extra.forceLayout set, and a laid-out height that is positive and
                    // differs from the requested one, is the view re-measured with an UNSPECIFIED
                    // height spec (0), given WRAP_CONTENT height and laid out again at its current
                    // width; exceptions are ignored and success is still reported.
                    if (forceLayout && owner.mockViewContainer.getView().getHeight() > 0 && owner.mockViewContainer.getView().getHeight() != height) {
                        ((b_2) ((TKViewContainer) owner.mockViewContainer).getBindElveLia().getDomNode().getYogaNode()).U0();
                        owner.mockViewContainer.getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        owner.mockViewContainer.getView().measure(owner.mockViewContainer.getView().getWidth(), 0);
                        owner.mockViewContainer.getView().layout(0, 0, owner.mockViewContainer.getView().getWidth(), owner.mockViewContainer.getView().getMeasuredHeight());
                        owner.mockViewContainer.getView().requestLayout();
                    }
                } catch (Throwable ignored) {
                }
                ThreadUtils2.post(() -> notifySetViewSizeSuccess(callback));
            }
            break;
            default: {
                owner.notifyResult(0, "unsupport case " + method, callback);
            }
            break;
        }
        return null;
    }

    private void notifyMockContainerCreated(JsValue callback) {
        owner.notifyResult(1, "createMockContainer success", callback);
    }

    private void notifyBundleInfo(JsonObject jsonObject, JsValue callback) {
        owner.notifyResult(1, jsonObject.toString(), callback);
    }

    private void onBundleLoadError(final JsValue callback, int code, String name, String msg) {
        owner.notifyResult(0, "createMockContainer: bundle load error: " + code + " " + msg, callback);
    }

    private void notifyMockContainerDestroyed(JsValue callback) {
        owner.notifyResult(1, "destroyMockContainer success", callback);
    }

    private void replayClick(View view, JsValue callback) {
        // performClick returns true only when a click listener ran, so a view without one reports
        // failure.
        boolean isSuccess = view.performClick();
        owner.notifyResult(isSuccess ? 1 : 0, "click " + (isSuccess ? "susccess" : "failed"), callback);
    }

    private void notifyViewNotFound(JsValue callback) {
        owner.notifyResult(0, "view did not find", callback);
    }

    private void applySetData(SetDataMessage message) {
        owner.mockViewContainer.setData(message.params);
    }

    private void notifySetDataSuccess(JsValue callback) {
        owner.notifyResult(1, "setData success", callback);
    }

    private void notifySetDataDone(JsValue callback) {
        owner.notifyResult(1, "setData success", callback);
    }

    private void addToViewTreeFromConfig(JSONObject config) {
        owner.addToViewTree(config);
    }

    private void notifyInvokeJsSuccess(JsValue callback) {
        owner.notifyResult(1, "invokeJSFunctionWithJSONString success", callback);
    }

    private void notifyConsoleLogUpdated(JsValue callback) {
        owner.notifyResult(1, "updateConsoleLog success", callback);
    }

    private void notifySetViewSizeSuccess(JsValue callback) {
        owner.notifyResult(1, "setViewSize success", callback);
    }
}
