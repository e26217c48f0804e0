package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.util8.AppContextHolder
import callback.DetailCallback
import app.util6.ClickThrottle
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFansListFragment
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFollowGuideDialogFragment
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.common.tools.barrage.extension.setOnThrottledClick
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.loadImage
import objectext.ObjectUtils
import statusbar.StatusBarUtils
import teamconfig.SuperTeamBackgroundConfig
import teamconfig.SuperTeamSwitch
import teamkit.InviteResultHandler
import teamkit.DrabeFenTracker

@Router(scheme = "hisense", host = "social", path = "/super_team_detail_v2")
class DrabeFenDetailV2Activity : BaseActivity(), DetailCallback {

    /**
     * Set on the first successful bind of team info, so the user-type exposure is logged at most
     * once per activity instance.
     */
    @JvmField
    var isExposeUserType: Boolean = false

    /**
     * Cleared only once team info shows the viewer is a member. Until then, each new team info
     * emission checks it again.
     */
    @JvmField
    var needInvite: Boolean = false

    companion object {

        // Refuses the pending team invite.
        @JvmStatic
        fun `initListener$lambda$95`(activity: DrabeFenDetailV2Activity, view: View): Unit {
            // The proxy returns the PatchProxyResult class itself when nothing took over the call.
            // Any other value replaces the body and is returned as is. Every method below follows
            // this rule.
            val result = PatchProxy.applyTwoRefsWithListener(activity, view, null, DrabeFenDetailV2Activity::class.java, "190")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            val inviterId: CharSequence? = activity.mDrabeFenDetailViewModel.inviterId()
            // With no inviter id, nothing is logged or sent.
            if (inviterId == null || inviterId.length == 0) {
                // onMethodExit is called on every return path that follows the proxy check,
                // including early returns.
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "190")
                return
            }
            // inviterId() is read again here. The !! holds only while it keeps returning the
            // non-empty value checked above.
            DrabeFenTracker.logInviteAction(
                "invitee",
                activity.mDrabeFenDetailViewModel.inviterId()!!,
                activity.mDrabeFenDetailViewModel.inviteSource(),
                "refuse"
            )
            val mEditInviteWordViewModel = activity.mEditInviteWordViewModel
            mEditInviteWordViewModel.replyInvite("0", activity.mDrabeFenDetailViewModel.inviterId()!!) { pair ->
                `initListener$lambda$95$lambda$94`(activity, pair)
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "190")
        }

