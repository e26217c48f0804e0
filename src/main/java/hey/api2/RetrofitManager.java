/*
 * Holds one process-wide HeyApiService proxy, created through a holder class whose static field is
 * set the first time the holder is used. The constructor passes the same interface class both to
 * the client factory and to the error-toast path filter, so both setups happen together.
 */
package hey.api2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.network3.ErrorToastPathFilter;
import analytics.tracker.RetrofitClientManager;

public class RetrofitManager {
    public static final String TAG = "RetrofitOkHi";
    public HeyApiService apiService;

    /**
     * A PatchProxy result other than PatchProxyResult.class is returned in place of the singleton;
     * otherwise the holder is loaded and its instance returned.
     */
    public static RetrofitManager getInstance() {
        Object applyWithRuntimeDelegate = PatchProxy.apply(null, null, RetrofitManager.class, "1");
        return applyWithRuntimeDelegate != PatchProxyResult.class ? (RetrofitManager) applyWithRuntimeDelegate : SingletonHolder.getInstance();
    }

    // Lazily initialized singleton holder.
    public static class SingletonHolder {
        public static final RetrofitManager mInstance = new RetrofitManager();

        public static RetrofitManager getInstance() {
            return mInstance;
        }
    }

    public RetrofitManager() {
        this.apiService = RetrofitClientManager.getInstance().createService(HeyApiService.class);
        ErrorToastPathFilter.getInstance().registerAnnotatedPaths(HeyApiService.class);
    }
}
