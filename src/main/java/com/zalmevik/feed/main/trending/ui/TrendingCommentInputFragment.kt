/*
 * Runs a bottom comment input bar that rises above the soft keyboard. It shares a
 * TrendingCommentViewModel with the host activity. Keyboard show and hide callbacks from
 * SoftInputKeyBoardUtil move the bar by the keyboard height or slide it back to rest. LiveData
 * from the view model sets the bar's text, hint, send button, avatar and keyboard state.
 * onViewCreated must bind groupBottom before initView and observeLiveData run, since both use it.
 */
package com.zalmevik.feed.main.trending.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingCommentViewModel
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.im.widget.EmojiAtEditSingleView
import extensions.observeValue
import service.ServiceLocator
import com.kwai.module.component.common.utils.ResourceUtils
import service.UserService

class TrendingCommentInputFragment : BaseFragment() {
    /**
     * Set once the count observer has shown the bar, so a later null or zero count returns early
     * instead of reopening the keyboard.
     */
    private var inputVisible = false
    /**
     * Registered in initView and unregistered in onDestroyView.
     */
    private val softInputUtil = SoftInputKeyBoardUtil()

    // Shared with the host activity; null while the fragment is detached or the activity is going away
    private val viewModelLazy = lazy {
        val activity = activity
        // A Kotlin lazy caches its first result, so a null returned here stays null for the
        // fragment's life and every later viewModel?. call does nothing.
        if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) return@lazy null
        ViewModelProvider(activity).get(TrendingCommentViewModel::class.java)
    }

    private val viewModel: TrendingCommentViewModel?
        get() = viewModelLazy.value

    /**
     * Assigned in onViewCreated; onDestroyView calls destroyPresenter on it.
     */
    private lateinit var groupBottom: EmojiAtEditSingleView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trending_detail_comment_input, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops keyboard callbacks that would animate groupBottom after its view is
        // torn down.
        softInputUtil.unregister()
        groupBottom.destroyPresenter()
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared keyboard flag to false when the fragment pauses.
        viewModel?.let { it.keyboardVisibleData()?.value = false }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupBottom = view.findViewById(R.id.group_bottom)
        initView()
        observeLiveData()
    }

    private fun observeLiveData() {
        // True shows the keyboard. False or null hides it, and the bar is hidden too only when the
        // last count is exactly 0. A null count leaves the bar's visibility unchanged.
        viewModel?.keyboardVisibleData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { isOpen ->
                when {
                    isOpen == true -> groupBottom.showKeyboard()
                    else -> {
                        groupBottom.hideKeyboard()
                        viewModel?.commentCountData()?.value?.takeIf { lastSize ->
                            lastSize == 0
                        }?.let {
                            groupBottom.visibility = View.GONE
                        }
                    }
                }
            }
        }
        viewModel?.sendVisibleData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { sendVisible ->
                when {
                    sendVisible == true -> groupBottom.showSendButton()
                    else -> groupBottom.hideSendButton()
                }
            }
        }
        viewModel?.editTextData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { content ->
                groupBottom.setEditText(content ?: "")
            }
        }
        viewModel?.editHintData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { content ->
                groupBottom.setEditHint(content ?: "")
            }
        }
        viewModel?.refreshAvatarData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { groupBottom.refreshAvatar() }
        }
        // Example: a first emission of 0 makes the bar visible, queues showKeyboard and sets
        // inputVisible, so a later 0 returns early. An emission of 5 resets translationY to 0 and
        // makes the bar visible.
        viewModel?.commentCountData()?.let { liveData ->
            liveData.observeValue(viewLifecycleOwner) { hot ->
                when {
                    hot == null || hot == 0 -> {
                        if (inputVisible) return@observeValue
                        groupBottom.visibility = View.VISIBLE
                        // Posting runs showKeyboard in a later main-thread message, after this
                        // visibility change.
                        mainHandler().post {
                            groupBottom.showKeyboard()
                        }
                        inputVisible = true
                    }
                    else -> {
                        inputVisible = true
                        if (inputVisible) {
                            groupBottom.translationY = 0f
                        }
                        groupBottom.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun initView() {
        // Uses the activity window: onHide slides the bar back through updateSendButton, and
        // onShow lifts it through showInputAt.
        softInputUtil.register(requireActivity().window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onHide() {
                updateSendButton()
            }

            override fun onShow(softInputHeight: Int) {
                showInputAt(softInputHeight)
            }
        })
        groupBottom.setMaxAtLimit(30)
        groupBottom.setEditOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewModel?.onInputFocused()
            }
        }
        // INVISIBLE keeps the bar's layout space while hidden, until the count observer or a
        // keyboard show reveals it.
        groupBottom.visibility = View.INVISIBLE
        groupBottom.setListener(object : EmojiAtEditSingleView.Listener {
            override fun onReply(content: String?, atParam: String) {
                // If checkLogin returns false, the method returns here and sending is left to the
                // lambda handed to checkLogin. If it returns true, the comment is sent directly
                // below.
                if (!ServiceLocator.get(UserService::class.java).checkLogin(activity) {
                        viewModel?.sendComment(content, atParam)
                    }) return
                viewModel?.sendComment(content, atParam)
            }
        })
    }

    private fun updateSendButton() {
        // A null count counts as 0. With comments, the bar slides back to rest over 140 ms. Then
        // empty text restores the default hint and cancels input, while a non-empty draft only
        // loses focus. With no comments, the bar is hidden.
        if ((viewModel?.commentCountData()?.value ?: 0) != 0) {
            groupBottom.animate().translationY(0f).setInterpolator(DecelerateInterpolator())
                .setDuration(140)
                .withEndAction {
                    if (TextUtils.isEmpty(groupBottom.getText())) {
                        resetEditHint()
                        viewModel?.onInputCanceled()
                    } else {
                        groupBottom.clearEditFocus()
                    }
                }.start()
        } else {
            groupBottom.visibility = View.GONE
        }

    }

    private fun showInputAt(softInputHeight: Int) {
        groupBottom.visibility = View.VISIBLE
        // A negative offset lifts the bar by the keyboard height: an 800 px keyboard gives
        // translationY -800f.
        groupBottom.animate().translationY(-softInputHeight.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140)
            .withEndAction { }
            .start()
    }

    private fun resetEditHint() {
        // Restores the default hint and drops focus, used when input is cancelled with empty text.
        groupBottom.setEditHint(ResourceUtils.getString(R.string.input_hint))
        groupBottom.clearFocus()
    }
}
