/*
 * Shows one trending post on a detail screen. Three fragments fill the content, comment list and
 * comment input containers, and an app bar header shows the author with tags, medals and an
 * in-room marker. onCreate sets the layout, adds the fragments, wires views, listeners and
 * LiveData observers, then asks TrendingFeedViewModel to load the detail. Each feedInfo emission
 * redraws the header and binds the PresenterV2, which is created once and destroyed in onDestroy.
 * CommentViewModel's reply count drives the comment title and the app bar's intercept callback.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import barrage.RoomParamsBuilder
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.feed.main.trending.viewmodel.CommentViewModel
import com.zalmevik.features.feed.main.trending.viewmodel.TrendingFeedViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.feed5.FeedFollowPresenter
import app.font2.FontManager
import service.ServiceLocator
import com.kwai.barrage.extension.dpToPx
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setAppBarLayoutParams
import app.ui.util.setSolidBackground
import app.util6.ClickThrottle

class TrendingDetailActivity : BaseActivity() {

    /**
     * Each view is looked up lazily and Kotlin's lazy caches the first result, so none of these
     * may be read before setContentView runs in onCreate.
     */
    val imageClose by lazy {
        findViewById<ImageView>(R.id.image_close)
    }
    val imageAvatar by lazy {
        findViewById<KwaiImageView>(R.id.image_avatar)
    }
    val textNickName by lazy {
        findViewById<TextView>(R.id.text_nick_name)
    }
    val imageMore by lazy {
        findViewById<ImageView>(R.id.image_more)
    }
    val layoutTrendingContent by lazy {
        findViewById<FrameLayout>(R.id.layout_trending_content)
    }
    val layoutCommentTitle by lazy {
        findViewById<View>(R.id.layout_comment_title)
    }
    val textCommentCount by lazy {
        findViewById<TextView>(R.id.text_title_comment_count)
    }
    val layoutAppbar by lazy {
        findViewById<SafeAppbarLayout>(R.id.layout_app_bar)
    }
    val coordinatorLayout by lazy {
        findViewById<CoordinatorLayout>(R.id.layout_coordinator)
    }
    val animUserInRoom by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.anim_user_in_room)
    }

    val tvUserInRoom by lazy {
        findViewById<TextView>(R.id.tv_label_in_room)
    }

    val viewUserTag by lazy {
        findViewById<UserMedalListView>(R.id.view_user_tag)
    }
    val layoutScrollView by lazy {
        findViewById<NestedScrollView>(R.id.layout_scroll_view)
    }
    val textOnline by lazy {
        findViewById<TextView>(R.id.text_online)
    }
    val viewUserTagTrendingExp by lazy {
        findViewById<UserMedalListView>(R.id.view_user_tag_exp)
    }
    val layoutPalLabel by lazy {
        findViewById<View>(R.id.layout_pal_label_info)
    }
    val flowTag by lazy {
        findViewById<FlowLayout>(R.id.flow_tag)
    }
    val layoutTag by lazy {
        findViewById<View>(R.id.layout_tag)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the same instance is
     * returned across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(TrendingFeedViewModel::class.java)
    }
    val commentViewModel by lazy {
        ViewModelProvider(this).get(CommentViewModel::class.java)
    }

    /**
     * Kept so the layout listener in initView can compare its view height with the content
     * container.
     */
    var contentFragment: TrendingContentFragment? = null

    /**
     * Set on the first ACTION_MOVE of a gesture and cleared on ACTION_UP or ACTION_CANCEL, so the sending flag is
     * reset at most once per drag.
     */
    @Suppress("JoinDeclarationAndAssignment")
    var isHideSoftInputByTouch: Boolean = false

    /** 是否启用动态广场样式 */
    val isAllTrendingExp = ServiceLocator.get(UserProfileProvider::class.java)
                       .getConfig("enableMomentSquareStyle", false) == true

    /**
     * Stays empty until the first feedInfo emission, when FeedFollowPresenter is added and the
     * presenter is created on the content root.
     */
    var mPresenter = PresenterV2()

    companion object {
        // A scroll position equal to this value resets the scroll view to the top in initLiveData.
        const val EXPANDED_ITEM_COUNT = 0
    }

    /**
     * Builds one tag chip with wrap-content width, a fixed 20dp height, a 4dp end margin, 6dp side
     * padding and 10sp centered text. Its solid background is built from a 24dp value and a fixed
     * color.
     */
    fun buildTagTextView(text: String): TextView {
        val tagTextView = TextView(this)
        tagTextView.textSize = 10f
        tagTextView.setTextColor(Color.parseColor("#878B99"))
        tagTextView.gravity = Gravity.CENTER
        tagTextView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            20.dpToPx()
        ).apply {
            marginEnd = 4.dpToPxRoundedInt()
        }
        tagTextView.setPadding(6.dpToPxRoundedInt(), 0, 6.dpToPxRoundedInt(), 0)
        tagTextView.text = text
        tagTextView.setSolidBackground(
            24.dpToPxRoundedInt(),
            Color.parseColor("#0A4D47F1")
        )
        return tagTextView
    }

    /**
     * Returns one chip per user tag, in tag order, or an empty list when authorInfo or its
     * userTags is null.
     */
    fun buildTagViewByUserInfo(authorInfo: AuthorInfo?): List<TextView> {
        val tagList = mutableListOf<TextView>()
        authorInfo?.userTags?.forEach {
            tagList.add(buildTagTextView(it.tag))
        }
        return tagList
    }

    fun initComponentFragment() {
        // The reference is kept for initView's layout listener; the comment list fragment is not
        // stored.
        contentFragment = TrendingContentFragment().also {
            addComponentFragment(R.id.layout_trending_content, it, null)
        }
        addComponentFragment(
            R.id.layout_trending_comment,
            TrendingCommentFragment.createFragment(),
            null
        )
        addComponentFragment(
            R.id.layout_trending_comment_input,
            if (ServiceLocator.get(UserProfileProvider::class.java)
                    .getConfig("enableMomentCmtNewFeature", false) == true
            ) TrendingCommentInputNewFragment() else TrendingCommentInputFragment(),
            null
        )
        // Reads the same enableMomentCmtNewFeature flag as the fragment choice above. With it on,
        // the input container wraps its content and the coordinator gets a 52dp bottom padding
        // while its other paddings are kept.
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableMomentCmtNewFeature", false) == true
        ) {
            findViewById<View>(R.id.layout_trending_comment_input).setLayoutHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            findViewById<View>(R.id.layout_coordinator).apply {
                setPadding(paddingLeft, paddingTop, paddingRight, 52.dpToPxRoundedInt())
            }
        }
    }

    override fun clearFragmentStateWhenRestoreInstanceState(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        // Hands the launching intent's extras to the view model; extras are null when the intent
        // carried none.
        viewModel.initFromBundle(
            this,
            intent.extras
        )
    }

    override fun needPausePlayer(): Boolean = false

    fun initListener() {
        imageClose.setOnClickListener {
            onBackPressed()
        }
        imageMore.setOnClickListener {
            // No payload is passed; the assignment of null to moreEvent is itself the signal for
            // whatever observes it.
            viewModel.moreEvent.value = null
        }
        imageAvatar.setOnClickListener {
            // Taps that ClickThrottle reports as a short interval are dropped. Otherwise openRoom
            // is tried first, and the author profile opens only when it returns false.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (!viewModel.openRoom(this)) viewModel.openAuthorProfile(this)
        }
        textNickName.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            viewModel.openAuthorProfile(this)
        }
    }

    fun initLiveData() {
        // The header is redrawn only when authorInfo is present, but the presenter is bound on
        // every emission.
        viewModel.feedInfoLiveData.observeLiveData(this) { feedInfo ->
            feedInfo?.authorInfo?.let {
                initUserViewByAuthorInfo(it, feedInfo.isNewbieItem)
            }
            // Guarded by isCreated, so repeated emissions never add a second FeedFollowPresenter.
            if (!mPresenter.isCreated) {
                mPresenter.add(FeedFollowPresenter(feedInfo, pageName))
                mPresenter.create(findViewById(android.R.id.content))
            }
            mPresenter.bind(feedInfo)
        }
        commentViewModel.replyCountLiveData.observeLiveData(this) { commentCount ->
            if (commentCount != null && commentCount > 0) {
                layoutCommentTitle.visibility = View.VISIBLE
                textCommentCount.text = commentCount.toString()
            } else {
                layoutCommentTitle.visibility = View.INVISIBLE
            }
        }
        viewModel.deletedLiveData.observeLiveData(this) {
            // Any deletion emission closes the screen; its value is not inspected.
            finish()
        }
        viewModel.refreshLiveData.observeLiveData(this) {
            layoutAppbar.setExpanded(false, true)
        }
        commentViewModel.scrollPositionLiveData.observeLiveData(this) {
            // Only a position equal to EXPANDED_ITEM_COUNT scrolls to the top; other positions
            // leave the scroll view alone.
            if (it == EXPANDED_ITEM_COUNT) {
                layoutScrollView.scrollTo(0, 0)
            }
        }
    }

    fun initUserViewByAuthorInfo(authorInfo: AuthorInfo, isNewbieItem: Boolean) {
        // The avatar URL is formatted for a 36dp by 36dp size in pixels.
        imageAvatar.setImageURI(
            ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
                authorInfo.headUrl,
                36.dpToPxRoundedInt(),
                36.dpToPxRoundedInt()
            )
        )
        textNickName.text = authorInfo.nickname
        // The square style applies only when the flag is on and extraFromType is exactly "1" or
        // "2"; any other value falls to the original style.
        if (isAllTrendingExp &&
            ((viewModel.extraFromType == "1") || (viewModel.extraFromType == "2"))
        ) {
            // 命中广场样式实验且来源类型为 1 或 2
            viewUserTag.visibility = View.GONE
            viewUserTagTrendingExp.visibility = View.VISIBLE
            viewUserTagTrendingExp.setLimitedWidth(100.dpToPxRoundedInt())
            viewUserTagTrendingExp.setRelationshipTagShowLevel(0)
            viewUserTagTrendingExp.bindAuthorInfo(
                authorInfo = authorInfo,
                showMode = UserMedalListView.SHOW_MODE_2,
                from = "square",
                showGender = true
            )
            // 性别图标与用户标签
            flowTag.removeAllViews()
            // flowTag was just cleared, so calls from later emissions never stack icons or chips;
            // the gender icon, when present, is added before the tags.
            val ivMale = ImageView(this)
            // Gender 1 adds the female icon and 2 the male icon, each 20dp square with a 4dp end
            // margin. Any other value adds nothing, so the ImageView is dropped.
            when (authorInfo.gender) {
                1 -> {
                    ivMale.setImageResource(R.drawable.feed_ic_female)
                    ivMale.visibility = View.VISIBLE
                    ivMale.layoutParams = ViewGroup.MarginLayoutParams(
                        20.dpToPx(),
                        20.dpToPx()
                    ).apply {
                        marginEnd = 4.dpToPxRoundedInt()
                    }
                    flowTag.addView(ivMale)
                }
                2 -> {
                    ivMale.setImageResource(R.drawable.feed_ic_male)
                    ivMale.visibility = View.VISIBLE
                    ivMale.layoutParams = ViewGroup.MarginLayoutParams(
                        20.dpToPx(),
                        20.dpToPx()
                    ).apply {
                        marginEnd = 4.dpToPxRoundedInt()
                    }
                    flowTag.addView(ivMale)
                }
                else -> ivMale.visibility = View.GONE
            }
            val tagList = buildTagViewByUserInfo(authorInfo)
            tagList.forEach {
                flowTag.addView(it)
            }
            // For example, gender 0 with no userTags leaves zero children and hides both label
            // containers. Gender 2 with two tags gives three children and shows them.
            if (flowTag.childCount == 0) {
                layoutPalLabel.visibility = View.GONE
                layoutTag.visibility = View.GONE
            } else {
                layoutPalLabel.visibility = View.VISIBLE
                layoutTag.visibility = View.VISIBLE
            }
            // A tap anywhere on the tag row opens the user center route with this author's id.
            flowTag.clickWithTrigger {
                ServiceLocator
                    .build("hisense://user/user_center")
                    .putExtra("userId", authorInfo.id)
                    .navigate(this)
            }
        } else {
            // Hides the square-style views, including the online text, and uses a 190dp width
            // limit with relationship tag level 2 instead of 100dp and level 0.
            viewUserTagTrendingExp.visibility = View.GONE
            textOnline.visibility = View.GONE
            layoutPalLabel.visibility = View.GONE
            // 原有样式，其他流量样式
            viewUserTag.visibility = View.VISIBLE
            viewUserTag.setLimitedWidth(190.dpToPxRoundedInt())
            viewUserTag.setRelationshipTagShowLevel(2)
            // The second argument is true only when showMark is 0.
            viewUserTag.bindFollowerView(authorInfo, authorInfo.showMark == 0)
            layoutTag.visibility = View.VISIBLE
        }
        // 在房间内的标识
        if (authorInfo.roomInfo != null) {
            // Reported on every call for an author with roomInfo. Low-end devices skip the
            // animation but still show the label.
            RoomParamsBuilder.reportAuthor("ROOM_HEAD_CARD", authorInfo)
            if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                animUserInRoom.visibility = View.VISIBLE
                animUserInRoom.playAnimation()
            } else {
                // INVISIBLE, not GONE, so the animation's space in the layout is kept.
                animUserInRoom.visibility = View.INVISIBLE
            }
            tvUserInRoom.visibility = View.VISIBLE
        } else {
            animUserInRoom.visibility = View.INVISIBLE
            tvUserInRoom.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        // Fires on every layout of the content container and resizes it to the fragment view's
        // height when the two differ. For example, a view of 800px in a 600px container sets
        // MATCH_PARENT by 800px, and the next pass sees equal heights and sets nothing.
        layoutTrendingContent.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            //为主要内容视图设置参数
            if (contentFragment?.view != null && !(contentFragment?.view!!.height == layoutTrendingContent.height)) {
                layoutTrendingContent.setAppBarLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    contentFragment?.view?.height ?: 0
                )
            }
        }
        // Stays hidden until the reply count observer reports a positive count.
        layoutCommentTitle.visibility = View.INVISIBLE
        // 可评论且已有回复时折叠头部
        if (viewModel.commentOperable && (viewModel.feedInfo?.totalReplyCnt ?: 0L) > 0) {
            // Collapses without animation. A missing feedInfo counts as zero replies, which leaves
            // the header expanded.
            layoutAppbar.setExpanded(false, false)
        }
        // Reports true only while the reply count is zero or not yet known, because a null value
        // counts as 0.
        layoutAppbar.onInterceptTouch = {
            val replyCount = commentViewModel.replyCountLiveData.value ?: 0
            replyCount <= 0
        }

        textCommentCount.typeface = FontManager.getOswaldRegular()
        // Returning false leaves every event to the coordinator's normal handling; the listener
        // only observes the gesture.
        coordinatorLayout.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE && !isHideSoftInputByTouch) {
                // The flag is written only while it is true, so a drag never posts a redundant
                // false to observers.
                if (commentViewModel.sendingLiveData.value == true) {
                    commentViewModel.sendingLiveData.value = false
                }
                isHideSoftInputByTouch = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isHideSoftInputByTouch = false
            }
            return@setOnTouchListener false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trending_detail)
        // Makes the status bar transparent with dark icons and passes layout_title to the library
        // as the title bar view.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(R.id.layout_title)
            .init()
        // contentFragment is assigned before initView installs the listener that reads it, and
        // observers are registered before loadVideoDetail is called.
        initComponentFragment()
        initView()
        initListener()
        initLiveData()
        viewModel.loadVideoDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter set up in the feedInfo observer.
        mPresenter.destroy()
    }
}
