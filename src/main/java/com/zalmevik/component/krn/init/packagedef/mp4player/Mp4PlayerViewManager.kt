/*
 * Exposes Mp4PlayerView to React Native under the name "HSRCTMP4View". Each new instance is built
 * from the themed React context. Commands arrive either as integer ids or as names, and both
 * receiveCommand overloads route them to the same start, pause and stop methods on the view. The
 * url prop only stores the address, so playback begins only when a startPlay command follows. The
 * loop prop is turned into a loop count on the view.
 */
package com.zalmevik.component.krn.init.packagedef.mp4player

import androidx.annotation.Keep
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

@Keep
class Mp4PlayerViewManager : ViewGroupManager<Mp4PlayerView>() {

    companion object {
        const val REACT_CLASS = "HSRCTMP4View"
        const val COMMAND_START_PLAY = "startPlay"
        const val COMMAND_STOP_PLAY = "stopPlay"
        const val COMMAND_PAUSE = "pause"

        /**
         * These ids must match the values in getCommandsMap, because the integer overload switches
         * on them.
         */
        const val COMMAND_START_PLAY_I = 0
        const val COMMAND_STOP_PLAY_I = 1
        const val COMMAND_PAUSE_I = 2
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): Mp4PlayerView {
        return Mp4PlayerView(reactContext)
    }

    /**
     * Lets the JavaScript side turn command names into the integer ids handled below.
     */
    override fun getCommandsMap(): Map<String, Int>? {
        return mapOf(
                COMMAND_START_PLAY to COMMAND_START_PLAY_I,
                COMMAND_STOP_PLAY to COMMAND_STOP_PLAY_I,
                COMMAND_PAUSE to COMMAND_PAUSE_I)
    }

    /**
     * Any id outside 0 to 2 passes through without effect after the superclass call.
     */
    override fun receiveCommand(root: Mp4PlayerView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        when (commandId) {
            COMMAND_START_PLAY_I -> {
                root.startPlayback()
            }
            COMMAND_PAUSE_I -> {
                root.pausePlayback()
            }
            COMMAND_STOP_PLAY_I -> {
                root.stopPlayback()
            }
        }
    }

    /**
     * Takes command names directly and uses the same mapping as the integer overload, so "pause"
     * reaches pausePlayback either way.
     */
    override fun receiveCommand(root: Mp4PlayerView, commandId: String, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        when (commandId) {
            COMMAND_START_PLAY -> {
                root.startPlayback()
            }
            COMMAND_PAUSE -> {
                root.pausePlayback()
            }
            COMMAND_STOP_PLAY -> {
                root.stopPlayback()
            }
        }
    }

    @ReactProp(name = "url")
    fun setUrl(host: Mp4PlayerView, value: String) {
        // Only stores the address; a startPlay command must follow before anything plays.
        host.url = value
    }

    @ReactProp(name = "loop")
    fun setLoop(host: Mp4PlayerView, loop: Boolean) {
        // true becomes a loop count of 1 and false becomes 0.
        host.setLoopCount(if (loop) 1 else 0)
    }
}
