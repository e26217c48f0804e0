/*
 * One list section whose type picks the adapter's row layout and whose list holds the section's
 * members.
 */
package com.kwai.hisense.features.social.im.module.group.members.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo

data class GroupMemberManager(
    var type: Int,
    var hasManager: Boolean,
    var list: List<out DrabeFenMemberInfo>
) : BaseItem()
