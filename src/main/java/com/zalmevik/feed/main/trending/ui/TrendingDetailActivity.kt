/*
 * Hosts a detail screen for one trending feed item, with an author header, a content area, a
 * comment list and a comment input. onCreate inflates the layout, adds the three fragments, sets
 * up views, click listeners and LiveData observers, then asks the detail view model to load data.
 * Each feed info emission rebinds the author header; on the first one it also builds a PresenterV2
 * holding a FollowPresenter. The comment count decides whether the comment title shows and what
 * the app bar's touch-intercept callback returns, and dragging the coordinator hides the comment
 * input.
 */
package com.zalmevik.feed.main.trending.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feed.main.detail.presenter.FollowPresenter
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingCommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingDetailViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.mine.ui.UserTagView
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.util6.ClickThrottle
import viewutil.observeValue
import com.kwai.common.android.view.ViewUtils
import image.ImageService
import service.ServiceLocator
import fontutil.FontUtil
import room.RoomManager

class TrendingDetailActivity : BaseActivity() {

    private val imageClose: ImageView by lazy {
        findViewById<ImageView>(R.id.image_close)
    }

    private val imageAvatar: KwaiImageView by lazy {
        findViewById<KwaiImageView>(R.id.image_avatar)
    }

    private val textNickName: TextView by lazy {
        findViewById<TextView>(R.id.text_nick_name)
    }

    private val imageMore: ImageView by lazy {
        findViewById<ImageView>(R.id.image_more)
    }

