/*
 * Passes a non-null invite info on to the fragment's invokeSendPkInvite with 1 as the first
 * argument; a null info is dropped.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.kwai.hisense.live.module.room.priletec.model.PrileTecInviteInfo

class InviteRetryCallback(private val fragment: PrileTecFragment) :
    Function1<PrileTecInviteInfo?, Unit> {
    override operator fun invoke(info: PrileTecInviteInfo?) {
        val nnInfo = info ?: return
        fragment.invokeSendPkInvite(1, nnInfo)
    }
}
