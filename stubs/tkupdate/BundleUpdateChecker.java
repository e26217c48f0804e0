// Stand-in for the TK engine's bundle version check (tkupdate.BundleUpdateChecker): part of an outside engine
// that no registry serves and that is not rebuilt here. A bundle at a version passes when the installed record
// of that bundle (bundle.OfficialPresenter) has that version.
package tkupdate;

import com.google.gson.JsonObject;

import bridge.BridgeEvent;
import bundle.OfficialPresenter;

public final class BundleUpdateChecker {

    private static final BundleUpdateChecker INSTANCE = new BundleUpdateChecker();

    public static BundleUpdateChecker getInstance() {
        return INSTANCE;
    }

    public boolean check(String bundleId, String currentVersion, JsonObject extra) {
        BridgeEvent installed = OfficialPresenter.getInstance().getBundle(bundleId);
        return installed != null && currentVersion != null && currentVersion.equals(installed.version);
    }
}
