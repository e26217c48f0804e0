/*
 * Supplies fixed fallback answers for TeamPkGuestAdapter.OnItemCallbackListener callers and
 * ignores every argument: false, 0 and 0. @JvmStatic lets Java call them as static methods.
 */
package live.teampk.guest

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.module.room.playmode.teampk.ui.TeamPkGuestAdapter

object TeamPkGuestDefaults {
    @JvmStatic
    fun defaultCount(
        adapter: TeamPkGuestAdapter.OnItemCallbackListener
    ): Boolean = false

    @JvmStatic
    fun defaultPosition(
        adapter: TeamPkGuestAdapter.OnItemCallbackListener,
        item: IxreNixUser
    ): Int = 0

    @JvmStatic
    fun defaultFlag(adapter: TeamPkGuestAdapter.OnItemCallbackListener): Int = 0
}
