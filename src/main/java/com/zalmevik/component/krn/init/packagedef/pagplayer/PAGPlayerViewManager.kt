/*
 * A React Native view manager that creates PAGPlayerView instances and maps JS props and commands
 * onto them. The loop and url props only set state on the view; playback starts only when the
 * startPlay command arrives. Commands come either as numeric ids from getCommandsMap or as string
 * names, and both receiveCommand overloads end in the same two view methods. Each override first
 * asks PatchProxy, and uses that result in place of its own body when the check says so.
 */
package com.zalmevik.component.krn.init.packagedef.pagplayer

import androidx.annotation.Keep
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.facebook.react.uimanager.ThemedReactContext

@Keep
class PAGPlayerViewManager : ViewGroupManager<PAGPlayerView>() {
  override fun getName(): String {
    return REACT_CLASS
  }

  override fun getCommandsMap(): Map<String,Int>? {
    val commandsMap = PatchProxy.apply(null, this, PAGPlayerViewManager::class.java, "5")
    // Any result other than the PatchProxyResult class object is treated as the map to return.
    if (commandsMap != PatchProxyResult::class.java) {
      return commandsMap as Map<String,Int>?
    }
    // These ids must match the cases in the Int receiveCommand below.
    return mapOf("startPlay" to 0, "stopPlay" to 1)
  }

  @ReactProp(name = "loop")
  fun setLoop(view: PAGPlayerView, loop: Boolean) {
    if (PatchProxy.isSupport(PAGPlayerViewManager::class.java) && PatchProxy.applyVoidTwoRefs(
        view,
        loop,
        this,
        PAGPlayerViewManager::class.java,
        "2"
      )
    ) {
      return
    }

    // true becomes 0 and false becomes 1, and the view passes that count to setRepeatCount.
    view.setLoopCount(if (loop) 0 else 1)
  }

  @ReactProp(name = "url")
  fun setUrl(view: PAGPlayerView, url: String?) {
    if (PatchProxy.applyVoidTwoRefs(
        view,
        url,
        this,
        PAGPlayerViewManager::class.java,
        "3"
      )
    ) {
      return
    }

    // A null url is stored as an empty string, so a later startPlay stops instead of loading.
    view.url = url ?: ""
  }

  override fun createViewInstance(reactContext: ThemedReactContext): PAGPlayerView {
    val patchResult = PatchProxy.applyOneRefs(reactContext, this, PAGPlayerViewManager::class.java, "1")
    if (patchResult != PatchProxyResult::class.java) {
      return patchResult as PAGPlayerView
    }
    return PAGPlayerView(reactContext)
  }

  override fun receiveCommand(root: PAGPlayerView, commandId: Int, args: ReadableArray?) {
    if (PatchProxy.isSupport(PAGPlayerViewManager::class.java) && PatchProxy.applyVoidThreeRefs(
        root,
        commandId,
        args,
        this,
        PAGPlayerViewManager::class.java,
        "4"
      )
    ) {
      return
    }

    super.receiveCommand(root, commandId, args)
    // After the base class handles the command, ids other than 0 and 1 are ignored.
    when (commandId) {
      0 -> root.startPlay()
      1 -> root.stopPlay()
      else -> {}
    }
  }

  override fun receiveCommand(root: PAGPlayerView, commandId: String, args: ReadableArray?) {
    if (PatchProxy.applyVoidThreeRefs(
        root,
        commandId,
        args,
        this,
        PAGPlayerViewManager::class.java,
        "6"
      )
    ) {
      return
    }

    super.receiveCommand(root, commandId, args)
    // These names are the keys of getCommandsMap, and any other string is ignored.
    when (commandId) {
      "startPlay" -> root.startPlay()
      "stopPlay" -> root.stopPlay()
      else -> {}
    }
  }

  companion object {
    const val REACT_CLASS = "HSRCTPAGView"
  }
}
