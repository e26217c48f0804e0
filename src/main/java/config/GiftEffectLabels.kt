/*
 * Maps a gift-effect display mode to its localized label. Any type other than alwaysHide or
 * hideWhenSelfSing, including unknown values, gets the always-show label.
 */
package config

import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.kwai.sun.hisense.R

object GiftEffectLabels {
    const val alwaysShow = 0
    const val alwaysHide = 1
    const val hideWhenSelfSing = 2
    fun getEffectLabel(type: Int): String =
        CommonUtil.getString(
            when (type) {
                alwaysHide -> R.string.ktv_gift_effect_always_hide
                hideWhenSelfSing -> R.string.ktv_gift_effect_hide_when_self_sing
                else -> R.string.ktv_gift_effect_always_show
            }
        )
}
