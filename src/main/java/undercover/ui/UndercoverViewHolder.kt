/*
 * Base for views that render an undercover game state from UndercoverGameInfoModel and route
 * actions through the given listener. The base supplies the checks subclasses use to decide what
 * the current user may do, plus no-op hooks they can override.
 */
package undercover.ui

import android.view.View
import app.userinfo2.UserInfoProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener

abstract class UndercoverViewHolder(val itemView: View, val onUndercoverActionListener: OnUndercoverActionListener) {
    abstract fun bind(model: UndercoverGameInfoModel)

    fun canOperate(model: UndercoverGameInfoModel?): Boolean {
        if (model == null) {
            return false
        }
        // Operating is allowed when auto play is on and the model's creatorJoint flag is set, or
        // whenever the current role is GUEST. A null model always yields false.
        return (IxreNixManager.getInstance().isAutoPlay && model.creatorJoint) || IxreNixManager.getInstance().userRole == IxreNixUserRole.GUEST
    }

    /**
     * The current user plays in this game: playerStatusMap holds their id (audience members are not
     * in it, as UndercoverGameFragment's audience label reads it).
     */
    fun isPlayer(model: UndercoverGameInfoModel?): Boolean =
        model?.playerStatusMap?.containsKey(UserInfoProvider.getUserId()) == true

    /**
     * Both hooks do nothing here, so subclasses override only the ones they need.
     */
    open fun onReset() {
    }

    open fun onProgressChanged(progress: Float?) {

    }
}
