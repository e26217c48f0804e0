/*
 * Holds a board type and rank for one user; both are nullable and default to 0, which matches
 * neither type constant.
 */
package com.zalmevik.framework.common.model.ktv

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class UserBoardInfo(
    var boardType: Int? = 0, // 1-贡献，2-魅力
    var rank: Int? = 0
) : BaseItem() {
    companion object {
        const val USER_BOARD_TYPE_CONTRIBUTE = 1
        const val USER_BOARD_TYPE_CHARM = 2

    }
}
