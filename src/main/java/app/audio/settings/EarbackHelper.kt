/*
 * Decides whether the device can use headphone monitoring and reads the user's saved on/off choice
 * for it. isEarbackSupported trusts the vendor check on EMUI and the Stannis check everywhere
 * else. The three state getters read the same int preference, where 1 means on and 2 means off.
 * They differ only in how a missing or other value is resolved: a fixed per-ROM answer,
 * getEarbackSupportFallback, or true.
 */
package app.audio.settings

import android.os.Build
import app.util8.AppContextHolder
import app.logging2.Logger2
import app.process2.PreferenceHelper
import app.recorder.RecorderControl
import app.system.RomDetector
import com.zalmevik.component.feature.record.service.ServiceManager
import com.kwai.video.stannis.Stannis

/**
 * 耳返工具类
 * 功能：支持度判断、开启状态管理
 */
object EarbackHelper {

    // region 核心方法
    /**
     * 判断当前机型是否支持耳返功能
     * EMUI 取厂商耳返支持结果，其他系统取 Stannis 的判断
     */
    fun isEarbackSupported(): Boolean {
        // All three checks run before the decision, even though each ROM uses only one of the two
        // results, so the log line always records all of them.
        val isEmui = RomDetector.isEmui()
        val isSupportHuaWeiEarbackSupported = HeadphoneMonitorChecker.INSTANCE.isVendorHeadphoneSupported()
        val stannisSupport = Stannis.getInstance().isSupportHeadphoneMonitor()

        Logger2.ImLogger.verboseWithThrowable(
            "ears_back",
            " is Emui${isEmui} isSupportHuaWeiEarsBack:${isSupportHuaWeiEarbackSupported} isStannisSupport $stannisSupport"
        )
        // EMUI with vendor support false and Stannis true returns false; non-EMUI ignores the
        // vendor result entirely.
        if (isEmui && isSupportHuaWeiEarbackSupported) return true
        if (!isEmui && stannisSupport) return true
        return false
    }

    /**
     * 兜底判断：默认开启时（STK-AL00 除外）取 Stannis 的厂商耳返支持结果；
     * 否则部分 ROM 返回 false，其余返回 null
     */
    fun getEarbackSupportFallback(): Boolean? {
        // Default-open here means the system config opens the vendor headphone monitor by default.
        val isDefaultOpen =
            ServiceManager.instance.getService(RecorderControl::class.java).isSystemFeatureOn()
        Logger2.ImLogger.verboseWithThrowable(
            "ears_back",
            "isDefaultOpen${isDefaultOpen} model ${Build.MODEL}"
        )
        // 默认支持耳返的机型
        if (isDefaultOpen && Build.MODEL != "STK-AL00") {
            // This asks Stannis for vendor support, not the HeadphoneMonitorChecker used in
            // isEarbackSupported. STK-AL00 skips this and falls through to the ROM check.
            return Stannis.getInstance().isSupportVendorHeadphoneMonitor()
        }
        // Here null means undecided, so callers must handle three outcomes.
        if (RomDetector.isEmui() || RomDetector.isMiui() || RomDetector.isOppo() || RomDetector.isOnePlus()) {
            return false
        } else {
            return null
        }
    }

    /**
     * 获取本地保存的耳返开启状态
     * 返回：true-已开启；false-已关闭；未设置时部分 ROM 返回 false，其余返回 null
     */
    fun getSavedEarbackState(): Boolean? {
        // The default of 0 makes a missing key land in the else branch, as any stored value other
        // than 1 or 2 does.
        return when (PreferenceHelper.getInt(AppContextHolder.getAppContext(), "SP_KEY_EARBACK_OPENED", 0)) {
            1 -> true
            2 -> false
            else -> {
                when {
                    // This is the same ROM list as the fallback, but without the default-open
                    // check.
                    RomDetector.isEmui() || RomDetector.isMiui() || RomDetector.isOppo() || RomDetector.isOnePlus() -> false
                    else -> null
                }
            }
        }
    }

    /**
     * 获取耳返开启状态，未设置时走兜底判断
     */
    fun getEarbackOpenState(): Boolean? {
        return when (PreferenceHelper.getInt(AppContextHolder.getAppContext(), "SP_KEY_EARBACK_OPENED", 0)) {
            1 -> true
            2 -> false
            else -> getEarbackSupportFallback()
        }
    }

    /**
     * 获取耳返开启状态，未设置时按已开启处理；其他取值走兜底判断
     */
    fun getEarbackStateWithDefault(): Boolean? {
        // The default is 1, so a missing key returns true. Only a stored 0 or another value
        // reaches the fallback.
        return when (PreferenceHelper.getInt(AppContextHolder.getAppContext(), "SP_KEY_EARBACK_OPENED", 1)) {
            1 -> true
            2 -> false
            else -> getEarbackSupportFallback()
        }
    }
    // endregion
}
