/*
 * Shows a list of UserTicketInfo rows in a RecyclerView and chooses a horizontal or vertical row
 * layout. It passes per-position display flags to TeamPkResultHolder. The three setters only
 * change fields and do not refresh the list, so they should be called before setData, which calls
 * notifyDataSetChanged. Attach and detach hooks pause and resume each holder's rotation animation.
 */
package ktv.teampk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R

class TeamPkResultAdapter : RecyclerView.Adapter<TeamPkResultHolder>() {
    val items = ArrayList<UserTicketInfo>()
    /**
     * This is read only when a holder is created, so holders that already exist keep the layout
     * they were inflated with.
     */
    private var horizontal = true
    private var showFirstMvp = false
    private var animateFirst = false

    fun setHorizontal(horizontal: Boolean) {
        this.horizontal = horizontal
    }

    fun setShowFirstMvp(showFirstMvp: Boolean) {
        this.showFirstMvp = showFirstMvp
    }

    fun setAnimateFirst(animateFirst: Boolean) {
        this.animateFirst = animateFirst
    }

    fun setData(list: List<UserTicketInfo>?) {
        // The list is copied into items; null leaves the list empty.
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamPkResultHolder {
        val res =
            if (horizontal) R.layout.ktv_item_team_pk_result_horizontal else R.layout.ktv_item_team_pk_result_vertical
        val itemView = LayoutInflater.from(parent.context).inflate(res, parent, false)
        return TeamPkResultHolder(itemView)
    }

    override fun onBindViewHolder(holder: TeamPkResultHolder, position: Int) {
        val item = items[position]
        // With animateFirst set, row 0 holding 5 votes animates, and row 0 holding 0 votes does
        // not. The last argument, the holder's isMvp flag, is true only when there are at least
        // two entries.
        holder.bind(
            item,
            position,
            animate = animateFirst && position == 0 && item.votes > 0,
            showFirstMvp && position == 0,
            itemCount > 1
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewAttachedToWindow(holder: TeamPkResultHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows scrolled back into view restart their rotation, and the holder checks whether that
        // row should animate at all.
        holder.resumeAnimation()
    }

    override fun onViewDetachedFromWindow(holder: TeamPkResultHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.stopAnimation()
    }
}
