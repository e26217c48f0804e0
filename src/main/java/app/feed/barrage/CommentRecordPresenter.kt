/*
 * Drives a feed row's comment-record button, its guide animation and a "sing chains" view.
 * setAnchorView must run before show. It looks up the three child views and wires the button
 * callbacks; until then the null-safe calls do nothing. show runs the shared behaviour in
 * EditBarrageViewDefaults, then picks either the chains view or the record button for the bound
 * feed. Button touches, long presses and enable changes are forwarded to whichever
 * FeedBarrageListener is set when they fire.
 */
package app.feed.barrage

import android.text.TextUtils
import android.view.View
import app.barrage.BarrageRecordGuide
import app.feed.state.ForegroundTracker
import app.feedbutton.FeedDubbingUtils
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

class CommentRecordPresenter : FeedBarrageHost {

    /**
     * Read only when a callback fires, so a later setListener also reaches callbacks wired
     * earlier.
     */
    private var listener: FeedBarrageListener? = null
    private var feedInfo: FeedInfo? = null
    private var anchorView: View? = null

    private var recordButton: CommentRecordButton? = null
    private var guideAnimationView: KwaiLottieAnimationView? = null
    private var singChainsView: View? = null
    /**
     * Sticky flag: only hideRecordButton sets it, and nothing here clears it. Once set, show never
     * makes the button visible again.
     */
    private var recordDisabled: Boolean = false

    override fun bindFeed(feedInfo: FeedInfo?) {
        this.feedInfo = feedInfo
    }

    override fun show(feedInfo: FeedInfo, position: Int, feedListener: FeedBarrageListener?, view: View?,) {
        EditBarrageViewDefaults.show(this, feedInfo, position, feedListener, view)

        recordButton?.setDubbingMode(FeedDubbingUtils.isDubbingFeed(feedInfo))

        // Resets the button to idle whenever the shown feed is not the session's current item, so
        // a record state does not carry onto another feed.
        if (TextUtils.equals(feedInfo.getItemId(), ForegroundTracker.instance.session.currentItemId).not()) {
            cancelRecording()
        }

        // The chains view replaces the button only when both flags are true. Otherwise the button
        // appears unless disabled, and the guide plays only alongside a visible button.
        if (feedInfo.isChainsIncomplete && feedInfo.isChainsShowByRelationship) {
            singChainsView?.setVisibility(View.VISIBLE)
            recordButton?.setVisibility(View.GONE)
        } else {
            singChainsView?.setVisibility(View.GONE)
            if (recordDisabled.not()) {
                recordButton?.setVisibility(View.VISIBLE)
                if (BarrageRecordGuide.shouldShowRecordGuide()) {
                    guideAnimationView?.setVisibility(View.VISIBLE)
                    guideAnimationView?.playAnimation()
                }
            }
        }

        // Rebound on every show so the click reports the feed passed to this call.
        singChainsView?.setOnClickListener {
            listener?.onFeedClick(feedInfo)
        }

    }

    override fun setListener(feedListener: FeedBarrageListener?) {
        listener = feedListener
    }


    override fun getListener(): FeedBarrageListener? {
        return listener
    }


    override fun hide() {
        EditBarrageViewDefaults.hide(this)
    }

    override fun release() {
        EditBarrageViewDefaults.release(this)
    }

    override fun attachView(view: View?) {
        anchorView = view
    }

    override fun getFeedInfo(): FeedInfo? = feedInfo

    /**
     * Looks up the child views first because setupListeners attaches to the button found here.
     */
    override fun setAnchorView(view: View) {
        recordButton = view.findViewById(R.id.feed_bottom_button)
        guideAnimationView = view.findViewById(R.id.lottie_guide_record_barrage)
        singChainsView = view.findViewById(R.id.feed_sing_chains_view)

        setupListeners()
    }

    override fun getAnchorView(): View? = anchorView

    fun resetAnimation() {
        guideAnimationView?.cancelAnimation()
        guideAnimationView?.setVisibility(View.GONE)
    }

    fun cancelRecording() {
        recordButton?.restoreIdleState()
    }

    fun hideRecordButton() {
        recordDisabled = true
        recordButton?.setVisibility(View.GONE)
    }

    /**
     * Each call replaces the button's three listeners. Called before setAnchorView, it does
     * nothing because the button is still null.
     */
    fun setupListeners() {
        recordButton?.setOnCommentTouchListener(object : CommentRecordButton.OnCommentTouchListener {
            override fun onLongClickToRecordComment(): Boolean {
                resetAnimation()
                // Reports not intercepted (false) when no feed is bound or no listener is set.
                return if (feedInfo != null && listener != null) {
                    listener?.onInterceptTouch(feedInfo!!, anchorView) ?: false
                } else {
                    false
                }
            }
        })

        recordButton?.setOnTouchStatusListener(object : OnTouchStatusListener {
            override fun onTouchStatus(status: Int) {
                resetAnimation()
                // Any touch status hides the guide and marks it done before the status is
                // forwarded.
                BarrageRecordGuide.markGuideDone()
                listener?.onTouchStatus(status)
            }
        })

        recordButton?.setOnRecordChangedStateListener(object : CommentRecordButton.OnRecordChangedStateListener {
            override fun onCommentRecordEnable(isEnable: Boolean) {
                listener?.onCommentRecordEnable(isEnable)
            }
        })
    }

    /**
     * Same effect as cancelRecording: returns the button to its idle state.
     */
    fun stopRecording() {
        recordButton?.restoreIdleState()
    }

    fun setCommentEnabled(enable: Boolean) {
        recordButton?.setSelectedState(enable, true)
    }

}
