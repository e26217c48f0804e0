/*
 * Stand-in for the Arya RTC SDK's video canvas (not served): which user's and channel's video a
 * view shows, with its render mode and source type. No native renderer draws into it.
 */
package com.kwai.video.krtc.rtcengine.camera;

import android.view.View;

public class KVideoCanvas {
    public View remoteRenderView;
    public int renderMode;
    public String userId;
    public String channelId;
    public int sourceType;

    public KVideoCanvas(View remoteRenderView, int renderMode, String userId, String channelId, int sourceType) {
        this.remoteRenderView = remoteRenderView;
        this.renderMode = renderMode;
        this.userId = userId;
        this.channelId = channelId;
        this.sourceType = sourceType;
    }
}
