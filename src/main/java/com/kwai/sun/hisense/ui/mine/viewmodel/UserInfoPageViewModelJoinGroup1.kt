package com.kwai.sun.hisense.ui.mine.viewmodel

/**
 * No-op callback used by joinGroup.
 */

object UserInfoPageViewModelJoinGroup1 : () -> Unit {
    /**
     * Being an object, a single instance is shared by every caller.
     */
    override fun invoke() {
    }
}
