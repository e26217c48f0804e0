package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.ApplyJoinTeamViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import pagehost.PageHost
import teamlog.DrabeFenLogger

@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity : BaseActivity(), PageHost {

    private var isShowRadar = false
    private var isExposeRadar = false
    private var isExposeUserType = false

    private var mLlRadarGuideTip: LinearLayout? = null
    private var mLlMemberGuideTip: LinearLayout? = null

    /**
     * Each view is looked up once on first access, so none of these may be touched before the
     * content view is set; a lookup made earlier would cache null for the life of the activity.
     */
    private val mBannerBackground by lazy { findViewById<KwaiImageView>(R.id.image_team_cover_background) }
    private val viewBackgroundMask by lazy { findViewById<View>(R.id.image_team_cover_bg_mask) }
    private val mImageMoreAction by lazy { findViewById<KwaiImageView>(R.id.image_more_action) }
    private val mImageMoreActionTop by lazy { findViewById<KwaiImageView>(R.id.image_top_more_action) }
    private val mImageBack by lazy { findViewById<KwaiImageView>(R.id.image_back) }
    private val mImageHead by lazy { findViewById<KwaiImageView>(R.id.image_team_cover) }
    private val mImageRadarDelete by lazy { findViewById<KwaiImageView>(R.id.image_delete) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.text_team_title) }
    private val mTvId by lazy { findViewById<TextView>(R.id.text_team_id) }
    private val mTvMemberCount by lazy { findViewById<TextView>(R.id.text_team_members) }
    private val viewIdLabel by lazy { findViewById<TextView>(R.id.text_id_label) }
    private val mTvEmpty by lazy { findViewById<TextView>(R.id.text_team_empty) }
    private val mTvUserCount by lazy { findViewById<TextView>(R.id.text_user_count) }
    private val mLayoutUserCount by lazy { findViewById<View>(R.id.layout_user_count) }
    private val mTvDrabeFenTitle by lazy { findViewById<TextView>(R.id.text_super_team_title) }
    private val mTvDrabeFenSquare by lazy { findViewById<TextView>(R.id.text_super_team_square) }
    private val viewIntersetTag by lazy { findViewById<View>(R.id.layout_interset_tag) }
    private val imageIntersetTag by lazy { findViewById<KwaiImageView>(R.id.image_interest_tag) }
    private val textIntersetTag by lazy { findViewById<TextView>(R.id.text_interest_tag) }
    private val mAblTeamInfo by lazy { findViewById<AppBarLayout>(R.id.ablTeamInfo) }
    private val mCtlTeamInfo by lazy { findViewById<View>(R.id.ctlTeamInfo) }
    private val mCtlTeamTitle by lazy { findViewById<View>(R.id.ctlTeamTitle) }
    private val mCtlTeamInfoTitle by lazy { findViewById<View>(R.id.ctlTeamInfoTitle) }
    private val mFlInfoTitle by lazy { findViewById<View>(R.id.fl_info_title) }
    private val mClAddGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_add_group) }
    private val mClMemberGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mVTopDot by lazy { findViewById<View>(R.id.view_top_dot) }
    private val mTextApplyJoin by lazy { findViewById<TextView>(R.id.text_apply_join) }
    private val mTextFollowTeam by lazy { findViewById<TextView>(R.id.text_follow_team) }
    private val mTextFollowLayout by lazy { findViewById<View>(R.id.layout_text_follow_team) }
    private val mBottomActionLayout by lazy { findViewById<View>(R.id.layout_bottom_action) }
    private val mBottomActionGap by lazy { findViewById<View>(R.id.view_bottom_action_gap) }
    private val mTextApplyJoinTop by lazy { findViewById<View>(R.id.text_apply_join_top) }
    private val mFlUserInfo by lazy { findViewById<View>(R.id.fl_user_info) }
    private val mTvIntegralWeek by lazy { findViewById<TextView>(R.id.text_interest_week) }
    private val mTvIntegralTotal by lazy { findViewById<TextView>(R.id.text_interest_total) }
    private val mTvUserName by lazy { findViewById<TextView>(R.id.text_user_name) }
    private val mImageUserHead by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    private val mImageLabel by lazy { findViewById<KwaiImageView>(R.id.iv_team_rank) }
    private val imageHonor by lazy { findViewById<KwaiImageView>(R.id.iv_team_honor) }
    private val mErrorBottomView by lazy { findViewById<View>(R.id.append_error_view_bottom) }
    private val mErrorTopView by lazy { findViewById<View>(R.id.append_error_view_top_id) }
    private val mUserInfoDivider by lazy { findViewById<View>(R.id.user_info_divider) }
    private val viewRedDotTop by lazy { findViewById<View>(R.id.view_red_dot_top) }
    private val viewRedDot by lazy { findViewById<View>(R.id.view_red_dot) }
    private val mTvTaskGet by lazy { findViewById<TextView>(R.id.tv_get_task) }
    private val mTvTaskOperator by lazy { findViewById<TextView>(R.id.tv_desc) }
    private val mllTaskContent by lazy { findViewById<LinearLayout>(R.id.ll_task_content) }
    private val mIvTaskLabel by lazy { findViewById<KwaiImageView>(R.id.iv_task_label) }
    private val mViewRadarSmall by lazy { findViewById<ObveRexSuperRadarSmallLayout>(R.id.layout_radar_small) }
    private val mLLInviteTeam by lazy { findViewById<View>(R.id.ll_invite_team) }
    private val mTvRefusedInviteTeam by lazy { findViewById<TextView>(R.id.tv_refuse_invite_team) }
    private val mTvAcceptInviteTeam by lazy { findViewById<TextView>(R.id.tv_accept_invite_team) }

    private val mTagList by lazy { findViewById<TagRecyclerView>(R.id.recyclerView) }
    private val imageRank by lazy { findViewById<KwaiImageView>(R.id.iv_rank) }
    private val textRank by lazy { findViewById<TextView>(R.id.text_rank) }
    private val layoutJoinInfo by lazy { findViewById<View>(R.id.layout_join_info) }
    private var needInvite = false
    private var mViewInviteCardHeight: Int = 0



    /**
     * Null until the app bar has reported its first offset.
     */
    private var lastAppBarVerticalOffset: Int? = null
    private var isBottomActionTemporarilyHidden = false
    /**
     * Delay, in milliseconds, before the bottom action bar is brought back after scrolling.
     */
    private val bottomActionRestoreDelayMs = 100L
    /**
     * One shared instance, so a pending restore can be cancelled with removeCallbacks and posted
     * again instead of piling up.
     */
    private val bottomActionRestoreRunnable = Runnable {
        showBottomActionAfterScroll()
    }


    /**
     * These view models are scoped to this activity, so they outlive configuration changes and are
     * shared by anything using the same activity scope.
     */
    private val mDrabeFenDetailViewModel by viewModels<DrabeFenDetailViewModel>()
    private val mEditInviteWordViewModel by viewModels<EditInviteWordViewModel>()
    private val mJoinViewModel by viewModels<ApplyJoinTeamViewModel>()
    private val memberViewModel by viewModels<DrabeFenMemberViewModel>()

    private val mToMembersListClickListener = View.OnClickListener {
        val parentId = mDrabeFenDetailViewModel.getParentId()
        // Does nothing, not even logging, until the team info has loaded.
        val authorInfo = mDrabeFenDetailViewModel.teamInfoLiveData.value ?: return@OnClickListener
        ObveRexTracker.logClickMoreMembers(parentId, authorInfo)
        toMembersList()
    }

    private val mRoomLogOnceListener = AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<JalvoFenInfo> {
            override fun getExposeKey(data: JalvoFenInfo): String {
                // A feed item with no room or no room id gets an empty key instead of failing.
                return data.room?.roomId ?: ""
            }

            override fun onExpose(data: JalvoFenInfo, position: Int) {
                reportJalvoFenItemExposeEvent(data, mDrabeFenDetailViewModel.getParentId())
            }

        }
    )

    // Removes the given guide tip from the root view when run.
    private fun guideTipDismissRunnable(guideTip: LinearLayout) = Runnable {
        removeGuideTipFromRoot(guideTip)
    }

    private fun tagEditClickListener() = View.OnClickListener {
        // Ignores clicks that follow too closely on a previous one.
        if (ClickThrottle.isMediumInterval()) {
            return@OnClickListener
        }
        toEditTeam()
    }

    private fun applyJoinClickListener(info: AuthorDrabeFenInfo, joinView: TextView) = View.OnClickListener {
        DrabeFenLogger.logApplyJoinClick(
            mDrabeFenDetailViewModel.bandId ?: "",
            mDrabeFenDetailViewModel.getParentId()
        )
        // The callback runs only with the outcome; on failure nothing here changes and the button
        // keeps its state.
        mJoinViewModel.showApplyJoinDialog(
            this@DrabeFenDetailV2Activity,
            mDrabeFenDetailViewModel.teamInfoLiveData.value
        ) { success ->
            if (success) {
                mDrabeFenDetailViewModel.onApplyJoinSuccess()
                mDrabeFenDetailViewModel.getDetail()
                // The local info is updated as well so the button can be redrawn at once without
                // waiting on the refresh; if selfInfo is null only the join status changes.
                info.selfInfo?.applying = true
                // Marks the join request as pending.
                info.joinStatus = 2
                initJoinButtonStatus(info, joinView)
            }
        }
    }

    private fun applyingClickListener() = View.OnClickListener {
        ToastUtil.showToast("申请中，请耐心等待")
    }

    companion object {
        const val MAX_TAG_LIMIT_SHOW = 3
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TAB = "tab"
        const val EXTRA_IS_SCROLL_FEED = "extra_is_scroll_feed"
        /**
         * Values carried by EXTRA_IS_SCROLL_FEED, passed as strings rather than booleans.
         */
        const val SCROLL_TO_FEED = "1"
        const val NOT_SCROLL_TO_FEED = "0"
        const val EXTRA_NEED_INVITE = "need_invite"
        const val EXTRA_INVITE_ID = "invite_id"

        /**
         * Only a successful follow shows a toast; unfollowing and failures stay silent.
         */
        private fun onFollowResult(followed: Boolean) {
            if (followed) {
                ToastUtil.showToast("已关注天团")
            }
        }

    }

}
