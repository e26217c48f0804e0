/*
 * Shows a list of task progress details in a RecyclerView, inflating one row layout per item and
 * handing each TaskProcessDetail to TaskDetailViewHolder.bind.
 */
package ktv.taskdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.data.model.TaskProcessDetail
import com.kwai.sun.hisense.R

class TaskDetailAdapter : RecyclerView.Adapter<TaskDetailViewHolder>() {

    private val items = arrayListOf<TaskProcessDetail>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskDetailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.ktv_item_room_task_detail, parent, false
        )
        return TaskDetailViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TaskDetailViewHolder, position: Int) {
        val task = items[position]
        holder.bind(task)
    }

    fun setData(data: List<TaskProcessDetail>?) {
        // A null list clears the items. No notify call is made, so the caller must refresh the
        // adapter itself.
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
    }
}
