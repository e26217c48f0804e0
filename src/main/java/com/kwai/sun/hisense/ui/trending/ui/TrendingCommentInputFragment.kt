/*
 * Hosts the bottom comment input bar of a trending detail screen and drives it from a
 * TrendingCommentViewModel shared with the host activity. onViewCreated binds the bar, registers a
 * soft keyboard listener that slides the bar above the keyboard or back down, and then subscribes
 * to the view model's reply mode, sending state, text, hint, login and reply count. The reply
 * count decides whether the bar stays on screen once the keyboard closes. onPause leaves reply
 * mode, and onDestroyView releases both the keyboard helper and the bar.
 */
package com.kwai.sun.hisense.ui.trending.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.kwai.barrage.extension.mainHandler
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.im.widget.EmojiAtEditSingleView
import com.kwai.sun.hisense.ui.trending.viewmodel.TrendingCommentViewModel
import com.kwai.sun.hisense.util.SoftInputKeyBoardUtil
import kotlinx.android.synthetic.main.fragment_trending_detail_comment_input.*
import livedata.observeChanges
import login.LoginManager

class TrendingCommentInputFragment : BaseFragment() {

    private lateinit var groupBottom: EmojiAtEditSingleView

    private val softInputHelper = SoftInputKeyBoardUtil()

    // Shared with the host activity; null once the fragment is detached or the activity is going away.
    private val commentViewModel: TrendingCommentViewModel? by lazy {
        val activity = activity
        // The delegate is lazy, so this check runs only on first access; if that happens while
        // detached, the property stays null for the fragment's whole life and every call below
        // becomes a no-op.
        if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            ViewModelProvider(activity).get(TrendingCommentViewModel::class.java)
        } else {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending_detail_comment_input, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        softInputHelper.release()
        groupBottom.release()
    }

    override fun onPause() {
        super.onPause()
        // Writing false here takes the same path as leaving reply mode in the observer below:
        // keyboard hidden and, with zero replies, the bar removed.
        commentViewModel?.replyModeLiveData?.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupBottom = group_bottom
        // setupInput runs first so the bar starts INVISIBLE before any count observer decides its
        // visibility.
        setupInput()
        observeLiveData()
    }

    private fun observeLiveData() {
        commentViewModel?.replyModeLiveData?.observeChanges(viewLifecycleOwner) {
            if (it == true) {
                groupBottom.showKeyboard()
            } else {
                groupBottom.hideKeyboard()

                // Only an exact 0 hides the bar here; a null count leaves it as is, unlike
                // hideInput, which treats null as zero.
                if (commentViewModel?.totalReplyCountLiveData?.value == 0) {
                    groupBottom.visibility = View.GONE
                }
            }
        }

        commentViewModel?.sendingLiveData?.observeChanges(viewLifecycleOwner) {
            if (it == true) {
                groupBottom.showLoading()
            } else {
                groupBottom.hideLoading()
            }
        }
        commentViewModel?.inputTextLiveData?.observeChanges(viewLifecycleOwner) {
            groupBottom.setEditText(it.orEmpty())
        }
        commentViewModel?.replyHintLiveData?.observeChanges(viewLifecycleOwner) {
            groupBottom.setEditHint(it.orEmpty())
        }
        commentViewModel?.loginLiveData?.observeChanges(viewLifecycleOwner) {
            groupBottom.onLogin()
        }

        commentViewModel?.totalReplyCountLiveData?.observeChanges(viewLifecycleOwner) {
            if (it != null && it != 0) {
                inputVisible = true

                if (inputVisible) {
                    groupBottom.translationY = 0f
                }
                groupBottom.visibility = View.VISIBLE
            } else {
                // A zero or null count shows the bar and opens the keyboard once, since
                // inputVisible then stays true; the post defers showKeyboard until after the
                // visibility change is handled.
                if (!inputVisible) {
                    groupBottom.visibility = View.VISIBLE
                    mainHandler.post {
                        groupBottom.showKeyboard()
                    }
                    inputVisible = true
                }
            }
        }

    }

    /**
     * Set true on the first count emission and never cleared in this class.
     */
    private var inputVisible = false

    private fun setupInput() {
        softInputHelper.registerListener(requireActivity().window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onHide() {
                hideInput()
            }

            override fun onShow(keyboardHeight: Int) {
                moveAboveKeyboard(keyboardHeight)
            }
        })

        groupBottom.setMaxAtLimit(30)
        groupBottom.setEditOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                commentViewModel?.reportFeedClick()
            }
        }
        // INVISIBLE keeps the bar's layout space while it is hidden until a count arrives or the
        // keyboard opens.
        groupBottom.visibility = View.INVISIBLE
        groupBottom.setListener(
            object : EmojiAtEditSingleView.Listener {
                override fun onReply(text: String?, atParam: String) {
                    // If checkLogin returns false the method returns, and the lambda given to it
                    // is the only remaining send path; otherwise the comment is sent directly
                    // below.
                    if (!LoginManager.get().checkLogin(activity) {
                            commentViewModel?.sendComment(text, atParam)
                        }) {
                        return
                    }
                    commentViewModel?.sendComment(text, atParam)
                }
            }
        )
    }

    private fun hideInput() {
        // Elvis binds tighter than ==, so a missing view model or count counts as 0 and the bar is
        // removed instead of animated.
        if (commentViewModel?.totalReplyCountLiveData?.value ?: 0 == 0) {
            groupBottom.visibility = View.GONE
        } else {
            // Slides back to rest over 140 ms; afterwards an empty draft resets the hint and reply
            // target, while a non-empty draft is only collapsed so the text survives.
            groupBottom.animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(140)
                .withEndAction {
                    if (TextUtils.isEmpty(groupBottom.text)) {
                        resetEditHint()

                        commentViewModel?.clearReplyTarget()
                    } else {
                        groupBottom.collapse()
                    }
                }
                .start()
        }
    }
    private fun moveAboveKeyboard(keyboardHeight: Int) {
        // The bar may be GONE or INVISIBLE at this point, so it is shown before it moves; a
        // keyboard height of 800 gives translationY -800f.
        groupBottom.visibility = View.VISIBLE
        groupBottom.animate()
            .translationY(-keyboardHeight.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140)
            .withEndAction {}
            .start()
    }

    private fun resetEditHint() {
        groupBottom.setEditHint(ResourceUtils.getString(R.string.input_hint))
        // Dropping focus stops the focus listener from reporting a click again until the user taps
        // the field.
        groupBottom.clearFocus()
    }

}
