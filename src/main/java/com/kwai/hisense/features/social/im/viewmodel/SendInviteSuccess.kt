/*
 * Ignores the NONE result of a sent invite; nothing is updated.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE

object SendInviteSuccess : (NONE) -> Unit {
    override fun invoke(it: NONE) {
    }
}
