/*
 * A React Native view manager that creates SVGAPlayerView instances and maps JS props and commands
 * onto them. The url and loop props only configure the view; decoding and playback begin only on
 * the startPlay command. Commands arrive either as numeric ids listed by getCommandsMap or as
 * string names, and both receiveCommand overloads call the same view methods. Each override first
 * asks PatchProxy, and uses its result in place of its own body when the check says so.
 */
package com.zalmevik.component.krn.init.packagedef.svgaplayer

import androidx.annotation.Keep
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import react.ThemedReactContext

@Keep
class SVGAPlayerViewManager : ViewGroupManager<SVGAPlayerView>() {
  override fun getName(): String {
    return REACT_CLASS
  }

  override fun getCommandsMap(): Map<String,Int>? {
    val commandsMap = PatchProxy.apply(null, this, SVGAPlayerViewManager::class.java, "5")
    // Any result other than the PatchProxyResult class object is returned as the command map.
    if (commandsMap != PatchProxyResult::class.java) {
      return commandsMap as Map<String,Int>?
    }
    // These ids must match the cases in the Int receiveCommand below.
    return mapOf("startPlay" to 0, "stopPlay" to 1)
  }

  @ReactProp(name = "loop")
  fun setLoop(view: SVGAPlayerView, loop: Boolean) {
    if (PatchProxy.isSupport(SVGAPlayerViewManager::class.java) && PatchProxy.applyVoidTwoRefs(
        view,
        loop,
        this,
        SVGAPlayerViewManager::class.java,
        "2"
      )
    ) {
      return
    }

    // true maps to 0 and false to 1, and the view passes that value to setLoops.
    view.setLoopCount(if (loop) 0 else 1)
  }

  @ReactProp(name = "url")
  fun setUrl(view: SVGAPlayerView, url: String) {
    if (PatchProxy.applyVoidTwoRefs(
        view,
        url,
        this,
        SVGAPlayerViewManager::class.java,
        "3"
      )
    ) {
      return
    }

    // The url is stored as given; startPlay treats an empty value as no source and stops.
    view.url = url
  }

  override fun createViewInstance(reactContext: ThemedReactContext): SVGAPlayerView {
    val patchResult = PatchProxy.applyOneRefs(reactContext, this, SVGAPlayerViewManager::class.java, "1")
    if (patchResult != PatchProxyResult::class.java) {
      return patchResult as SVGAPlayerView
    }
    return SVGAPlayerView(reactContext)
  }

  override fun receiveCommand(root: SVGAPlayerView, commandId: Int, args: ReadableArray?) {
    if (PatchProxy.isSupport(SVGAPlayerViewManager::class.java) && PatchProxy.applyVoidThreeRefs(
        root,
        commandId,
        args,
        this,
        SVGAPlayerViewManager::class.java,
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

  override fun receiveCommand(root: SVGAPlayerView, commandId: String, args: ReadableArray?) {
    if (PatchProxy.applyVoidThreeRefs(
        root,
        commandId,
        args,
        this,
        SVGAPlayerViewManager::class.java,
        "6"
      )
    ) {
      return
    }

    super.receiveCommand(root, commandId, args)
    // These names are the keys of getCommandsMap, and any other string falls through to the empty
    // branch.
    when (commandId) {
      "startPlay" -> root.startPlay()
      "stopPlay" -> root.stopPlay()
      else -> {}
    }
  }

  companion object {
    const val REACT_CLASS = "HSRCTSVGAView"
  }
}
