// Stand-in for the Tachikoma (TK) engine's bundle-service registry, bundle.OfficialPresenter: part of
// an outside engine that no registry serves and that is not rebuilt here. It keeps the bundle
// service the app registers (TkBundleServiceImpl); no bundle is loaded.
package bundle;

public class OfficialPresenter {

    private static final OfficialPresenter INSTANCE = new OfficialPresenter();

    /** The app's bundle service (a bundle.api.BundleManager). */
    private volatile Object bundleService;

    public static OfficialPresenter getInstance() {
        return INSTANCE;
    }

    public void register(Object bundleService) {
        this.bundleService = bundleService;
    }
}
