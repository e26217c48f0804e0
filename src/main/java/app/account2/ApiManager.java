/*
 * Gives one shared ApiManager, created when its holder class is first used, which owns a
 * PassportApi proxy built by the shared Retrofit client manager. getInstance lets PatchProxy
 * supply a result first and otherwise returns the holder's instance.
 */
package app.account2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.RetrofitClientManager;

public class ApiManager {
    public PassportApi passportApi;

    public static class ApiManagerHolder {
        public static final ApiManager INSTANCE = new ApiManager();

        public static ApiManager getInstance() {
            return INSTANCE;
        }
    }

    public static ApiManager getInstance() {
        // PatchProxyResult.class is the marker for "no replacement"; any other returned object is
        // cast and used as the instance.
        Object result = PatchProxy.apply(null, null, ApiManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (ApiManager) result;
        }
        return ApiManager.ApiManagerHolder.getInstance();
    }

    public ApiManager() {
        passportApi = RetrofitClientManager.getInstance().createService(PassportApi.class);
    }

}
