/*
 * Shows a flat list of task entries in a RecyclerView, where each entry's own type value picks the
 * row kind: a styled section title, an inflated task card, or a small footer text. setTasks
 * replaces the backing list, and every later position lookup reads that same list. Task cards log
 * a show event each time they are bound and a click event when their button is tapped. Button taps
 * either open a link through AppLinkActivity or ask the owning screen, via ClickListener, to claim
 * the daily login reward.
 */
package com.kwai.sun.hisense.ui.mine.task

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.events.EventLogger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.kwai.sun.hisense.util.util.ScreenUtils

class UserTaskCenterAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tasks = mutableListOf<TaskGroupInfo.TaskInfo>()
    var clickListener: ClickListener? = null

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen until this is called again; the whole list is then redrawn.
     */
    fun setTasks(tasks: MutableList<TaskGroupInfo.TaskInfo>) {
        this.tasks.clear()
        this.tasks.addAll(tasks)
        notifyDataSetChanged()
    }

    // View types: 0 group title, 1 task item, 2 description footer.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> TitleViewHolder(TextView(context).apply {
            includeFontPadding = false
            setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(15f), 0, ScreenUtils.dp2px(3f))
            setTextColor(Color.parseColor("#9A9B9C"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        })
        1 -> TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_task_center, parent, false))
        2 -> DescViewHolder(TextView(context).apply {
            includeFontPadding = false
            setPadding(ScreenUtils.dp2px(16f), 0, 0, 0)
            setTextColor(Color.parseColor("#4B222222"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        })
        else -> TitleViewHolder(TextView(context))
    }

    /**
     * Chooses the bind call by the holder's class, and that class was itself chosen by the entry's
     * type value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TaskViewHolder -> holder.bind(tasks[position])
            is TitleViewHolder -> holder.bind(tasks[position])
            is DescViewHolder -> holder.bind(tasks[position])
        }
    }

    override fun getItemCount(): Int = tasks.size

    /**
     * The model supplies the view type directly, so an entry with type 1 gets a TaskViewHolder and
     * its title, summary and button fields.
     */
    override fun getItemViewType(position: Int): Int = tasks[position].type

    private fun logTaskShow(taskName: String, taskStatus: Int) {
        val bundle = Bundle()
        bundle.putString("task_name", taskName)
        bundle.putInt("task_status", taskStatus)
        EventLogger.logShow("TASK_SUBCARD", bundle)
    }

    private fun logTaskClick(taskName: String, taskStatus: Int) {
        val bundle = Bundle()
        bundle.putString("task_name", taskName)
        bundle.putInt("task_status", taskStatus)
        EventLogger.logClick("TASK_SUBCARD", bundle)
    }

    inner class TaskViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val taskNameView by lazy { containerView.findViewById<TextView>(R.id.tv_user_task_center_task_name) }
        private val taskTipsView by lazy { containerView.findViewById<ImageView>(R.id.iv_user_task_center_task_tips) }
        private val taskScoreView by lazy { containerView.findViewById<TextView>(R.id.tv_user_task_center_task_score) }
        private val taskScoreUnitView by lazy { containerView.findViewById<TextView>(R.id.tv_user_task_center_task_score_unit) }
        private val taskOpView by lazy { containerView.findViewById<TextView>(R.id.tv_user_task_center_task_op) }

        init {
            taskOpView.setOnClickListener {
                // A holder that is being removed or not yet laid out reports NO_POSITION, and
                // indexing tasks with it would throw.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = tasks[position]
                val buttonAction = item.buttonAction
                if (null != buttonAction) {
                    // Any action other than these two does nothing here, but the click is still
                    // logged below.
                    when (buttonAction) {
                        "URL" -> {
                            if (null != item.buttonUrl) {
                                val uri = Uri.parse(item.buttonUrl)
                                AppLinkActivity.handleLink(context, uri)
                            }
                        }
                        "GET_DAILY_LOGIN_REWARD" -> {
                            // With no listener set, this tap only logs the click.
                            clickListener?.retrieveLoginGift()
                        }
                    }
                }
                logTaskClick(item.taskType, item.taskStatus)
            }
        }

        fun bind(model: TaskGroupInfo.TaskInfo) {
            // Runs on every bind, so scrolling a recycled card back into view logs another show
            // event.
            logTaskShow(model.taskType, model.taskStatus)
            taskNameView.text = model.title
            taskScoreView.text = model.summary
            taskOpView.text = model.buttonText
            // The button is enabled only when it is not grayed out and has a non-empty action. For
            // example, buttonGray false with action "URL" gives enabled, while an empty action
            // gives disabled even if buttonGray is false.
            taskOpView.isEnabled = !model.buttonGray && !(if (TextUtils.isEmpty(model.buttonAction)) true else false)
        }
    }

    inner class TitleViewHolder(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {
        fun bind(model: TaskGroupInfo.TaskInfo) {
            titleView.text = model.title
        }
    }

    inner class DescViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun bind(model: TaskGroupInfo.TaskInfo) {
            textView.text = model.title
        }
    }

    /**
     * The owning screen implements this to perform the daily login reward request when a
     * GET_DAILY_LOGIN_REWARD button is tapped.
     */
    interface ClickListener {
        fun retrieveLoginGift()
    }
}
