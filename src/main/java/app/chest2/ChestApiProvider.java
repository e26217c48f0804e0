/*
 * Holds a lazily created singleton whose api field is a ChestApi built by the shared Retrofit
 * client manager. getInstance lets the patch proxy return a replacement before falling back to the
 * holder's instance.
 */
package app.chest2;

import analytics.tracker.RetrofitClientManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ChestApiProvider {

    /**
     * The nested holder delays creating the instance, and with it the Retrofit service, until the
     * holder class is first used.
     */
    public static class Holder {
        public static final ChestApiProvider INSTANCE = new ChestApiProvider();

        public static ChestApiProvider getInstance() {
            return INSTANCE;
        }
    }

    public static ChestApiProvider getInstance() {
        Object result = PatchProxy.apply(null, null, ChestApiProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (ChestApiProvider) result;
        }
        return Holder.getInstance();
    }

    /**
     * Created once per provider instance, at construction.
     */
    public ChestApi api = RetrofitClientManager.getInstance().createService(ChestApi.class);

}
