package config

import app.prefs2.AppPreferences
import com.kwai.kscnnrenderlib.YCNNComm

/**
 * The sticker panel's saved guide state and use times (app preferences): how often the "My" sticker guide was
 * shown, the guide state StickerGuideHelper sets (2 = reset, 3 = shown) and the time of the last sticker tap on
 * the record pages; and the parameters of the sticker list request.
 */
object StickerNetConfig {
    private const val KEY_GUIDE_COUNT = "sticker_guide_count"
    private const val KEY_GUIDE_STATE = "sticker_guide_state"
    private const val KEY_CLICK_TIME = "sticker_click_time"

    /** The state StickerGuideHelper.showGuideForFragment sets once the guide has been shown. */
    const val GUIDE_STATE_SHOWN = 3

    @JvmStatic
    fun getGuideCount(): Int = AppPreferences.getInstance().getInt(KEY_GUIDE_COUNT, 0)

    @JvmStatic
    fun incrementGuideCount() {
        AppPreferences.getInstance().putInt(KEY_GUIDE_COUNT, getGuideCount() + 1)
    }

    private fun getGuideState(): Int = AppPreferences.getInstance().getInt(KEY_GUIDE_STATE, 0)

    @JvmStatic
    fun setGuideState(state: Int) {
        AppPreferences.getInstance().putInt(KEY_GUIDE_STATE, state)
    }

    @JvmStatic
    fun hasShownGuide(): Boolean = getGuideState() == GUIDE_STATE_SHOWN

    @JvmStatic
    fun saveStickerClickTime(time: Long) {
        AppPreferences.getInstance().putLong(KEY_CLICK_TIME, time)
    }

    /**
     * The sticker list request's parameters: the render engine's versions, which decide the stickers this device
     * can show (the same pair ModelLoadHelper.getNativeVersionInfo sends with the model request).
     */
    fun getParams(): Map<String, String> = mapOf(
        "ycnnVersion" to YCNNComm.YCNNGetMainVersion(),
        "mmuVersion" to YCNNComm.Face3DGetMainVersion()
    )
}
