package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.zalmevik.features.social.drabefen.R
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview.TagView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import calrozo.DrabeFenDetailViewModel
import calrozo.DrabeFenJoinViewModel

/**
 * 超级班组
 */
@Router(host = "social", path = "/super_team_detail", scheme = "myapp")
class DrabeFenDetailActivity : BaseActivity() {

    /**
     * Each view is looked up once, on first access, and the result is kept for the life of the
     * activity. The layout holding these ids must already be set before any getter here runs. A
     * lookup made earlier finds nothing, and that empty result is cached and never retried.
     */
    private val mImageViewLvBgDelegate = lazy { findViewById<KwaiImageView>(R.id.imageviewLvBg) }
    /**
     * The element with each id must match the declared type, here KwaiImageView. A different type
     * fails with a ClassCastException on first access, not when the layout is inflated.
     */
    private val mImageViewLvDelegate = lazy { findViewById<KwaiImageView>(R.id.imageviewLv) }
    private val mImageMoreActionDelegate = lazy { findViewById<ImageView>(R.id.imageMoreAction) }
    /**
     * This view and mImageMoreAction are separate lookups with separate caches, so changing one
     * never touches the other. The same holds for the back, apply-join and error view pairs.
     */
    private val mImageMoreActionTopDelegate = lazy { findViewById<ImageView>(R.id.imageMoreAction_top) }
    private val mImageBackDelegate = lazy { findViewById<ImageView>(R.id.imageback) }
    private val mImageBackScrollDelegate = lazy { findViewById<ImageView>(R.id.imageback_scroll) }
    private val mImageAddGroupDelegate = lazy { findViewById<ImageView>(R.id.imageAddGroup) }
    private val mImageMemberGroupDelegate = lazy { findViewById<ImageView>(R.id.imageMemberGroup) }
    private val mImageHeadDelegate = lazy { findViewById<KwaiImageView>(R.id.imageHead) }
    private val mImageRadarDeleteDelegate = lazy { findViewById<ImageView>(R.id.imageRadarDelete) }
    private val mTvTitleDelegate = lazy { findViewById<TextView>(R.id.tvTitle) }
    private val mTvIdDelegate = lazy { findViewById<TextView>(R.id.tvId) }
    private val mTvRecruitNameDelegate = lazy { findViewById<TextView>(R.id.tvRecruitName) }
    private val mTvMemberGroupNameDelegate = lazy { findViewById<TextView>(R.id.tvMemberGroupName) }
    private val mTvEmptyDelegate = lazy { findViewById<TextView>(R.id.tvEmpty) }
    private val mTvLvDelegate = lazy { findViewById<TextView>(R.id.tvLv) }
    private val mTvMemberCountDelegate = lazy { findViewById<TextView>(R.id.tvMemberCount) }
    private val mIvUserCountDelegate = lazy { findViewById<ImageView>(R.id.iv_user_count) }
    private val mTvDrabeFenTitleDelegate = lazy { findViewById<TextView>(R.id.tv_super_team_title) }
    private val mTvDrabeFenSquareDelegate = lazy { findViewById<TextView>(R.id.tv_super_team_square) }
    private val mTvExpDelegate = lazy { findViewById<TextView>(R.id.tvExp) }
    private val mTitleRoomDelegate = lazy { findViewById<TextView>(R.id.titleRoom) }
    private val mTvNextLvDelegate = lazy { findViewById<TextView>(R.id.tvNextLv) }
    private val mProgressExpDelegate = lazy { findViewById<ProgressBar>(R.id.progressExp) }
    private val mRvListRoomDelegate = lazy { findViewById<RecyclerView>(R.id.rvListRoom) }
    private val mFlInfoTitleDelegate = lazy { findViewById<ConstraintLayout>(R.id.fl_info_title) }
    private val mTextApplyJoinDelegate = lazy { findViewById<TextView>(R.id.textApplyJoin) }
    private val mTextFollowTeamDelegate = lazy { findViewById<TextView>(R.id.textFollowTeam) }
    private val mTextApplyJoinTopDelegate = lazy { findViewById<TextView>(R.id.textApplyJoin_top) }
    /**
     * This is typed as plain View, so any element type with this id works, but callers only get
     * View methods through it.
     */
    private val mFlUserInfoDelegate = lazy { findViewById<View>(R.id.fl_user_info) }
    private val mTvIntegralWeekDelegate = lazy { findViewById<TextView>(R.id.tv_integral_week) }
    private val mTvIntegralTotalDelegate = lazy { findViewById<TextView>(R.id.tv_integral_total) }
    private val mImageUserHeadDelegate = lazy { findViewById<KwaiImageView>(R.id.imageUserHead) }
    private val mImageLabelDelegate = lazy { findViewById<ImageView>(R.id.imageLabel) }
    private val mImageivCaptainStrategyDelegate = lazy { findViewById<ImageView>(R.id.imageiv_captain_strategy) }
    private val mErrorBottomViewDelegate = lazy {
        findViewById<View>(
            R.id.error_bottom_top
        )
    }
    private val mErrorTopViewDelegate = lazy {
        findViewById<View>(
            R.id.error_top_view
        )
    }
    private val mTvContentDelegate = lazy { findViewById<TextView>(R.id.tv_content) }
    private val mTvTaskGetDelegate = lazy { findViewById<TextView>(R.id.tv_task_get) }
    private val mTvTaskOperatorDelegate = lazy { findViewById<TextView>(R.id.tv_task_operator) }
    private val mIvTaskLabelDelegate = lazy { findViewById<ImageView>(R.id.iv_task_label) }
    private val mLLInviteTeamDelegate = lazy { findViewById<View>(R.id.ll_invite_team) }
    private val mTvRefusedInviteTeamDelegate = lazy { findViewById<View>(R.id.tv_refused_invite_team) }
    private val mTvAcceptInviteTeamDelegate = lazy { findViewById<View>(R.id.tv_accept_invite_team) }
    private val mTagListDelegate = lazy { findViewById<TagView>(R.id.tag_list) }
    /**
     * ViewModelProvider(this) scopes the model to this activity, so the same instance comes back
     * across configuration changes. Creating it at construction time would throw, because the
     * activity is not yet attached to its application. That is why it is created only on first
     * read.
     */
    private val mDrabeFenDetailViewModelDelegate = lazy {
        ViewModelProvider(this).get(DrabeFenDetailViewModel::class.java)
    }
    /**
     * This uses the same store as the detail model. Models are keyed by class there, so the two
     * never replace each other.
     */
    private val mJoinViewModelDelegate = lazy { ViewModelProvider(this).get(DrabeFenJoinViewModel::class.java) }
    /**
     * Every public getter below has the same shape. It first calls PatchProxy.apply with this
     * activity and a key string. Only when the answer is the PatchProxyResult class object itself
     * does it fall back to the lazy delegate. Any other answer is cast to the declared type, so an
     * answer of the wrong type throws here, inside the getter.
     */
    val mErrorBottomView: View
        get() {
            // Each getter passes its own key, and no two getters in this class share one. A new
            // getter needs a key not used here.
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "48")
            // The test compares against the Class object, not against null. A null answer
            // therefore takes the cast branch, and casting null to a non-null type throws.
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mErrorBottomViewDelegate.value
            }
        }
    val mErrorTopView: View
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "49")
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mErrorTopViewDelegate.value
            }
        }
    /**
     * Unlike most getters, this one promises a ConstraintLayout. Both the layout element and any
     * value taken from the cast branch must be a ConstraintLayout or a subclass.
     */
    val mFlInfoTitle: ConstraintLayout
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "31")
            return if (result != PatchProxyResult::class.java) {
                result as ConstraintLayout
            } else {
                mFlInfoTitleDelegate.value
            }
        }
    /**
     * The declared type is View, so the cast branch accepts any view here.
     */
    val mFlUserInfo: View
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "40")
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mFlUserInfoDelegate.value
            }
        }
    val mImageAddGroup: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "7")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageAddGroupDelegate.value
            }
        }
    val mImageBack: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "5")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageBackDelegate.value
            }
        }
    val mImageBackScroll: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "6")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageBackScrollDelegate.value
            }
        }
    val mImageHead: KwaiImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "9")
            return if (result != PatchProxyResult::class.java) {
                result as KwaiImageView
            } else {
                mImageHeadDelegate.value
            }
        }
    val mImageLabel: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "45")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageLabelDelegate.value
            }
        }
    val mImageMemberGroup: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "8")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageMemberGroupDelegate.value
            }
        }
    val mImageMoreAction: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "3")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageMoreActionDelegate.value
            }
        }
    val mImageMoreActionTop: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "4")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageMoreActionTopDelegate.value
            }
        }
    val mImageRadarDelete: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "10")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageRadarDeleteDelegate.value
            }
        }
    val mImageUserHead: KwaiImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "44")
            return if (result != PatchProxyResult::class.java) {
                result as KwaiImageView
            } else {
                mImageUserHeadDelegate.value
            }
        }
    val mImageViewLv: KwaiImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "2")
            return if (result != PatchProxyResult::class.java) {
                result as KwaiImageView
            } else {
                mImageViewLvDelegate.value
            }
        }
    val mImageViewLvBg: KwaiImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "1")
            return if (result != PatchProxyResult::class.java) {
                result as KwaiImageView
            } else {
                mImageViewLvBgDelegate.value
            }
        }
    val mImageivCaptainStrategy: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "47")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mImageivCaptainStrategyDelegate.value
            }
        }
    val mIvTaskLabel: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "60")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mIvTaskLabelDelegate.value
            }
        }
    val mIvUserCount: ImageView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "19")
            return if (result != PatchProxyResult::class.java) {
                result as ImageView
            } else {
                mIvUserCountDelegate.value
            }
        }
    /**
     * This getter uses the same check as the view getters. A non-sentinel answer is returned
     * instead of the model ViewModelProvider keeps for this activity, and the lazy delegate is
     * then not created by this call.
     */
    val mJoinViewModel: DrabeFenJoinViewModel
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "74")
            return if (result != PatchProxyResult::class.java) {
                result as DrabeFenJoinViewModel
            } else {
                mJoinViewModelDelegate.value
            }
        }
    val mLLInviteTeam: View
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "62")
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mLLInviteTeamDelegate.value
            }
        }
    val mProgressExp: ProgressBar
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "25")
            return if (result != PatchProxyResult::class.java) {
                result as ProgressBar
            } else {
                mProgressExpDelegate.value
            }
        }
    val mRvListRoom: RecyclerView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "26")
            return if (result != PatchProxyResult::class.java) {
                result as RecyclerView
            } else {
                mRvListRoomDelegate.value
            }
        }
    /**
     * The same rule applies as for the join model. Only the sentinel answer leads to the
     * activity-scoped instance, which is created on the first such read.
     */
    val mDrabeFenDetailViewModel: DrabeFenDetailViewModel
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "72")
            return if (result != PatchProxyResult::class.java) {
                result as DrabeFenDetailViewModel
            } else {
                mDrabeFenDetailViewModelDelegate.value
            }
        }
    /**
     * TagView comes from the detail component package. The element with id tag_list must be that
     * exact class or a subclass of it.
     */
    val mTagList: TagView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "65")
            return if (result != PatchProxyResult::class.java) {
                result as TagView
            } else {
                mTagListDelegate.value
            }
        }
    /**
     * Reading any of these getters forces the delegate on the fallback path. Calling them from a
     * constructor or a field initializer would hit the lookup before the layout exists.
     */
    val mTextApplyJoin: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "35")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTextApplyJoinDelegate.value
            }
        }
    val mTextApplyJoinTop: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "39")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTextApplyJoinTopDelegate.value
            }
        }
    val mTextFollowTeam: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "36")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTextFollowTeamDelegate.value
            }
        }
    val mTitleRoom: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "23")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTitleRoomDelegate.value
            }
        }
    /**
     * This is declared as View rather than TextView, so text cannot be set through this getter
     * without a cast. The same applies to mTvRefusedInviteTeam and mLLInviteTeam.
     */
    val mTvAcceptInviteTeam: View
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "64")
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mTvAcceptInviteTeamDelegate.value
            }
        }
    val mTvContent: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "56")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvContentDelegate.value
            }
        }
    /**
     * Every getter runs the PatchProxy check on each read, not only the first. When this is used
     * in a loop or a bind callback, reading it once into a local avoids repeating the check.
     */
    val mTvEmpty: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "15")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvEmptyDelegate.value
            }
        }
    val mTvExp: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "22")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvExpDelegate.value
            }
        }
    val mTvId: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "12")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvIdDelegate.value
            }
        }
    val mTvIntegralTotal: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "42")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvIntegralTotalDelegate.value
            }
        }
    val mTvIntegralWeek: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "41")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvIntegralWeekDelegate.value
            }
        }
    val mTvLv: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "16")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvLvDelegate.value
            }
        }
    val mTvMemberCount: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "17")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvMemberCountDelegate.value
            }
        }
    val mTvMemberGroupName: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "14")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvMemberGroupNameDelegate.value
            }
        }
    val mTvNextLv: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "24")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvNextLvDelegate.value
            }
        }
    val mTvRecruitName: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "13")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvRecruitNameDelegate.value
            }
        }
    val mTvRefusedInviteTeam: View
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "63")
            return if (result != PatchProxyResult::class.java) {
                result as View
            } else {
                mTvRefusedInviteTeamDelegate.value
            }
        }
    val mTvDrabeFenSquare: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "21")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvDrabeFenSquareDelegate.value
            }
        }
    val mTvDrabeFenTitle: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "20")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvDrabeFenTitleDelegate.value
            }
        }
    val mTvTaskGet: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "57")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvTaskGetDelegate.value
            }
        }
    val mTvTaskOperator: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "58")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvTaskOperatorDelegate.value
            }
        }
    val mTvTitle: TextView
        get() {
            val result = PatchProxy.apply(null, this, DrabeFenDetailActivity::class.java, "11")
            return if (result != PatchProxyResult::class.java) {
                result as TextView
            } else {
                mTvTitleDelegate.value
            }
        }

}
