/*
 * Exposes one call under the "intimate" bridge namespace that opens the relation-binding dialog
 * for a target user. The target's id, name and avatar from the call's parameters are copied into
 * an invite object, which is passed to the fragment.
 */
package com.kwai.hisense.features.usercenter.bridge

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.hisense.features.usercenter.relation.ui.UserRelationBindFragment
import bridge2.BridgeModule

@Keep
class KrnRelationBridge : BridgeModule {
    override val nameSpace: String
        get() = "intimate"

    @Bridge(value = "showBindDialogWithUser", forceMainThread = true)
    fun showBindDialogWithUser(
        context: Context, @Param("targetId") userId: String,
        @Param("targetName") name: String, @Param("targetHeaderUrl") avatar: String
    ) {
        // Any other context makes the call do nothing, and no error is returned to the caller.
        if (context is FragmentActivity) {
            val invite = UserRelationInviteUser().apply {
                this.userId = userId
                this.avatar = avatar
                this.name = name
            }
            UserRelationBindFragment.show(context, invite)
        }
    }

}
