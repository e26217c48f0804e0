package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zalmevik.features.social.drabefen.module.drabefen.member.ui.DrabeFenMemberActivity
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import pagehost.PageHost
import app.util6.ClickThrottle
import app.obverex.ObveRexTracker

/**
 * Other pages open this screen through this scheme, host and path. Changing any of them breaks
 * those routes.
 */
@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity : BaseActivity(), PageHost {
    companion object

    // Views are looked up once, on first access.
    private val mImageMoreAction by lazy { findViewById<ImageView>(R.id.iv_more_action) }
    /**
     * Every lazy view here must first be read after setContentView. Before that, findViewById
     * returns null, and the lazy keeps that null for the life of the activity.
     */
    private val mImageMoreActionTop by lazy { findViewById<ImageView>(R.id.iv_more_action_top) }
    private val mImageBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val mImageHead by lazy { findViewById<KwaiImageView>(R.id.iv_team_head) }
    private val mImageRadarDelete by lazy { findViewById<ImageView>(R.id.iv_radar_delete) }
    private val mTvId by lazy { findViewById<TextView>(R.id.tv_id) }
    private val mTvMemberCount by lazy { findViewById<TextView>(R.id.tv_member_count) }
    private val mLayoutUserCount by lazy { findViewById<View>(R.id.layout_user_count) }
    private val mTvDrabeFenTitle by lazy { findViewById<TextView>(R.id.tv_super_team_title) }
    private val mTvDrabeFenSquare by lazy { findViewById<TextView>(R.id.tv_super_team_square) }
    private val mTvEmpty by lazy { findViewById<TextView>(R.id.tv_empty_text) }
    private val mCtlTeamInfoTitle by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_team_info) }
    private val mFlInfoTitle by lazy { findViewById<ConstraintLayout>(R.id.fl_info_title) }
    private val mCtlTeamInfo by lazy { findViewById<ConstraintLayout>(R.id.cl_super_team_title) }
    private val mCtlTeamTitle by lazy { findViewById<ConstraintLayout>(R.id.vtl_out_title) }
    private val mClAddGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_all_group) }
    private val mClMemberGroup by lazy { findViewById<ConstraintLayout>(R.id.cl_member_group) }
    private val mTextApplyJoin by lazy { findViewById<TextView>(R.id.text_apply_join) }
    private val mTextFollowTeam by lazy { findViewById<TextView>(R.id.text_follow_team) }
    private val mBottomActionLayout by lazy { findViewById<LinearLayout>(R.id.layout_bottom_action) }
    private val mTextFollowLayout by lazy { findViewById<LinearLayout>(R.id.ll_follow_team) }
    private val mTextApplyJoinTop by lazy { findViewById<TextView>(R.id.tv_add_team) }
    private val mBottomActionGap by lazy { findViewById<View>(R.id.view_bottom_action_gap) }
    private val mFlUserInfo by lazy { findViewById<View>(R.id.fl_user_info) }
    private val mTvIntegralWeek by lazy { findViewById<TextView>(R.id.tv_integral_week) }
    private val mTvIntegralTotal by lazy { findViewById<TextView>(R.id.tv_integral_total) }
    private val mImageUserHead by lazy { findViewById<KwaiImageView>(R.id.iv_user_head) }
    private val mImageLabel by lazy { findViewById<ImageView>(R.id.iv_label) }
    private val mErrorBottomView by lazy { findViewById<View>(R.id.ll_empty_bottom) }
    private val mErrorTopView by lazy { findViewById<View>(R.id.image_title_empty) }

    private val mTvTaskGet by lazy { findViewById<TextView>(R.id.tv_task_get) }

    private val mTvTaskOperator by lazy { findViewById<TextView>(R.id.tv_integral_task_total_exp) }

    private val mIvTaskLabel by lazy { findViewById<ImageView>(R.id.iv_integral_label) }

    private val mLLInviteTeam by lazy { findViewById<View>(R.id.ll_invite_team) }

    private val mTvRefusedInviteTeam by lazy { findViewById<View>(R.id.tv_refused) }

    private val mTvAcceptInviteTeam by lazy { findViewById<View>(R.id.tv_accept) }

    /**
     * The view under this id must be a DrabeFenTagScrollView, or the first access fails with a
     * cast error.
     */
    private val mTagList by lazy { findViewById<DrabeFenTagScrollView>(R.id.fl_user_tag_list) }

    // Opens the member list of the current team, ignoring rapid repeated clicks.
    private val mToMembersListClickListener = View.OnClickListener {
        // Without a team id there is no member list to open, so the click is dropped before the
        // throttle or tracker is touched.
        val drabeFenId = mDrabeFenDetailViewModel.getDrabeFenId() ?: return@OnClickListener
        // Clicks arriving too soon after the previous one are ignored, so a double tap does not
        // start the member page twice.
        if (ClickThrottle.isShortInterval()) {
            return@OnClickListener
        }
        // Logged only after both checks pass, so the tracker counts only clicks that actually open
        // the member list.
        ObveRexTracker.logMemberEntranceClick(mDrabeFenDetailViewModel.getTeamLogInfo())
        DrabeFenMemberActivity.start(this, drabeFenId)
    }
}
