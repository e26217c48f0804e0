package com.kwai.hisense.live.component.floating.enums

/**
 * 吸附模式
 */
public enum class SidePattern {
    /** 默认位置  */
    DEFAULT,

    /** 居左  */
    LEFT,

    /** 居右  */
    RIGHT,

    /** 居顶  */
    TOP,

    /** 居底  */
    BOTTOM,

    /** 横向吸附  */
    AUTO_HORIZONTAL,

    /** 纵向吸附  */
    AUTO_VERTICAL,

    /** 通用侧滑  */
    AUTO_SIDE,

    /** 结果向左滑  */
    RESULT_LEFT,

    /** 结果向右滑  */
    RESULT_RIGHT,

    /** 结果向上滑  */
    RESULT_TOP,

    /** 结果向下滑  */
    RESULT_BOTTOM,

    /** 结果横向吸附  */
    RESULT_HORIZONTAL,

    /** 结果纵向吸附  */
    RESULT_VERTICAL,

    /** 结果通用侧滑  */
    RESULT_SIDE
}
