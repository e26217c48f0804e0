/*
 * Club level message that holds the unlocked rights, an optional icon and the user's identity,
 * with helpers that decide whether a level-up dialog applies.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.IconInfo
import java.util.ArrayList

data class SelleNixUpgradeMessageModel(
    val clubId: Long,
    val level: Int,
    val unlockRights: ArrayList<SelleNixRightModel>,
    val icon: IconInfo?,
    val alightStatus:
    Int,
    val levelUpgrade: Boolean,
    val userName: String,
    val userId:
    String
) : BaseItem() {
    fun hasUnlockRights() = unlockRights.isNotEmpty()

    /**
     * Both conditions must hold, so an upgrade whose unlockRights list is empty returns false.
     */
    fun shouldShowLevelUpDialog() = levelUpgrade && hasUnlockRights()
}
