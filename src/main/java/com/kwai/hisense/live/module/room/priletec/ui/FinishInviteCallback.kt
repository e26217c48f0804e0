/*
 * Forwards a non-null invite info to the fragment's invokeSendPkInvite with 1 as the first
 * argument, and ignores a null info.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.kwai.hisense.live.module.room.priletec.model.PrileTecInviteInfo

class FinishInviteCallback(private val fragment: PrileTecFragment) :
    Function1<PrileTecInviteInfo?, Unit> {
    override operator fun invoke(info: PrileTecInviteInfo?) {
        val nnInfo = info ?: return
        fragment.invokeSendPkInvite(1, nnInfo)
    }
}
