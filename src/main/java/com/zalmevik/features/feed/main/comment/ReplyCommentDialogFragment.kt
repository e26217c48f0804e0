/*
 * Shows a full-screen, bottom-anchored dialog for typing a reply to a comment, with a spacer view
 * whose height follows the soft keyboard. Once the view exists, it opens the keyboard after a
 * short delay, connects the mention presenter and observes the comment view model. When the
 * keyboard shows, the spacer animates to the reported height; when the keyboard hides, the dialog
 * closes. A reply passes through the ContextTask gate before reaching submitComment, and any
 * non-null value from the input-visibility live data closes the dialog.
 */
package com.zalmevik.features.feed.main.comment

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import binding.AtParams
import com.zalmevik.features.feed.main.common.view.EmojiAtEditSingleView
import com.zalmevik.features.feed.main.common.view.PublishAtPresenter
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
import com.zalmevik.framework.common.tools.barrage.extension.requestLayoutSafely
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.ui.ui.im.kpswitch.util.KeyboardUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.text3.TagSpanModel2
import app.bridge6.ContextTask

class ReplyCommentDialogFragment(private val mListener: (String) -> Unit) : BaseDialogFragment() {
    private val softInputUtil = SoftInputKeyBoardUtil()
    private val publishAtPresenter = PublishAtPresenter()

    /**
     * Each lookup goes through requireView, so these lazy views throw if first read before
     * onCreateView returns or after the view is destroyed.
     */
    private val heightView by lazy { findHeightView() }
    private val rootView by lazy { findRootView() }
    private val bottomGroup by lazy { findBottomGroup() }

    private var atParams = arrayListOf<TagSpanModel2>()

    /**
     * Resolved on first use; because lazy keeps its first result, a null from getViewModelProvider
     * stays null, and every viewModel?. call afterwards does nothing.
     */
    private val viewModel by lazy { getViewModelProvider()?.get(CommentViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reply_comment_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            // The window fills the screen with no background, so only the bottom-pinned content
            // set below is drawn.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
        // The cast assumes root_view's parent is a FrameLayout; any other parent type makes
        // onStart throw ClassCastException.
        rootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (rootView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The keyboard is requested 300 ms later, and only if the view still exists, since
        // showKeyboard calls requireView and would throw once the view is gone.
        Handler(Looper.getMainLooper()).postDelayed({
            if (this.view != null) showKeyboard()
        }, 300)
        publishAtPresenter.create(view)
        publishAtPresenter.bind(AtParams("at_params", atParams))
        observeViewModel()
    }

    private fun showKeyboard() {
        val editView = requireView().findViewById<View>(R.id.et_desc)
        KeyboardUtil.showKeyboard(editView)
    }

    private fun findHeightView(): View {
        return requireView().findViewById(R.id.height_view)
    }

    private fun findRootView(): View {
        return requireView().findViewById(R.id.root_view)
    }

    private fun findBottomGroup(): EmojiAtEditSingleView {
        return requireView().findViewById(R.id.group_bottom)
    }

    private fun initView() {
        softInputUtil.setKeyBoardShowListener(
            dialog?.window,
            object : SoftInputKeyBoardUtil.KeyBoardShowListener {
                override fun onShow(keyboardHeight: Int) {
                    // The saved height is what initView reads through getKeyboardHeight the next
                    // time this dialog opens, so the spacer starts near the right size.
                    KeyboardUtil.saveKeyboardHeight(context, keyboardHeight)
                    // Grow the spacer from its current height to the keyboard height
                    animateHeight(heightView.measuredHeight, keyboardHeight)
                }

                override fun onHide() {
                    // Hiding the keyboard closes the whole dialog, so the input is never left open
                    // without a keyboard.
                    dismiss()
                }
            }
        )
        // The spacer starts at the last saved keyboard height; if the keyboard then reports 800
        // while the spacer measures 600, onShow animates it from 600 to 800.
        heightView.setLayoutHeight(KeyboardUtil.getKeyboardHeight(context))
        bottomGroup.setListener(object : EmojiAtEditSingleView.Listener {
            override fun onReply(content: String?, atParam: String) {
                // When the check does not pass right away, the callback submits the reply later
                if (!ServiceLocator.instance.get(ContextTask::class.java).tryShow(
                        activity,
                        { viewModel?.submitComment(content, atParam, "") }
                    )
                ) {
                    return
                }
                // Reached only when tryShow returns true; both paths pass an empty string as the
                // third argument.
                viewModel?.submitComment(content, atParam, "")
            }
        })
    }

    private fun observeViewModel() {
        viewModel?.recentEmojiLiveData?.observe(viewLifecycleOwner, { emojis ->
            emojis?.let {
                bottomGroup.setEmojiData(it)
            }
        })
        // A value of true shows the replied toast and dismisses, false dismisses silently, and
        // null leaves the dialog open.
        viewModel?.commentInputVisibleLiveData?.observe(viewLifecycleOwner, { visible ->
            if (visible == true) {
                ToastUtil.showToast("已回复评论")
            }
            if (visible != null) dismiss()
        })

    }

    private fun animateHeight(from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            // Over 200 ms with deceleration, a change from 0 to 600 covers most of the distance
            // early and eases into 600 at the end.
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                applyAnimatedHeight(animation)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The root is made visible when a keyboard-driven height animation starts.
                    rootView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }

    }


    private fun applyAnimatedHeight(animation: ValueAnimator) {
        val h = animation.animatedValue as Int
        heightView?.setLayoutHeight(h)
        // Each frame sets the new height and then asks for a layout pass so the spacer is measured
        // again at that height.
        heightView?.requestLayoutSafely()
    }

    private fun getViewModelProvider(): ViewModelProvider? {
        val activityTemp: FragmentActivity? = activity
        // Returns null while detached, without a context, or when the host activity is finishing
        // or destroyed.
        if (isDetached || context == null || activityTemp == null || activityTemp.isFinishing || activityTemp.isDestroyed) {
            return null
        }
        // The left side is always null, so this always builds a provider scoped to this fragment
        // rather than to the activity.
        return null?.let { ViewModelProvider(this, it) } ?: ViewModelProvider(this)
    }

    companion object {

    }
}
