/*
 * Shows the two people in a duet recording, with an avatar and a name for each side, and plays a
 * Lottie mask over whichever side is currently singing. It shares DuetSingViewModel with its host
 * activity. In onViewCreated it reads the duet mode to decide which side shows the logged-in
 * account, and then observes mSelfSingData to switch the masks. Every view reference is looked up
 * again through requireView() on each access, so all of them are usable only while the fragment
 * has a view.
 */
package com.kwai.hisense.features.record.module.record.ui

import app.account.AccountHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper
import app.image.ImageLoader
import app.ui.util.dpToPxRoundedInt
import duet.sing.DuetSingViewModel

class KtvDuetRecordInfoFragment : BaseFragment() {
    /**
     * Resolved on each access through requireView(), so it must not be read before onCreateView
     * has returned a view.
     */
    private val selfHeadView: KwaiImageView get() = findSelfHeadView()

    /**
     * Like selfHeadView, this getter and the ones below run findViewById on every read instead of
     * caching the result.
     */
    private val selfNameView: TextView get() = findSelfNameView()

    private val selfHeadMaskView: KwaiLottieAnimationView get() = findSelfHeadMaskView()

    private val targetHeadView: KwaiImageView get() = findTargetHeadView()

    private val targetNameView: TextView get() = findTargetNameView()

    private val targetHeadMaskView: KwaiLottieAnimationView get() = findTargetHeadMaskView()

    /**
     * The view model is created on the first read of duetViewModel and is scoped to the activity,
     * so other fragments in the same activity get the same instance. A null factory selects
     * ViewModelProvider's default factory.
     */
    private val viewModelLazy = lazy(ViewModelInitializer(null, this))
    private val duetViewModel: DuetSingViewModel by viewModelLazy

    /**
     * Function object used as the lazy initializer. It calls requireActivity(), so it throws if
     * duetViewModel is first read while the fragment is not attached.
     */
    class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val fragment: Fragment
    ) :
        () -> DuetSingViewModel {
        override fun invoke(): DuetSingViewModel = if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(DuetSingViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(DuetSingViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.record_fragment_duet_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the root view as the ImmersionBar title bar, so the layout is adjusted for the
        // status bar.
        ImmersionBar.with(this).titleBar(view).init()
        // initView reads duetViewModel.duetMode once, so a later mode change does not rearrange
        // the two sides.
        initView()
        initExtra()
        observeSelfSingData()
    }

    private fun initView() {
        // In builder mode the account holder fills the self side, and the partner side gets the
        // generic "Ta" label and a placeholder drawable bound at 58dp square. Otherwise the
        // account holder fills the target side and the template user fills the self side.
        if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetViewModel.duetMode)) {
            ImageLoader.load(selfHeadView, AccountHolder.getToken())
            selfNameView.text = AccountHolder.getUserName()
            targetNameView.text = "Ta"
            targetHeadView.bindResId(
                R.drawable.record_ic_duet_empty_user,
                58.dpToPxRoundedInt(),
                58.dpToPxRoundedInt()
            )
        } else {
            ImageLoader.load(targetHeadView, AccountHolder.getToken())
            targetNameView.text = AccountHolder.getUserName()
            // If duetExtraInfo or its duetTemplateUser is null, the self side keeps whatever the
            // layout shows by default.
            duetViewModel.duetExtraInfo?.duetTemplateUser?.let {
                ImageLoader.load(selfHeadView, it.avatar)
                selfNameView.text = it.name
            }
        }
    }

    /**
     * No-op hook that onViewCreated calls between initView and observeSelfSingData.
     */
    fun initExtra() = Unit

    private fun observeSelfSingData() {
        // 0 hides both masks; any other value animates the mask of the side that is singing
        duetViewModel.mSelfSingData.observe(viewLifecycleOwner) {
            // Values are ignored entirely unless isDuetModel holds for the current mode.
            if (OfflineDuetHelper.INSTANCE.isDuetModel(duetViewModel.duetMode)) {
                // In builder mode, value 1 animates the self mask; outside builder mode, value 1
                // animates the target mask. Any other non-zero value does the reverse. For
                // example, builder mode with value 2 plays the target mask and hides the self
                // mask.
                when (it) {
                    1 -> {
                        if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetViewModel.duetMode)) {
                            // The isAnimating check keeps repeated emissions of the same value
                            // from restarting a running animation. Cancelling before playAnimation
                            // restarts it from a clean state.
                            if (!selfHeadMaskView.isAnimating()) {
                                selfHeadMaskView.setVisibility(View.VISIBLE)
                                selfHeadMaskView.cancelAnimation()
                                selfHeadMaskView.playAnimation()
                                targetHeadMaskView.cancelAnimation()
                                targetHeadMaskView.setVisibility(View.GONE)
                            }
                        } else {
                            if (!targetHeadMaskView.isAnimating()) {
                                selfHeadMaskView.cancelAnimation()
                                selfHeadMaskView.setVisibility(View.GONE)
                                targetHeadMaskView.setVisibility(View.VISIBLE)
                                targetHeadMaskView.cancelAnimation()
                                targetHeadMaskView.playAnimation()
                            }
                        }
                    }
                    // This branch applies in either mode. Each animation is cancelled only if it
                    // is running, and both masks end up hidden.
                    0 -> {
                        if (targetHeadMaskView.isAnimating()) {
                            targetHeadMaskView.cancelAnimation()
                        }
                        targetHeadMaskView.setVisibility(View.GONE)
                        if (selfHeadMaskView.isAnimating()) {
                            selfHeadMaskView.cancelAnimation()
                        }
                        selfHeadMaskView.setVisibility(View.GONE)
                    }
                    else -> {
                        if (OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetViewModel.duetMode)) {
                            if (!targetHeadMaskView.isAnimating()) {
                                selfHeadMaskView.cancelAnimation()
                                selfHeadMaskView.setVisibility(View.GONE)
                                targetHeadMaskView.setVisibility(View.VISIBLE)
                                targetHeadMaskView.cancelAnimation()
                                targetHeadMaskView.playAnimation()
                            }
                        } else {
                            if (!selfHeadMaskView.isAnimating()) {
                                selfHeadMaskView.setVisibility(View.VISIBLE)
                                selfHeadMaskView.cancelAnimation()
                                selfHeadMaskView.playAnimation()
                                targetHeadMaskView.cancelAnimation()
                                targetHeadMaskView.setVisibility(View.GONE)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both Lottie animations when the view is torn down, so they do not keep running.
        targetHeadMaskView.cancelAnimation()
        selfHeadMaskView.cancelAnimation()
    }

    /**
     * requireView() throws IllegalStateException when the fragment has no view. The same holds for
     * every find helper below.
     */
    private fun findSelfHeadView(): KwaiImageView {
        return requireView().findViewById(R.id.iv_self_head)
    }

    private fun findTargetHeadView(): KwaiImageView {
        return requireView().findViewById(R.id.iv_target_head)
    }

    private fun findSelfHeadMaskView(): KwaiLottieAnimationView {
        return requireView().findViewById(R.id.iv_self_head_mask)
    }

    private fun findSelfNameView(): TextView {
        return requireView().findViewById(R.id.text_self_name)
    }

    private fun findTargetNameView(): TextView {
        return requireView().findViewById(R.id.text_target_name)
    }

    private fun findTargetHeadMaskView(): KwaiLottieAnimationView {
        return requireView().findViewById(R.id.iv_target_head_mask)
    }
}
