package giftguide

import app.prefs2.AppPreferences
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

/**
 * The room gift panel's first-use hint, tried once its gift tabs are set up: the first time only,
 * it tells the user that the gift pages swipe sideways. Whether it was shown is kept in the app's
 * preferences.
 */
object GiftPanelGuide {

    private const val KEY_SHOWN = "GIFT_PANEL_GUIDE_SHOWN"

    fun tryShow() {
        val prefs = AppPreferences.getInstance()
        if (prefs.getBoolean(KEY_SHOWN, false)) return
        prefs.putBoolean(KEY_SHOWN, true)
        ToastUtil.showToast("左右滑动查看更多礼物")
    }
}
