/*
 * Hosts a full-screen feed of works in a UserWorkFeedFragment and builds the page header above it
 * from the view model's scene value. onCreate reads the band name, makes the status bar
 * transparent, adds the fragment into layout_feed and then shapes the header. initData hands the
 * intent to the view model. For the default scenes the header follows authorInfoLiveData through a
 * PresenterV2 holding an AuthorFollowPresenter. refreshInviteTeamFeedTitle takes a FeedInfo, sets
 * the author badges and fades the invite button in or out. When the activity finishes, the cached
 * feed data and mini-player playlist for its data id are released.
 */
package com.zalmevik.features.feed.main.userwork.ui

import app.analytics.KanasReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.data.FeedDataCenter
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.smile.gifmaker.mvps.presenter.PresenterV2
import app.ui.util.dpToPxRoundedInt
import app.pellelio.ClickEventReporter
import app.ktv.IxreNixView
import service.ServiceLocator
import feed.userwork.UserWorkFeedViewModel
import app.util6.ClickThrottle

class UserWorkFeedActivity : BaseActivity() {

    /**
     * Built lazily by UserWorkViewModelFactory with no custom factory; if first read while the
     * activity is finishing or destroyed the result is null, lazy keeps that null, and so every
     * use here is null-safe.
     */
    val mUserWorkFeedViewModel: UserWorkFeedViewModel? by lazy(UserWorkViewModelFactory(this, null))


    /**
     * Created on the first author update in initViewByUserInfo and destroyed in onDestroy; later
     * author updates only rebind it.
     */
    private var mPresenter: PresenterV2? = null
    /**
     * Kept apart from mPresenter so a new author can be set on it without rebuilding the presenter
     * tree.
     */
    private var mUserFeedFollowPresenter: AuthorFollowPresenter? = null

    private val imageBack by lazy {
        findViewById<ImageView>(R.id.icon_back)
    }
    private val imageHead by lazy {
        findViewById<KwaiImageView>(R.id.iv_user_head)
    }
    private val textUserName by lazy {
        findViewById<TextView>(R.id.tv_user_name)
    }
    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    private val vwUserInfo by lazy {
        findViewById<View>(R.id.vw_user_info)
    }

    private val tvInviteTeam by lazy {
        findViewById<TextView>(R.id.tv_invite_team)
    }

    private val tvFollowStatus by lazy {
        findViewById<KwaiLottieAnimationView>(R.id.follow_status)
    }

    private val llTagPanel by lazy {
        findViewById<LinearLayout>(R.id.ll_tag_panel)
    }

    private val ivNewUser by lazy {
        findViewById<ImageView>(R.id.iv_user_is_new_user)
    }

    private val ivVip by lazy {
        findViewById<ImageView>(R.id.image_gift_rank_user_vip)
    }

    private val textTitleTask by lazy {
        findViewById<TextView>(R.id.tv_title_task)
    }