    private val layoutTrendingContent: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.layout_trending_content)
    }

    private val layoutCommentTitle: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.layout_comment_title)
    }

    private val textCommentCount: TextView by lazy {
        findViewById<TextView>(R.id.text_title_comment_count)
    }

    private val layoutAppbar: SafeAppbarLayout by lazy {
        findViewById<SafeAppbarLayout>(R.id.layout_app_bar)
    }

    private val coordinatorLayout: CoordinatorLayout by lazy {
        findViewById<CoordinatorLayout>(R.id.layout_coordinator)
    }

    private val animUserInRoom: KwaiLottieAnimationView by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.anim_user_in_room)
    }

    private val tvUserInRoom: TextView by lazy {
        findViewById<TextView>(R.id.tv_label_in_room)
    }
    private val viewUserTag: UserTagView by lazy {
        findViewById<UserTagView>(R.id.view_user_tag)
    }

    /**
     * Built empty here, filled and created on the first feed info emission, and destroyed in
     * onDestroy.
     */
    private val presenter = PresenterV2()

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val detailViewModel by lazy {
        ViewModelProvider(this).get(TrendingDetailViewModel::class.java)
    }

    private val commentViewModel by lazy {
        ViewModelProvider(this).get(TrendingCommentViewModel::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        detailViewModel.parseArguments(this, intent.extras)
    }

    /**
     * Kept so onContentLayoutChange can read the height of the fragment's root view.
     */
    private var contentFragment: TrendingContentFragment? = null

    private fun initFragments() {
        contentFragment = TrendingContentFragment()
        addFragment(
            R.id.layout_trending_content,
            contentFragment!!,
            null
        )

        addFragment(
            R.id.layout_trending_comment,
            TrendingCommentFragment.newInstance(),
            null
        )

        addFragment(
            R.id.layout_trending_comment_input,
            TrendingCommentInputFragment(),
            null
        )
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun onMoreClick(view: View) {
        // The assignment is only a signal to observers of the more-click event; null carries no
        // data.
        detailViewModel.getMoreClickEvent().value = null
    }

    private fun onAvatarClick(view: View) {
        // Rapid repeat taps are dropped, so a live room or profile is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        // A live room opens first when possible; the profile opens only when tryOpenLiveRoom
        // returns false.
        if (!detailViewModel.tryOpenLiveRoom(this)) {
            detailViewModel.openUserProfile(this)
        }
    }

    private fun onNickNameClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        detailViewModel.openUserProfile(this)
    }

    private fun initLiveData() {
        // A null feedInfo skips the author binding but still reaches the presenter creation and
        // bind below.
        detailViewModel.getFeedInfoLiveData().observeValue(this) { feedInfo ->
            if (null != feedInfo) {
                feedInfo.authorInfo?.let {
                    bindAuthor(it, feedInfo.isNewbieItem)
                }
            }
            // Guarding on isCreated keeps the FollowPresenter from being added and created again
            // on later emissions; create attaches it to the activity's content root.
            if (!presenter.isCreated()) {
                presenter.add(FollowPresenter(feedInfo, pageName))
                presenter.create(findViewById(android.R.id.content))
            }
            presenter.bind(feedInfo)
        }

        commentViewModel.getCommentCount().observeValue(this) { count ->
            if (count != null && count > 0) {
                layoutCommentTitle.visibility = View.VISIBLE
                textCommentCount.text = "$count"
            } else {
                layoutCommentTitle.visibility = View.INVISIBLE
            }
        }

        detailViewModel.getFinishEvent().observeValue(this) {
            finish()
        }

        detailViewModel.getCollapseEvent().observeValue(this) {
            // The second argument animates the collapse.
            layoutAppbar.setExpanded(false, true)
        }
    }

    fun bindAuthor(author: AuthorInfo, isNewbie: Boolean) {
        val imageService = ServiceLocator.get(ImageService::class.java)
        // The avatar URL is requested at 36 dp on each side, converted to pixels, matching the
        // header avatar size.
        val avatar = imageService.getResizedUrl(
            author.headUrl,
            ViewUtils.dpToPx(36),
            ViewUtils.dpToPx(36)
        )
        imageAvatar.bindUrl(avatar)
        textNickName.text = author.nickname

        // The second argument is true only when showMark equals 0.
        viewUserTag.bindOtherProfile(author, author.showMark == 0)

        // A non-null roomInfo always shows the in-room label; whether the animation plays depends
        // on RoomManager.isInRoom().
        if (author.roomInfo != null) {
            // 如果不满足条件，转圈圈的动效设置为透明，让位置能占住显示左侧的标识
            if (!RoomManager.isInRoom()) {
                animUserInRoom.visibility = View.VISIBLE // 开始播放时再设置成显示
                animUserInRoom.startPlay()
            } else animUserInRoom.visibility = View.INVISIBLE
            tvUserInRoom.visibility = View.VISIBLE
        } else {
            animUserInRoom.visibility = View.INVISIBLE
            tvUserInRoom.visibility = View.INVISIBLE
        }
    }

    private fun initListener() {
        imageClose.setOnClickListener { view ->
            onCloseClick(view)
        }
        imageMore.setOnClickListener { view ->
            onMoreClick(view)
        }
        imageAvatar.setOnClickListener { view ->
            onAvatarClick(view)
        }
        textNickName.setOnClickListener { view ->
            onNickNameClick(view)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Keeps the content container's height in step with the content fragment's view, which can
        // change size after the first layout.
        layoutTrendingContent.addOnLayoutChangeListener { view, i, i2, i3, i4, i5, i6, i7, i8 ->
            onContentLayoutChange(
                view,
                i,
                i2,
                i3,
                i4,
                i5,
                i6,
                i7,
                i8
            )
        }

        // The title starts hidden until the comment count observer reports a count above 0.
        layoutCommentTitle.visibility = View.INVISIBLE

        // When the screen should open at the comments and the feed info already has replies, the
        // app bar collapses at once, without animation, so the comments are in view; a null or
        // zero reply count leaves it expanded.
        if (detailViewModel.shouldLocateComment()) {
            detailViewModel.getFeedInfo()?.totalReplyCnt?.let { count ->
                if (count > 0) {
                    layoutAppbar.setExpanded(false, false)
                }
            }
        }

        // The callback returns true exactly when there are no comments, counting a null count as
        // 0; for example, a count of 0 returns true and a count of 3 returns false.
        layoutAppbar.setOnInterceptTouch {
            (commentViewModel.getCommentCount().value ?: 0) <= 0
        }

        textCommentCount.typeface = FontUtil.getTypeface()

        coordinatorLayout.setOnTouchListener { view, event ->
            onCoordinatorTouch(view, event)
        }
    }

    private fun onContentLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Resizing the container triggers another layout change, so the height-equality check ends
        // that loop. For example, with an 800 px fragment view and a 600 px container, the
        // container is set to 800, and the next callback sees 800 equal to 800 and returns.
        if (null == contentFragment?.view ||
            contentFragment?.view?.height == layoutTrendingContent.height
        ) return
        val viewHeight = contentFragment?.view?.height ?: 0
        ViewUtils.setLayoutSize(
            layoutTrendingContent, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight
        )
    }

    private var touching = false
    private fun onCoordinatorTouch(view: View, event: MotionEvent): Boolean {
        // Only the first MOVE of a gesture hides the comment input; touching stays set until UP or CANCEL,
        // so later MOVE events in the same drag do nothing.
        if (event.action == MotionEvent.ACTION_MOVE && !touching) {
            commentViewModel.getInputVisible().value = false
            touching = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touching = false
        }
        // Returning false leaves the event unconsumed, so the coordinator still scrolls normally.
        return false
    }

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trending_detail)

        // The status bar turns transparent with dark icons, and layout_title is registered as the
        // title bar so it sits below the status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(R.id.layout_title)
            .init()

        // Fragments are added before the views are set up, and loadData runs last, after every
        // observer is registered.
        initFragments()

        initView()

        initListener()

        initLiveData()

        detailViewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenters created in initLiveData along with the activity.
        presenter.destroy()
    }

    override fun needPausePlayer(): Boolean {
        return false
    }
}
