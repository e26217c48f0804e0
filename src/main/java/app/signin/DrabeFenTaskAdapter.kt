package app.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.BandSignInPageResponse
import com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model.DrabeFenTask

/**
 * The band task tab's list: the sign-in card (when there is sign-in data) on top, then one row a task.
 * isExpanded shows the card's day-by-day rewards.
 */
class DrabeFenTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var signIn: BandSignInPageResponse? = null
    private var guideText: String? = null
    private val tasks = ArrayList<DrabeFenTask>()
    private var signInClickListener: ((BandSignInPageResponse) -> Unit)? = null
    private var taskClickListener: ((DrabeFenTask, Int) -> Unit)? = null

    var isExpanded = false
        set(value) {
            field = value
            if (hasHeader()) notifyItemChanged(0)
        }

    /** keepHeader: a refresh without sign-in data keeps the card already shown. */
    fun setData(signIn: BandSignInPageResponse?, tasks: List<DrabeFenTask>, guideText: String?, keepHeader: Boolean = false) {
        if (signIn != null || !keepHeader) this.signIn = signIn
        this.guideText = guideText
        this.tasks.clear()
        this.tasks.addAll(tasks)
        notifyDataSetChanged()
    }

    fun hasHeader(): Boolean = signIn != null

    fun setSignInClickListener(listener: (BandSignInPageResponse) -> Unit) {
        signInClickListener = listener
    }

    fun setOnTaskClickListener(listener: (DrabeFenTask, Int) -> Unit) {
        taskClickListener = listener
    }

    override fun getItemCount(): Int = tasks.size + if (hasHeader()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (hasHeader() && position == 0) TYPE_SIGN_IN else TYPE_TASK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_SIGN_IN) R.layout.st_item_task_sign_in else R.layout.st_item_band_task
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (getItemViewType(position) == TYPE_SIGN_IN) {
            val data = signIn ?: return
            view.findViewById<TextView>(R.id.tv_sign_title).text = data.titleText.orEmpty()
            view.findViewById<TextView>(R.id.tv_sign_subtitle).text = data.subTitleText.orEmpty()
            val guide = view.findViewById<TextView>(R.id.tv_sign_guide)
            guide.text = guideText.orEmpty()
            guide.visibility = if (guideText.isNullOrEmpty()) View.GONE else View.VISIBLE
            val days = view.findViewById<LinearLayout>(R.id.ll_sign_days)
            days.removeAllViews()
            data.rewardList?.forEach { reward ->
                val day = TextView(view.context)
                day.text = "${reward.topText.orEmpty()}\n${reward.rewardInfo?.name.orEmpty()}"
                day.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                days.addView(day)
            }
            days.visibility = if (isExpanded) View.VISIBLE else View.GONE
            val button = view.findViewById<TextView>(R.id.tv_sign_in)
            button.text = if (data.todaySigned) "已签到" else "签到"
            button.alpha = if (data.todaySigned) 0.5f else 1f
            button.setOnClickListener { signInClickListener?.invoke(data) }
        } else {
            val index = position - if (hasHeader()) 1 else 0
            val task = tasks[index]
            view.findViewById<TextView>(R.id.tv_task_title).text = "${task.summary.orEmpty()} (${task.finishedCnt}/${task.targetCnt})"
            val button = view.findViewById<TextView>(R.id.tv_finish_task)
            button.text = task.buttonText.orEmpty()
            button.alpha = if (task.buttonGray) 0.5f else 1f
            button.setOnClickListener { taskClickListener?.invoke(task, index) }
        }
    }

    companion object {
        private const val TYPE_SIGN_IN = 1
        private const val TYPE_TASK = 2
    }
}
