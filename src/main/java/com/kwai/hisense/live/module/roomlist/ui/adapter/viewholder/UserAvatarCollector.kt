/*
 * A function object that appends each passed user's avatar to the list given at construction. The
 * caller owns and reads that list, and duplicates are kept.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.robust.PatchProxy

class UserAvatarCollector(private val userIcons: ArrayList<String>) : (IxreNixUser) -> Unit {
    override fun invoke(ixreNixUser: IxreNixUser) {
        if (PatchProxy.applyVoidOneRefs(ixreNixUser, this, UserAvatarCollector::class.java, "1")) {
            return
        }
        userIcons.add(ixreNixUser.avatar)
    }
}
