/*
 * Binds one experience-task row. It loads the icon and fills in the title, description and button
 * text. The task status then decides whether the action button or the result label is shown.
 * getOperatorView hands the button view to callers.
 */
package fenrevik.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.fenrevik.fansrole.model.FansExpTask
import com.kwai.sun.hisense.R
import image.loadImage

class ExpTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val taskLogo: KwaiImageView = itemView.findViewById(R.id.iv_task_logo)!!
    private val taskTitle: TextView = itemView.findViewById(R.id.tv_task_title)!!
    private val expText: TextView = itemView.findViewById(R.id.tv_exp)!!
    private val taskDetail: TextView = itemView.findViewById(R.id.tv_task_detail)!!
    private val operatorText: TextView = itemView.findViewById(R.id.tv_operator)!!
    private val resultText: TextView = itemView.findViewById(R.id.tv_result)!!

    fun bind(expTask: FansExpTask) {
        taskLogo.loadImage(expTask.icon)
        taskDetail.text = expTask.desc
        taskTitle.text = expTask.name
        // Always cleared, so a recycled row never shows text from an earlier task.
        expText.text = ""
        operatorText.text = expTask.buttonText
        // Only status 1 counts as done; null or any other value shows the button. INVISIBLE keeps
        // the hidden view's space, so the row doesn't shift.
        if (expTask.status == null || expTask.status != 1) {
            operatorText.visibility = View.VISIBLE
            resultText.visibility = View.INVISIBLE
        } else {
            resultText.visibility = View.VISIBLE
            operatorText.visibility = View.INVISIBLE
            // For example, targetCnt 5 shows "+5".
            resultText.text = "+${expTask.targetCnt}"
        }
    }

    fun getOperatorView(): TextView {
        return operatorText
    }
}
