package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import display.ScreenUtils
import chatui.ChatFacade
import app.bridge6.AppFeatureApi
import app.bridge6.startFeedListPage
import app.audio.buffer.ShareParams
import app.router.link.DeepLinkRouter
import app.router.link.UserInfoProvider
import sellaria.DrabeFenNavigator
import app.obverex.ObveRexTracker
import ne0.StringUtils2
import app.memberlist.InviteViewModel
import service.ServiceLocator
import app.analytics.KanasReporter
import kotlin.math.abs

@Router(
    scheme = "hisense",
    host = "social",
    path = "/super_team_detail_v2"
)
class DrabeFenDetailV2Activity : BaseActivity(), sb.PageStateHost {

    val mDrabeFenDetailViewModel: DrabeFenDetailViewModel by viewModels()
    val mEditInviteWordViewModel: InviteViewModel by viewModels()

    private var pageName = "my_super_team_feed_list_page"
    @JvmField
    var mLlRadarGuideTip : LinearLayout? = null
    @JvmField
    var mLlMemberGuideTip : LinearLayout? = null
    @JvmField
    var isShowRadar = false

    override fun getPageName(): String {
        return pageName
    }

    fun removeGuideTipFromRoot(view: LinearLayout) {
        // Removal is done from the global-layout callback rather than at once. A view without a
        // ViewGroup parent is left as is.
        view.onGlobalLayoutListener{
            val parent = view.parent as? ViewGroup
            parent?.removeView(view)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_super_team_detailv2;
    }


    private var shouldBlockPagerSlide = false
    override fun setWindow() {}
    override fun getImmersionBar(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarColor(commonR.color.transparent)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
    }

    override fun isNeedSetHeightWhenInmmersionBar(): Boolean {
        return false
    }

    override fun prepareInit() {
        // The name from FeedPageInfoManager replaces the default before any view work, and
        // getPageName() returns it from then on.
        pageName = FeedPageInfoManager.getPageName(FeedPageInfoManager.SUPER_TEAM_FEED)
        FeedPageInfoManager.append(pageName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pull-to-refresh is off and only load-more is enabled.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableLoadMore(true)
        initListener()
        initEditInviteViewModel()
    }

    override fun initData() {

        mDrabeFenDetailViewModel.pageStatusLiveData().observe(this) {
            sb.PageStateHost.bindPageState(
                mPageLoading, mPageLoadError, it
            )
        }
        mDrabeFenDetailViewModel.drabeFenInfoLiveData().observe(this) { it ->
            mTvDrabeFenTitle.text = it?.name
            mTvDrabeFenSquare.isEnabled = true


            if (it?.selfInfo?.member == true) {
                // A stored 1 means the member tip was already tapped (written at 351). Members
                // then get it hidden and detached from its parent instead of shown.
                if (PreferenceHelper.getInt(SpPreferenceKey.SUPER_TEAM_GUIDE_FIRST_SHOW_TIP_ENABLE, 0) == 1) {
                    mLlMemberGuideTip?.invisible()
                    mLlMemberGuideTip?.let { removeGuideTipFromRoot(it) }
                } else {
                    mLlMemberGuideTip?.visible()
                }
            } else {
                initJoinButtonStatus(it)
                ObveRexTracker.logSupperTeamToRegisterGuideShow(mDrabeFenDetailViewModel.reportTeamId())
                mLlMemberGuideTip?.visible()
                mLlRadarGuideTip?.visible()
                ObveRexTracker.logRecruitNewerEntranceShow()

                // isShowRadar records the red-dot state at load time, so the offset handler
                // restores the radar only in that case.
                if (mDrabeFenDetailViewModel.showRedDot()) {
                    isShowRadar = true
                    mForegroundLinear.visible()
                    mViewRotate.start()
                } else
                    isShowRadar = false

                findViewById<LinearLayout>(R.id.mFollowAction)?.visible()

            }

            if (it?.bandSignature?.isNotEmpty() == true) {
                mTvDrabeFenDescription.visible()
                mTvDrabeFenDescription.text = it.bandSignature
            } else {
                mTvDrabeFenDescription.gone()
            }

            if (it?.tags?.isNotEmpty() == true) {
                mRecyclerViewTag.visible()
                val mTimHotTagAdapter = DrabeFenHotTagAdapter(it.tags)
                mRecyclerViewTag.adapter = mTimHotTagAdapter

            } else {
                mRecyclerViewTag.gone()
            }

            // A null or empty production list shows the mTvTitle placeholder instead of the works
            // list.
            if (it?.production == null || it.production?.isEmpty() == true) {
                mTvTitle.visible()
                mRecyclerViewCheck.gone()
            } else {
                mTvTitle.gone()
                mRecyclerViewCheck.visible()
                mRecyclerViewCheck.let { it1 ->
                    it1.layoutManager = LinearLayoutManager(this)
                    mCheckAdapter =  it.production?.let { it1 -> DrabeFenWorksAdapter(it1) {
                        jumpWebPage(it)
                    } }
                    it1.adapter = mCheckAdapter
                }
            }

            if (it?.vFlag == true) {
                mTvVFlag.visible()
                mTvVFlag.text = "官方认证"
                mTvVFlag.setTextColor(Color.parseColor("#ff6539e8"))
            } else {
                mTvVFlag.gone()
            }

            if (it?.activityType == DrabeFenWorksInfo.ACTIVITY_TYPE_CHOOSE_BACHELOR) {
                mLlLocatorArea.visible()
                mTvLocators.text = it.localeMember.text
            } else {
                mLlLocatorArea.gone()
            }
            // The more-topic icon appears only for these five activity types.
            when (it?.activityType) {
                DrabeFenWorksInfo.ACTIVITY_TYPE_TOPIC,DrabeFenWorksInfo.ACTIVITY_TYPE_CHOOSE_BACHELOR,DrabeFenWorksInfo.ACTIVITY_TYPE_CHOOSE_PARTNER,DrabeFenWorksInfo.ACTIVITY_TYPE_WORKS_ROOM,DrabeFenWorksInfo.ACTIVITY_TYPE_PK-> { mIvCheckPresent.visible()}
                else -> { mIvCheckPresent.gone()}
            }
            // Re-set on every team-info update. Each tap logs and then asks for more topics.
            mIvCheckPresent.setOnClickListener {
                ObveRexTracker.logGotoMoreTopicCheckClick(mDrabeFenDetailViewModel.reportTeamId())
                mDrabeFenDetailViewModel.loadMoreTopic()
            }



            if (it?.imGroupId == null) {
                mCutoverButtonAnimatorSet.clearAnimation()
            }
        }

        //精选成员

        mDrabeFenDetailViewModel.mGiftDetailLiveData.observe(this) {
            if (it.getContentIfNotHandled()?.isSuccess() == true) {
                mPublicFanView.binding(this, it?.peekContent()?.data)
            }
        }
        mPageLoadError.mRetLayout.setOnClickListener {
            mDrabeFenDetailViewModel.loadData()
        }


        // Both page-state views start hidden. After loadData, the page-status observer above
        // drives them.
        mPageLoading.hideLoading()
        mPageLoadError.hideLoadError()

        mDrabeFenDetailViewModel.loadData()
        mDrabeFenDetailViewModel.loadGiftDetail()
    }

    fun moreAction() {
        val popWindow =
            DrabeFenPopUpWindow(this).setAllViewOnClickListener { id: Int? ->
                usePopup(id!!)
            }
        popWindow.showPopupWindow(mImageMoreAction)
    }

    private fun usePopup(id: Int) {
    }

    override fun initPresenter() {}

    // 滑动过程中切换，为了确保切换后页面滑动正常
    fun onCoordinatorOffsetChanged(offset: Int) {
        if (mSwipeBackHelper != null) {
            // An offset of 0 means the app bar is fully expanded. Any other offset sets
            // shouldBlockPagerSlide. Nothing changes while mSwipeBackHelper is null.
            if (offset == 0) {
                onHorizontalOffsetChanged(false)
            } else {
                onHorizontalOffsetChanged(true)
            }
        }
    }

    override fun onHorizontalOffsetChanged(flag: Boolean) {
        shouldBlockPagerSlide = flag
    }

    fun handleFollowActionClick() {
            mDrabeFenDetailViewModel.followTeam()
    }

    /**
     * Decides whether tapping join only shows a toast. With more than one status entry, any
     * face-verified entry counts as having an own team. With one entry, the result depends on
     * whether that entry's teamId matches this group.
     */
    private fun initJoinButtonStatus(it: AuthorDrabeFenInfo?) {
        // 获取用户的天团认证状态列表
        val userDrabeFenStatusList: List<UserDrabeFenStatus?> =
            UserInfoProvider.getUserDrabeFenStatusList()
        var isHaveSelfDrabeFen = false
        val savedList = userDrabeFenStatusList
        if (userDrabeFenStatusList != null) {
            // 记录当前认证默认的天团状态
            val userDrabeFenStatus = UserInfoProvider.getUserDrabeFenStatusCheckBean()
            if (userDrabeFenStatusList.size > 1) {
                for (status in savedList) {
                    if (ObveRexTracker.LOGIN_TYPE_FACE == status!!.verificationMold) {
                        isHaveSelfDrabeFen = true
                        break
                    }
                }
            } else {// 只有一个天团（注册天团 或者 认证&注册天团）；
                val drabeFenStatus = savedList[0]
                val teamId = drabeFenStatus!!.teamId
                // direction is 0 only when teamId is non-empty and equals groupId, ignoring case
                // ("ABC" vs "abc" gives 0). An empty or different id gives 1.
                val direction = if (TextUtils.isEmpty(teamId)) 1 else if (teamId.equals(
                        it!!.groupId,
                        ignoreCase = true
                    )
                ) 0 else 1
                // On a match, the user has an own team when the check status is not success, or
                // when it is success and the entry is face-verified. A null check bean leaves it
                // false.
                if (0 == direction) {
                    if (userDrabeFenStatus != null) {
                        val status =
                            userDrabeFenStatus.status
                        // 只有1个注册天团，且已认证，且已经认证到非当前天团；
                        if (CheckStatus.CHECK_STATUS_SUCCESS == status) {
                            // 判断当前加入认证
                            if (ObveRexTracker.LOGIN_TYPE_FACE == drabeFenStatus.verificationMold) {
                                isHaveSelfDrabeFen = true
                            }
                        } else {
                            isHaveSelfDrabeFen = true
                        }
                    }
                } else {
                    // On a mismatch, operator 0 alone marks the user as having an own team.
                    if (drabeFenStatus.operator == 0) {
                        isHaveSelfDrabeFen = true
                    }
                }
            }
        }

        // 满员时点击加入仅提示
        if (it?.isFull == true) {
            mTvJoinTeam.setOnClickListener {
                ToastUtil.showToast("已满员，暂时无法加入")
            }
            return
        }

        // 已有自己的天团时点击加入仅提示
        if (isHaveSelfDrabeFen) {
            mTvJoinTeam.setOnClickListener {
                ToastUtil.showToast("您已经有自己的天团啦，不能加入其他天团")
            }
        }
    }



    fun showPublicFansList() {
    }

    private fun initListener() {
        mLlCutover.setOnClickListener {
            showPublicFansList()
        }
        viewRedDot.setOnClickListener {
            showPublicFansList()
        }
        mImageMoreAction.onClick {
            moreAction()
        }
        mImageHead.onClick {
            if (mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.selfInfo?.member == true) {
                ServiceLocator.build("hisense://user/user_center").putExtra(
                    "userId",
                    mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.selfInfo?.userId ?: ""
                ).start(this@DrabeFenDetailV2Activity)
            }
        }
        mLLInviteTeam.onClick {
            // Returns before the teamId()!! calls below, so a null or empty id never reaches them.
            if (mDrabeFenDetailViewModel.teamId().isNullOrEmpty()) {
                return@onClick
            }
            ObveRexTracker.logInviteJoinCardShow(
                "invitee",
                mDrabeFenDetailViewModel.teamId()!!,
                mDrabeFenDetailViewModel.inviterId(),
                "accept"
            )

            mEditInviteWordViewModel.acceptInvite2(
                "0",
                mDrabeFenDetailViewModel.teamId()!!,
                block = { it ->
                    if (it.first) {
                        mLLInviteTeam.gone()
                        mDrabeFenDetailViewModel.loadData()
                    }
                })
        }

        mLlMemberGuideTip?.setOnClickListener {
            if (PreferenceHelper.getInt(SpPreferenceKey.SUPER_TEAM_GUIDE_FIRST_SHOW_TIP_ENABLE, 0) == 0) {
                PreferenceHelper.putInt(SpPreferenceKey.SUPER_TEAM_GUIDE_FIRST_SHOW_TIP_ENABLE, 1)
            }
            // Only gone here. Because the preference is now 1, the next team-info update detaches
            // it.
            mLlMemberGuideTip!!.gone()

            // Already on the team tab, so there is nothing to switch.
            if (mViewPager.currentPosition == DrabeFenTabManager.SUPER_TEAM_TAB_INDEX) {
                return@setOnClickListener
            }
            mViewPager.setCurrentItem(DrabeFenTabManager.SUPER_TEAM_TAB_INDEX, false)
        }

        mViewRadarSmall.onClick {
            ObveRexTracker.logRecruitNewerEntranceClick()
            // The field is nulled after removal, so the offset handler's
            // mLlRadarGuideTip?.visible() no longer brings the tip back.
            mLlRadarGuideTip?.let {
                removeGuideTipFromRoot(it)
                mLlRadarGuideTip = null
            }
            ServiceLocator.getService(AppFeatureApi::class.java).startFeedListPage(
                this@DrabeFenDetailV2Activity,
                0,
                0,
                5,
                mDrabeFenDetailViewModel.teamId() ?: "",
                "",
                getPageName(),
                "1",
                pageTitle = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.name,
            )
        }
        mImageBack.onClick { finish() }
        mTvProtocol.onClick {
            val captainTipsLink = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.captainTipsLink
            if (captainTipsLink != null) {
                DeepLinkRouter.handleUrl(
                    this@DrabeFenDetailV2Activity, captainTipsLink
                )
            }
        }

        mLlTaskTab.onClick {
            val fragment = supportFragmentManager.findFragmentByTag("DrabeFenFeedTaskPageFragment") as? DrabeFenFeedTaskPageFragment
            // A missing fragment counts as distance 0, so it only scrolls when something is
            // actually scrolled.
            if ((fragment?.getScrolledDistance() ?: 0) != 0) {
                fragment?.scrollToTop()
            }
        }

        mLayoutEnterGroup.onClick {
            ObveRexTracker.logRecruitGroupEntranceClick(mDrabeFenDetailViewModel.reportTeamId())
            // Without recruitInfo there is nothing to join, and the click is ignored after
            // logging.
            val recruitInfo = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.recruitInfo
                ?: return@onClick
            val groupInfo = GroupInfo(
                -1,
                recruitInfo.groupName,
                mDrabeFenDetailViewModel.drabeFenInfoLiveData().value!!.bandHeadUrl,
                null,
                mDrabeFenDetailViewModel.drabeFenInfoLiveData().value!!.introduction,
                if (recruitInfo.groupType == 1) recruitInfo.qrcodeUrl else "",
                if (recruitInfo.groupType == 2) recruitInfo.qrcodeUrl else "",
                recruitInfo.qqNo,
                StringUtils2.toInt(mDrabeFenDetailViewModel.drabeFenInfoLiveData().value!!.memberCount)
            )
            ServiceLocator.getService(AppFeatureApi::class.java)
                .joinGroup(this@DrabeFenDetailV2Activity, false, groupInfo)
        }
        mLlImGroup.onClick {
            // Without an IM group id the tap does nothing and nothing is reported.
            val imGroupId = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.imGroupId
                ?: return@onClick
            val bundle = Bundle()
            bundle.putString("group_id", imGroupId)
            KanasReporter.reportOperationTaskWithParams(
                "TUAN_GROUP_ENTRANCE_BUTTON",
                bundle
            )

            val params: ShareParams = ShareParams.Builder()
                .targetId(imGroupId)
                .groupType("obverex")
                .sceneCode(4)
                .from("0")
                .getParams()
            ServiceLocator.getService(ChatFacade::class.java).registerListener(this@DrabeFenDetailV2Activity, params)
        }

        mTvDrabeFenSquare.onClick {
            ObveRexTracker.logSquareEntranceClick(
                mDrabeFenDetailViewModel.reportSource(),
                mDrabeFenDetailViewModel.reportTeamId()
            )
            val isMember = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.selfInfo?.member == true
            // Members get the "me_obverex" page, others "badget". hasGroup is true only when the
            // user name is non-empty, e.g. "...&hasGroup=false" for an empty name.
            // mTvSquareEntrance builds the same URL.
            ServiceLocator.build("hisense://common/webview")
                .putExtra(
                    "web_view_url",
                    DrabeFenNavigator.buildDetailUrl(if (isMember) "me_obverex" else "badget") + "&hasGroup=" + !TextUtils.isEmpty(
                        UserInfoProvider.getUserName()
                    )
                )
                .putExtra("web_view_title", "天团广场")
                .start(this@DrabeFenDetailV2Activity)
        }
        mTvSquareEntrance.onClick {
            ObveRexTracker.logSquareEntranceClick(
                mDrabeFenDetailViewModel.reportSource(),
                mDrabeFenDetailViewModel.reportTeamId()
            )
            val isMember = mDrabeFenDetailViewModel.drabeFenInfoLiveData().value?.selfInfo?.member == true
            ServiceLocator.build("hisense://common/webview")
                .putExtra(
                    "web_view_url",
                    DrabeFenNavigator.buildDetailUrl(if (isMember) "me_obverex" else "badget") + "&hasGroup=" + !TextUtils.isEmpty(
                        UserInfoProvider.getUserName()
                    )
                )
                .putExtra("web_view_title", "天团广场")
                .start(this@DrabeFenDetailV2Activity)
        }

        findViewById<LinearLayout>(R.id.mFollowAction)?.onClick {
            KanasReporter.reportOperationTask("OBVEREX_FOLLOW_A")
            handleFollowActionClick()
        }

        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            onCoordinatorOffsetChanged(offset)
            val abs = abs(offset.toFloat())
            // The header fades in over the first 120 dp of collapse: alpha is |offset| /
            // dpToPx(120), capped at 1. For example, an offset of -60 dp gives 0.5, and -150 dp
            // gives 1. The title follows alpha, and the top-bar icons get 1 - alpha.
            var alpha = abs / ScreenUtils.dpToPx(120f)
            if (alpha > 1) {
                alpha = 1f
            }
            mCtlTeamInfo.alpha = alpha
            // The status bar font turns dark only once the header is fully opaque. This runs on
            // every offset change, so it flips back as soon as the bar opens at all.
            if (alpha == 1f) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false).init()
            }
            mTvDrabeFenTitle.alpha = alpha

            val rotationAlpha = 1 - alpha
            mImageBack.alpha = rotationAlpha
            mTvDrabeFenSquare.alpha = rotationAlpha
            mViewRadarSmall.alpha = rotationAlpha
            mImageMoreAction.alpha = rotationAlpha
            viewRedDot.alpha = rotationAlpha
            // Above 0.9 the nearly invisible icons and guide tips are set gone, so they take no
            // space or clicks. Coming back, the red dot returns only if showRedDot() is true, and
            // the radar only if isShowRadar was set when the team info loaded.
            if (alpha > 0.9f) {
                mTvDrabeFenSquare.gone()
                mImageMoreAction.gone()
                mViewRadarSmall.gone()
                viewRedDot.gone()
                mLlRadarGuideTip?.gone()
                mLlMemberGuideTip?.gone()
            } else {

                mTvDrabeFenSquare.visible()
                mImageMoreAction.visible()
                if (mDrabeFenDetailViewModel.showRedDot()) {
                    viewRedDot.visible()
                }
                if (isShowRadar)
                    mViewRadarSmall.visible()
                mLlRadarGuideTip?.visible()
                mLlMemberGuideTip?.visible()
            }
        })
    }

    private fun initEditInviteViewModel() {
    }
}
