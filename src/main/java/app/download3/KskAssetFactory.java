/*
 * Builds a KskAsset that describes a preset bundle located at a given JS bundle path. createAsset
 * simply delegates to buildAsset.
 */
package app.download3;

import com.kwai.kop.pecan.model.KskAsset;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kop.bundle.PresetBundle;

public final class KskAssetFactory {
    public static final KskAsset createAsset(PresetBundle bundle, String jsBundlePath) {
        return buildAsset(bundle, jsBundlePath);
    }

    public static final KskAsset buildAsset(PresetBundle bundle, String jsBundlePath) {
        // If the proxy call returns anything other than the PatchProxyResult.class sentinel, that
        // object is cast and returned, and no asset is built here.
        Object object = PatchProxy.applyTwoRefs(bundle, jsBundlePath, null, KskAssetFactory.class, "1");
        if (object != PatchProxyResult.class) {
            return (KskAsset) object;
        }
        String extra;
        // A null bundle extra becomes an empty string. Bundle id, version code and name, and the
        // preset file name are copied from the bundle, while the other arguments are fixed.
        KskAsset asset = new KskAsset(jsBundlePath, bundle.getBundleId(), bundle.getVersionCode(), bundle.getVersionName(), 
            -1L, 0, null, (extra = bundle.getExtra()) == null ? "" : extra,
            null, 0, null, null, bundle.getPresetFileName(), null, 0, 0, 61280, null);
        asset.setEmbedFile7zip(bundle.getEnabled());
        return asset;
    }
}
