package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview.TagView
import com.zalmevik.features.social.drabefen.module.drabefen.member.ui.DrabeFenMemberActivity
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import kotlin.jvm.internal.Ref
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle

/**
 * Other screens reach this activity by this scheme, host and path, so changing any of them breaks
 * those routes.
 */
@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Each view is looked up on first access and then cached, so none of these may be read before
     * the content view is set.
     */
    private val mTitleRoom by lazy { findViewById<TextView>(R.id.tv_title_room) }
    private val mProgressExp by lazy { findViewById<ProgressBar>(R.id.progress_exp) }
    private val mTextFollowTeam by lazy { findViewById<TextView>(R.id.text_follow_team) }
    private val mVTopDot by lazy { findViewById<View>(R.id.top_dot) }
    private val mTextApplyJoin by lazy { findViewById<TextView>(R.id.text_apply_join) }
    private val mTextApplyJoinTop by lazy { findViewById<TextView>(R.id.tv_add_team) }
    private val mRvListRoom by lazy { findViewById<RecyclerView>(R.id.rv_list_room) }
    private val mViewRadarSmall by lazy { findViewById<View>(R.id.v_mask_recruit_radar_small) }

    private val mTvExp by lazy { findViewById<TextView>(R.id.tv_exp) }
    private val mTvNextLv by lazy { findViewById<TextView>(R.id.tv_next_lv) }
    private val mTvDrabeFenTitle by lazy { findViewById<TextView>(R.id.tv_super_team_title) }
    private val mTvDrabeFenSquare by lazy { findViewById<TextView>(R.id.tv_super_team_square) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val mTvRecruitName by lazy { findViewById<TextView>(R.id.tv_iv_recruit_name) }
    private val mTvMemberGroupName by lazy { findViewById<TextView>(R.id.tv_iv_member_group_name) }
    private val mTvId by lazy { findViewById<TextView>(R.id.tv_id) }
    private val mTvLv by lazy { findViewById<TextView>(R.id.tv_lv) }
    private val mTvMemberCount by lazy { findViewById<TextView>(R.id.tv_member_count) }
    private val mTvUserCount by lazy { findViewById<TextView>(R.id.tv_user_count) }
    private val mTvEmpty by lazy { findViewById<TextView>(R.id.tv_empty_text) }

    private val mTvIntegralWeek by lazy { findViewById<TextView>(R.id.tv_integral_week) }
    private val mTvIntegralTotal by lazy { findViewById<TextView>(R.id.tv_integral_total) }
    private val mTvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val mTagList by lazy { findViewById<TagView>(R.id.fl_user_tag_list) }

    private val mViewInviteCard by lazy { findViewById<View>(R.id.v_mask_recruit_card) }
    private val mUserInfoDivider by lazy { findViewById<View>(R.id.iv_team_user_info_divider) }

    private val mTvRefusedInviteTeam by lazy { findViewById<View>(R.id.tv_refused) }
    private val mTvAcceptInviteTeam by lazy { findViewById<View>(R.id.tv_accept) }

    private val mllTaskContent by lazy { findViewById<LinearLayout>(R.id.ll_integral_task) }
    private val mTvTaskGet by lazy { findViewById<TextView>(R.id.tv_task_get) }
    private val mTvTaskOperator by lazy { findViewById<TextView>(R.id.tv_integral_task_total_exp) }

    private val mTvToolNmae: TextView by lazy { findViewById<TextView>(R.id.tv_name) }
    private val mTvToolTips: TextView by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val mTvContent: TextView by lazy { findViewById<TextView>(R.id.tv_content) }
    private val mTvUseTool: TextView by lazy { findViewById<TextView>(R.id.tv_use_tool) }
    private val mTvToolFinish: TextView by lazy { findViewById<TextView>(R.id.tv_tool_finish) }

    /**
     * Does nothing when the team id is null; the throttle is consulted only once an id exists.
     */
    private val mToMembersListClickListener: (View) -> Unit = {
        mDrabeFenDetailViewModel.drabeFenId()?.let {
            // Ignore rapid repeated clicks
            if (!ClickThrottle.isShortInterval()) {
                // Logged only when navigation actually happens, so throttled taps are not counted.
                ObveRexTracker.logMemberEntranceClick(mDrabeFenDetailViewModel.entrySource())
                DrabeFenMemberActivity.start(this, it)
            }
        }
    }

    // Only captains and vice captains may invite when the team has closed join applications
    private fun onInviteFansMenuClick(
        info: AuthorDrabeFenInfo,
        dialogRef: Ref.ObjectRef<Dialog?>,
        action: String
    ) {
        // The throttle runs before the permission check, so a rapid second tap shows no toast and
        // leaves the dialog as it is.
        if (ClickThrottle.isShortInterval()) return
        val selfInfo: DrabeFenMemberInfo? = info.selfInfo
        // A missing selfInfo, or a null flag, counts as not a manager because only an explicit
        // true passes.
        val isManager = selfInfo?.captain == true || selfInfo?.viceCaptain == true
        // Non-members of the manager group are stopped only when applications are closed; captains
        // and vice captains always reach the fans list. The dialog held in the ref is dismissed
        // only on this refused path.
        if (!info.enableApply && !isManager) {
            ToastUtil.showToast("暂不可邀请，本团已设置关闭入团申请")
            dialogRef.element?.dismiss()
            return
        }
        // The role is derived from the same check that gated entry, so a refused user never gets
        // here with any role.
        val role = if (isManager) "captain" else "member"
        DrabeFenFansListFragment.show(
            this,
            mDrabeFenDetailViewModel.fansListOwnerId() ?: "",
            mDrabeFenDetailViewModel.entrySource(),
            role,
            info.name
        )
    }

    private fun onEditBaseInfoMenuClick(info: AuthorDrabeFenInfo, action: String) {
        if (ClickThrottle.isShortInterval()) return
        TeamBaseInfoActivity.start(this, info.convertToTeamInfo())
    }

    companion object
}
