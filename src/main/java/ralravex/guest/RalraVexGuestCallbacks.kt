/*
 * Extension functions on KtvRalraVexGuestAdapter.OnItemCallbackListener return the fixed values 0,
 * 0 and false whatever the receiver or argument; @JvmStatic exposes them as static methods on the
 * object for Java callers.
 */
package ralravex.guest

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.playmode.ralravex.ui.adapter.KtvRalraVexGuestAdapter

object RalraVexGuestCallbacks {
    @JvmStatic
    fun KtvRalraVexGuestAdapter.OnItemCallbackListener.getUserPosition(user: IxreNixUser): Int {
        return 0
    }

    @JvmStatic
    fun KtvRalraVexGuestAdapter.OnItemCallbackListener.getItemCount(): Int {
        return 0
    }

    @JvmStatic
    fun KtvRalraVexGuestAdapter.OnItemCallbackListener.isItemSelected(): Boolean {
        return false
    }
}
