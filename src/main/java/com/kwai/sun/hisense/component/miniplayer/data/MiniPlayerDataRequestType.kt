/*
 * Defines source-only integer codes for where a mini-player data request comes from, checked by
 * lint but not at runtime.
 */
package com.kwai.sun.hisense.component.miniplayer.data

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    MiniPlayerDataRequestType.FOREGROUND,
    MiniPlayerDataRequestType.WELL_CHOSEN_BACKGROUND,
    MiniPlayerDataRequestType.HISENSE_BACKGROUND
)
@Retention(AnnotationRetention.SOURCE)
/**
 * 数据请求的来源类型
 * 0：正常前台下的请求数据
 * 1：精品推荐的后台数据请求
 * 2：另一类后台数据请求
 */
annotation class MiniPlayerDataRequestType {
    companion object {
        /**
         * The literal 0 used as the default of MiniPlayerFeedListInfo.currentRequestType equals
         * this value.
         */
        const val FOREGROUND = 0
        const val WELL_CHOSEN_BACKGROUND = 1
        const val HISENSE_BACKGROUND = 2
    }
}
