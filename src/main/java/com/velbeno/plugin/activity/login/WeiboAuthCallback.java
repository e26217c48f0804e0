/*
 * Handles Weibo OAuth outcomes for WeiboSSOActivity. A valid token is saved and, if the activity
 * is resumed, ends in success. An invalid session clears the token and fails with the returned
 * code. SDK exceptions fail with that exception. Cancel shows a toast and finishes with
 * RESULT_CANCELED, carrying an SSOCancelException.
 */
package com.velbeno.plugin.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.velbeno.utility.Log;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboSSOActivity activity;

    WeiboAuthCallback(WeiboSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Log.d("TAG", "onComplete");
        // 从 Bundle 中解析 Token
        activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.accessToken.isSessionValid()) {
            String token = activity.accessToken.getToken();
            // The expiry time is stored as its decimal string, so 1500 becomes "1500".
            String expiresIn = String.valueOf(activity.accessToken.getExpiresTime());
            String uid = activity.accessToken.getUid();
            Log.d("TAG", String.format("success:%s, %s", expiresIn, uid));
            // 保存 Token
            activity.authHelper.saveAuth(token, uid, expiresIn);
            // When the activity is not resumed, the token is still saved but this callback does
            // not finish it.
            if (activity.resumed) activity.finishWithSuccess();
        } else {
            // Reset so an invalid token does not stay on the activity.
            activity.accessToken = null;
            String code = values.getString("code");
            Log.d("TAG", "failed:" + code);
            // The code may be null when the bundle has no "code" entry.
            activity.failWithError(new SSOLoginFailedException(code));
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Log.e("TAG", "onWeiboException", e);
        activity.failWithError(e);
    }

    @Override
    public void onCancel() {
        Log.d("TAG", "onCancel");
        GeneralUtil.showToastRes(R.string.cancel);
        // The exception extra lets the caller tell a cancel apart from other RESULT_CANCELED
        // exits.
        activity.setResult(Activity.RESULT_CANCELED,
          new Intent().putExtra("exception", new SSOCancelException()));
        activity.finish();
    }
}
