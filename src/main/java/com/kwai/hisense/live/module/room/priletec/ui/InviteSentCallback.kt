/*
 * Shows a fixed toast and then forwards a non-null invite info to the fragment's
 * invokeSendPkInvite with 0 as the first argument.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.priletec.model.PrileTecInviteInfo

class InviteSentCallback(private val fragment: PrileTecFragment) : Function1<PrileTecInviteInfo?, Unit> {
    override operator fun invoke(info: PrileTecInviteInfo?) {
        // A null info returns before the toast, so nothing is shown and nothing is sent.
        val nnInfo = info ?: return
        ToastUtil.showToast(@Suppress("HardCodeChinese") "已发送邀请")
        fragment.invokeSendPkInvite(0, nnInfo)
    }
}
