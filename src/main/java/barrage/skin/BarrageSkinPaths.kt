/*
 * Builds asset folder paths for voice barrage skins and maps the sing-danmu improve-exp setting to
 * a barrage level. resolveSkinPath reads flags from the skin's barrage and passes them to
 * buildSkinPath.
 */
package barrage.skin

import app.barrage.BarrageRecordGuide
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.skin.VoiceBarrageHorizontalSkin
import com.zalmevik.features.feed.main.comment.data.DanmuInfo

object BarrageSkinPaths {
    const val defaultSkinId = 999

    private const val BASE = "anim/whale_barrage_skin"

    fun resolveSkinPath(voiceBarrageSkin: VoiceBarrageHorizontalSkin): String {
        // With no mVoiceBarrage, selfSing and gift default to false and starCard stays null, which
        // buildSkinPath treats as not set.
        val selfSing = voiceBarrageSkin.mVoiceBarrage?.isUserSelf() ?: false
        val starCard = voiceBarrageSkin.mVoiceBarrage?.isOnlySelfVisible()
        val preview = voiceBarrageSkin.mVoiceBarrage?.getPathIndex() == DanmuInfo.PREVIEW_PATH_INDEX
        val gift = voiceBarrageSkin.mVoiceBarrage?.isHighLight() ?: false
        return buildSkinPath(selfSing || preview || gift, voiceBarrageSkin.id, starCard)
    }

    fun buildSkinPath(
        highlight: Boolean,
        selectedSkinId: Int,
        starCard: Boolean? = false
    ): String {
        // A star card takes precedence over highlight, and highlight over the selected id. For
        // example, highlight true with id 7 gives "anim/whale_barrage_skin/1000/images".
        if (starCard == true) return "$BASE/$defaultSkinId/images"
        if (highlight) return "$BASE/1000/images"
        return "$BASE/$selectedSkinId/images"
    }

    fun fallbackPath(skinId: Int): String = ""

    fun getBarrageLevel(): Int {
        // For example, 2 gives 4, 3 gives 5, and 10 gives 4; any other value gives 3.
        return when (BarrageRecordGuide.getSingDanmuImproveExp()) {
            2 -> 4
            3 -> 5
            10 -> 4
            else -> 3
        }
    }

    fun isHighLevel(): Boolean = getBarrageLevel() == 4 || getBarrageLevel() == 3 || getBarrageLevel() == 5

    fun isMidLevel(): Boolean = getBarrageLevel() == 3 || getBarrageLevel() == 5
}
