/*
 * Gives player views a typed way to subscribe to playback events. Each on* method first defers to
 * PatchProxy, returning early when it reports the call handled, and otherwise registers a callback
 * under one of the companion's event-name strings. Events that carry data decode the raw payload
 * through the matching params type's fromJson before calling the handler; the rest ignore the
 * payload and call a no-argument handler.
 */
package com.kwai.kcmp.core.views.kcmp.player

import com.kwai.kcmp.core.base.event.Event
import com.kwai.robust.PatchProxy

class PlayerEvent : Event() {
  /**
   * These string values, not the constant names, are the keys registrations use; ON_SIZE_CHANGE,
   * for instance, maps to onSizeChanged.
   */
  companion object {
    const val ON_PROGRESS = "onProgress"
    const val ON_END = "onEnd"
    const val ON_ERROR = "onError"
    const val ON_PAUSE = "onPause"
    const val ON_START = "onStart"
    const val ON_COMPLETION = "onCompletion"
    const val ON_SIZE_CHANGE = "onSizeChanged"
    const val ON_INFO_CHANGED = "onInfoChanged"
    const val ON_PREPARED = "onPrepared"
    const val ON_LOADING_STATE_CHANGED = "onLoadingStateChanged"
    const val ON_RENDER_FIRST_VIDEO_FRAME = "onRenderFirstVideoFrame"
    const val ON_RENDER_FIRST_AUDIO_FRAME = "onRenderFirstAudioFrame"
  }

  fun onProgress(handler: (KCMPlayerOnProgressEventParams) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "1")) {
      return
    }
    // The lambda decodes the payload each time it is invoked, before the handler runs.
    register(ON_PROGRESS) {
      handler(KCMPlayerOnProgressEventParams.fromJson(it))
    }
  }

  fun onEnd(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "2")) {
      return
    }
    register(ON_END) {
      handler()
    }
  }

  fun onError(handler: (PlayerErrorParams) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "3")) {
      return
    }
    // A null or non-JsonObject payload still goes to fromJson, which then reads from an empty
    // JsonObject instead.
    register(ON_ERROR) {
      handler(PlayerErrorParams.fromJson(it))
    }
  }

  fun onPause(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "4")) {
      return
    }
    register(ON_PAUSE) {
      handler()
    }
  }

  fun onStart(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "5")) {
      return
    }
    register(ON_START) {
      handler()
    }
  }

  fun onCompletion(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "6")) {
      return
    }
    register(ON_COMPLETION) {
      handler()
    }
  }

  fun onSizeChanged(handler: (KCMPlayerOnSizeChangedEventParams) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "7")) {
      return
    }
    register(ON_SIZE_CHANGE) {
      handler(KCMPlayerOnSizeChangedEventParams.fromJson(it))
    }
  }

  /*
   * Registers a handler for the first rendered video frame.
   */
  fun onRenderFirstVideoFrame(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "8")) {
      return
    }
    register(ON_RENDER_FIRST_VIDEO_FRAME) {
      handler()
    }
  }

  /*
   * Registers a handler for the first rendered audio frame.
   */
  fun onRenderFirstAudioFrame(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "9")) {
      return
    }
    register(ON_RENDER_FIRST_AUDIO_FRAME) {
      handler()
    }
  }

  /*
   * Registers a handler for changes of the video's info.
   */
  fun onInfoChanged(handler: (KCMPlayerOnInfoChangedEventParams) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java,
                    "10")) {
      return
    }
    register(ON_INFO_CHANGED) {
      // Payload decoding is left entirely to KCMPlayerOnInfoChangedEventParams.fromJson; this
      // method adds no checks of its own.
      handler(KCMPlayerOnInfoChangedEventParams.fromJson(it))
    }
  }

  /*
   * On video preparation complete
   */
  fun onPrepared(handler: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java, "11")) {
      return
    }
    // Any payload sent with the prepared event is ignored, since the handler takes no arguments.
    register(ON_PREPARED) {
      handler()
    }
  }

  /*
   * Registers a handler for loading state changes.
   */
  fun onLoadingStateChanged(handler: (KCMPlayerOnLoadingStateChangedEventParams) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(handler, this, PlayerEvent::class.java,
                    "12")) {
      return
    }
    register(ON_LOADING_STATE_CHANGED) {
      // As with the progress and size events, the raw payload is handed unchanged to the params
      // type's fromJson.
      handler(KCMPlayerOnLoadingStateChangedEventParams.fromJson(it))
    }
  }
}