    /**
     * Added in initComponentFragment; asked for the current feed when the invite button is tapped.
     */
    private var mUserWorkFeedFragment: UserWorkFeedFragment? = null
    /**
     * Read from the FEED_BAND_NAME extra and may be null; only passed on to the invite dialog.
     */
    private var mBandName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // When PatchProxy reports the call as handled, the rest of the method is skipped; the
        // other methods open with the same guard.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, UserWorkFeedActivity::class.java, "13")) {
            return
        }

        super.onCreate(savedInstanceState)
        // The layout must be set before ImmersionBar looks up cl_container as the title bar and
        // before initView's lazy findViewById lookups run.
        setContentView(R.layout.activity_user_work_feed)
        mBandName = intent.getStringExtra(FEED_BAND_NAME)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(R.id.cl_container)
            .init()
        initComponentFragment()
        initView()
    }

    private fun initComponentFragment() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedActivity::class.java, "20")) {
            return
        }

        mUserWorkFeedFragment = UserWorkFeedFragment.newInstance()
        // Set before the fragment is added, so it starts out as user-visible.
        mUserWorkFeedFragment?.userVisibleHint = true
        addComponentFragment(R.id.layout_feed, mUserWorkFeedFragment, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, UserWorkFeedActivity::class.java, "19")) {
            return
        }

        // The last argument is true only when the activity is being recreated from saved state.
        mUserWorkFeedViewModel?.initFromIntent(this, intent, savedInstanceState != null)
    }

    override fun onBackPressed() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedActivity::class.java, "22")) {
            return
        }

        // Fragments get the first chance to consume back; the activity only closes when none of
        // them does.
        if (super.checkFragmentBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedActivity::class.java, "15")) {
            return
        }

        imageBack.setOnClickListener {
            finish()
        }
        // Without a view model the header is left as laid out.
        val scene = mUserWorkFeedViewModel?.scene ?: return
        // Scene 7 shows a fixed title, the tag panel and a hidden invite button; 8 and 11 also
        // show a task counter; 3, 5 and 9 show fixed titles; 10 shows pageSource; any other value
        // shows the author block fed by authorInfoLiveData.
        when (scene) {
            7 -> {
                imageHead.visibility = View.GONE
                textUserName.visibility = View.GONE
                tvFollowStatus.visibility = View.GONE
                tvInviteTeam.visibility = View.GONE
                // Starts disabled, so the first refreshInviteTeamFeedTitle that allows inviting
                // takes its fade-in branch, which checks isEnabled.
                tvInviteTeam.isEnabled = false
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = "招新小雷达"
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                llTagPanel.visibility = View.VISIBLE
                tvInviteTeam.setOnClickListener {
                    // Rapid repeat taps are dropped, so each accepted tap reports and opens the
                    // dialog once.
                    if (ClickThrottle.isFastClick()) {
                        return@setOnClickListener
                    }
                    // The button is disabled and gone as soon as the fade starts, so it can't be
                    // tapped while fading; only refreshInviteTeamFeedTitle shows it again.
                    tvInviteTeam.animate()
                        .alpha(0f)
                        .withStartAction {
                            tvInviteTeam.isEnabled = false
                            tvInviteTeam.visibility = View.GONE
                        }
                        .setDuration(ANIM_DURATION)
                        .start()
                    // Report params come from the feed current at tap time; missing fields are
                    // stored as null strings and dataType is written as text.
                    val map = Bundle()
                    var video = mUserWorkFeedFragment?.getCurrentFeed()
                    map.putString("item_id", video?.itemId)
                    map.putString("llsid", video?.llsid)
                    map.putString("cid", video?.cid)
                    map.putString("data_type", video?.dataType?.toString())
                    KanasReporter.reportOperationTaskWithParams("INVITE_JOIN_OBVEREX_BUTTON",map)
                    // getCurrentFeed is called again for each argument, so every value comes from
                    // the fragment's feed at the moment the dialog opens.
                    ServiceLocator.getService(AppFeatureApi::class.java).showMoreDialog(
                        supportFragmentManager,
                        mUserWorkFeedViewModel?.dataId,
                        mBandName,
                        mUserWorkFeedFragment?.getCurrentFeed()?.authorInfo?.id,
                        mUserWorkFeedFragment?.getCurrentFeed()?.itemId,
                        mUserWorkFeedFragment?.getCurrentFeed()?.llsid,
                        mUserWorkFeedFragment?.getCurrentFeed()?.cid,
                        mUserWorkFeedFragment?.getCurrentFeed()?.dataType?.toString()
                    )
                }
            }
            8, 11 -> {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = "鉴赏任务"

                llTagPanel.visibility = View.GONE
                // A pair such as (3, 10) shows 3/10, and a second value of 0 or less hides the
                // counter; both observers write textTitleTask, so whichever LiveData emits last
                // sets its text.
                mUserWorkFeedViewModel?.auditCountLiveData?.observe(this, { pair ->
                    if (pair.second > 0) {
                        textTitleTask.visibility = View.VISIBLE
                        textTitleTask.text = "${pair.first}/${pair.second}"
                    } else {
                        textTitleTask.visibility = View.GONE
                    }
                })

                // A null value leaves the counter as it is; 4 shows the completed-today text with
                // 4, and 0 hides it.
                mUserWorkFeedViewModel?.auditedCntLiveData?.observe(this, {
                    if (it != null) {
                        if (it > 0) {
                            textTitleTask.visibility = View.VISIBLE
                            textTitleTask.text = "今日完成：$it"
                        } else {
                            textTitleTask.visibility = View.GONE
                        }
                    }
                })
            }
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
            9 -> {
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = "举报作品列表"
                llTagPanel.visibility = View.GONE
            }
            10 -> {
                tvTitle.visibility = View.VISIBLE
                // An empty title is used when pageSource is null.
                tvTitle.text = mUserWorkFeedViewModel?.pageSource ?: ""
                llTagPanel.visibility = View.GONE
            }
            else -> {
                vwUserInfo.visibility = View.VISIBLE
                llTagPanel.visibility = View.GONE
                // Only this branch observes author info, so in the other scenes the follow
                // presenter is never bound from the view model.
                initViewModel()
            }
        }
    }

    private fun initViewByUserInfo(it: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(it, this, UserWorkFeedActivity::class.java, "14")) {
            return
        }
        // The URL is sized to the head view's current width and height, which are 0 until the view
        // has been laid out.
        val url = ServiceLocator.getService(AppFeatureApi::class.java)
            .formatImageUrl(it.headUrl, imageHead.width, imageHead.height)
        imageHead.bindUrl(url)
        textUserName.text = it.nickname

        // The first call builds the presenter on the content view and binds the author; later
        // calls set the new author on the follow presenter and bind again, so the presenter is
        // created only once.
        if (mPresenter == null) {
            mPresenter = PresenterV2()
            mUserFeedFollowPresenter = AuthorFollowPresenter(it, getPageName())
            mPresenter?.add(mUserFeedFollowPresenter!!)
            mPresenter?.create(findViewById(android.R.id.content))
            mPresenter?.bind(it)
        } else {
            mUserFeedFollowPresenter?.setAuthor(it)
            mPresenter?.bind(it)
        }
    }

    private fun initViewModel() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedActivity::class.java, "16")) {
            return
        }

        mUserWorkFeedViewModel?.authorInfoLiveData?.observe(this, Observer {
            // Each author value that is emitted refreshes the header's head image, name and follow
            // state.
            initViewByUserInfo(it!!)
        })
    }

    override fun clearFragmentStateWhenRestoreInstanceState(): Boolean {
        return true
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, UserWorkFeedActivity::class.java, "21")) {
            return
        }

        super.onDestroy()
        // Cached data is released only when the activity is really leaving, not on a destroy for a
        // configuration change, which the view model survives.
        if (isFinishing()) {
            // Falls back to type 1 and an empty id when the extras are missing, and to scene 0
            // when there is no view model.
            val type = intent.getIntExtra(FEED_DATA_TYPE, 1)
            val dataId = intent.getStringExtra(FEED_DATA_ID) ?: ""
            FeedDataCenter.remove(type, dataId)
            MiniPlayerDataManager.getInstance().releasePlaylist(mUserWorkFeedViewModel?.scene ?: 0, dataId)
        }
        mPresenter?.destroy()
    }

    override fun needPausePlayer(): Boolean {
        return false
    }

    override fun getPageName(): String {
        val result = PatchProxy.apply(null, this, UserWorkFeedActivity::class.java, "17")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        // Scene 7 has its own page name; every other scene, and a null view model, reports the
        // profile feed name.
        return if (mUserWorkFeedViewModel?.scene == 7) {
            "RECRUIT_NEWER_FEED"
        } else {
            "PROFILE_VIDEO_FEED"
        }
    }

    override fun getPageParam(): Bundle {
        val result = PatchProxy.apply(null, this, UserWorkFeedActivity::class.java, "18")
        if (result != PatchProxyResult::class.java) {
            return result as Bundle
        }

        val bundle = Bundle()
        // Author params are added only outside scenes 7 and 10 and only after author info has
        // arrived; relationship falls back to -1 when followStatus is missing.
        if (mUserWorkFeedViewModel?.scene != 7 &&
            mUserWorkFeedViewModel?.scene != 10 &&
            mUserWorkFeedViewModel?.authorInfoLiveData?.value != null) {
            bundle.putString("author_id", mUserWorkFeedViewModel?.authorInfoLiveData?.value?.id)
            bundle.putInt("relationship", mUserWorkFeedViewModel?.authorInfoLiveData?.value?.followStatus ?: -1)
        }

        return bundle
    }

    fun refreshInviteTeamFeedTitle(feedInfo: FeedInfo?) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, UserWorkFeedActivity::class.java, "23")) {
            return
        }

        // Does nothing unless both the feed and its author are present.
        feedInfo?.let {
            feedInfo.authorInfo?.let {
                val start = "hisense://user/user_center"
                val param = "userId"

                // Tapping the head or the name opens the author's user center by userId and
                // reports the tap with the current page name.
                val onClickListener = View.OnClickListener {
                    ServiceLocator.build(start)
                        .withString(param, feedInfo.authorInfo.id)
                        .navigate(this)

                    ClickEventReporter.reportUserHeadSimple(
                        feedInfo.authorInfo.id,
                        Kanas.get().currentPageName,
                        feedInfo.authorInfo.llsid,
                        feedInfo.authorInfo.itemId,
                        feedInfo.authorInfo.cid
                    )
                }

                // The VIP badge shows only when mvp equals 1; the new-user badge needs a newbie
                // item whose author has no drabeFenInfo.
                ivVip.visibility = if (feedInfo.authorInfo.mvp == 1) View.VISIBLE else View.GONE
                ivNewUser.visibility = if (feedInfo.isNewbieItem && feedInfo.authorInfo?.drabeFenInfo == null) View.VISIBLE else View.GONE
                imageHead.setOnClickListener(onClickListener)
                textUserName.setOnClickListener(onClickListener)

                // The invite is offered only for another user's work and only when the view model
                // allows it; otherwise the button is hidden and the follow control is fully
                // opaque.
                if (ServiceLocator.getService(AppFeatureApi::class.java).getCurrentUserId() != feedInfo.authorInfo.id &&
                    mUserWorkFeedViewModel?.isShowInviteBtn() == true
                ) {
                    // A disabled button is hidden or fading out, so any running animation is
                    // cancelled and the button fades in from 0, with the author header set when
                    // the fade ends; an enabled button gets the header at once.
                    if (!tvInviteTeam.isEnabled) {
                        tvInviteTeam.animate().cancel()
                        tvInviteTeam.visibility = View.VISIBLE
                        tvInviteTeam.alpha = 0f
                        tvInviteTeam.isEnabled = true

                        tvInviteTeam.animate()
                            .alpha(1f)
                            .withEndAction {
                                initViewByUserInfo(feedInfo.authorInfo)
                                // The follow control goes transparent while the invite button is
                                // offered, so the two don't show at the same time.
                                tvFollowStatus.alpha = 0f
                            }
                            .setDuration(ANIM_DURATION)
                            .start()
                    } else {
                        initViewByUserInfo(feedInfo.authorInfo)
                        tvFollowStatus.alpha = 0f
                    }


                } else {
                    tvInviteTeam.visibility = View.GONE
                    tvInviteTeam.alpha = 0f
                    tvInviteTeam.isEnabled = false
                    initViewByUserInfo(feedInfo.authorInfo)
                    tvFollowStatus.alpha = 1f
                }
            }
        }
    }

    companion object {

        /**
         * Intent extra keys written by createIntent and read back by this activity, for example in
         * onDestroy and onCreate.
         */
        val VIDEO_ITEM_INDEX = "video_item_index"
        val SOURCE_FROM = "source_from"
        val FROM_PAGE_NAME = "from_page_name"
        const val FEED_DATA_TYPE = "from_data_type"
        val FEED_TITLE = "feed_title"
            get() = field
        const val FEED_DATA_ID = "from_data_id"
        const val FEED_LIST_SPLIT_ID = "from_list_split_id"
        const val IS_SHOW_INVITE_BTN = "show_invite_btn"
        const val FEED_BAND_NAME = "feed_band_name"

        const val SOURCE_FROM_OTHER = 0
        /**
         * Fade time in milliseconds, used for the invite button in both directions.
         */
        private const val ANIM_DURATION = 280L
        const val HIDE_TEAM_INVITE = "0"
        const val SHOW_TEAM_INVITE = "1"

        /**
         * Converted from dp once, when the companion object is first loaded.
         */
        val ITEM_HEADER_HEIGHT = 44.dpToPxRoundedInt()

        private fun createIntent(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            listSplitId: String,
            fromPageName: String,
            isShowInviteBtn: String,
            feedTitle: String,
            bandName: String?
        ): Intent {
            // Each argument becomes an extra under its key; a null bandName is stored as a null
            // extra.
            return Intent(context, UserWorkFeedActivity::class.java).apply {
                putExtra(VIDEO_ITEM_INDEX, videoItemIndex)
                putExtra(SOURCE_FROM, sourceFrom)
                putExtra(FROM_PAGE_NAME, fromPageName)
                putExtra(FEED_DATA_TYPE, dataType)
                putExtra(FEED_DATA_ID, dataId)
                putExtra(FEED_LIST_SPLIT_ID, listSplitId)
                putExtra(IS_SHOW_INVITE_BTN, isShowInviteBtn)
                putExtra(FEED_TITLE, feedTitle)
                putExtra(FEED_BAND_NAME, bandName)
            }
        }

        fun launch(
            context: Context,
            videoItemIndex: Int,
            sourceFrom: Int,
            dataType: Int,
            dataId: String,
            listSplitId: String,
            fromPageName: String,
            isShowInviteBtn: String,
            feedTitle: String,
            bandName: String?
        ) {
            if (PatchProxy.isSupport(Companion::class.java) &&
                PatchProxy.applyVoid(
                    arrayOf<Any?>(
                        context,
                        videoItemIndex,
                        sourceFrom,
                        dataType,
                        dataId,
                        listSplitId,
                        fromPageName,
                        isShowInviteBtn,
                        feedTitle,
                        bandName
                    ),
                    this,
                    Companion::class.java,
                    "9"
                )
            ) {
                return
            }

            // While IxreNixView reports muted, the feed is not opened and a toast is shown
            // instead.
            if (ServiceLocator.getService(IxreNixView::class.java).isMuted) {
                ToastUtil.showToast("玩法直播中，无法播放视频")
                return
            }
            context.startActivity(
                createIntent(
                    context,
                    videoItemIndex,
                    sourceFrom,
                    dataType,
                    dataId,
                    listSplitId,
                    fromPageName,
                    isShowInviteBtn,
                    feedTitle,
                    bandName
                )
            )
        }
    }
}
