/*
 * Operations a video surface view calls on its renderer to size it, lay out, draw frames, and
 * release it.
 */
package com.kwai.camerasdk.render;

import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.video.VideoFrame;

public interface VideoSurfaceView$Renderer {

    void resizeView(int width, int height);

    void setDisplayLayout(DisplayLayout displayLayout);

    boolean renderFrame(VideoFrame videoFrame);

    void release();
}
