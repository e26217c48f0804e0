// Stand-in for the wayne vod player SDK's manifest source (outside code, not served): the video's
// manifest as the server sent it.
package com.kwai.video.wayne.player.datasource;

public class KwaiManifestDatasource extends BaseDatasource {
    private final String manifest;

    public KwaiManifestDatasource(String manifest) {
        this.manifest = manifest;
    }

    @Override
    public String getPlayUrl() {
        return manifest;
    }
}
