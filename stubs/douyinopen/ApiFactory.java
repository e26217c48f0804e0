// Stand-in for the Douyin open SDK's entry point (outside code, not served; the project names it
// douyinopen.ApiFactory). Douyin sign-in is not rebuilt: init keeps the config, and create hands out
// an AuthApi that reaches no Douyin app.
package douyinopen;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;

import douyinauth.AuthApi;

public final class ApiFactory {
    private static volatile DouYinOpenSDKConfig sConfig;

    private ApiFactory() {
    }

    public static void init(DouYinOpenSDKConfig config) {
        sConfig = config;
    }

    public static AuthApi create(Activity activity) {
        return new AuthApi(activity);
    }
}
