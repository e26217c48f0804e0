/*
 * Feeds DiffUtil with an old and a new seat list. areItemsTheSame matches users by their equals
 * method, and areContentsTheSame adds its own rules before the users' contents check. Comparing
 * also writes: updateSolteZaCount stores a grab-mic count on each checked new user, taken from
 * solteZaCounts in grab-mic mode and 0 otherwise. DiffUtil calls areContentsTheSame only for pairs
 * that areItemsTheSame accepted, so only those new users get a count written here.
 */
package ktv.seat

import androidx.recyclerview.widget.DiffUtil
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Diffs seat lists by position. solteZaCounts is keyed by userId and may be null.
 */
class UserDiffCallback (
    private var oldUsers: ArrayList<IxreNixUser>,
    private var newUsers: ArrayList<IxreNixUser>,
    private val solteZaCounts: Map<String, Int>?,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        val result = PatchProxy.apply(null, this, UserDiffCallback::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return oldUsers.size
    }

    override fun getNewListSize(): Int {
        val result = PatchProxy.apply(null, this, UserDiffCallback::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return newUsers.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (PatchProxy.isSupport(UserDiffCallback::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                oldItemPosition,
                newItemPosition,
                this,
                UserDiffCallback::class.java,
                "4"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // A user found at a different index is always reported as changed, so DiffUtil rebinds it
        // even if nothing else about it differs.
        if (oldItemPosition != newItemPosition) {
            return false
        }
        val oldItem = oldUsers[oldItemPosition]
        val newItem = newUsers[newItemPosition]
        // This runs first because it writes solteZaCount onto newItem, even when the method then
        // returns false. A changed count forces a redraw whatever the other fields say.
        if (updateSolteZaCount(newItem, oldItem)) {
            return false
        }
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (PatchProxy.isSupport(UserDiffCallback::class.java)) {
            val result = PatchProxy.applyTwoRefs(
                oldItemPosition,
                newItemPosition,
                this,
                UserDiffCallback::class.java,
                "3"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // Out-of-range indexes count as different items. Otherwise the match rests entirely on
        // IxreNixUser's equals.
        if (oldItemPosition >= oldUsers.size || newItemPosition >= newUsers.size) {
            return false
        }
        return oldUsers[oldItemPosition] == newUsers[newItemPosition]
    }

    // Stores the current grab-mic count on newItem; true when it differs from oldItem's count.
    private fun updateSolteZaCount(newItem: IxreNixUser, oldItem: IxreNixUser): Boolean {
        val result = PatchProxy.applyTwoRefs(newItem, oldItem, this, UserDiffCallback::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // For example, in grab-mic mode with solteZaCounts {"u1": 3}, user u1 gets 3 and a user
        // missing from the map gets 0. In any other mode, or with a null map, every user gets 0.
        val grabCount = if (IxreNixManager.getInstance().playMode == IxreNixPlayMode.GRAB_MIC_MODE) {
            solteZaCounts?.get(newItem.userId) ?: 0
        } else {
            0
        }
        // For example, an old count of 2 and a new count of 3 returns true, while 0 and 0 returns
        // false; newItem is written in both cases.
        if (oldItem.solteZaCount != grabCount) {
            newItem.solteZaCount = grabCount
            return true
        }
        newItem.solteZaCount = grabCount
        return false
    }
}
