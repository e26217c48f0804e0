/*
 * Default values for client setup. Only hasUserToken reads its config argument; the others return
 * constants or a new object.
 */
package app.retrofit;

import com.velbeno.retrofit.RetrofitInitConfig;
import com.velbeno.retrofit.RetrofitParams;
import com.velbeno.utility.TextUtils;

public final class RetrofitDefaults {
    public static String getAppSource(RetrofitInitConfig retrofitInitConfig) {
        return "SAMPLEAPP";
    }

    public static String getDefaultId(RetrofitInitConfig retrofitInitConfig) {
        return "0";
    }

    public static String getDefaultTag(RetrofitInitConfig retrofitInitConfig) {
        return "";
    }

    public static int getMaxRetries(RetrofitInitConfig retrofitInitConfig) {
        return 15;
    }

    public static int getMaxVersion(RetrofitInitConfig retrofitInitConfig) {
        return 13;
    }

    public static boolean hasUserToken(RetrofitInitConfig retrofitInitConfig) {
        return TextUtils.isNotEmpty(retrofitInitConfig.getUserToken());
    }

    public static RetrofitParams createParams(RetrofitInitConfig retrofitInitConfig) {
        // A new params object is returned on each call.
        return new RetrofitParams();
    }
}
