/*
 * A RecyclerView for the room comment list that always reports it can scroll toward the top and
 * leaves every other direction to the default check, unless the patch proxy supplies the answer
 * first.
 */
package com.kwai.hisense.live.module.room.comment.list.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class CommentListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The direction uses RecyclerView's sign convention, where negative means toward the top, and
     * only exactly -1 is forced to true.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        if (PatchProxy.isSupport(CommentListRecyclerView::class.java)) {
            val result = PatchProxy.applyOneRefs(
                direction,
                this,
                CommentListRecyclerView::class.java,
                "1"
            )
            // Receiving the PatchProxyResult class itself means no replacement value was given, so
            // the normal logic below runs.
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // Always report that the list can scroll up
        if (direction == -1) {
            return true
        }
        return super.canScrollVertically(direction)
    }
}
