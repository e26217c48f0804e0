/*
 * Runs the comment input bar of a chirp detail screen and ties it to a ChirpCommentViewModel
 * scoped to the host activity. View-model LiveData drive the bar's focus and keyboard, send
 * button, text, hint, avatar and first display. Typed replies flow back through onReply to
 * sendCommentOrReply. A window keyboard listener slides the bar above the keyboard and back down,
 * and when it lands with no text it drops the reply target. onViewCreated must run initView before
 * the observers, and onDestroyView tears down the listener and presenter.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.social.chirper.module.detail.viewmodel.ChirpCommentViewModel
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.bridge6.ContextTask
import com.zalmevik.features.feed.main.common.view.EmojiAtEditSingleView
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.kwai.module.component.common.utils.ResourceUtils

class ChirpCommentInputFragment : BaseFragment() {
    /**
     * Keyed to the activity, so any fragment of the same activity asking this way gets this same
     * instance and its LiveData.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChirpCommentViewModel::class.java)
    }

    /**
     * Lazy lookup that relies on requireView, so first access must come once the view exists, from
     * onViewCreated on.
     */
    private val groupBottomView by lazy {
        requireView().findViewById<EmojiAtEditSingleView>(R.id.group_bottom)
    }

    private val softInputHelper = SoftInputKeyBoardUtil()
    /**
     * Set by the comment-count observer so the bar's automatic first display and keyboard opening
     * happen at most once per fragment instance.
     */
    private var keyboardShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chirper_fragment_feed_detail_comment_input, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener was registered on the activity window in initView, which outlives this
        // view.
        softInputHelper.removeLayoutListener()
        groupBottomView.releasePresenter()
    }

    override fun onPause() {
        super.onPause()
        // Clears reply mode on pause so that an earlier true does not persist.
        viewModel.getReplyModeLiveData().value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go in before observers are attached, since observers may receive a current
        // value at once.
        initView()
        observeLiveData()
    }

    private fun observeLiveData() =
        with(viewModel) {
            getReplyModeLiveData().observeLiveData(this@ChirpCommentInputFragment) {
                // Only true opens the keyboard; false and null both clear focus and hide it.
                if (it == true) {
                    groupBottomView.focusAndShowKeyboard()
                } else {
                    groupBottomView.clearFocusAndHideKeyboard()
                }
            }
            getSendingLiveData().observeLiveData(this@ChirpCommentInputFragment) {
                if (it == true) {
                    groupBottomView.showSendButton()
                } else {
                    groupBottomView.hideSendButton()
                }
            }
            // Null text or hint becomes an empty string instead of reaching the view.
            getInputTextLiveData().observeLiveData(this@ChirpCommentInputFragment) { groupBottomView.setEditText(it ?: "") }
            getReplyHintLiveData().observeLiveData(this@ChirpCommentInputFragment) { groupBottomView.setEditHint(it ?: "") }
            // A pure signal: the Void payload is ignored and only the avatar is refreshed.
            getLoginRefreshLiveData().observe(this@ChirpCommentInputFragment, Observer<Void?> { groupBottomView.refreshAvatar() })
            // A non-zero count only shows the bar, at rest the first time. A null or zero count
            // shows it and opens the keyboard once; keyboardShown stops that from repeating.
            getCommentCountLiveData().observeLiveData(this@ChirpCommentInputFragment) { commentCount ->
                if (commentCount != null && commentCount != 0) {
                    if (!keyboardShown) {
                        groupBottomView.translationY = 0f
                    }
                    keyboardShown = true
                    groupBottomView.visibility = View.VISIBLE
                } else if (!keyboardShown) {
                    groupBottomView.visibility = View.VISIBLE
                    // Posting defers focusing to a later main-thread message, after the visibility
                    // change above has been applied.
                    getMainHandler().post {
                        groupBottomView.focusAndShowKeyboard()
                    }
                    keyboardShown = true
                }
            }
        }

    private fun initView() {
        // onShow passes the keyboard height to slideUp; onHide returns the bar to rest.
        softInputHelper.addListener(requireActivity().window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onHide() {
                slideBackDown()
            }

            override fun onShow(height: Int) {
                slideUp(height)
            }

        })
        groupBottomView.setMaxAtLimit(30)
        groupBottomView.setEditOnFocusChangeListener { view, hasFocus ->
            if(hasFocus) {
                // Gaining focus clears whatever pending state the view model holds before new
                // input.
                viewModel.resetPendingState()
            }
        }
        groupBottomView.setListener(object : EmojiAtEditSingleView.Listener {
            override fun onReply(content: String?, atParam: String) {
                // Sends right away when the check passes; otherwise the callback sends later
                ServiceLocator.get(ContextTask::class.java).runIfNeeded(
                    requireActivity()){
                    viewModel.sendCommentOrReply(content, atParam, "", "")
                }.takeIf {
                    // runIfNeeded returns a Boolean; takeIf turns false into null, so ?.run sends
                    // directly only on true.
                    it
                }?.run {
                    viewModel.sendCommentOrReply(content, atParam, "", "")
                }
            }
        })
    }



    /**
     * Animates back to zero over 140 ms. On finishing, empty text resets the hint and drops the
     * reply target, while a draft keeps its target and only loses focus.
     */
    private fun slideBackDown() {
        groupBottomView.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140L)
            .withEndAction {
                if(TextUtils.isEmpty(groupBottomView.getText())) {
                    resetHint()
                    viewModel.clearReplyTarget()
                } else {
                    groupBottomView.clearEditFocus()
                }
            }.start()
    }

    private fun slideUp(height: Int) {
        groupBottomView.animate()
            .translationY(-height.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140L)
            .withEndAction { }.start()
    }

    private fun resetHint() {
        // Restores the default hint, replacing any reply hint pushed through getReplyHintLiveData.
        groupBottomView.setEditHint(ResourceUtils.getString(R.string.input_hint))
        groupBottomView.clearFocus()
    }
}
