/*
 * Binds one barrage operation item. accept only stores the model, and the callback given to the
 * property's delegate runs loadOperation. That fills in the icon, text, colours and background,
 * switches between the unpick animation and the operate container, then subscribes to the
 * pick-guide LiveData. The view model is scoped to the activity, so every holder in one activity
 * shares it, and one true or false posted there fades the first-pick guide in or out on each bound
 * holder whose voice barrage is not yet picked.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapter.BaseViewHolder
import app.ui.util.dpToPxRoundedInt
import util.findViewFragmentActivity
import util.observableNotify
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageOperation
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageOperateViewModel
import com.zalmevik.framework.common.tools.barrage.extension.setViewAlpha
import com.zalmevik.framework.common.tools.barrage.extension.setVisibilityIfChanged
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import user.prefs.UserAssistPrefs
import service.ServiceLocator

class BarrageOperationViewHolder(itemView: View) : BaseViewHolder<BarrageOperation>(itemView) {

    private var operateIcon: ImageView? = itemView.findViewById(R.id.iv_operate)
    private var operateText: TextView? = itemView.findViewById(R.id.tv_operate)
    private var operateContainer: FrameLayout? = itemView.findViewById(R.id.fl_operate)
    private var firstPickAnimation: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.lottie_first_pick_view)
    private var unPickAnimation: KwaiLottieAnimationView? =
        itemView.findViewById(R.id.unPick)

    /**
     * accept only assigns this; binding happens in the loadOperation block handed to the delegate.
     */
    var barrageOperation: BarrageOperation? by observableNotify(null) {
        loadOperation()
    }

    /**
     * Scoped to the host FragmentActivity, so holders share one instance; lazy keeps the first
     * result, including null when no activity is found.
     */
    private val viewModel: BarrageOperateViewModel? by lazy {
        createViewModel(itemView)
    }

    /**
     * Null emissions are dropped; true shows the first-pick guide, false hides it.
     */
    private val pickObserver = Observer<Boolean?> {
        if (it != null) {
            animatePick(it)
        }
    }

    /**
     * Only under the enableDanmuPickNewUi config does the guide get a different drawable and a 188
     * by 52 dp size with a -58 dp left margin, and only when its params are
     * FrameLayout.LayoutParams.
     */
    init {
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableDanmuPickNewUi", false)
        ) {
            firstPickAnimation?.setImageResource(R.drawable.feed_icon_barrage_first_pick_tips)
            (firstPickAnimation?.layoutParams as? FrameLayout.LayoutParams)?.let {
                it.width = 188.dpToPxRoundedInt()
                it.height = 52.dpToPxRoundedInt()
                it.leftMargin = (-58).dpToPxRoundedInt()
            }
        }
    }

    override fun accept(data: BarrageOperation, pos: Int) {
        barrageOperation = data
    }

    private fun loadOperation() {
        barrageOperation ?: return
        bindOperation(barrageOperation ?: return)
        observePicked()
    }

    private fun observePicked() {
        val fragmentActivity = itemView.findViewFragmentActivity() ?: return
        // Removing first keeps a rebound holder from registering pickObserver twice; the
        // observation then ends with the activity's lifecycle.
        viewModel?.pickGuideLiveData()?.removeObserver(pickObserver)
        viewModel?.pickGuideLiveData()?.observe(fragmentActivity, pickObserver)
    }

    private fun animatePick(isFirstPick: Boolean) {
        if (barrageOperation?.voiceBarrage?.isPicked == true) return
        if (isFirstPick) {
            // Returning while already visible keeps the shown-count preference from rising on
            // repeated true emissions, so each real showing adds exactly one.
            if (firstPickAnimation?.isVisible == true) {
                return
            }
            UserAssistPrefs.getInstance()
                .setUserShowPickGuideCount(UserAssistPrefs.getInstance().getUserShowPickGuideCount() + 1)
            firstPickAnimation?.visibility = View.VISIBLE
            // let returns the ViewPropertyAnimator built inside, so the trailing start runs it: a
            // 280 ms fade from 0 to 1, after which the Lottie animation restarts from progress 0.
            firstPickAnimation?.let {
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setDuration(280)
                    .withEndAction {
                        firstPickAnimation?.progress = 0f
                        firstPickAnimation?.play()
                    }
            }?.start()
        } else {
            // Already gone means nothing to hide; otherwise it fades to 0 over 280 ms and only
            // becomes GONE in the end action.
            if (firstPickAnimation?.isGone == true) {
                return
            }
            firstPickAnimation?.let {
                it.animate()
                    .alpha(0f)
                    .setDuration(280)
                    .withEndAction {
                        firstPickAnimation?.H()
                        firstPickAnimation?.visibility = View.GONE
                    }
            }?.start()

        }
    }

    private fun createViewModel(view: View): BarrageOperateViewModel? {
        val activity = view.findViewFragmentActivity() ?: return null
        return ViewModelProvider(activity).get(BarrageOperateViewModel::class.java)
    }

    private fun bindOperation(operation: BarrageOperation) {
        // Alpha and icon visibility are set on every bind so no earlier state carries over.
        itemView.setViewAlpha(1f)
        operateIcon?.setVisibilityIfChanged(View.VISIBLE)
        operateIcon?.setImageResource(operation.iconRes)
        operateText?.text = operation.text
        operateContainer?.setBackgroundResource(operation.backgroundRes)
        operateText?.setTextColor(operation.textColor)
        // Only an explicit false plays the unpick animation; true or a null voiceBarrage shows the
        // container instead. INVISIBLE, unlike GONE, keeps the container's layout space.
        if (operation.voiceBarrage?.isPicked == false) {
            unPickAnimation?.visibility = View.VISIBLE
            unPickAnimation?.play()
            operateContainer?.visibility = View.INVISIBLE
        } else {
            unPickAnimation?.visibility = View.GONE
            operateContainer?.visibility = View.VISIBLE
        }
    }
}
