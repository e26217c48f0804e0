/*
 * Stand-in for the KRTC SDK's RTM engine contract (com.kwai.video.krtc.rtcengine.internal.rtm.
 * RtmEngineHost), not served by any registry: what the project's RtmEngineImpl offers its frame
 * dispatcher (bound canvases, render views, event handlers, the Arya instance).
 */
package com.kwai.video.krtc.rtcengine.internal.rtm;

import com.kwai.video.krtc.Arya;
import com.kwai.video.krtc.rtcengine.camera.KVideoCanvas;
import com.kwai.video.krtc.rtcengine.render.RtcEngineRenderView;
import com.kwai.video.krtc.rtcengine.rtm.IRtcEngineRtmEventHandler;

import java.util.Map;
import java.util.Set;

public interface RtmEngineHost {

    /** One event, applied to one handler. */
    interface EventApplier<T> {
        void apply(T handler);
    }

    Set<KVideoCanvas> getCanvases();

    Map<String, Set<RtcEngineRenderView>> getRenderViews();

    Map<IRtcEngineRtmEventHandler, Integer> getEventHandlers();

    Arya getArya();
}
