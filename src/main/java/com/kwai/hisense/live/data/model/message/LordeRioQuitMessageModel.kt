/*
 * Quit message that extends BaseItem and whose only field is the user.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class LordeRioQuitMessageModel(
    val user: IxreNixUser,
) : BaseItem()
