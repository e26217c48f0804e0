/*
 * Immutable invite message that extends BaseItem and holds the room user, the invite text and an
 * integer fee.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class LordeRioInviteMessageModel(
    val roomUser: IxreNixUser,
    val inviteText: String,
    val fee: Int,
) : BaseItem()
