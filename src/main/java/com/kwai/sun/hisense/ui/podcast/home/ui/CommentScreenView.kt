/*
 * Shows one comment, with an optional reply, as an overlay that auto-scrolls long text and then
 * calls the view model's refreshComment. The view model's LiveData drives it: commentPairLiveData
 * feeds showComment, which calls bindComment, which posts startScrollAnimation. When the scroll or
 * hold ends, autoHideTask runs and calls refreshComment. Playback state, parent visibility and
 * control-bar visibility pause, resume, hide or reshow this cycle through the shared autoScrolling
 * and scrollAnimator fields. The view's visibility also decides whether a new comment fades in as
 * a fresh show or replaces one already on screen.
 */
package com.kwai.sun.hisense.ui.podcast.home.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selnovel.image.KwaiImageView
import com.kwai.barrage.component.extension.startAlphaAnimation
import com.kwai.barrage.extension.mainHandler
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.comment.data.CommentItem
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.home.viewmodel.CommentScreenViewModel
import font.FontSingleScene
import app.util6.ClickThrottle
import kotlin.math.abs
import ktx.dp
import ktx.observableProperty
import ktx.observeValue
import app.ui.util.setGradientBackground
import ktx.sp

/**
 * The constructor takes a view model and a lifecycle, so this view can only be created in code,
 * not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CommentScreenView constructor(commentScreenViewModel: CommentScreenViewModel,
                                    val fromPageName: String,
                                    activity: FragmentActivity,
                                    override val lifecycle: Lifecycle
) : FrameLayout(activity), LifecycleOwner {
    private var viewModel = commentScreenViewModel
    private var rootView: View? = null
    /**
     * These lookups are lazy and cache their first result, so none may be read before init has
     * inflated the layout into rootView.
     */
    private val mLayoutContent: View? by lazy { rootView?.findViewById(R.id.layout_comment) }
    private val mScrollViewContent: View?  by lazy { rootView?.findViewById(R.id.scroll_view) }
    private val mLayoutCommentContent: View?  by lazy { rootView?.findViewById(R.id.layout_comment_content) }
    private val mImageAuthor: KwaiImageView? by lazy { rootView?.findViewById(R.id.image_avatar) }
    private val mTextCommentContent: TextView? by lazy { rootView?.findViewById(R.id.text_comment_content) }
    private val mLayoutAuthorReply: LinearLayout? by lazy { rootView?.findViewById(R.id.layout_author_reply) }
    private val mTextAuthorReply: TextView? by lazy { rootView?.findViewById(R.id.text_author_reply) }
    private val mViewAuthorReplyRight: View? by lazy { rootView?.findViewById(R.id.view_reply_right) }
    private val mTextLikeCount: TextView? by lazy { rootView?.findViewById(R.id.text_like_count) }
    private val mImageLike: ImageView? by lazy { rootView?.findViewById(R.id.image_like) }
    private val mLayoutLikeCount: RelativeLayout? by lazy { rootView?.findViewById(R.id.layout_like) }
    private val mViewBackground: View? by lazy { rootView?.findViewById(R.id.view_background) }
    private val mImageAuthorAvatar: KwaiImageView? by lazy { rootView?.findViewById(R.id.image_reply_avatar) }
    /**
     * A run of spaces as wide as the reply layout, put before the reply text. It is built once;
     * null or empty means it has not been measured yet.
     */
    private var replyPadding: String? = null
    private var scrollAnimator: ValueAnimator? = null
    /**
     * True from the start of a scroll or hold cycle until autoHideTask runs or the cycle is
     * cancelled. resumeOrPauseAnimation reads it to choose between resuming and re-showing.
     */
    private var autoScrolling = false
    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * Stays true until the scroll-view height cap is computed from a laid-out text, so later binds
     * retry if the text had no lines yet.
     */
    private var pendingLayout = true
    private val measurePaint = Paint()

    /**
     * Each change pushes the flag to the view model and re-evaluates the animation; an unknown
     * playing state counts as playing.
     */
    var parentFragmentVisible: Boolean by observableProperty(true) {
        viewModel.setPlaybackEnabled(parentFragmentVisible)
        resumeOrPauseAnimation(viewModel.playingLiveData.value ?: true)
    }
    /**
     * Ends the current cycle and asks the view model for a refresh. It is posted with delays, so
     * every pause and cancel path removes it first.
     */
    private val autoHideTask = kotlinx.coroutines.Runnable {
        autoScrolling = false
        viewModel.refreshComment()
    }

    init {
        // Inflation must come first: the lazy view lookups used by the next calls depend on
        // rootView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_to_screen, this)
        mTextLikeCount?.typeface = FontSingleScene.getTypeface()
        bindClickListeners()
        observeLiveData()
        viewModel.setFromPageName(fromPageName)
    }

    fun resetScroll() {
        cancelScrollAnimation()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        mTextCommentContent?.setOnClickListener {
            if (!ClickThrottle.isThrottled()) {
                viewModel.openCommentDetail(context, true)
            }
        }
        mImageAuthor?.setOnClickListener { mTextCommentContent?.callOnClick() }
        // 按下与抬起位移很小时视为点击评论内容
        mScrollViewContent?.setOnTouchListener { _, event ->
            val y = event.y.toInt()
            val x = event.x.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = y
                    touchDownX = x

                }
                MotionEvent.ACTION_UP -> if (abs(y - touchDownY) < 5 && abs(x - touchDownX) < 5) {
                    mTextCommentContent?.callOnClick()
                }
            }
            false
        }
        mLayoutAuthorReply?.setOnClickListener {
            if (!ClickThrottle.isThrottled()) {
                viewModel.openCommentDetail(context, false)
            }
        }
        mViewAuthorReplyRight?.setOnClickListener { mLayoutAuthorReply?.callOnClick() }
        mTextAuthorReply?.setOnClickListener { mLayoutAuthorReply?.callOnClick() }
        mLayoutLikeCount?.setOnClickListener {
            if (!ClickThrottle.isThrottled()) {
                viewModel.toggleLike()
            }
        }
    }

    private fun observeLiveData() {
        // A new feed stops any running scroll or pending hide.
        viewModel.feedLiveData.observeValue(this) {
            cancelScrollAnimation()
        }
        // A comment that arrives while the parent is hidden is not shown. resumeOrPauseAnimation
        // re-reads it later from commentPairLiveData.
        viewModel.commentPairLiveData.observeValue(this) { pair ->
            pair?.first?.let {
                if (parentFragmentVisible) {
                    showComment(it, pair.second)
                }
            }
        }
        viewModel.controlBarVisibleLiveData.observeValue(this) {
            // Null is treated like false and hides the overlay.
            if (it == true) {
                showCommentIfHidden()
            } else {
                visibility = GONE
            }
        }
        viewModel.currentCommentLiveData.observeValue(this) {
            updateLikeState(it)
        }
        viewModel.backgroundColorLiveData.observeValue(this) {
            it?.let {
                mViewBackground?.setGradientBackground(
                    0, 0, it,
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            }
        }
        viewModel.playingLiveData.observeValue(this) {
            it?.let { resumeOrPauseAnimation(it) }
        }
    }

    /**
     * Posted so the text has been laid out. Each line adds 6 dp of spacing except the last, so one
     * line's height is (height − lines·6 + 6) / lines. For example, 78 px over 3 lines at 1 px per
     * dp gives 22, capping the scroll view at 22·3 + 36 = 102.
     */
    private fun scheduleScrollHeightUpdate() {
        if (pendingLayout) {
            mainHandler.post {
                val textContentView = mTextCommentContent ?: return@post
                if (textContentView.lineCount > 0) {
                    val normalHeight =
                        (textContentView.height - textContentView.lineCount * dp(6) + dp(6)) / textContentView.lineCount
                    val params = mScrollViewContent?.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintMaxHeight = normalHeight * 3 + dp(12) + dp(24)
                    mScrollViewContent?.layoutParams = params
                    pendingLayout = false
                }
            }
        }
    }

    /**
     * The number of spaces is the reply layout width divided by one space's width. The inclusive
     * loop adds one more: 300 px over 5 px spaces gives 61 spaces. A zero width caches nothing, so
     * bindComment falls back to fixed spaces.
     */
    private fun buildReplyPadding() {
        if (replyPadding.isNullOrEmpty()) {
            measurePaint.textSize = mTextAuthorReply?.textSize ?: sp(14)
            val spaceLength = measurePaint.measureText(" ")
            val occupiedSpace = ((mLayoutAuthorReply?.width
                ?: 0) / spaceLength).toInt()
            val builder = StringBuilder()
            if (occupiedSpace != 0) {
                for (i in 0..occupiedSpace) {
                    builder.append(" ")
                }
                replyPadding = builder.toString()
            }
        }
    }

    /**
     * Only acts when the removed item is the current feed. A visible parent hides the overlay; a
     * hidden parent drops the animator reference and clears the view model's comment instead.
     */
    fun onFeedRemoved(videoId: String) {
        if (videoId == viewModel.feedInfo?.itemId) {
            if (parentFragmentVisible) {
                visibility = GONE
            } else {
                scrollAnimator = null
                autoScrolling = false
                viewModel.clearCurrentComment()
            }
        }
    }

    private fun resumeOrPauseAnimation(playing: Boolean?) {
        // Resumes only when playing, when the parent is visible and when a comment pair exists;
        // any other case pauses the animator and drops the pending hide.
        if (playing == true && parentFragmentVisible && viewModel.commentPairLiveData.value != null) {
            if (autoScrolling) {
                if (scrollAnimator != null) {
                    scrollAnimator?.resume()
                } else {
                    // A short comment has no animator, so its hold restarts at the full 5 s. The
                    // callback is removed first so it is never queued twice.
                    mainHandler.removeCallbacks(autoHideTask)
                    mainHandler.postDelayed(autoHideTask, 5000L)
                }
            } else {
                // Not cycling and hidden: the current pair is shown again from scratch.
                if (visibility == GONE) {
                    viewModel.commentPairLiveData.value?.let {
                        it.first?.let { first -> showComment(first, it.second) }
                    }
                }
            }
        } else {
            mainHandler.removeCallbacks(autoHideTask)
            scrollAnimator?.pause()
        }
    }

    /**
     * Fades the whole view in and reports the show only when the view model allows it and the view
     * is GONE, so each report matches one show.
     */
    private fun showCommentIfHidden() {
        if (viewModel.canReportOnScreen() && visibility == GONE) {
            visibility = View.VISIBLE
            startAlphaAnimation(0f, 1f)
            viewModel.reportOnScreenComment()
        }
    }

    private fun showComment(
        rootComment: CommentItem,
        replyComment: CommentItem?
    ) {
        // From hidden, the comment is bound and faded in. On screen and reportable, it fades out,
        // rebinds in endAction, then fades in. Otherwise it rebinds at once without a fade.
        if (visibility == View.GONE) {
            showCommentIfHidden()
            bindComment(rootComment, replyComment)
            mLayoutContent?.startAlphaAnimation(0f, 1f)
        } else {
            if (viewModel.canReportOnScreen()) {
                mLayoutContent?.startAlphaAnimation(
                    1f,
                    0f,
                    endAction = {
                        bindComment(rootComment, replyComment)
                        mLayoutContent?.startAlphaAnimation(0f, 1f)
                    })
            } else {
                bindComment(rootComment, replyComment)
            }
        }
    }

    private fun startScrollAnimation() {
        // Any earlier cycle is cancelled and the content is put back at its resting offset. If
        // either view is missing, the method returns before autoScrolling is set.
        cancelScrollAnimation()
        mLayoutCommentContent?.y = TEXT_DEFAULT_OFFSET.toFloat()
        val visibleHeight = mScrollViewContent?.height ?: return
        val textHeight = mLayoutCommentContent?.height ?: return
        val visibleTextHeight =
            visibleHeight - dp(26)
        // Reply lines count only while the reply text is visible.
        val totalLineCount =
            if (mTextAuthorReply?.visibility == VISIBLE) (mTextCommentContent?.lineCount ?: 0) + (mTextAuthorReply?.lineCount ?: 0) else mTextCommentContent?.lineCount
                ?: 0
        autoScrolling = true
        // 不够滚动直接消失
        if (totalLineCount <= 3) {
            mainHandler.postDelayed(autoHideTask, 5000L)
            return
        }
        val startY = TEXT_DEFAULT_OFFSET
        // The content must move by textHeight − visibleTextHeight − 2 dp. With textHeight 200,
        // visibleHeight 156 and 1 px per dp, endY is 200 − 130 + 12 − 2 = 80, so y goes from 12 to
        // −56.
        val endY = textHeight - visibleTextHeight + TEXT_DEFAULT_OFFSET - dp(2)
        val overLineCount = totalLineCount - 3
        // Each line beyond three adds 2 s of scrolling, between a 3 s hold at the start and a 3 s
        // hold at the end. Five lines give 4000 ms of scrolling and a 10000 ms run, with scrolling
        // from 3000 to 7000.
        val overlineScrollTime = overLineCount * 2000
        val fullTime = overlineScrollTime + 6000
        scrollAnimator = ValueAnimator.ofInt(0, fullTime)
        scrollAnimator?.apply {
            duration = fullTime.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator: ValueAnimator ->
                val percentage = valueAnimator.animatedValue as Int
                if (percentage >= 3000 && percentage <= 3000 + overlineScrollTime) {
                    val y =
                        (startY - (endY - startY) * ((percentage - 3000) / overlineScrollTime.toFloat()))
                    mLayoutCommentContent?.y = y
                } else if (percentage > 3000 + overlineScrollTime) {
                    mLayoutCommentContent?.y = (startY - (endY - startY)).toFloat()
                }
            }
            start()
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Posted rather than run directly, so the refresh happens outside the animator
                    // callback. A cancelled run does not refresh.
                    if (!cancelled) {
                        mainHandler.post(autoHideTask)
                    }
                }

                // Android calls onAnimationEnd after onAnimationCancel, so this flag stops a
                // cancelled run from triggering the refresh.
                override fun onAnimationCancel(animation: Animator?) {
                    cancelled = true
                    autoScrolling = false
                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

            })
        }
    }

    private fun cancelScrollAnimation() {
        // The flag and the pending hide are cleared and the animator is cancelled. The field is
        // then nulled so resumeOrPauseAnimation cannot resume a stale animator.
        autoScrolling = false
        mainHandler.removeCallbacks(autoHideTask)
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    private fun updateLikeState(comment: CommentItem?) {
        val likeCount = comment?.likeCnt ?: 0
        // A count of zero, or a null comment, shows no number, and a null comment shows the
        // unliked icon.
        mTextLikeCount?.text = if (likeCount == 0) "" else likeCount.toString()
        mImageLike?.setImageResource(if (comment?.like == true) R.drawable.icon_comment_liked else R.drawable.icon_comment_like)
    }

    @SuppressLint("SetTextI18n")
    private fun bindComment(
        rootComment: CommentItem, replyComment: CommentItem?
    ) {
        // Requested before the new text is set; the posted measurement then runs after the new
        // text has been laid out.
        scheduleScrollHeightUpdate()
        mImageAuthor?.bindUrl(rootComment.headUrl)
        mTextCommentContent?.text = rootComment.content
        if (replyComment == null) {
            mLayoutAuthorReply?.visibility = GONE
            mTextAuthorReply?.visibility = GONE
            mViewAuthorReplyRight?.visibility = GONE
            // Posted so the heights and line counts read by startScrollAnimation reflect the new
            // text.
            mainHandler.post { startScrollAnimation() }
        } else {
            mLayoutAuthorReply?.visibility = VISIBLE
            mTextAuthorReply?.visibility = VISIBLE
            mViewAuthorReplyRight?.visibility = VISIBLE
            mImageAuthorAvatar?.bindUrl(replyComment.headUrl)
            // The first post lets the reply layout get its width before padding is built. The
            // nested post lets the reply text lay out before its lines are counted for scrolling.
            mainHandler.post {
                buildReplyPadding()
                if (replyPadding.isNullOrEmpty()) {
                    mTextAuthorReply?.text = "           " + replyComment.content
                } else {
                    mTextAuthorReply?.text = replyPadding + replyComment.content
                }
                mainHandler.post { startScrollAnimation() }
            }
        }
        // The like row always reflects the root comment, not the reply.
        updateLikeState(rootComment)
    }

    fun setCurrentFeedInfo(feedInfo: FeedInfo) {
        viewModel.bindFeed(feedInfo)
    }


    /**
     *  更新状态
     */
    fun updateControlBar(visible: Boolean, controlBarFeedInfo: FeedInfo) {
        viewModel.onControlBarVisibilityChanged(visible, controlBarFeedInfo)
    }

    companion object {
        /**
         * The content's resting y, which is also where every scroll starts and where short
         * comments stay.
         */
        private val TEXT_DEFAULT_OFFSET = dp(12)
    }
}
