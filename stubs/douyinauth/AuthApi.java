/*
 * Stand-in for the Douyin open SDK's API object (outside code, not served; the project names it
 * douyinauth.AuthApi). Douyin sign-in is not rebuilt: no Douyin app is reached, so authorize sends
 * nothing, answers false, and nobody is signed in. handleIntent reads an answer put in the entry
 * activity's intent (extras auth_code / error_code) and hands it on.
 */
package douyinauth;

import android.app.Activity;
import android.content.Intent;

import app.share.callback.ShareCallback;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public class AuthApi {
    private final Activity activity;

    public AuthApi(Activity activity) {
        this.activity = activity;
    }

    /** Whether the request went out to Douyin: never, here. */
    public boolean authorize(Authorization.Request request) {
        return false;
    }

    /** Hands the sign-in answer in the intent to the handler; an intent without one goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, ShareCallback handler) {
        if (intent == null || !intent.hasExtra("auth_code") && !intent.hasExtra("error_code")) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = intent.getStringExtra("auth_code");
        response.errorCode = intent.getIntExtra("error_code", 0);
        handler.onResp(response);
        return true;
    }
}
