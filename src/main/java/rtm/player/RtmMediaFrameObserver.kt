/*
 * Declares a media frame observer that adds no overrides; RtmPlayer registers an instance of it
 * with the engine.
 */
package rtm.player

import com.kwai.video.krtc.rtcengine.IMediaFrameObserver

class RtmMediaFrameObserver : IMediaFrameObserver()
