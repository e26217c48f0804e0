/*
 * Compares two lists of EvvaNixUser for DiffUtil. Equal users count as the same item, and content
 * checks go to the user's own areContentsTheSame.
 */
package evvanix.seat

import androidx.recyclerview.widget.DiffUtil
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixUser

/**
 * DiffUtil回调，用于高效更新麦位列表
 */
class EvvaNixDiffCallback(
    private var oldList: ArrayList<EvvaNixUser>,
    private var newList: ArrayList<EvvaNixUser>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Out-of-range positions count as different items instead of throwing. Identity uses
     * EvvaNixUser equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition >= oldList.size || newItemPosition >= newList.size) {
            return false
        }
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * An item found at a different index is always reported as changed, so DiffUtil rebinds moved
     * items even if their contents match.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldItemPosition != newItemPosition) {
            return false
        }
        return oldList[oldItemPosition].areContentsTheSame(newList[newItemPosition])
    }
}
