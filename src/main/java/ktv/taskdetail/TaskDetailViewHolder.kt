/*
 * Fills one task-detail row: a progress bar, current and target values, a title, and an optional
 * description.
 */
package ktv.taskdetail

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.data.model.TaskProcessDetail
import com.kwai.sun.hisense.R

class TaskDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes construction fail at once if the row layout lacks any of these views.
     */
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_task_detail)!!
    private val titleView: TextView = itemView.findViewById(R.id.tv_task_title)!!
    private val targetView: TextView = itemView.findViewById(R.id.tv_task_target)!!
    private val currentView: TextView = itemView.findViewById(R.id.tv_task_current)!!
    private val descView: TextView = itemView.findViewById(R.id.tv_task_desc)!!

    fun bind(detail: TaskProcessDetail) {
        val target = detail.targetVal ?: 100
        val currentVal = detail.currentVal ?: 0
        // A zero target is replaced by 100 to avoid dividing by zero.
        val maxProgress = if (target == 0) 100 else target
        // Integer percentage, truncated: current 30 with target 60 gives 50, and 1 of 3 gives 33.
        progressBar.progress = (currentVal * 100) / maxProgress
        targetView.text = "/" + detail.targetValShow
        currentView.text = detail.currentValShow.toString()
        titleView.text = detail.customProgressName
        val desc = detail.taskDesc
        // Rows without a description hide the view, so no blank line is left.
        if (desc.isNullOrEmpty()) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = desc
        }
    }
}
