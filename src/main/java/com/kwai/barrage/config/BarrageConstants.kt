/*
 * Holds barrage style colours and sizes, converting dp to pixels once when the object initialises.
 * It also exposes gain and pre-download settings read from BarragePreferences on demand.
 */
package com.kwai.barrage.config

import android.graphics.Color
import com.kwai.barrage.BarragePreferences
import com.kwai.incubation.common.LogUtils
import com.kwai.sun.hisense.util.util.ScreenUtils

/**
 * 弹幕常量，主要是弹幕样式相关
 */
object BarrageConstants {

    /**
     * #ccffffff is white with alpha 0xcc, about 80% opaque.
     */
    val textColor = Color.parseColor("#ccffffff")

    /** 阴影颜色 */
    val shadowColor = Color.parseColor("#26000000")

    val outlineWidth: Float = ScreenUtils.dpToPx(0.5f).toFloat()

    /**
     * Only this object can reassign it. It starts equal to textColor.
     */
    var defaultTextColor = Color.parseColor("#ccffffff")
        private set

    /** 文字大小 */
    val textSize: Float = ScreenUtils.dpToPx(14f).toFloat()

    val itemHeight: Int = ScreenUtils.dpToPx(56f)

    val itemWidth: Int = ScreenUtils.dpToPx(76f)

    val borderWidth = ScreenUtils.dpToPx(0.8f)

    /** 所有弹幕音量增益 */
    val allBarrageGainDb
        get() = BarragePreferences.instance.getFloat("barrage_player_gain_coefficient", 2f)
            .also { LogUtils.d("BarrageConstants", "getAllBarrageAdjustDb: $it") }

    /**
     * 主播弹幕音量增益
     */
    val hostBarrageGainDb
        get() = BarragePreferences.instance.getFloat("host_barrage_gain_coefficient", 1.5f)
            .also { LogUtils.d("BarrageConstants", "getHostBarrageAdjustDb: $it") }

    private val marginTop = ScreenUtils.dpToPx(56f)

    /** 预下载时长 */
    private var cachedPreDownloadTimeMs = 0L

    /**
     * 获取弹幕的提前下载时长，单位为毫秒
     *
     * 读取到非 0 值后缓存，不再重新读取配置
     */
    fun getPreDownloadTimeMs(): Long {
        // Zero means not yet loaded, so a stored value of 0 is reread on every call. The default
        // of 2 seconds gives 2000 ms, and a stored 1.5 gives 1500.
        if (cachedPreDownloadTimeMs == 0L) {
            cachedPreDownloadTimeMs =
                (BarragePreferences.instance.getFloat("key_barrage_pre_download_time", 2f) * 1000).toLong()
        }
        return cachedPreDownloadTimeMs
    }

}
