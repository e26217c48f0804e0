// Stand-in for the Tachikoma (TK) engine's bundle-service registry, bundle.OfficialPresenter: part of
// an outside engine that no registry serves and that is not rebuilt here. It keeps the bundle
// service the app registers (TkBundleServiceImpl) and hands the containers' bundle requests to it;
// it keeps no index of remote bundles of its own.
package bundle;

import bridge.BridgeEvent;
import bundle.api.BundleManager;
import io.reactivex.Single;
import kop.bundle.BundleConfig;
import zalnedex.host.ResultCallback;

public class OfficialPresenter {

    private static final OfficialPresenter INSTANCE = new OfficialPresenter();

    /** The app's bundle service. */
    private volatile BundleManager bundleService;

    public static OfficialPresenter getInstance() {
        return INSTANCE;
    }

    public void register(BundleManager bundleService) {
        this.bundleService = bundleService;
    }

    /** The bundle's record at minVersion or newer (-1 for any); errors also go to the callback. */
    public Single<BridgeEvent> loadBundleInfo(String bundleId, int minVersion, ResultCallback callback) {
        BundleManager service = bundleService;
        if (service == null) {
            return Single.error(new IllegalStateException("no bundle service registered"));
        }
        return service.loadBundleLegacy(bundleId, minVersion, callback);
    }

    /** Fetches the bundle from the server first (the service's remote-first load). */
    public Single<BridgeEvent> fetchRemoteBundle(String bundleId) {
        BundleManager service = bundleService;
        if (service == null) {
            return Single.error(new IllegalStateException("no bundle service registered"));
        }
        return service.loadBundleAsync(bundleId);
    }

    /** Whether the server holds a newer bundle than the one installed: this registry has no such index. */
    public boolean hasNewerBundle(String bundleId) {
        return false;
    }

    /** The installed bundle's record at minVersion or newer, or null (see BundleManager.tryLoadBundle). */
    public BridgeEvent tryLoadBundle(String bundleId, int minVersion, boolean localOnly, boolean useInMem,
            ResultCallback callback) {
        BundleManager service = bundleService;
        return service == null ? null : service.tryLoadBundle(bundleId, minVersion, localOnly, useInMem, callback);
    }

    /** The installed bundle's record (null when none, or no service is registered). */
    public BridgeEvent getBundle(String bundleId) {
        BundleManager service = bundleService;
        return service == null ? null : service.getBundle(bundleId);
    }

    public boolean hasBundle(String bundleId) {
        BundleManager service = bundleService;
        return service != null && service.hasBundle(bundleId);
    }

    public Single<BridgeEvent> loadBundleAsync(String bundleId) {
        BundleManager service = bundleService;
        if (service == null) {
            return Single.error(new IllegalStateException("no bundle service registered"));
        }
        return service.loadBundleAsync(bundleId);
    }

    /** Drops the service's loaded bundles. */
    public void clearBundles() {
        BundleManager service = bundleService;
        if (service != null) {
            service.clear();
        }
    }

    /** Installs the bundle the config names (the service's install-by-config). */
    public Single<BridgeEvent> installBundle(BundleConfig config) {
        BundleManager service = bundleService;
        if (service == null) {
            return Single.error(new IllegalStateException("no bundle service registered"));
        }
        return service.prefetchBundleAsync(config);
    }

    /** Deletes the installed bundle with this id (the service's delete-by-id). */
    public Single<Boolean> removeBundle(String bundleId) {
        BundleManager service = bundleService;
        if (service == null) {
            return Single.error(new IllegalStateException("no bundle service registered"));
        }
        return service.checkBundleAsync(bundleId);
    }
}
