/*
 * Stand-in for the Douyin open SDK's API object (outside code, not served; the project names it
 * douyinauth.AuthApi). Douyin sign-in is not rebuilt: no Douyin app is reached, so authorize sends
 * nothing, answers false, and nobody is signed in.
 */
package douyinauth;

import android.app.Activity;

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
}
