package com.kwai.hisense.live.module.room.playmode.auction.ui

import com.kwai.hisense.live.data.constants.IxreNixUserRole

/**
 * Role callback that ignores every role it receives.
 */
class RoleConsumer : (IxreNixUserRole) -> Unit {
    override fun invoke(role: IxreNixUserRole) {
        // Role changes need no handling here.
    }
}
