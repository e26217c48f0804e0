package com.kwai.barrage.module.feed.barrage.ui.helper

import barrage.skin.BarrageSkinPaths
import com.kwai.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.kwai.sun.hisense.ui.comment.data.DanmuInfo

/**
 * Asset folders of the barrage skin frames for this package's skins; the folder rules are
 * BarrageSkinPaths' (the same job for the other barrage skins).
 */
object SkinPathResolver {

    /** The user's own barrage and a preview barrage get the highlighted skin. */
    fun getHorizontalSkinPath(skin: VoiceBarrageHorizontalSkin): String {
        val barrage = skin.mVoiceBarrage
        val self = barrage?.isUserSelf() ?: false
        val preview = barrage?.getPathIndex() == DanmuInfo.PREVIEW_PATH_INDEX
        return getSkinPath(self || preview, skin.id, barrage?.isOnlySelfVisible())
    }

    fun getSkinPath(highlight: Boolean, skinId: Int, onlySelfVisible: Boolean? = false): String {
        return BarrageSkinPaths.buildSkinPath(highlight, skinId, onlySelfVisible)
    }
}
