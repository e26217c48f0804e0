/*
 * Exposes a frame-by-frame image animation view to React Native. JavaScript can start playback by
 * setting the "playUrl" prop, or by sending the "startPlayAnim" or "stopPlayAnim" commands.
 * getCommandsMap turns those command names into the ids 0 and 1. receiveCommand then switches on
 * the id and calls the view's playUrl or stop.
 */
package com.zalmevik.component.krn.module.animview

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.zalmevik.framework.common.ui.live.common.view.frameanim.KrnFrameAnimImageView
import krnview.AudioAsrPresenter
import krnview.NsrShadowNodeProps

/**
 * @description:帧动画
 **/
@ReactModule(name = ImvAnimFrameViewManager.NAME)
class ImvAnimFrameViewManager: ViewGroupManager<KrnFrameAnimImageView>(){

    companion object {
        const val NAME = "IMVFrameAnimImageView"
        const val COMMAND_START_PLAY = "startPlayAnim"
        const val COMMAND_START_ANIM_PLAY_I = 0
        const val COMMAND_STOP_ANIM_PLAY_I = 1
        const val COMMAND_STOP_PLAY = "stopPlayAnim"
    }

    override fun getName(): String {
       return  NAME
    }

    /**
     * JavaScript sends commands by name, and this map turns each name into the integer id that
     * receiveCommand switches on. A new name needs both an entry here and a matching branch below.
     */
    override fun getCommandsMap(): MutableMap<String, Int>? {
        return mutableMapOf(
            COMMAND_START_PLAY to COMMAND_START_ANIM_PLAY_I,
            COMMAND_STOP_PLAY to COMMAND_STOP_ANIM_PLAY_I,
        )
    }

    @ReactProp(name = "playUrl")
    fun setPlayUrl(host: KrnFrameAnimImageView, value: String){
        // Every prop update starts playback of the given value straight away. No empty check is
        // made here, unlike the command path.
        host.playUrl(value)
    }

    override fun createViewInstance(reactContext: AudioAsrPresenter): KrnFrameAnimImageView {
        return KrnFrameAnimImageView(reactContext)
    }

    override fun receiveCommand(
        root: KrnFrameAnimImageView,
        commandId: Int,
        args: ReadableArray?
    ) {
        // The base handling runs before the switch, and an id that no branch handles is ignored.
        super.receiveCommand(root, commandId, args)
        when (commandId) {
            COMMAND_START_ANIM_PLAY_I->{
                // Only the first argument is read. Null args, an empty array, or a null or empty
                // first string all leave the view untouched. For example, startPlayAnim with []
                // does nothing.
                args?.let { arg->
                    if(arg.size() > 0){
                        val playUrl = arg.getString(0)
                        if (!playUrl.isNullOrEmpty()) {
                            root.playUrl(playUrl)
                        }
                    }
                }
            }
            COMMAND_STOP_ANIM_PLAY_I->{
                // Stop takes no arguments, so any args sent with it are ignored.
                root.stop()
            }
        }
    }

    override fun updateProperties(viewToUpdate: KrnFrameAnimImageView, props: NsrShadowNodeProps?) {
        // Only delegates to the base class, so no prop handling is added here.
        super.updateProperties(viewToUpdate, props)
    }

}
