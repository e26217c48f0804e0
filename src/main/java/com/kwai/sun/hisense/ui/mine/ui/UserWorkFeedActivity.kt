/*
 * Hosts a full-screen feed of a user's works. onCreate sets the layout, adds a
 * UserWorkFeedFragment and then sets up the header from the view model's feedType. onInitData
 * hands the launching intent to UserWorkViewModel.setup. Types 3, 5, 8, 9 and 10 show a title,
 * type 7 shows a user panel with an optional invite button, and any other type shows a user panel
 * fed by the author LiveData. bindFeedInfo rebinds avatar, name, badges and follow/invite
 * controls, and bindAuthor builds the follow presenter on its first call and rebinds it
 * afterwards. All start methods build their extras through createIntent, and onDestroy reads two
 * of those extras back to release cached feed data.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.data.MiniPlayerDataManager
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity
import com.kwai.sun.hisense.ui.mine.data.FeedDataCenter
import com.kwai.sun.hisense.ui.mine.presenter.UserFeedFollowPresenter
import com.smile.gifmaker.mvps.presenter.PresenterV2
import imageurl.CutCornerHelper
import invitelog.InviteTeamLogger
import relation.FollowHelper
import statlog.StatLogger
import viewmodel.UserWorkViewModel
import com.kwai.common.android.view.ViewUtils

class UserWorkFeedActivity : BaseActivity() {

    /**
     * Set in addFeedFragment before initView runs; currentFeed reads from it.
     */
    private var feedFragment: UserWorkFeedFragment? = null
    /**
     * Both presenters stay null until the first bindAuthor call, which builds them together;
     * presenter being null is what decides between creating and rebinding.
     */
    private var presenter: PresenterV2? = null
    private var followPresenter: UserFeedFollowPresenter? = null

    /**
     * Resolved once, on first access. If the activity is already finishing or destroyed at that
     * moment, the lazy value stays null, so every use goes through ?. and a null view model skips
     * title setup, page params and invite state.
     */
    private val userWorkViewModel: UserWorkViewModel? by lazy {
        if (isFinishing || isDestroyed) null else ViewModelProvider(this).get(UserWorkViewModel::class.java)
    }
    private val barrageViewModel: BarrageViewModel? by lazy {
        if (isFinishing || isDestroyed) null else ViewModelProvider(this).get(BarrageViewModel::class.java)
    }
    /**
     * Views are looked up on first access, so they must not be touched before setContentView in
     * onCreate.
     */
    private val imageBack by lazy { findViewById<ImageView>(R.id.icon_back) }
    private val imageHead by lazy { findViewById<KwaiImageView>(R.id.iv_user_head) }
    private val textUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val vwUserInfo by lazy { findViewById<ConstraintLayout>(R.id.vw_user_info) }
    private val tvInviteTeam by lazy { findViewById<TextView>(R.id.tv_invite_team) }
    private val tvFollowStatus by lazy { findViewById<KwaiLottieAnimationView>(R.id.follow_status) }
    private val llTagPanel by lazy { findViewById<LinearLayout>(R.id.ll_tag_panel) }
    private val ivNewUser by lazy { findViewById<ImageView>(R.id.iv_user_is_new_user) }
    private val ivVip by lazy { findViewById<ImageView>(R.id.image_gift_rank_user_vip) }

    override fun isSwipeBackEnabled(): Boolean = true

    /**
     * Asks the fragment again on every read instead of caching the feed, and is null when the
     * fragment has no current feed.
     */
    private val currentFeed
        get() = feedFragment?.getCurrentFeed()

    override fun needPausePlayer(): Boolean {
        return false
    }

    /**
     * Type 7 reports its own page name. bindAuthor also passes this name to
     * UserFeedFollowPresenter when it first creates it.
     */
    override fun getPageName(): String {
        return if (userWorkViewModel?.feedType == 7) "RECRUIT_NEWER_FEED" else "PROFILE_VIDEO_FEED"
    }

    /**
     * Author id and follow status are added only when the author LiveData holds a value and the
     * type is neither 7 nor 10; otherwise the bundle stays empty. A null view model makes both !=
     * checks true, but ?.apply then adds nothing.
     */
    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        if (userWorkViewModel?.feedType != 7 && userWorkViewModel?.feedType != 10) {
            userWorkViewModel?.authorLiveData?.value?.apply {
                bundle.putString("author_id", id)
                bundle.putInt("relationship", followStatus)
            }
        }
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before addFeedFragment and initView, because both use views of
        // this layout.
        setContentView(R.layout.activity_user_work_feed)
        // Makes the status bar transparent with dark icons and offsets cl_container below it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(R.id.cl_container)
            .init()
        addFeedFragment()
        // initView reads feedType, so it sees whatever the view model holds at this point.
        initView()
    }

    override fun onInitData(bundle: Bundle?) {
        // The third argument tells setup whether the activity is being recreated from saved state.
        userWorkViewModel?.setup(this, intent, bundle != null)
    }

    /**
     * Each type branch only chooses which header blocks are visible. Only the else branch
     * subscribes to the author LiveData, so the other types get author data only through
     * bindFeedInfo.
     */
    private fun initView() {
        imageBack.setOnClickListener { onBackClicked(it) }
        //设置标题
        userWorkViewModel?.apply {
            // 不同类型的feed需要切换显示布局
            when (feedType) {
                3 -> {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = "收藏"
                    llTagPanel.visibility = View.GONE
                }
                5 -> {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = "喜欢"
                    llTagPanel.visibility = View.GONE
                }
                8 -> {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = "鉴赏任务"
                    llTagPanel.visibility = View.GONE
                }
                9 -> {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = "举报作品列表"
                    llTagPanel.visibility = View.GONE
                }
                // Type 10 shows the view model's extraText, or an empty title when it is null.
                10 -> {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = extraText ?: ""
                    llTagPanel.visibility = View.GONE
                }

                // recruit newer feed
                7 -> {
                    // Both branches show the user panel and the tag panel; the invite button is
                    // shown and given a click listener only when invites are enabled.
                    if (!isInviteEnabled) {
                        vwUserInfo.visibility = View.VISIBLE
                        llTagPanel.visibility = View.VISIBLE
                    } else {
                        tvInviteTeam.visibility = View.VISIBLE
                        vwUserInfo.visibility = View.VISIBLE
                        llTagPanel.visibility = View.VISIBLE
                        tvInviteTeam.setOnClickListener { onInviteTeamClicked(it) }
                    }
                }
                else -> {
                    vwUserInfo.visibility = View.VISIBLE
                    llTagPanel.visibility = View.GONE
                    observeAuthor()
                }
            }
        }

    }

    /**
     * 作品返回
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 邀请加入队伍
     */
    private fun onInviteTeamClicked(view: View) {
        // Drops taps that ClickThrottle reports as too fast, so the fade and the dialog are not
        // started twice.
        if (ClickThrottle.isFastClick()) {
            return
        }


        // hideInviteTeam runs as the 280 ms fade begins, disabling and hiding the button so it
        // cannot be tapped again. Over the same 280 ms the follow view fades in from transparent.
        tvInviteTeam.animate()
            .alpha(0f)
            .withStartAction { hideInviteTeam() }
            .setDuration(280)
            .start()

        tvFollowStatus.alpha = 0f
        tvFollowStatus.animate().alpha(1f).setDuration(280).start()

        // Each currentFeed read may be null; in that case the logger and the dialog receive nulls.
        InviteTeamLogger.logInviteTeamClick(currentFeed?.itemId, currentFeed?.llsid, currentFeed?.cid, currentFeed?.dataType?.toString())
        val opusAuthorId = currentFeed?.authorInfo?.id
        EditInviteWordDialog.show(supportFragmentManager, userWorkViewModel?.dataId, opusAuthorId, currentFeed?.itemId, currentFeed?.llsid, currentFeed?.cid, currentFeed?.dataType?.toString())
    }

    private fun hideInviteTeam() {
        tvInviteTeam.isEnabled = false
        tvInviteTeam.visibility = View.GONE
    }

    private fun onAuthorInfoChanged(authorInfo: AuthorInfo) {
        bindAuthor(authorInfo)
    }

    /**
     * Opens the author's user center and logs the click with the current page name and the author
     * info's llsid, itemId and cid.
     */
    private fun onAuthorClicked(
        feed: FeedInfo,
        view: View
    ) {
        UserCenterActivity.show(this, feed.authorInfo.id)
        StatLogger.logAuthorClick(
            feed.authorInfo.id,
            Kanas.get().currentPageName,
            feed.authorInfo.llsid,
            feed.authorInfo.itemId,
            feed.authorInfo.cid
        )
    }

    /**
     * Runs when the invite fade-in in bindFeedInfo ends. It rebinds the author and keeps the
     * follow view transparent while the invite button is showing.
     */
    private fun onFollowAnimationEnd(feed: FeedInfo) {
        bindAuthor(feed.authorInfo)
        tvFollowStatus.alpha = 0f
    }

    private fun bindAuthor(authorInfo: AuthorInfo) {
        // The head URL is resized to the image view's current width and height before loading.
        val url = CutCornerHelper.resizeUrl(authorInfo.headUrl, imageHead.width, imageHead.height)
        imageHead.setImageUrl(url)
        textUserName.text = authorInfo.nickname
        // The first call creates the presenter pair and attaches it to the activity's content
        // root. Later calls only swap the author in the follow presenter and bind again, so the
        // view tree is created once.
        if (presenter == null) {
            presenter = PresenterV2()
            followPresenter = UserFeedFollowPresenter(
                authorInfo,
                getPageName()
            )
            presenter?.add(followPresenter!!)
            presenter?.create(findViewById(android.R.id.content))
            presenter?.bind(authorInfo)
        } else {
            followPresenter?.setAuthorInfo(authorInfo)
            presenter?.bind(authorInfo)
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, and each new author value goes through
     * bindAuthor.
     */
    private fun observeAuthor() {
        userWorkViewModel?.authorLiveData?.observe(this,
            Observer { this.onAuthorInfoChanged(it) })
    }


    /**
     * Returns without changes when feedInfo or its author is null. The VIP badge shows when mvp is
     * 1, and the newbie badge shows for a newbie item whose author has no drabeFenInfo.
     */
    fun bindFeedInfo(feedInfo: FeedInfo?) {
        feedInfo?.authorInfo ?: return

        val onClickListener = View.OnClickListener { view ->
            onAuthorClicked(
                feedInfo,
                view
            )
        }

        ivVip.visibility = if (feedInfo.authorInfo.mvp == 1) View.VISIBLE else View.GONE
        ivNewUser.visibility =
            if (feedInfo.isNewbieItem && feedInfo.authorInfo?.drabeFenInfo == null) View.VISIBLE
            else View.GONE

        imageHead.setOnClickListener(onClickListener)
        textUserName.setOnClickListener(onClickListener)

        // There are three outcomes. If the author is already followed or invites are off (a null
        // view model counts as off), the invite button is hidden and disabled and the follow view
        // is shown. If the button is disabled, it fades in and the author is bound when the fade
        // ends. If it is already enabled, the author is rebound with the follow view kept
        // transparent. isEnabled thus marks whether the invite button is showing.
        if (FollowHelper.isFollowing(feedInfo.authorInfo.id)
            || userWorkViewModel?.isInviteEnabled != true
        ) {
            tvInviteTeam.visibility = View.GONE
            tvInviteTeam.alpha = 0f
            tvInviteTeam.isEnabled = false
            bindAuthor(feedInfo.authorInfo)
            tvFollowStatus.alpha = 1f
        } else {
            if (!tvInviteTeam.isEnabled) {

                // Cancels a running fade, such as the fade-out from onInviteTeamClicked, before
                // starting the fade-in.
                tvInviteTeam.animate().cancel()

                tvInviteTeam.visibility = View.VISIBLE
                tvInviteTeam.alpha = 0f
                tvInviteTeam.isEnabled = true

                tvInviteTeam.animate().alpha(1f)
                    .withEndAction { this.onFollowAnimationEnd(feedInfo) }
                    .setDuration(280)
                    .start()
            } else {
                bindAuthor(feedInfo.authorInfo)
                tvFollowStatus.alpha = 0f
            }
        }
    }

    private fun addFeedFragment() {
        feedFragment = UserWorkFeedFragment.newInstance()
        // Marks the fragment as visible before it is added to layout_feed.
        feedFragment?.setUserVisibleHint(true)
        addFragment(R.id.layout_feed, feedFragment, null)
    }

    override fun onBackPressed() {
        // interceptBackPressed is checked first; when it returns true the activity stays open.
        if (interceptBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only when the activity is really finishing, not when it is torn down for
        // recreation. The feed cache is keyed by the intent's data type (default 1) and data id
        // (default empty). The playlist is released with the view model's feedType (0 if null) and
        // the same id.
        if (isFinishing) {
            val feedType = intent.getIntExtra("from_data_type", 1)
            val dataId = intent.getStringExtra("from_data_id") ?: ""
            FeedDataCenter.remove(feedType, dataId)

            MiniPlayerDataManager.getInstance()
                .releasePlaylist(
                    userWorkViewModel?.feedType ?: 0,
                    dataId
                )
        }
        // Runs on every destroy, including recreation; presenter is null if bindAuthor never ran.
        presenter?.destroy()
    }

    /**
     * These are extra keys. createIntent also writes from_data_type, from_data_id,
     * from_list_split_id and show_invite_btn as literal keys, and onDestroy reads the first two
     * back.
     */
    companion object {
        val FROM_PAGE_NAME = "from_page_name"
        val VIDEO_ITEM_INDEX = "video_item_index"
        val SOURCE_FROM = "source_from"
        val FEED_TITLE = "feed_title"
        /**
         * 44 dp converted to pixels once, when the companion is initialized.
         */
        val buttonSizePx = ViewUtils.dp2px(44)

        /**
         * Builds the launch intent shared by all three start methods; the invite flag is stored as
         * a string.
         */
        private fun createIntent(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            splitId: String,
            fromPageName: String,
            showInviteButton: String,
            title: String
        ): Intent {

            val intent = Intent(context, UserWorkFeedActivity::class.java)
            intent.putExtra(VIDEO_ITEM_INDEX, videoItemIndex)
            intent.putExtra(SOURCE_FROM, sourceFrom)
            intent.putExtra(FROM_PAGE_NAME, fromPageName)
            intent.putExtra("from_data_type", dataType)
            intent.putExtra("from_data_id", dataId)
            intent.putExtra("from_list_split_id", splitId)
            intent.putExtra("show_invite_btn", showInviteButton)
            intent.putExtra(FEED_TITLE, title)

            return intent
        }

        /**
         * Launches with the invite flag "0" and an empty title.
         */
        fun start2(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            splitId: String,
            fromPageName: String
        ) {
            val intent = createIntent(
                context,
                videoItemIndex,
                sourceFrom,
                dataType,
                dataId,
                splitId,
                fromPageName,
                "0",
                ""
            )
            context.startActivity(intent)
        }

        /**
         * Passes the caller's invite flag through; the title stays empty.
         */
        fun startWithInvite(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            splitId: String,
            fromPageName: String,
            showInviteButton: String
        ) {
            val intent = createIntent(
                context,
                videoItemIndex,
                sourceFrom,
                dataType,
                dataId,
                splitId,
                fromPageName,
                showInviteButton,
                ""
            )
            context.startActivity(intent)
        }

        /**
         * Passes both the invite flag and the title, which is stored under FEED_TITLE.
         */
        fun startWithTitle(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            splitId: String,
            fromPageName: String,
            showInviteButton: String,
            title: String
        ) {
            val intent = createIntent(
                context,
                videoItemIndex,
                sourceFrom,
                dataType,
                dataId,
                splitId,
                fromPageName,
                showInviteButton,
                title
            )
            context.startActivity(intent)
        }
    }
}
