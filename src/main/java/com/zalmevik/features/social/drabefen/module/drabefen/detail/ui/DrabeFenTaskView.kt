/*
 * Renders one reward task as a card. Every constructor inflates the layout into this view and
 * caches its child views. bindTask then fills in the title with progress, the button text and the
 * category, dims both texts when the button is gray, and fills up to three reward slots. Rewards
 * come from buildRewardList in a fixed order: diamonds, coins, gifts, then assets. Slots beyond
 * the list's size are hidden.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.TaskInfoModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.GiftTaskItemView
import com.zalmevik.framework.common.model.userinfo.GoldRewardTask
import com.kwai.sun.hisense.R

class DrabeFenTaskView : FrameLayout {
    private lateinit var finishTaskView: TextView
    private lateinit var taskTitleView: TextView
    private lateinit var typeTitleView: TextView
    private lateinit var giftTask1View: GiftTaskItemView
    private lateinit var giftTask2View: GiftTaskItemView
    private lateinit var giftTask3View: GiftTaskItemView

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    /**
     * attrs is not read here; inflating with attachToRoot true makes this FrameLayout the parent
     * of the layout's root, so the lookups below search the inflated tree.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_page_super_team_task, this, true)
        giftTask1View = rootView.findViewById(R.id.gift_task_1)
        giftTask2View = rootView.findViewById(R.id.gift_task_2)
        giftTask3View = rootView.findViewById(R.id.gift_task_3)
        finishTaskView = rootView.findViewById(R.id.tv_finish_task)
        typeTitleView = rootView.findViewById(R.id.tv_type_title)
        taskTitleView = rootView.findViewById(R.id.tv_task_title)
    }

    fun bindTask(taskInfo: GoldRewardTask) {
        // For summary "Send gifts", finishedCnt 2 and targetCnt 5, this shows "Send gifts (2/5)".
        taskTitleView.text = "${taskInfo.summary} (${taskInfo.finishedCnt}/${taskInfo.targetCnt})"
        finishTaskView.text = taskInfo.buttonText
        // A null category clears the label instead of leaving text from an earlier bind.
        typeTitleView.text = taskInfo.category ?: ""
        // Alpha is set in both branches, so rebinding this view with a task whose button is not
        // gray brings back full opacity after a gray one.
        if (taskInfo.buttonGray) {
            finishTaskView.alpha = 0.5f
        } else {
            finishTaskView.alpha = 1.0f
        }
        taskTitleView.alpha = if (taskInfo.buttonGray) 0.5f else 1.0f
        val rewardList: List<TaskInfoModel> = buildRewardList(taskInfo)
        val count = rewardList.size
        // At most three reward slots are shown
        when (count.coerceAtMost(3)) {
            1 -> {
                giftTask1View.visibility = View.VISIBLE
                giftTask2View.visibility = View.GONE
                giftTask3View.visibility = View.GONE
                giftTask1View.setData(rewardList[0])
            }

            2 -> {
                giftTask1View.visibility = View.VISIBLE
                giftTask2View.visibility = View.VISIBLE
                giftTask3View.visibility = View.GONE
                giftTask1View.setData(rewardList[0])
                giftTask2View.setData(rewardList[1])
            }

            3 -> {
                giftTask1View.visibility = View.VISIBLE
                giftTask2View.visibility = View.VISIBLE
                giftTask3View.visibility = View.VISIBLE
                giftTask1View.setData(rewardList[0])
                giftTask2View.setData(rewardList[1])
                giftTask3View.setData(rewardList[2])
            }

            else -> {
                giftTask1View.visibility = View.GONE
                giftTask2View.visibility = View.GONE
                giftTask3View.visibility = View.GONE
            }
        }
    }

    /**
     * 构造某个模型内容
     */
    private fun buildRewardList(task: GoldRewardTask): List<TaskInfoModel> {
        val models = mutableListOf<TaskInfoModel>()
        // Only positive amounts become entries. Diamonds are tagged 1 and coins 2, and both are
        // added before any gifts or assets, so they take the leftmost slots.
        if (task.rewardDiamonds > 0) {
            val diamond = TaskInfoModel(task.rewardDiamonds, 1)
            models.add(diamond)
        }
        if (task.rewardCoins > 0) {
            val coins = TaskInfoModel(task.rewardCoins, 2)
            models.add(coins)
        }
        // Each gift and each asset becomes its own entry, in list order, with no merging of
        // duplicates.
        task.rewardGifts.forEach { gift ->
            val model = TaskInfoModel(gift)
            models.add(model)
        }
        task.rewardAssets.forEach { asset ->
            val model = TaskInfoModel(asset)
            models.add(model)
        }
        return models
    }
}
