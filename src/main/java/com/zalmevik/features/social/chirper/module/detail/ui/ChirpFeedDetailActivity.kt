/*
 * Shows one chirp feed item, stacking a content fragment, a comment list fragment and a comment
 * input fragment inside a slide layout, and can be opened by router path or by the companion
 * starters. The feed view model reads the intent extras in initData, and onCreate ends by asking
 * it to load data, after the view is bound, the fragments are added and the listeners and
 * observers are in place. The comment view model's count LiveData drives both the badge and
 * whether the slide layout's touch hook returns true. A drag over the touch interceptor sets reply
 * mode to false.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.chirper.data.model.ChirpFeedInfo
import com.zalmevik.features.social.chirper.module.detail.viewmodel.ChirpCommentViewModel
import com.zalmevik.framework.common.model.comment.MessageAdapter.CommentInfo
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import nj.ChirpFeedDetailBinding
import app.font2.FontManager
import uj.ChirpFeedViewModel
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight

@Router(scheme = "hisense", host = "chirper", path = "/chirp_feed_detail")
class ChirpFeedDetailActivity : BaseActivity() {

    /**
     * Both view models are scoped to this activity, so any fragment that requests them with the
     * activity as owner gets these same instances.
     */
    private val detailViewModel by lazy { ViewModelProvider(this).get(ChirpFeedViewModel::class.java) }
    private val commentViewModel by lazy { ViewModelProvider(this).get(ChirpCommentViewModel::class.java) }

    private var contentFragment: ChirpFeedContentFragment? = null

    internal lateinit var viewBinding: ChirpFeedDetailBinding
    /**
     * Makes reply mode get set to false once per gesture: the flag is set on the first MOVE and
     * cleared on UP.
     */
    private var isDragging: Boolean = false

    override fun getPageName(): String = "AI_DETAILS_FEED_VIEW"

    override fun getPageParam(): Bundle {
        return Bundle().apply {
            putString("item_id", detailViewModel.itemId)
            // item_id is always put, even if null, while from and from_id are only added when
            // fromId is non-empty.
            if (!TextUtils.isEmpty(detailViewModel.fromId)) {
                putString("from", detailViewModel.from)
                putString("from_id", detailViewModel.fromId)
            }
        }
    }

    fun isFullScreen(): Boolean = true

    override fun needPausePlayer(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The extras Bundle may be null and is passed on unchanged.
        detailViewModel.parseIntent(this.intent.extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ChirpFeedDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarView(
            R.id.view_status_bar).init()

        // Fragments go in before initView so the layout listener can find contentFragment, and
        // loadData runs last so the observers are already registered.
        addFragments()
        initView()
        initListener()
        initObservers()
        detailViewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Keeps the content container as tall as the content fragment's view.
    private fun onContentLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
        oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // The fragment's view stays null until it is created. A null height falls back to 0.
        // Example: fragment view 1200px and container 800px sets the container to 1200. On the
        // next layout pass the heights are equal, so nothing is set and the resize does not
        // repeat.
        if (contentFragment?.view != null) {
            val sameHeight = contentFragment?.view?.height == viewBinding.layoutContent.height
            if (!sameHeight) {
                viewBinding.layoutContent.setLayoutHeight(contentFragment?.view?.height ?: 0)
            }
        }
    }

    // Starting a drag over the comment area leaves reply mode.
    private fun handleCommentTouch(v: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so it still reaches the normal touch
        // handling.
        if (event.action == MotionEvent.ACTION_MOVE && !isDragging) {
            commentViewModel.getReplyModeLiveData().value = false
            isDragging = true
        } else if (event.action == MotionEvent.ACTION_UP) {
            isDragging = false
        }
        return false
    }

    private fun addFragments() {
        // Kept in a field because onContentLayoutChange reads the fragment's view height.
        contentFragment = ChirpFeedContentFragment.newInstance()
        addComponentFragment(R.id.layout_content, contentFragment as Fragment, null)
        // The comment_info extra is read with a safe cast, so a missing extra or one of another
        // type gives null.
        addComponentFragment(
            R.id.layout_comment_container,
            ChirpDetailCommentFragment.newInstance(intent.getSerializableExtra("comment_info") as? CommentInfo),
            null
        )

        addComponentFragment(R.id.layout_trending_comment_input, ChirpCommentInputFragment(), null)
    }

    private fun initListener() {
        viewBinding.backIcon.click {
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        viewBinding.layoutContent.addOnLayoutChangeListener { v, left, top, right, bottom,
                                                              oldLeft, oldTop, oldRight,
                                                              oldBottom ->
            onContentLayoutChange(
                v, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom
            )
        }

        // Starts hidden, and the count observer shows the badge only once a positive count
        // arrives.
        viewBinding.commentCountBadge.setVisibility(View.INVISIBLE)

        // When opened from the feed and the cached feed info already has comments, the slide
        // layout is set unexpanded with the flags shown.
        if (detailViewModel.isFromFeed) {
            val feedInfo = detailViewModel.feedInfoLiveData.value
            if ((feedInfo?.commentCount ?: 0) > 0) {
                viewBinding.slideLayout.setExpanded(false, false)
            }
        }

        // Returns true when the comment count is 0 or lower, with null counted as 0. Example: 0
        // comments gives true, 5 gives false.
        viewBinding.slideLayout.onInterceptTouch = {
            val count = commentViewModel.getCommentCountLiveData().value ?: 0
            count <= 0
        }

        viewBinding.commentCountText.setTypeface(FontManager.getDigitTypeface())

        viewBinding.touchInterceptor.setOnTouchListener { v, event ->
            handleCommentTouch(v, event)
        }
    }

    private fun initObservers() {
        observeLiveData(commentViewModel.getCommentCountLiveData(), this) {
            // A null or zero count hides the badge, while 12 shows it with the text "12".
            if (it != null && it > 0) {
                viewBinding.commentCountBadge.setVisibility(View.VISIBLE)
                viewBinding.commentCountText.setText(it.toString())
            } else {
                viewBinding.commentCountBadge.setVisibility(View.INVISIBLE)
            }
        }

        // After a login refresh the slide layout is reset to the same unexpanded state that
        // initView uses.
        observeLiveData(detailViewModel.loginRefreshLiveData, this) {
            viewBinding.slideLayout.setExpanded(false, false)
        }
        observeLiveData(detailViewModel.finishLiveData, this) {
            finish()
        }
        observeLiveData(commentViewModel.getScrollToTopLiveData(), this) {
            // Only the value 0 scrolls to the top; any other value is ignored.
            if (it == 0) {
                viewBinding.scrollView.scrollTo(0, 0)
            }
        }
    }

    companion object {
        /**
         * Puts only feed_info in the intent; the view model's parseIntent reads the extras from
         * there.
         */
        fun startFromFeed(context: Context, feedInfo: ChirpFeedInfo) {
            val intent = Intent(context, ChirpFeedDetailActivity::class.java)
            intent.putExtra("feed_info", feedInfo)
            context.startActivity(intent)
        }

        fun startFromItemId(context: Context, itemId: String, info: CommentInfo?) {
            val intent = Intent(context, ChirpFeedDetailActivity::class.java)
            intent.putExtra("item_id", itemId)
            // comment_info is attached only when given, and addFragments hands it to the comment
            // fragment.
            info?.let {
                intent.putExtra("comment_info", info)
            }
            context.startActivity(intent)
        }
    }
}
