/*
 * Binds one barrage operation item: its icon, title, colors and background, or a looping unpicked
 * animation in place of the button when the barrage is not yet picked. Binding goes through bind,
 * which sets barrageOperation, and that property's setter renders the item and subscribes this
 * holder to an activity-scoped view model's first-pick LiveData. Each value it emits either fades
 * in the first-pick tip and plays its animation, or fades the tip out and hides it.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.extension.resetAlpha
import com.zalmevik.framework.common.tools.barrage.extension.setVisibilityCompat
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import im.BaseViewHolder
import jk.SharedPreferenceManager
import service.ServiceLocator
import uk.UserService
import com.kwai.barrage.extension.dpToPx
import yu.getFragmentActivity
import yu.observableProperty

class BarrageOperatePickViewHolder(itemView: View) : BaseViewHolder<BarrageOperation>(itemView) {

    private var operateIcon: ImageView? = null
    private var operateText: TextView? = null
    private var operateContainer: FrameLayout? = null
    private var firstPickView: KwaiLottieAnimationView? = null
    private var unPickView: KwaiLottieAnimationView? = null

    // 每次设置新的操作数据时重新渲染并监听 pick 状态
    var barrageOperation: BarrageOperation? by observableProperty<BarrageOperation?>(
        null
    ) {
        // Every assignment, including rebinding the same holder, re-renders and registers this
        // holder's one observer again, tied to the activity lifecycle.
        barrageOperation?.let {
            renderOperation(it)
            observePickedLiveData()
        }
    }

    /**
     * Resolved lazily once and then cached, null included when no FragmentActivity is found.
     * Because it is scoped to the activity, every holder in that activity shares the same
     * instance.
     */
    val barrageOperateViewModel: BarrageOperateViewModel? by lazy {
        itemView.getFragmentActivity()?.let { activity ->
            ViewModelProvider(activity).get(BarrageOperateViewModel::class.java)
        }
    }

    init {
        operateIcon = itemView.findViewById(R.id.iv_operate)
        operateText = itemView.findViewById(R.id.tv_operate)
        operateContainer = itemView.findViewById(R.id.fl_operate)
        firstPickView = itemView.findViewById(R.id.lottie_first_pick_view)
        unPickView = itemView.findViewById(R.id.unPick)

        // Read once per holder at construction, so a later change to this config value only
        // affects holders created afterwards.
        val enableDanmuPickNewUi =
            ServiceLocator.get<UserService>(UserService::class.java)
                .getConfigValue("enableDanmuPickNewUi", false)

        if (enableDanmuPickNewUi) {
            firstPickView?.setImageResource(R.drawable.feed_icon_barrage_first_pick_tips)
            // The safe cast leaves the tip at its layout-defined size when its parent is not a
            // FrameLayout.
            val layoutParam = firstPickView?.layoutParams as? FrameLayout.LayoutParams
            layoutParam?.let {
                it.width = 188.dpToPx()
                it.height = 52.dpToPx()
                it.leftMargin = (-58).dpToPx()
            }
        }
    }

    override fun bind(data: BarrageOperation, position: Int) {
        barrageOperation = data
    }

    fun updatePickVisibility(isFirstPick: Boolean) {
        val dim = barrageOperation?.barrage

        // This check runs before both branches, so for a picked barrage hide requests are ignored
        // as well as show requests.
        if (dim?.isPicked == true) {
            // 已被 pick 的弹幕不再展示首次 pick 提示
            return
        }
        if (isFirstPick) {
            if (firstPickView?.visibility == View.VISIBLE) {
                // 弹幕正在播放首次弹幕提示时，不允许在重置显示
                return
            }
            // Counts each time the tip is actually shown, by reading the stored count and writing
            // it back incremented.
            SharedPreferenceManager.getInstance().setFirstPickTipShowCount(
                SharedPreferenceManager.getInstance().getFirstPickTipShowCount() + 1
            )
            firstPickView?.visibility = View.VISIBLE
            firstPickView?.run {
                // Starts fully transparent so the 280 ms fade runs from 0 to 1 before the
                // animation restarts from progress 0.
                alpha = 0f
                animate().alpha(1f)
                    .setDuration(280L)
                    .withEndAction {
                        // 播放首次弹幕操作提示动画
                        firstPickView?.progress = 0f
                        firstPickView?.playAnimation()
                    }
                    .start()
            }
        } else {
            // The tip is already hidden, so no fade-out is started.
            if (firstPickView?.visibility == View.GONE) return
            firstPickView?.animate()?.alpha(0f)
                ?.setDuration(280L)
                ?.withEndAction {
                    firstPickView?.q()
                    firstPickView?.visibility = View.GONE
                }
                ?.start()
        }
    }

    fun renderOperation(operation: BarrageOperation) {

        // clear previous state
        itemView.resetAlpha(1f)
        operateIcon?.setVisibilityCompat(View.VISIBLE)

        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.title
        operateContainer?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)

        // True only for a non-null, unpicked barrage; a null barrage falls to the else branch and
        // shows the button container. INVISIBLE, unlike GONE, keeps the container's space in the
        // layout.
        if (operation.barrage?.isPicked == false) {
            unPickView?.visibility = View.VISIBLE
            unPickView?.playAnimation()
            operateContainer?.visibility = View.INVISIBLE
        } else {
            unPickView?.visibility = View.GONE
            operateContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Null values are dropped; true shows the tip and false hides it.
     */
    private val firstPickObserver = Observer<Boolean?> {
        it?.let { isFirstPick ->
            updatePickVisibility(isFirstPick)
        }
    }

    /**
     * Nothing is observed when no FragmentActivity is found. Removing before observing avoids
     * LiveData's error when one observer is added with two different owners. The fresh
     * registration also receives the current value again once the activity is active, so a rebind
     * replays the last tip state.
     */
    private fun observePickedLiveData() {
        itemView.getFragmentActivity()?.let { activity ->
            barrageOperateViewModel?.getFirstPickLiveData()?.removeObserver(firstPickObserver)
            barrageOperateViewModel?.getFirstPickLiveData()
                ?.observe(activity, firstPickObserver)
        }
    }
}
