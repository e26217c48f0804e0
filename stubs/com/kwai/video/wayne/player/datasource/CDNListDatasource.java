// Stand-in for the wayne vod player SDK's CDN list source (outside code, not served): a list of URLs
// of one video, tried in order, with the SDK's source type.
package com.kwai.video.wayne.player.datasource;

import java.util.ArrayList;
import java.util.List;

public class CDNListDatasource extends BaseDatasource {
    private final List<String> urls;
    private final int type;

    public CDNListDatasource(List<String> urls, int type) {
        this.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String getPlayUrl() {
        for (String url : urls) {
            if (url != null && !url.isEmpty()) {
                return url;
            }
        }
        return null;
    }
}
