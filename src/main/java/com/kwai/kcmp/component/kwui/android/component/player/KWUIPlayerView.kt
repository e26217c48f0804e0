/*
 * Wraps a native KwaiPlayerKitView as a view component and shares its player objects through the
 * component's props. Construction stores a new PlayerController built on the view and copies the
 * PlayExecutor's player into the props. onAttach then calls attach on that stored controller, and
 * onDestroy copies the props' firstUri into this object.
 */
package com.kwai.kcmp.component.kwui.android.component.player

import android.content.Context
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.library.kwaiplayerkit.domain.play.PlayExecutor
import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitView
import image.view.ImageComponent

/**
 * KWUIPlayer 视图。
 *
 * 1. 创建原生 [KwaiPlayerKitView]，并将当前 Wayne 播放器同步到 props；
 * 2. 挂载时触发 [PlayerController.attach]；
 * 3. 销毁时记录 props 中的首个 URI。
 */
class KWUIPlayerView(
    context: Context,
    shadow: ImageComponent
) : BaseViewComponent<KwaiPlayerKitView>(context, shadow) {

    private val props = getProps() as KWUIPlayerViewProps

    var firstUri: String = ""

    init {
        props.setPlayerController(PlayerController(getView()))
        val playExecutor = getView().playerKitContext.getExecutor(PlayExecutor::class.java)
        if (playExecutor != null) {
            val player = playExecutor.player
            // Equality decides the write, so props already holding an equal player are left alone;
            // without a PlayExecutor the props keep their previous player.
            if (player != props.getWaynePlayer()) {
                props.setWaynePlayer(player)
            }
        }
    }

    override fun buildView(context: Context): KwaiPlayerKitView {
        return KwaiPlayerKitView(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.firstUri = this.props.firstUri
    }

    override fun onAttach() {
        super.onAttach()
        props.getPlayerController()?.attach()
    }
}
