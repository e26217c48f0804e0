/*
 * Receives callbacks from the WeChat SDK and routes them. onCreate hands the launching intent to
 * the SDK, which calls back onReq or onResp on this activity. Responses go through broadcast,
 * which first passes each one to the static pay callback and then delivers it once to the
 * LoginCallback stored in LISTENERS under the response's transaction string. Type 4 requests that
 * carry messageExt become a VIEW intent for the app's link activity. The static map and callback
 * are shared by all instances, so a listener must be registered before its response arrives.
 */
package com.kwai.hisense.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.kwai.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import com.velbeno.plugin.activity.login.LoginCallback;
import com.velbeno.plugin.activity.login.SsoResult;

import wxpay.WxPayCallback;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Receives every response whose transaction is non-null, before the per-transaction listener
     * is looked up; setPayCallback replaces it rather than adding a second one.
     */
    public static WxPayCallback PAY_CALLBACK;

    /**
     * Keyed by the string passed as appId to addWechatListener, but broadcast looks entries up by
     * resp.transaction, so a listener fires only if it was registered under the exact transaction
     * string of the later response. The synchronized static methods guard it with the class lock.
     */
    public static final Map<String, WechatRespContext> LISTENERS = new HashMap<>();

    public static synchronized void addWechatListener(String appId, int scene, String tag, String url,
            LoginCallback wechatResponse) {
        // When PatchProxy reports the call as handled, the method returns without running its own
        // body; most methods in this file start with this check.
        if (PatchProxy.isSupport(WXEntryActivity.class)
                && PatchProxy.applyVoid(new Object[]{appId, scene, tag, url, wechatResponse},
                null, WXEntryActivity.class, "6")) {
            return;
        }
        // A second registration under the same key replaces the first context, and the earlier
        // callback is never called.
        WechatRespContext wechatRespContext =
                new WechatRespContext(scene, tag, wechatResponse, url);
        LISTENERS.put(appId, wechatRespContext);
    }

    public static synchronized void broadcast(BaseResp resp) {
        if (PatchProxy.applyVoidOneRefs(resp, null, WXEntryActivity.class, "8")) {
            return;
        }
        // Responses without a transaction reach neither the pay callback nor any listener.
        if (resp.transaction == null) {
            return;
        }
        WxPayCallback payCallback = PAY_CALLBACK;
        if (payCallback != null) {
            payCallback.onResp(resp);
        }
        // remove rather than get, so each registered listener receives at most one response.
        WechatRespContext wechatRespContext = LISTENERS.remove(resp.transaction);
        if (wechatRespContext == null) {
            return;
        }
        int share_scene = wechatRespContext.mScene;
        String supernatant = wechatRespContext.mTag;
        String shareUrl = wechatRespContext.mShareUrl;
        LoginCallback wechatResponse = wechatRespContext.mWechatResponse;
        wechatRespContext.mWechatResponse = null;
        SsoResult canvasReadyEvent = new SsoResult();
        // errCode 0 maps to success and -2 to cancelled; any other value, for example -4, leaves
        // both false and is reported only through errorCode and errorMessage.
        canvasReadyEvent.success = resp.errCode == 0;
        canvasReadyEvent.cancelled = resp.errCode == -2;
        canvasReadyEvent.errorCode = resp.errCode;
        canvasReadyEvent.errorMessage = resp.errStr;
        canvasReadyEvent.response = resp;
        wechatResponse.onAuthResult(share_scene, supernatant, shareUrl,
                canvasReadyEvent);
    }

    /**
     * Drops a pending listener without notifying it.
     */
    public static synchronized void removeWechatListener(String appId) {
        if (PatchProxy.applyVoidOneRefs(appId, null, WXEntryActivity.class, "7")) {
            return;
        }
        LISTENERS.remove(appId);
    }

    public static void setPayCallback(WxPayCallback payCallback) {
        PAY_CALLBACK = payCallback;
    }

    /**
     * Handles type 3 requests by finishing the activity; nothing is sent back to WeChat.
     */
    public final void getMessageFromWx(GetMessageFromWX.Req req) {
        if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "4")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Get message from WX: ");
        sb.append(req.toString());

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WXEntryActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        try {
            // handleIntent calls back into onReq or onResp on this activity. Any failure while
            // parsing the intent is swallowed and the activity finishes.
            WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true)
                    .handleIntent(getIntent(), this);
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "2")) {
            return;
        }
        // Type 3 requests are cast to GetMessageFromWX.Req and type 4 to ShowMessageFromWX.Req;
        // any other type returns without finishing the activity.
        int type = req.getType();
        if (type != 3) {
            if (type == 4) {
                showMessageFromWx((ShowMessageFromWX.Req) req);
                return;
            }
            return;
        }
        getMessageFromWx((GetMessageFromWX.Req) req);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.applyVoidOneRefs(resp, this, WXEntryActivity.class, "5")) {
            return;
        }
        // Any Throwable from the pay callback or the listener is swallowed so that finish() still
        // runs.
        try {
            broadcast(resp);
        } catch (Throwable e) {
        }
        finish();
    }

    public final void showMessageFromWx(ShowMessageFromWX.Req req) {
        if (PatchProxy.applyVoidOneRefs(req, this, WXEntryActivity.class, "3")) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Show message from WX: ");
        sb.append(req);
        sb.append(" : ");
        sb.append(req.message == null ? null : req.message.messageExt);
        // Only a non-null messageExt is parsed as a Uri; otherwise the activity just finishes.
        if (req.message != null && req.message.messageExt != null) {
            Uri data = Uri.parse(req.message.messageExt);
            Intent intent = new Intent();
            intent.setFlags(268435456);
            // The explicit component sends the intent to that one activity; the action, category
            // and data carry the link.
            intent.setComponent(
                    new ComponentName("com.kwai.hisense", "com.kwai.sun.hisense.ui.launcher.AppLinkActivity"));
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(data);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Holds what addWechatListener was given, so broadcast can pass the scene, tag and share URL
     * back to the callback together with the result.
     */
    public static class WechatRespContext {

        public int mScene;

        public String mTag;

        public LoginCallback mWechatResponse;

        public String mShareUrl;

        public WechatRespContext(int scene, String tag, LoginCallback wechatResponse,
                String shareUrl) {
            mScene = scene;
            mTag = tag;
            mWechatResponse = wechatResponse;
            mShareUrl = shareUrl;
        }
    }
}
