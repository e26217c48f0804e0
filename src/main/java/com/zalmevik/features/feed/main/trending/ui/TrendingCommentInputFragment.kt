/*
 * Hosts a single-line comment input that slides up above the soft keyboard and back down when the
 * keyboard hides. onViewCreated looks up the input view, then initView wires the keyboard, focus
 * and reply listeners, then observeViewModel binds the comment model's live data to text, hint,
 * send button, avatar and emoji state. The comment model and the feed model are both scoped to the
 * activity and created lazily on first use. The keyboard listener and the view's presenter are
 * released in onDestroyView.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.process2.ResourcesHelper
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.features.feed.main.common.view.EmojiAtEditSingleView
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class TrendingCommentInputFragment() : BaseFragment() {
    /**
     * Null when the locator finds the fragment or activity unusable; lazy caches that null, so a
     * first read while detached leaves it null for this fragment's lifetime.
     */
    val viewModel by lazy { CommentViewModelLocator(this, null)() }

    /**
     * The first read happens in onCommentVisibilityChanged; requireActivity throws if that read
     * comes before attachment.
     */
    val momentViewModel by lazy { MomentViewModelLocator(null, this)() }

    private val keyBoardUtil = SoftInputKeyBoardUtil()

    /**
     * Set from each new view in onViewCreated, so first access must come after it.
     */
    private lateinit var editView: EmojiAtEditSingleView

    /**
     * Makes the automatic focus and keyboard popup happen at most once; the branch that shows the
     * bar without a keyboard also sets it.
     */
    private var sentOnce = false

    /**
     * Read once when the fragment is constructed, defaulting to false when the config has no
     * value.
     */
    private val squareStyleEnabled =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableMomentSquareStyle", false)

    companion object {
        // requireView throws if it is called before onCreateView has returned a view.
        private fun findEditView(fragment: TrendingCommentInputFragment): EmojiAtEditSingleView {
            return fragment.requireView().findViewById(R.id.group_bottom)
        }
    }

    private fun doNothing() {}

    /**
     * Returns the bar to its resting position over 140 ms; the end action then decides whether to
     * keep or drop the reply state.
     */
    fun animateInputToBottom() {
        editView.animate()
            .translationY(0.0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140L)
            .withEndAction { onHideAnimationEnd(this) }
            .start()
    }

    /**
     * A negative translation moves the bar up. For example, a 800 px keyboard with 44 dp at
     * density 3 (132 px) gives -932. Visibility is set first because initView starts the bar
     * invisible.
     */
    fun animateInputAboveKeyboard(keyboardHeight: Int) {
        editView.visibility = View.VISIBLE
        editView.animate()
            .translationY(-keyboardHeight.toFloat() - 44.dpToPxRoundedInt())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(140L)
            .withEndAction { doNothing() }
            .start()
    }

    private fun resetEditHint() {
        editView.setEditHint(ResourcesHelper.getString(R.string.input_hint))
        editView.clearFocus()
    }

    private fun setEditTextFromData(fragment: TrendingCommentInputFragment, s: String?) {
        fragment.editView.setEditText(s ?: "")
    }

    private fun setEditHintFromData(fragment: TrendingCommentInputFragment, s: String?) {
        fragment.editView.setEditHint(s ?: "")
    }

    /**
     * The event payload is ignored; any refresh event reloads the avatar.
     */
    private fun resetEditView(fragment: TrendingCommentInputFragment, v: Void?) {
        fragment.editView.refreshAvatar()
    }

    private fun onCommentVisibilityChanged(
        fragment: TrendingCommentInputFragment,
        visibility: Int?
    ) {
        // The value comes from replyCountLiveData. A non-null nonzero value, or comments not
        // operable while square style is on, shows the bar at rest with no keyboard. Otherwise
        // only the first null or 0 focuses the input and opens the keyboard: a 0 then another 0
        // opens it once.
        if ((visibility != null && visibility != 0)
            || (!fragment.momentViewModel.commentOperable && fragment.squareStyleEnabled)
        ) {
            fragment.sentOnce = true
            fragment.editView.translationY = 0.0f
            fragment.editView.visibility = View.VISIBLE
        } else if (!fragment.sentOnce) {
            fragment.editView.visibility = View.VISIBLE
            // Posting defers the focus request until the current main-thread message has finished.
            getMainHandler().post {
                fragment.editView.focusAndShowKeyboard()
            }
            fragment.sentOnce = true
        }
    }

    /**
     * true hides the send button, and false or null shows it.
     */
    private fun onSendEnabledChanged(fragment: TrendingCommentInputFragment, isSending: Boolean?) {
        if (isSending == true) {
            fragment.editView.hideSendButton()
        } else {
            fragment.editView.showSendButton()
        }
    }

    /**
     * This mapping is the opposite of the sending observer: true shows the button, and false or
     * null hides it.
     */
    private fun onLikeEnabledChanged(fragment: TrendingCommentInputFragment, isRequestLike: Boolean?) {
        if (isRequestLike == true) {
            fragment.editView.showSendButton()
        } else {
            fragment.editView.hideSendButton()
        }
    }

    private fun onEditFocusChanged(
        fragment: TrendingCommentInputFragment,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            fragment.viewModel?.reportCommentShow()
        }
    }

    private fun onHideAnimationEnd(fragment: TrendingCommentInputFragment) {
        // When the text is empty, the hint is restored and the reply target is dropped so the next
        // comment is not a reply. When text remains, the text and target are kept and only focus
        // is cleared.
        if (TextUtils.isEmpty(fragment.editView.getText())) {
            fragment.resetEditHint()
            fragment.viewModel?.clearReplyTarget()
        } else {
            fragment.editView.clearEditFocus()
        }
    }

    private fun onKeyboardShown(
        fragment: TrendingCommentInputFragment,
        keyboardHeight: Int
    ) {
        fragment.animateInputAboveKeyboard(keyboardHeight)
    }

    private fun onKeyboardHidden(fragment: TrendingCommentInputFragment) {
        fragment.animateInputToBottom()
    }

    fun initView() {
        // Registered on the activity window and removed in onDestroyView, so each view instance
        // adds exactly one listener.
        keyBoardUtil.addListener(
            requireActivity().window,
            object : SoftInputKeyBoardUtil.KeyBoardShowListener {
                override fun onHide() {
                    onKeyboardHidden(this@TrendingCommentInputFragment)
                }

                override fun onShow(keyboardHeight: Int) {
                    onKeyboardShown(this@TrendingCommentInputFragment, keyboardHeight)
                }
            })
        editView.setMaxAtLimit(30)

        editView.setEditOnFocusChangeListener { v: View, hasFocus: Boolean ->
            onEditFocusChanged(this, v, hasFocus)
        }

        // Stays hidden until the keyboard shows or the reply-count observer makes it visible.
        editView.visibility = View.INVISIBLE

        editView.setListener(object : EmojiAtEditSingleView.Listener {
            override fun onReply(replyTo: String?, atParam: String) {
                // When runIfNeeded returns false, the comment is submitted only if that call runs
                // the passed block. Otherwise the comment is submitted directly below.
                if (!ServiceLocator.get(ContextTask::class.java).runIfNeeded(activity) {
                        viewModel?.submitComment(replyTo, atParam, "")
                    }
                ) {
                    return
                }

                viewModel?.submitComment(
                    replyTo,
                    atParam,
                    ""
                )
            }
        })
    }

    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view whose editView
        // they write to.
        viewModel?.sendingLiveData?.observeLiveData(viewLifecycleOwner) { onSendEnabledChanged(this, it) }
        viewModel?.loadingLiveData?.observeLiveData(viewLifecycleOwner) { onLikeEnabledChanged(this, it) }
        viewModel?.inputTextLiveData?.observeLiveData(viewLifecycleOwner) { setEditTextFromData(this, it) }
        viewModel?.replyHintLiveData?.observeLiveData(viewLifecycleOwner) { setEditHintFromData(this, it) }
        viewModel?.refreshLiveData?.observeLiveData(viewLifecycleOwner) { resetEditView(this, it) }
        viewModel?.replyCountLiveData?.observeLiveData(viewLifecycleOwner) { onCommentVisibilityChanged(this, it) }

        // This uses plain observe, and null emoji lists are ignored.
        viewModel?.emojiDataLiveData?.observe(viewLifecycleOwner) { emojiList ->
            if (emojiList != null) {
                editView.setEmojiData(emojiList)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view2 = inflater.inflate(R.layout.fragment_trending_detail_comment_input, container, false)
        return view2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be assigned before initView and observeViewModel, which both use editView.
        editView = findEditView(this)
        initView()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        if (viewModel != null) {
            // Clears a pending sending state on pause; the sending observer then shows the send
            // button again.
            viewModel?.sendingLiveData?.value = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addListener call in initView.
        keyBoardUtil.removeLayoutListener()
        editView.releasePresenter()
    }
}
