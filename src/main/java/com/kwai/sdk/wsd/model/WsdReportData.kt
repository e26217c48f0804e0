/*
 * Abstract base for a WSD detection report: subclasses supply reportType, and the base holds
 * shared metrics about load timeouts, the screenshot step, detection results and scene.
 * WsdReportDataSerializer writes its fields by reflection under their SerializedName values,
 * except common, whose entries become top-level keys.
 */
package com.kwai.sdk.wsd.model

import com.google.gson.annotations.SerializedName
import com.kwai.sdk.wsd.serialize.WsdReportDataSerializer

abstract class WsdReportData {
    // 上报的type
    abstract val reportType: String

    // 异常信息
    @SerializedName("tryCatchExceptionInfo")
    var tryCatchExceptionInfo: String? = null

    // 加载页面超时时间
    @SerializedName("loadTimeout")
    var loadTimeout: Long = 0

    // 延迟截图时间
    @SerializedName("autoShotDelayTime")
    var autoShotDelayTime: Long = 0

    // 是否有有效文字
    @SerializedName("hasValidText")
    var hasValidText: Boolean = false

    // 是否有有效图片
    @SerializedName("hasValidImage")
    var hasValidImage: Boolean = false

    // 公共参数，序列化时展开到外层
    @SerializedName(WsdReportDataSerializer.COMMON_KEY)
    var common: HashMap<String, String>? = null

    // 是否执行截图过程 true:执行 其他:失败
    @SerializedName("enableShotScreen")
    var enableShotScreen: Boolean? = false

    // 截图后校验是否是全白 true:真 其他:假
    @SerializedName("shotVerifyIsWhite")
    var shotVerifyIsWhite: Boolean? = false

    // 截图耗时
    @SerializedName("shotCost")
    var shotCost: Long? = 0

    // 截图失败的原因
    @SerializedName("shotCancelReason")
    var shotCancelReason: Long? = 0

    // 执行所有算法检测耗时
    @SerializedName("checkCost")
    var checkCost: Long? = 0

    // 判空上报的activity信息
    @SerializedName("viewsInfos")
    var viewsInfos: String = ""

    // true 表示检测过程已结束
    @SerializedName("t2t3Completed")
    var t2t3Completed: Boolean? = false

    // 处理异常时的场景
    @SerializedName("wsdScene")
    var wsdScene: WsdScene = WsdScene.otherScene

    // 检测到的灰度值
    @SerializedName("detectGrayValue")
    var detectGrayValue: Double? = 0.0

    // 全局截图耗时，默认为-1
    @SerializedName("fullShotCostTime")
    var fullShotCostTime: Long = -1

    /**
     * Each reason is its own bit, so several can share one Long. For example, OVER_HEAT or
     * LOW_MEMORY gives 0x05, and each reason can still be tested with a bitwise and.
     */
    enum class ShotCancelReason(val reason: Long) {
        OVER_HEAT(0x01),                // 过热
        LOW_DISK(0x02),                 // 磁盘空间不足
        LOW_MEMORY(0x04),               // 内存空间不足
        CAPTURE_ROOT_DRAW_ERROR(0x08)   // 截图失败
    }

    /**
     * The body is empty, so calling it on the base does nothing. Subclasses may override it to
     * clear their own state.
     */
    open fun reset() {

    }

    /**
     * Constants carry no SerializedName, so Gson's default enum handling writes them by constant
     * name, such as "loadingTimeout".
     */
    enum class WsdScene {
        // 异常
        tryCatch,
        // 加载超时
        loadingTimeout,
        // 自动截图
        autoShotScreen,
        // 无contentView
        noContentView,
        // 其他
        otherScene
    }
}
