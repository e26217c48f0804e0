package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import app.analytics.KanasReporter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chatui.ChatFacade
import chatentry.ChatEntryParams
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.GroupInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.dpToPx
import app.bridge6.AppFeatureApi
import imaging.load
import locator.ServiceLocator
import app.router.link.DeepLinkRouter
import app.router.link.UserInfoProvider
import statusbar.activityStatusBarHeight
import strings.StringUtils2
import sellaria.FeatureFlags
import sellaria.DrabeFenNavigator
import app.obverex.ObveRexTracker
import views.isNull
import app.ui.util.setGradientBackgroundRadius

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

    @JvmField
    var mLlMemberGuideTip: LinearLayout? = null

    @JvmField
    var mLlRadarGuideTip: LinearLayout? = null

    @JvmField
    var isExposeUserType = false
    /** 是否显示小雷达  */
    @JvmField
    var isShowRadar = false


    /**--------------------------------------------------ClickHandler--------------------------------------------------  */
    fun onBackClicked(view: ImageView) {
        finish()
    }

    fun onCaptainTipsClicked(view: TextView) {
        val info = mDrabeFenDetailViewModel.authorInfoLiveData().value
        info?.captainTipsLink?.let { link ->
            DeepLinkRouter.handleUrl(this, link)
        }
    }

    fun onExpListClicked(view: LinearLayout) {
        gotoExpList()
    }

    fun onJoinGroupClicked(joinGroup: ConstraintLayout) {
        // The click is logged before the null checks, so it is recorded even when no recruit info
        // is available.
        ObveRexTracker.logRecruitGroupEntranceClick(
            mDrabeFenDetailViewModel.teamId()
        )
        val info = mDrabeFenDetailViewModel.authorInfoLiveData().value ?: return
        val recruitInfo = info.recruitInfo ?: return
        // The QR code fills only the slot matching groupType 1 or 2, and the other slot gets "".
        // Any other type leaves both slots empty.
        val groupInfo = GroupInfo(
            -1,
            recruitInfo.groupName,
            mDrabeFenDetailViewModel.authorInfoLiveData().value!!.bandHeadUrl,
            null,
            mDrabeFenDetailViewModel.authorInfoLiveData().value!!.introduction,
            if (recruitInfo.groupType == 1) recruitInfo.qrcodeUrl else "",
            if (recruitInfo.groupType == 2) recruitInfo.qrcodeUrl else "",
            recruitInfo.qqNo,
            StringUtils2.toCount(
                mDrabeFenDetailViewModel.authorInfoLiveData().value!!
                    .memberCount
            )
        )
        ServiceLocator.get(AppFeatureApi::class.java).joinGroup(this, false, groupInfo)
    }

    fun onGroupChatClicked(clGroupChat: ConstraintLayout) {
        val info = mDrabeFenDetailViewModel.authorInfoLiveData().value
        val groupId = info?.imGroupId ?: return

        val bundle = Bundle().apply {
            putString("group_id", groupId)
        }
        KanasReporter.reportOperationTaskWithParams("TUAN_GROUP_ENTRANCE_BUTTON", bundle)
        val params = ChatEntryParams.Builder()
            .targetId(groupId)
            .groupType("obverex")
            .sceneCode(4)
            .from("0")
            .params
        ServiceLocator.get(ChatFacade::class.java).registerListener(this, params)
    }

    fun onObveRexWebClicked(axTv: TextView) {
        ObveRexTracker.logSquareEntranceClick(
            mDrabeFenDetailViewModel.teamName(), mDrabeFenDetailViewModel.teamId()
        )
        // The page key depends on membership, while the hasGroup query value is true whenever the
        // user name is non-empty.
        val memberInfo = mDrabeFenDetailViewModel.authorInfoLiveData().value?.selfInfo
        val hasGroup = memberInfo != null && memberInfo.member == true
        ServiceLocator.to("hisense://common/webview")
            .withParam(
                "web_view_url",
                DrabeFenNavigator.buildDetailUrl(if (hasGroup) "me_obverex" else "badget") + "&hasGroup=" + !TextUtils.isEmpty(
                    UserInfoProvider.getUserName()
                )
            )
            .withParam("web_view_title", "天团广场")
            .open(this)
    }

    fun onFollowOrWebClicked(textView: TextView) {
        // When the user is not following, this button opens the square page; when following, it
        // runs the follow action.
        if (!mDrabeFenDetailViewModel.isFollowing()) {
            ObveRexTracker.logSquareEntranceClick(
                mDrabeFenDetailViewModel.teamName(),
                mDrabeFenDetailViewModel.teamId()
            )
            val memberInfo = mDrabeFenDetailViewModel.authorInfoLiveData().value?.selfInfo
            val hasGroup = memberInfo != null && memberInfo.member == true
            ServiceLocator.to("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    DrabeFenNavigator.buildDetailUrl(
                        if (hasGroup) "me_obverex" else "badget"
                    ) + "&hasGroup=" + !TextUtils.isEmpty(UserInfoProvider.getUserName())
                )
                .withParam("web_view_title", "天团广场")
                .open(this)
        } else {
            handleFollowActionClick()
        }
    }

    fun onFollowClicked(view: TextView) {
        handleFollowActionClick()
    }

    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        onCoordinatorOffsetChanged(verticalOffset)
        // Fade progress is the scroll distance over 120dp, capped at 1. A 60dp scroll gives alpha
        // 0.5: the title fades in while the back, square, radar and more buttons fade out by the
        // same amount.
        var alpha = Math.abs(verticalOffset.toFloat()) / dpToPx(120f)
        if (alpha > 1f) {
            alpha = 1f
        }
        mCtlTeamInfo.alpha = alpha
        // Dark status-bar icons are used only when the header is fully collapsed.
        if (alpha == 1f) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
        mTvDrabeFenTitle.alpha = alpha
        val reverseAlpha = 1 - alpha
        mImageBack.alpha = reverseAlpha
        mTvDrabeFenSquare.alpha = reverseAlpha
        mViewRadarSmall.alpha = reverseAlpha
        mImageMoreAction.alpha = reverseAlpha
        // Above 0.9 the overlay controls are removed entirely. On the way back, the small radar is
        // only re-shown when isShowRadar is set.
        if (alpha > 0.9f) {
            mTvDrabeFenSquare.visibility = View.GONE
            mImageMoreAction.visibility = View.GONE
            mViewRadarSmall.visibility = View.GONE
            mLlRadarGuideTip?.visibility = View.GONE
            mLlMemberGuideTip?.visibility = View.GONE
        } else {
            mTvDrabeFenSquare.visibility = View.VISIBLE
            mImageMoreAction.visibility = View.VISIBLE
            if (isShowRadar) {
                mViewRadarSmall.visibility = View.VISIBLE
            }
            mLlRadarGuideTip?.visibility = View.VISIBLE
            mLlMemberGuideTip?.visibility = View.VISIBLE
        }
    }

    private fun onDrabeFenInfoChanged(info: AuthorDrabeFenInfo?) {
        // The page counts as loaded when either levelInfo or bandId is present. Otherwise the
        // error overlays are shown instead.
        if (info != null && (info.levelInfo != null || info.bandId != null)) {
            mErrorBottomView.visibility = View.GONE
            mErrorTopView.visibility = View.GONE
            mImageHead.I(info.bandHeadUrl)
            mImageViewLvBg.I(info.backgroundUrl)
            mTvTitle.text = info.name
            mTvDrabeFenTitle.text = info.name
            mTvId.text = "ID:" + info.bandNumber
            val levelInfo = info.levelInfo
            // A missing maxMemberCnt shows as 0, for example "12/0".
            mTvMemberCount.text =
                info.memberCount.toString() + "/" + (if (levelInfo?.maxMemberCnt != null) levelInfo.maxMemberCnt else 0)
            if (FeatureFlags.isFeatureEnabled) {
                updateFansCount(info)
                updateTopActionButton(info)
            } else {
                mTvUserCount.visibility = View.GONE
                mIvUserCount.visibility = View.GONE
                mTextApplyJoinTop.text = "天团广场"
                mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
                mTextApplyJoinTop.setTextColor(Color.WHITE)
            }
            if (levelInfo != null) {
                mTvLv.text = "LV." + levelInfo.level
                // This shows the current level and points, for example "LV.3 850".
                val currentLvText =
                    "LV." + levelInfo.level + " " + levelInfo.accumulatedPoints
                textCurrentLv.text = currentLvText
                setGradientBackgroundRadius(
                    mTvLv,
                    dpToPx(12f),
                    Color.parseColor(levelInfo.levelColorF),
                    Color.parseColor(levelInfo.levelColorT), GradientDrawable.Orientation.TOP_BOTTOM
                )
                mTvLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
                mTvNextLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
                textCurrentLv.setTextColor(Color.parseColor(levelInfo.levelTextColor))
                // A gap at or below zero shows only the privileges text. With requiredPoints 1000
                // and 850 accumulated, the text reads "还差150积分升级 | 查看全部等级特权".
                val nextLvExpSpaceStr =
                    levelInfo.requiredPoints - levelInfo.accumulatedPoints
                mTvExp.text =
                    if (nextLvExpSpaceStr <= 0) "查看全部等级特权" else "还差" + nextLvExpSpaceStr + "积分升级 | 查看全部等级特权"
                // The max is set before the progress because ProgressBar clamps progress to max.
                // requiredPoints is narrowed to Int here.
                mProgressExp.max = levelInfo.requiredPoints.toInt()
                val layers = arrayOfNulls<Drawable>(2)
                val colors = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
                val gradientDrawable: GradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gradientDrawable.setCornerRadius(dpToPx(6f).toFloat())
                layers[0] = gradientDrawable
                // levelColor is given a "#" prefix here, while the other color fields are parsed
                // exactly as received. Color.parseColor throws IllegalArgumentException on a
                // malformed value.
                val gradientDrawableProgress: GradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor("#" + levelInfo.levelColor),
                        Color.parseColor("#" + levelInfo.levelColor)
                    )
                )
                gradientDrawableProgress.setCornerRadius(dpToPx(20f).toFloat())
                // With a width scale of 1 and a height scale of -1, the fill is clipped
                // horizontally from START by the drawable level and is never scaled vertically.
                // ProgressBar sets that level from progress, so the fill grows left to right.
                val clip: Drawable = ScaleDrawable(
                    gradientDrawableProgress,
                    Gravity.START,
                    1f,
                    -1f
                )
                layers[1] = clip
                val drawable = LayerDrawable(layers)
                // ProgressBar finds its track and fill layers by these two ids, so they must match
                // the layer order built above.
                drawable.setId(0, android.R.id.background)
                drawable.setId(1, android.R.id.progress)
                mProgressExp.progressDrawable = drawable


                // 积分不足所需积分的1%时不设置进度
                if (levelInfo.accumulatedPoints >= levelInfo.requiredPoints * 0.01) {
                    mProgressExp.progress = levelInfo.accumulatedPoints.toInt()
                }
                mTvNextLv.text =
                    "LV." + levelInfo.nextLevel + " " + levelInfo.requiredPoints
                mImageViewLv.I(levelInfo.levelIcon)
            }

            val bandRankInfo = info.bandRankInfo
            // When bandRankInfo is null the let block is skipped and yields null, so isNull()
            // hides the rank icon and text.
            if (bandRankInfo?.let {
                imageRank.visibility = View.VISIBLE
                textRank.visibility = View.VISIBLE
                load(
                    imageRank,
                    bandRankInfo.icon
                )
                textRank.text = "No." + bandRankInfo.rank
                textRank.setTextColor(Color.parseColor(bandRankInfo.rankTextColor))
                setGradientBackgroundRadius(
                    textRank,
                    dpToPx(12f),
                    Color.parseColor(bandRankInfo.rankColorF),
                    Color.parseColor(
                        bandRankInfo.rankColorT
                    ),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
            }.isNull()) {
                imageRank.visibility = View.GONE
                textRank.visibility = View.GONE
            }

            mClAddGroup.visibility = View.GONE
            layerExp.visibility =
                if (info.selfInfo != null && info.selfInfo.member == true) View.VISIBLE else View.GONE
            mClMemberGroup.visibility = View.GONE
            // The header height is 200dp plus the status bar height, because the layout draws
            // under the status bar.
            mFlInfoTitle.getLayoutParams().height =
                dpToPx(200f) + activityStatusBarHeight(this)

            initRoomInfo(info.roomInfo)
            initJoinButtonStatus(info, mTextApplyJoin)
            updateBottomFollowAction(info)
            // The user-type exposure is logged once per activity instance, even though this method
            // runs on every info update.
            if (!isExposeUserType) {
                isExposeUserType = true
                ObveRexTracker.logProfileUserTypeShow(
                    mDrabeFenDetailViewModel.creatorUserId() ?: "",
                    mDrabeFenDetailViewModel.teamId(),
                    ""
                )
            }

            // Tags are editable only for a captain or vice captain. A missing selfInfo counts as
            // neither.
            dealWithTagList(
                info.tags,
                info.interestTag,
                info.selfInfo?.let { member ->
                    member.captain == true || member.viceCaptain == true
                } ?: false
            )
            mEditInviteWordViewModel.inviteWordSubject().onNext(true)
        } else {
            mErrorBottomView.visibility = View.VISIBLE
            mErrorTopView.visibility = View.VISIBLE
            mImageMoreAction.visibility = View.GONE
            mTvEmpty.visibility = View.VISIBLE
            // The empty handlers make the error overlays respond to taps without performing any
            // action.
            mErrorBottomView.clickWithTrigger { }
            mErrorTopView.clickWithTrigger { }
        }
    }
}
