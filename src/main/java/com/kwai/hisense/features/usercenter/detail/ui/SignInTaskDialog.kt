/*
 * Shows one day's sign-in rewards in a centered dialog with a transparent background. The rewards
 * appear in a three-column grid, and a single button's label and action depend on whether that day
 * is the next one to sign. Construction runs window setup, then layout inflation, then view setup.
 * Showing the dialog logs an event with the day index. The button logs a click with its area, runs
 * the sign-in callback only for the next day, and always dismisses.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.kwai.hisense.features.usercenter.detail.ui.adapter.UserSignInRewardsViewHolder
import com.kwai.sun.hisense.R
import com.zalmevik.base.tracker.page.Analytics
import com.kwai.module.component.common.dialog.BaseDialog
import vg0.SignInRewardsAdapter
import app.util8.DimenUtils

/**
 * 签到任务奖励弹窗
 */
class SignInTaskDialog(
    activity: Context,
    private val response: UserSignInResponse.OneDaySignInfo,
    private val signInCallback: () -> Unit
) : BaseDialog(activity) {
    private val titleText: TextView? by lazy { findViewById(R.id.text_title) }
    private val rewardsRecyclerView: RecyclerView? by lazy { findViewById(R.id.recycler_view_sign_in_rewards) }
    private val okText: TextView? by lazy { findViewById(R.id.text_ok) }
    private var adapter: SignInRewardsAdapter? = null

    /**
     * Window features must be requested before setContentView, and setupViews needs the inflated
     * layout so the lazy findViewById lookups resolve to real views.
     */
    init {
        setupWindow()
        setContentView(R.layout.uc_dialog_sign_in_item)
        setupViews()
    }

    private fun setupViews() {
        val params = Bundle().apply {
            putInt("reward_day", response.dayIndex)
        }
        Analytics.logShowEvent("SIGN_IN_REWARD_POPUP", params)
        rewardsRecyclerView?.layoutManager =
            SafeGridLayoutManager(context, 3)
        rewardsRecyclerView?.itemAnimator = null
        rewardsRecyclerView?.addItemDecoration(getRewardSpacingDecoration())
        titleText?.text = "签到${response.dayIndex}天奖励"
        // Signing is offered only when this day directly follows the days already signed, e.g.
        // signDays 2 and dayIndex 3; any other day just gets an acknowledge label.
        if (response.dayIndex == response.signDays + 1) {
            okText?.text = "签到"
        } else {
            okText?.text = "我知道了"
        }
        // The adapter is built and attached once; setData then fills it with this day's rewards.
        if (adapter == null) {
            adapter = SignInRewardsAdapter().apply {
                setOnItemClickListener { adapter2, holder, reward, index ->
                    onRewardClick(adapter2, holder, reward, index)
                }
            }
            rewardsRecyclerView?.adapter = adapter
        }
        adapter?.setData(response.rewards)
        okText?.setOnClickListener { onOkClick(it) }
    }

    private fun onRewardClick(
        adapter: BaseRecyclerAdapter<*, *>?,
        holder: UserSignInRewardsViewHolder?,
        reward: UserSignInResponse.SignInReward?,
        i: Int
    ) {
    }

    private fun onOkClick(view: View) {
        // Same test as in setupViews, so the action always matches the label shown; the callback
        // runs before the dialog is dismissed.
        if (response.dayIndex == response.signDays + 1) {
            signInCallback()
            val params = Bundle().apply {
                putInt("reward_day", response.dayIndex)
                putString("click_area", "sign_in")
            }
            Analytics.logClickEvent("SIGN_IN_REWARD_POPUP", params)
            dismiss()
        } else {
            val params = Bundle().apply {
                putInt("reward_day", response.dayIndex)
                putString("click_area", "iknow")
            }
            Analytics.logClickEvent("SIGN_IN_REWARD_POPUP", params)
            dismiss()
        }
    }

    private fun setupWindow() {
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            it.attributes = params
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            it.requestFeature(Window.FEATURE_NO_TITLE)
            // A transparent background keeps the default dialog frame from being drawn behind the
            // layout.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun getRewardSpacingDecoration(): RewardSpacingDecoration =
        RewardSpacingDecoration()

    /**
     * Centers the last row of the reward grid when it is not full.
     */
    inner class RewardSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            rect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            // The grid is assumed to be 232dp wide with 72dp items and 8dp between a pair, and
            // each offset is half the unused width; e.g. one reward gets (232-72)/2 = 80dp.
            val itemWidth = DimenUtils.dpToPx(72)
            val rvWidth = DimenUtils.dpToPx(232)
            val rewards = response.rewards
            // A null reward list counts as zero items and falls through to no shift.
            val list = if (rewards != null) rewards.size else 0
            val position = recyclerView.getChildLayoutPosition(view)
            if (list == 1) {
                rect.left = ((rvWidth - itemWidth) / 2.0f).toInt()
            } else if (list == 2) {
                // Two rewards: (232-144-8)/2 = 40dp of left shift for each item.
                rect.left = ((rvWidth - itemWidth * 2 - DimenUtils.dpToPx(8)) / 2.0f).toInt()
            } else if (list == 4 && position == 3) {
                rect.left = ((rvWidth - itemWidth) / 2.0f).toInt()
            } else if (list == 5 && (position == 3 || position == 4)) {
                rect.left = ((rvWidth - itemWidth * 2 - DimenUtils.dpToPx(8)) / 2.0f).toInt()
            } else {
                rect.left = 0
            }
            // Setting right to the negative of left moves the item sideways by the offset without
            // narrowing its cell.
            rect.right = -rect.left
        }
    }
}
