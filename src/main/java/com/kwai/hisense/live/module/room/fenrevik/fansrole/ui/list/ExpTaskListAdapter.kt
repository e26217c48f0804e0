/*
 * Shows a list of fan experience tasks in a RecyclerView, with each row inflated from one layout
 * and filled by ExpTaskViewHolder. Callers push data through updateTasks, which either replaces
 * the whole list with a full refresh or appends a page with a range insert. A click on a row's
 * task button goes to onItemClickListener with the task and the position it was bound at.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansExpTask
import com.kwai.sun.hisense.R
import fenrevik.ui.ExpTaskViewHolder

class ExpTaskListAdapter : RecyclerView.Adapter<ExpTaskViewHolder>() {
    interface OnItemClickListener {
        fun onClickTaskBtn(task: FansExpTask, position: Int)
    }

    /**
     * Read at bind time, so rows bound before a listener is set get no click handler until they
     * are bound again.
     */
    var onItemClickListener: OnItemClickListener? = null
    private val tasks = arrayListOf<FansExpTask>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpTaskViewHolder {
        return ExpTaskViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_fans_exp_task, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ExpTaskViewHolder, position: Int) {
        val task: FansExpTask = tasks[position]
        holder.bind(task)
        onItemClickListener?.let { listener ->
            holder.getOperatorView().clickWithTrigger {
                listener.onClickTaskBtn(task, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * A null list is ignored and the current rows stay. For example, 10 rows plus a page of 5 with
     * isLoadMore inserts positions 10 to 14.
     */
    fun updateTasks(tasks: List<FansExpTask>?, isLoadMore: Boolean) {
        if (tasks == null) {
            return
        }

        val oldCount: Int = this.tasks.size
        if (!isLoadMore) {
            // Replacing the whole list, so a range insert would not match the data
            this.tasks.clear()
            this.tasks.addAll(tasks)
            notifyDataSetChanged()
            return
        }
        this.tasks.addAll(tasks)
        notifyItemRangeInserted(oldCount, tasks.size)
    }
}
