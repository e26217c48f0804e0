/*
 * Nullable board type and rank, both defaulting to 0, which matches neither companion board type
 * constant.
 */
package com.kwai.hisense.framework.model.ktv

import com.kwai.sun.hisense.util.okhttp.BaseItem

/**
 * 人气榜
 */
data class UserBoardInfo(var boardType: Int? = 0, var rank: Int? = 0) : BaseItem(){
    companion object {
        const val USER_BOARD_TYPE_CONTRIBUTE = 1 //贡献榜
        const val USER_BOARD_TYPE_CHARM = 2 //魅力榜
    }
}
