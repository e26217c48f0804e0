/*
 * Shows one gold reward task as a page. Any of the three constructors inflates the layout into
 * this view and assigns the lateinit fields, so bindTaskInfo can only run after construction.
 * bindTaskInfo writes the title with progress, the button text and the category, dims the title
 * and button for a gray task, then fills up to three reward slots from the list that
 * buildRewardModels builds. The same view can be bound again with another task, so each call sets
 * every text, alpha and slot visibility.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.drabefen.detail.model.TaskInfoModel

class DrabeFenTaskView : FrameLayout {
    private lateinit var tvTaskTitle: TextView
    private lateinit var giftTask1: GiftTaskItemView
    private lateinit var giftTask2: GiftTaskItemView
    private lateinit var giftTask3: GiftTaskItemView
    private lateinit var tvTypeTitle: TextView
    private lateinit var tvTaskFinish: TextView

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context, attrs)
    }

    /**
     * Inflating with attachToRoot true puts the layout under this FrameLayout, so the lookups on
     * the returned root find its children.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_page_super_team_task, this, true)
        giftTask1 = rootView.findViewById(R.id.gift_task_1)
        giftTask2 = rootView.findViewById(R.id.gift_task_2)
        giftTask3 = rootView.findViewById(R.id.gift_task_3)
        tvTaskFinish = rootView.findViewById(R.id.tv_finish_task)
        tvTypeTitle = rootView.findViewById(R.id.tv_type_title)
        tvTaskTitle = rootView.findViewById(R.id.tv_task_title)
    }

    fun bindTaskInfo(taskInfo: GoldRewardTask) {
        // Progress is appended to the summary: summary "Watch", finishedCnt 2 and targetCnt 5 give
        // "Watch (2/5)".
        tvTaskTitle.text = taskInfo.summary+" (${taskInfo.finishedCnt}/${taskInfo.targetCnt})"
        tvTaskFinish.text = taskInfo.buttonText
        // A null category is shown as blank text rather than keeping the previous task's text.
        tvTypeTitle.text = taskInfo.category.orEmpty()
        if (taskInfo.buttonGray) {
            tvTaskFinish.alpha = 0.5f
        } else {
            tvTaskFinish.alpha = 1.0f
        }
        // The gray flag that dims the button dims the title as well.
        tvTaskTitle.alpha = if (taskInfo.buttonGray) 0.5f else 1f
        val rewardList = buildRewardModels(taskInfo)
        // Only three slots exist, so the count is capped: 1 diamond entry, 1 coin entry and 2
        // gifts make 4 models, giving 3, and the fourth is not shown. An empty list falls to the
        // else branch and hides every slot.
        when (minOf(rewardList.size, 3)) {
            1 -> {
                giftTask1.visibility = View.VISIBLE
                giftTask2.visibility = View.GONE
                giftTask3.visibility = View.GONE
                giftTask1.setData(rewardList[0])
            }
            2 -> {
                giftTask1.visibility = View.VISIBLE
                giftTask2.visibility = View.VISIBLE
                giftTask3.visibility = View.GONE
                giftTask1.setData(rewardList[0])
                giftTask2.setData(rewardList[1])
            }
            3 -> {
                giftTask1.visibility = View.VISIBLE
                giftTask2.visibility = View.VISIBLE
                giftTask3.visibility = View.VISIBLE
                giftTask1.setData(rewardList[0])
                giftTask2.setData(rewardList[1])
                giftTask3.setData(rewardList[2])
            }
            else -> {
                giftTask1.visibility = View.GONE
                giftTask2.visibility = View.GONE
                giftTask3.visibility = View.GONE
            }
        }
    }

    /**
     * Models are added in a fixed order (diamonds, then coins, then each gift, then each asset),
     * and that order decides which rewards fill the three slots.
     */
    private fun buildRewardModels(task: GoldRewardTask): MutableList<TaskInfoModel> {
        val rewardList = mutableListOf<TaskInfoModel>()
        // Reward type 1: diamonds, 2: coins
        if (task.rewardDiamonds > 0) {
            rewardList.add(TaskInfoModel(task.rewardDiamonds, 1))
        }
        if (task.rewardCoins > 0) {
            rewardList.add(TaskInfoModel(task.rewardCoins, 2))
        }
        // Gifts and assets are added without a count check, one model per element.
        task.rewardGifts.forEach {
            rewardList.add(TaskInfoModel(it))
        }
        task.rewardAssets.forEach {
            rewardList.add(TaskInfoModel(it))
        }
        return rewardList
    }

}
