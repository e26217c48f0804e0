/*
 * Keeps one shared BonusManager whose api field is a BonusApi service created through
 * RetrofitClientManager. getInstance first lets PatchProxy supply the result and otherwise returns
 * the holder's instance.
 */
package app.bonus.api;

import analytics.tracker.RetrofitClientManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BonusManager {

    public BonusApi api;

    public static BonusManager getInstance() {
        Object apply = PatchProxy.apply((Object[]) null, (Object) null, BonusManager.class, "1");
        if (apply != PatchProxyResult.class) {
            return (BonusManager)apply;
        }
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this nested class, and so builds the single instance, the first time it
     * is used.
     */
    public static class InstanceHolder {

        public static final BonusManager instance = new BonusManager();

        public static BonusManager getInstance() {
            return instance;
        }
    }

    private BonusManager() {
        this.api = RetrofitClientManager.getInstance().createService(BonusApi.class);
    }
}
