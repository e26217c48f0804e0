// Stand-in for the wayne live player SDK's manifest list source (outside code, not served): the
// stream's adaptive manifests, in the order the server gave them.
package com.kwai.video.waynelive.datasource;

import com.kuaishou.android.live.model.LiveAdaptiveManifest;

import java.util.ArrayList;
import java.util.List;

public class LiveManifestListDatasource {
    private final List<LiveAdaptiveManifest> manifests;

    public LiveManifestListDatasource(List<LiveAdaptiveManifest> manifests) {
        this.manifests = manifests == null ? new ArrayList<>() : new ArrayList<>(manifests);
    }

    public List<LiveAdaptiveManifest> getManifests() {
        return manifests;
    }

    public boolean isEmpty() {
        return manifests.isEmpty();
    }
}
