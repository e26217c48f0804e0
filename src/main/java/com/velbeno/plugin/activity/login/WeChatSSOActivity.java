/*
 * Requests WeChat authorization through the WeChat open SDK and turns the answer into this
 * activity's result. login() waits 500 ms on a timer thread, then on the UI thread clears the
 * provider's old session, marks a request in flight and calls sendAuthReq. sendAuthReq registers a
 * callback with WXEntryActivity under a transaction id and sends the request. The callback stores
 * the auth code and finishes OK, or it routes to onCanceled or to one of the onFailed overloads.
 * onResume treats a return while the request is still in flight as a cancel, and mSuppressToast
 * silences every toast without changing the result.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.login.WeChatLoginProvider;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.hisense.wxapi.WXEntryActivity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;


public class WeChatSSOActivity extends FragmentActivity {

    public static final String TAG = "WechatSSO";

    /**
     * Format templates with positional %s slots: the token URL takes app id, secret and code in
     * that order, and the user-info URL takes access token and openid.
     */
    public static final String WXTOKEN_API = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    public static final String WXUSERINFO_API = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";
    public static final String KEY_SUPPRESS_TOAST = "suppressToast";

    public WeChatLoginProvider mAdapter;
    /**
     * True from just before sendAuthReq until the callback runs; onResume reads it to spot a
     * return from WeChat with no answer yet.
     */
    public boolean mSendingWXReq;
    /**
     * Transaction id returned by sendAuthReq; onResume uses it to unregister the pending listener.
     */
    public String mTransaction;
    public boolean mSuppressToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WeChatSSOActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        mAdapter = new WeChatLoginProvider(this);
        login();
        // Read after login() but still in time, because login's work is posted back to this UI
        // thread after a delay and cannot run before onCreate returns.
        mSuppressToast = getIntent().getBooleanExtra(KEY_SUPPRESS_TOAST, false);
    }

    public final void login() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "4")) {
            return;
        }
        // Send the auth request on the UI thread after a short delay.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                WeChatSSOActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                            return;
                        }
                        try {
                            mAdapter.logout();
                            WeChatSSOActivity.this.mSendingWXReq = true;
                            WeChatSSOActivity.this.mTransaction = sendAuthReq(new LoginCallback() {
                                @Override
                                public void onAuthResult(int type, String action, String extra, SsoResult auth) {
                                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(type, action, extra, auth, this, getClass(), "1")) {
                                        return;
                                    }
                                    // Cleared first so that a later onResume does not also report
                                    // a cancel.
                                    mSendingWXReq = false;
                                    if (auth.response instanceof SendAuth.Resp) {
                                        if (auth.errorCode == 0) {
                                            SendAuth.Resp resp = (SendAuth.Resp) auth.response;
                                            mAdapter.saveAuthCode(resp.code);
                                            onSuccessed();
                                        } else if (auth.errorCode == -2 || auth.errorCode == -4) {
                                            onCanceled();
                                        } else {
                                            onFailed(auth.errorMessage);
                                        }
                                    } else {
                                        // A response of any other type goes through onFailed(),
                                        // which passes an empty message and so shows the generic
                                        // failure text.
                                        onFailed();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // IOExceptions thrown by sendAuthReq carry a readable message, and
                            // onFailed(Exception) shows it as the toast.
                            onFailed(e);
                        }
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "3")) {
            return;
        }
        super.onResume();
        // The first resume comes before the delayed request sets the flag, so this only fires on a
        // later resume, for example when coming back from WeChat before the callback has cleared
        // the flag.
        if (mSendingWXReq) {
            WXEntryActivity.removeWechatListener(mTransaction);
            onCanceled();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "2")) {
            return;
        }
        super.onPause();
    }

    public String sendAuthReq(LoginCallback callback) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(callback, this, WeChatSSOActivity.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            throw new IOException("未安装微信");
        }
        if (!api.registerApp("YOUR_WECHAT_APP_ID")) {
            throw new IOException("连接微信失败");
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The millisecond timestamp is both the request's transaction and the key the listener is
        // stored under.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scope = "snsapi_userinfo";
        req.state = "imv_wechat_login";

        // With a null callback no listener is registered, but the request is still sent.
        if (callback != null) {
            WXEntryActivity.addWechatListener(req.transaction, 0, "login", null, callback);
        }
        api.sendReq(req);
        return req.transaction;
    }

    public void onSuccessed() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "6")) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onCanceled() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "7")) {
            return;
        }
        if (!mSuppressToast) {
            ToastUtil.showToast(R.string.cancel);
        }
        setResult(Activity.RESULT_CANCELED,
            new Intent().putExtra("exception", new SSOCancelException()));
        finish();
    }

    public void onFailed() {
        if (PatchProxy.applyVoid(null, this, WeChatSSOActivity.class, "9")) {
            return;
        }
        onFailed("");
    }

    public void onFailed(String message) {
        if (PatchProxy.applyVoidOneRefs(message, this, WeChatSSOActivity.class, "8")) {
            return;
        }
        if (!mSuppressToast) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToast(message);
            } else {
                ToastUtil.showToast("登录失败");
            }
        }
        setResult(Activity.RESULT_CANCELED,
            new Intent().putExtra("exception", new SSOLoginFailedException(0, message)));
        finish();
    }

    public void onFailed(Exception e) {
        if (PatchProxy.applyVoidOneRefs(e, this, WeChatSSOActivity.class, "10")) {
            return;
        }
        if (!mSuppressToast) {
            // Only the toast is posted; the result and finish() below run straight away.
            runOnUiThread(() -> {
                if (e instanceof IOException) {
                    ToastUtil.showToast(e.getMessage());
                } else {
                    ToastUtil.showToast("登录失败");
                }
            });
        }
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", e));
        finish();
    }
}
