// Stand-in for the Douyin open SDK's entry point (outside code, not served; the project names it
// douyinopen.ApiFactory). Douyin sign-in is not rebuilt: init keeps the config, and nothing
// else happens.
package douyinopen;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;

public final class ApiFactory {
    private static volatile DouYinOpenSDKConfig sConfig;

    private ApiFactory() {
    }

    public static void init(DouYinOpenSDKConfig config) {
        sConfig = config;
    }
}
