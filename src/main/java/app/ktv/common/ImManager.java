/*
 * Holds one shared ImManager whose imService is a MessageApi built by RetrofitClientManager;
 * getInstance returns it unless PatchProxy supplies another value.
 */
package app.ktv.common;

import analytics.tracker.RetrofitClientManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImManager {

    public MessageApi imService = RetrofitClientManager.getInstance().createService(MessageApi.class);

    /**
     * The JVM initializes this holder class, and so INSTANCE and its service, once and
     * thread-safely on first use.
     */
    public static class InstanceHolder {
        public static final ImManager INSTANCE = new ImManager();

        public static ImManager getInstance() {
            return INSTANCE;
        }
    }

    public static ImManager getInstance() {
        Object result = PatchProxy.apply(null, null, ImManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (ImManager) result;
        }
        return InstanceHolder.getInstance();
    }
}