        @JvmStatic
        fun `initListener$lambda$95$lambda$94`(activity: DrabeFenDetailV2Activity, pair: Pair<*, *>): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, pair, null, DrabeFenDetailV2Activity::class.java, "189")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // The invite bar is hidden and the team reloaded only when the reply reports success.
            // pair.first must be a Boolean or the cast throws.
            if (pair.first as Boolean) {
                InviteResultHandler.onInviteRefused(activity)
                activity.mLLInviteTeam.visibility = View.GONE
                activity.mDrabeFenDetailViewModel.reload()
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "189")
        }

        @JvmStatic
        fun `initListener$lambda$96`(activity: DrabeFenDetailV2Activity, view: ImageView): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, view, null, DrabeFenDetailV2Activity::class.java, "191")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            activity.moreAction()
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "191")
        }

        // Closes the team tool entry.
        @JvmStatic
        fun `initListener$lambda$98`(activity: DrabeFenDetailV2Activity, view: ImageView): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, view, null, DrabeFenDetailV2Activity::class.java, "192")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            val value = activity.mDrabeFenDetailViewModel.teamInfoLiveData().value as AuthorDrabeFenInfo?
            val tools = value?.toolInfo?.toolList()
            if (tools != null) {
                // Only the first tool's status is logged, so the list is taken to be non-empty
                // here. A null status is logged as -1.
                val status = tools[0].status
                DrabeFenTracker.logToolAction(status ?: -1, "close")
                // The result of the status update is ignored; the callback below does nothing.
                activity.mDrabeFenDetailViewModel.updateToolStatus(2) { z -> `initListener$lambda$98$lambda$97`(z) }
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "192")
                return
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "192")
        }

        @JvmStatic
        fun `initListener$lambda$98$lambda$97`(z: Boolean): Unit {
            return Unit
        }

        // Renders the team detail, or the error state when no team info is available.
        @JvmStatic
        fun `initObserver$lambda$68`(activity: DrabeFenDetailV2Activity, info: AuthorDrabeFenInfo?): Unit {
            var rankBound: Unit? = null
            val result = PatchProxy.applyTwoRefsWithListener(activity, info, null, DrabeFenDetailV2Activity::class.java, "166")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            if (activity.needInvite) {
                // Skipped for non-members, so needInvite stays set for the next emission.
                if (info != null && info.selfInfo?.member == true) {
                    val memberInfo: DrabeFenMemberInfo? = info.selfInfo
                    val isManager = memberInfo != null && (memberInfo.captain || memberInfo.viceCaptain)
                    // Captains and vice captains always get the fans list. Other members get it
                    // only when the team allows applying.
                    if (info.enableApply || isManager) {
                        val role = if (isManager) "captain" else "member"
                        val bandId = activity.mDrabeFenDetailViewModel.bandId()
                        DrabeFenFansListFragment.show(
                            activity,
                            bandId ?: "",
                            activity.mDrabeFenDetailViewModel.userType(),
                            role,
                            info.name
                        )
                    }
                    activity.needInvite = false
                }
            }
            // The team counts as loaded when either levelInfo or bandId is present. Otherwise the
            // error views are shown.
            if (info != null && (info.levelInfo != null || info.bandId != null)) {
                activity.mErrorBottomView.visibility = View.GONE
                activity.mErrorTopView.visibility = View.GONE
                activity.mImageHead.bindUrl(info.bandHeadUrl)
                activity.bindBackground(SuperTeamBackgroundConfig.backgroundUrl(), !SuperTeamBackgroundConfig.isDefaultBackground())
                activity.mTvTitle.text = info.name
                activity.mTvDrabeFenTitle.text = info.name
                if (SuperTeamSwitch.isNewDetailEnabled()) {
                    activity.updateTopInfoArea(info)
                    activity.updateTopActionButton(info)
                } else {
                    // Missing level info shows a zero limit. For example, 12 members with no
                    // maxMemberCnt reads "12/0".
                    activity.mTvMemberCount.text = "${info.memberCount}/${info.levelInfo?.maxMemberCnt ?: 0}"
                    activity.mLayoutUserCount.visibility = View.GONE
                    activity.mTextApplyJoinTop.text = "\u5929\u56e2\u5e7f\u573a"
                    activity.mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
                    activity.mTextApplyJoinTop.setTextColor(-1)
                }
                activity.mTvId.text = "${info.bandNumber}"
                // Both the id text and its label copy the same bandNumber.
                activity.mTvId.setOnClickListener { view -> `initObserver$lambda$68$lambda$64`(info, view) }
                activity.viewIdLabel.setOnClickListener { view -> `initObserver$lambda$68$lambda$65`(info, view) }
                // Red dots are only ever made visible here, never hidden, so a dot stays visible
                // after a later emission without unread items.
                if (activity.mDrabeFenDetailViewModel.hasUnreadRedDot()) {
                    activity.viewRedDotTop.visibility = View.VISIBLE
                    activity.viewRedDot.visibility = View.VISIBLE
                }
                val bandRankInfo = info.bandRankInfo
                if (bandRankInfo != null) {
                    activity.imageRank.visibility = View.VISIBLE
                    activity.textRank.visibility = View.VISIBLE
                    activity.imageRank.loadImage(bandRankInfo.icon)
                    activity.textRank.text = "No." + bandRankInfo.rank
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    activity.textRank.setTextColor(Color.parseColor(bandRankInfo.rankTextColor))
                    // rankBound stays null unless rank info was bound, and that is what the check
                    // below uses to hide the rank views.
                    rankBound = Unit
                }
                if (ObjectUtils.isNull(rankBound)) {
                    activity.imageRank.visibility = View.GONE
                    activity.textRank.visibility = View.GONE
                }
                activity.mClAddGroup.visibility = View.GONE
                activity.mClMemberGroup.visibility = View.GONE
                // Header height is a fixed 178dp plus the status bar. At density 3 with a 72px
                // status bar this gives 534 + 72 = 606px.
                activity.mFlInfoTitle.layoutParams.height = ScreenUtils.dp2px(178.0f) + StatusBarUtils.getStatusBarHeight(activity)
                activity.initJoinButtonStatus(info, activity.mTextApplyJoin)
                activity.updateBottomFollowAction(info)
                if (!activity.isExposeUserType) {
                    activity.isExposeUserType = true
                    val bandId = activity.mDrabeFenDetailViewModel.bandId()
                    DrabeFenTracker.logUserTypeExpose(
                        bandId ?: "",
                        activity.mDrabeFenDetailViewModel.userType(),
                        activity.mDrabeFenDetailViewModel.enterSource()
                    )
                }
                val tags = info.tags
                val interestTag = info.interestTag
                val selfInfo: DrabeFenMemberInfo? = info.selfInfo
                // Tags are shown in manager mode for captains and vice captains only.
                activity.dealWithTagList(tags, interestTag, selfInfo != null && (selfInfo.captain || selfInfo.viceCaptain))
                // Emits on every successful bind, not just the first, so subscribers can refresh
                // after each reload.
                activity.mEditInviteWordViewModel.refreshSubject().onNext(true)
            } else {
                activity.mErrorBottomView.visibility = View.VISIBLE
                activity.mErrorTopView.visibility = View.VISIBLE
                activity.mImageMoreAction.visibility = View.GONE
                activity.mTvEmpty.visibility = View.VISIBLE
                // The error views only get throttled click handlers whose bodies do nothing past
                // the proxy check.
                activity.mErrorBottomView.setOnThrottledClick { view -> `initObserver$lambda$68$lambda$62`(view) }
                activity.mErrorTopView.setOnThrottledClick { view -> `initObserver$lambda$68$lambda$63`(view) }
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "166")
        }

        @JvmStatic
        fun `initObserver$lambda$68$lambda$62`(view: View): Unit {
            val result = PatchProxy.applyOneRefsWithListener(view, null, DrabeFenDetailV2Activity::class.java, "162")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "162")
        }

        @JvmStatic
        fun `initObserver$lambda$68$lambda$63`(view: View): Unit {
            val result = PatchProxy.applyOneRefsWithListener(view, null, DrabeFenDetailV2Activity::class.java, "163")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "163")
        }

        // Copies the team number to the clipboard.
        @JvmStatic
        fun `initObserver$lambda$68$lambda$64`(info: AuthorDrabeFenInfo, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(info, view, null, DrabeFenDetailV2Activity::class.java, "164")) {
                return
            }
            // Repeated taps within the fast-click window are dropped before anything is copied.
            if (ClickThrottle.isFastClick()) {
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "164")
                return
            }
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The application context is
            // used, so the copy does not depend on this activity's lifecycle.
            val clipboardManager = AppContextHolder.getContext().getSystemService("clipboard") as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(AppContextHolder.getContext().getString(R.string.app_name), info.bandNumber)
            )
            ToastUtil.showToast("\u5df2\u590d\u5236\u5929\u56e2id")
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "164")
        }

        // Copies the team number to the clipboard.
        @JvmStatic
        fun `initObserver$lambda$68$lambda$65`(info: AuthorDrabeFenInfo, view: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(info, view, null, DrabeFenDetailV2Activity::class.java, "165")) {
                return
            }
            if (ClickThrottle.isFastClick()) {
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "165")
                return
            }
            val clipboardManager = AppContextHolder.getContext().getSystemService("clipboard") as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(AppContextHolder.getContext().getString(R.string.app_name), info.bandNumber)
            )
            ToastUtil.showToast("\u5df2\u590d\u5236\u5929\u56e2id")
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "165")
        }

        @JvmStatic
        fun `initObserver$lambda$71`(activity: DrabeFenDetailV2Activity, s: String?): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, s, null, DrabeFenDetailV2Activity::class.java, "168")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // A null or empty message shows no dialog.
            if (s != null && s.length > 0) {
                AlertDialog.Builder(activity).setMessage(s)
                    .setPositiveButton("\u6211\u77e5\u9053\u4e86") { dialog, which ->
                        `initObserver$lambda$71$lambda$70$lambda$69`(dialog, which)
                    }.create()
                    .show()
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "168")
        }

        @JvmStatic
        fun `initObserver$lambda$71$lambda$70$lambda$69`(dialog: DialogInterface, which: Int) {
            // Unlike the other handlers, this one asks isSupport2 first and consults the proxy
            // only when that returns true.
            if (PatchProxy.isSupport2(DrabeFenDetailV2Activity::class.java, "167")
                && PatchProxy.applyVoidTwoRefsWithListener(dialog, which, null, DrabeFenDetailV2Activity::class.java, "167")) {
                return
            }
            dialog.dismiss()
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "167")
        }

        @JvmStatic
        fun `initObserver$lambda$72`(activity: DrabeFenDetailV2Activity, s: String?): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, s, null, DrabeFenDetailV2Activity::class.java, "169")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // The follow guide needs both the new-detail switch and a non-empty value. Otherwise
            // nothing happens.
            if (SuperTeamSwitch.isNewDetailEnabled() && !(s == null || s.length == 0)) {
                DrabeFenFollowGuideDialogFragment.show(activity)
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "169")
                return
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "169")
        }

        // Opens the fans list to invite members when the invite guide is due.
        @JvmStatic
        fun `initObserver$lambda$73`(activity: DrabeFenDetailV2Activity, b1: Boolean?): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, b1, null, DrabeFenDetailV2Activity::class.java, "170")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // Without loaded team info the guide cannot be judged, so the emitted value is
            // ignored.
            val value = activity.mDrabeFenDetailViewModel.teamInfoLiveData().value as AuthorDrabeFenInfo?
            if (value == null) {
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "170")
                return
            }
            @Suppress("UNCHECKED_CAST")
            val members = activity.mEditInviteWordViewModel.memberListLiveData().value as List<DrabeFenMemberInfo>?
            if (members != null) {
                val size = members.size
                if (activity.mEditInviteWordViewModel.needShowInviteGuide(value, size)) {
                    val bandId = activity.mDrabeFenDetailViewModel.bandId()
                    DrabeFenFansListFragment.show(
                        activity,
                        bandId ?: "",
                        activity.mDrabeFenDetailViewModel.userType(),
                        teamName = value.name
                    )
                    // The guide time is stored only after the fans list is shown, keyed by
                    // inviterId(), which may be null.
                    activity.mEditInviteWordViewModel
                        .saveInviteGuideTime(activity.mDrabeFenDetailViewModel.inviterId(), System.currentTimeMillis())
                }
                PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "170")
                return
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "170")
        }

        @JvmStatic
        fun `initObserver$lambda$74`(activity: DrabeFenDetailV2Activity, integer: Int?): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, integer, null, DrabeFenDetailV2Activity::class.java, "171")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // Only the value 1 closes the page; null and any other value are ignored.
            if (integer != null && integer == 1) {
                activity.finish()
                ToastUtil.showToast("\u5df2\u9000\u51fa\u5929\u56e2")
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "171")
        }

        @JvmStatic
        fun `initObserver$lambda$75`(activity: DrabeFenDetailV2Activity, integer: Int?): Unit {
            val result = PatchProxy.applyTwoRefsWithListener(activity, integer, null, DrabeFenDetailV2Activity::class.java, "172")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit
            }
            // Same rule as the quit handler: only 1 closes the page, here with the disbanded
            // message.
            if (integer != null && integer == 1) {
                activity.finish()
                ToastUtil.showToast("\u5929\u56e2\u5df2\u89e3\u6563")
            }
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "172")
        }

        @JvmStatic
        fun `layoutJoinInfo_delegate$lambda$56`(activity: DrabeFenDetailV2Activity): View {
            val result = PatchProxy.applyOneRefsWithListener(activity, null, DrabeFenDetailV2Activity::class.java, "159")
            if (result !== PatchProxyResult::class.java) {
                return result as View
            }
            // Looked up in the current content view, so setContentView must already have run when
            // the delegate is first read.
            val view = activity.findViewById<View>(R.id.fl_join)
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "159")
            return view
        }

        @JvmStatic
        fun `mAblTeamInfo_delegate$lambda$19`(activity: DrabeFenDetailV2Activity): AppBarLayout {
            val result = PatchProxy.applyOneRefsWithListener(activity, null, DrabeFenDetailV2Activity::class.java, "122")
            if (result !== PatchProxyResult::class.java) {
                return result as AppBarLayout
            }
            val appBarLayout = activity.findViewById<AppBarLayout>(R.id.abl_team_info)
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "122")
            return appBarLayout
        }

        @JvmStatic
        fun `mBannerBackground_delegate$lambda$0`(activity: DrabeFenDetailV2Activity): ImageView {
            val result = PatchProxy.applyOneRefsWithListener(activity, null, DrabeFenDetailV2Activity::class.java, "103")
            if (result !== PatchProxyResult::class.java) {
                return result as ImageView
            }
            val imageView = activity.findViewById<ImageView>(R.id.iv_super_team_lv_bg)
            PatchProxy.onMethodExit(DrabeFenDetailV2Activity::class.java, "103")
            return imageView
        }
    }
}
