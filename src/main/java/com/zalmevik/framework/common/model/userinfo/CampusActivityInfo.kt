/*
 * Pairs an integer activity id with a non-null name; the companion holds two fixed negative id
 * constants.
 */
package com.zalmevik.framework.common.model.userinfo

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class CampusActivityInfo(
    val activityId: Int,
    val activityName: String
) : BaseItem() {
    companion object {
        const val CAMPUS_ACTIVITY_HOT = -1001
        const val CAMPUS_ACTIVITY_NEWS = -1002
    }
}
