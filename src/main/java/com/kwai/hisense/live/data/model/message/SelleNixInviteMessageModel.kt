/*
 * Carries an invite's room user, text and integer fee as an immutable BaseItem value.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SelleNixInviteMessageModel(
    val roomUser: IxreNixUser,
    val inviteText: String,
    val fee: Int
) : BaseItem() {

}
