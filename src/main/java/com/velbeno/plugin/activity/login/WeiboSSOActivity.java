/*
 * Runs Weibo SSO authorization through the SDK's SsoHandler and reports the result to the caller.
 * onCreate starts authorize with an AuthListener, and onActivityResult must forward replies to the
 * handler so that the listener gets called. On a valid token the listener saves the credentials
 * and finishes OK at once if the activity is resumed; otherwise the stored mAccessToken lets the
 * next onResume finish it. Invalid tokens, cancels and SDK exceptions finish with RESULT_CANCELED
 * and an exception in the "exception" extra.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.login.WeiboLoginProvider;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboSSOActivity extends FragmentActivity {
    public final static String TAG = "com.velbeno.plugin.activity.login.WeiboSSOActivity";
    public SsoHandler mSsoHandler;
    public AuthInfo mAuthInfo;
    public WeiboLoginProvider mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, WeiboSSOActivity.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        mAdapter = new WeiboLoginProvider(this);
        // The handler is built from this AuthInfo, so the AuthInfo must be created first.
        mAuthInfo = WeiboLoginProvider.createAuthInfo(this);
        mSsoHandler = new SsoHandler(this, mAuthInfo);
        mSsoHandler.authorize(new AuthListener());
    }

    @Override
    public void onResume() {
        if (PatchProxy.applyVoid(null, this, WeiboSSOActivity.class, "2")) {
            return;
        }
        super.onResume();
        mResumed = true;
        if (mAccessToken != null) {
            onAuthFinished();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.applyVoid(null, this, WeiboSSOActivity.class, "3")) {
            return;
        }
        mResumed = false;
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(WeiboSSOActivity.class) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, WeiboSSOActivity.class, "4")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        // 重要：发起 SSO 登录的 Activity 必须重写 onActivityResult
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Non-null only after a valid token; onResume uses it to finish a login that completed while
     * the activity was paused.
     */
    public Oauth2AccessToken mAccessToken;
    /**
     * Set in onResume and cleared in onPause so that the listener can tell whether the activity is
     * currently resumed.
     */
    public boolean mResumed;

    public void onAuthFinished() {
        if (PatchProxy.applyVoid(null, this, WeiboSSOActivity.class, "5")) {
            return;
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onFailed(Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, WeiboSSOActivity.class, "6")) {
            return;
        }
        ToastUtil.showToast("登录失败");
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", throwable));
        finish();
    }

    public class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            if (PatchProxy.applyVoidOneRefs(values, this, AuthListener.class, "1")) {
                return;
            }
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                String token = mAccessToken.getToken();
                String expires = String.valueOf(mAccessToken.getExpiresTime());
                String uid = mAccessToken.getUid();
                String.format("success:%s, %s, %s", token, expires, uid);
                // The arguments go in the order token, uid, expiry, with the expiry as the string
                // form of getExpiresTime.
                mAdapter.saveCredentials(token, uid, expires);
                // Finish right away only if visible; otherwise onResume finishes.
                if (mResumed) {
                    onAuthFinished();
                }
            } else {
                // Cleared so that onResume will not finish with RESULT_OK after this failure.
                mAccessToken = null;
                final String code = values.getString("code");
                String.format("failed:%s", code);
                // The Bundle's "code" value becomes the exception message with code 0, and it is
                // null if the Bundle has no such key.
                onFailed(new SSOLoginFailedException(0, code));
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.applyVoid(null, this, AuthListener.class, "2")) {
                return;
            }
            // Unlike onFailed, a cancel shows the shared cancel string resource rather than
            // literal text.
            ToastUtil.showToast(R.string.cancel);
            setResult(Activity.RESULT_CANCELED, new Intent().putExtra("exception", new SSOCancelException()));
            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (PatchProxy.applyVoidOneRefs(e, this, AuthListener.class, "3")) {
                return;
            }
            // The WeiboException is passed on as it is, so the caller receives it in the extra.
            onFailed(e);
        }
    }
}
