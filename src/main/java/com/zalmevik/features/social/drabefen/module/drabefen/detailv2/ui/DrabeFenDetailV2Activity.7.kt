package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui.TeamBaseInfoActivity
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenPublicFansListActivity
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import sellaria.FeatureFlags
import app.prefs2.AppPreferences
import sb.ContentScrollCallback
import app.util8.NetworkUtils2
import service.ServiceLocator
import app.analytics.KanasReporter

@Router(host = "social", path = "/super_team_detail_v2", scheme = "hisense")
class DrabeFenDetailV2Activity : BaseActivity(), ContentScrollCallback {
    var isBottomActionTemporarilyHidden = false
    var lastAppBarVerticalOffset: Int? = null
    /**
     * 10L * 60L * 1000L is 600,000 ms, so the bottom action bar comes back ten minutes after the
     * last scroll event that rescheduled it.
     */
    val bottomActionRestoreDelayMs = 10L * 60L * 1000L
    val bottomActionRestoreRunnable = Runnable {
        showBottomActionAfterScroll()
    }
    lateinit var mRoomLogOnceListener: AutoLogLinearLayoutOnScrollListener<JalvoFenInfo>

    companion object {
        fun launch(
            context: Context,
            id: String,
            isScrollFeed: String,
            tab: Int,
            from: String
        ) {
            if (PatchProxy.isSupport(Companion::class.java) &&
                PatchProxy.applyVoid(
                    arrayOf(context, id, isScrollFeed, tab, from),
                    this,
                    Companion::class.java,
                    "1"
                )
            ) {
                return
            }
            // Without a network connection the page is not opened, and only a toast is shown.
            if (!NetworkUtils2.isNetworkConnected()) {
                ToastUtil.showToast(R.string.net_none_error)
                return
            }
            val intent = Intent(context, DrabeFenDetailV2Activity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_is_scroll_feed", isScrollFeed)
            intent.putExtra("tab", tab)
            intent.putExtra("extra_from", from)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(
                savedInstanceState,
                this,
                DrabeFenDetailV2Activity::class.java,
                "63"
            )
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_activity_super_team_detail_v2)
        // The layout is set before this check, but the activity finishes at once when the launch
        // arguments are invalid.
        if (!mDrabeFenDetailViewModel.isArgumentsValid()) {
            finish()
            return
        }

        initView()
        initObserver()

        initListener()

        replaceComponentFragment(
            R.id.fl_list_container,
            DrabeFenFeedTaskPageFragment.newInstance(),
            "DrabeFenFeedTaskPageFragment"
        )
        // A null team id is passed on as an empty string.
        mEditInviteWordViewModel.setTeamId(mDrabeFenDetailViewModel.getTeamId().orEmpty())
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "100")) {
            return
        }
        // The restore runnable is posted on mBottomActionLayout, so it is removed here to stop it
        // from running after the activity is destroyed.
        cancelBottomActionRestore()
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "OBVEREX_PROFILE"
    }

    override fun onPause() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "65")) {
            return
        }
        super.onPause()
        mRoomLogOnceListener.setVisibleToUser(false)
    }

    override fun onResume() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "66")) {
            return
        }
        super.onResume()
        // Exposure logging only counts while the page is in the foreground. Team info is also
        // refreshed on every resume, including the first one after onCreate.
        mRoomLogOnceListener.setVisibleToUser(true)
        mDrabeFenDetailViewModel.refreshTeamInfo()
    }

    fun removeGuideTipFromRoot(guideView: LinearLayout) {
        if (PatchProxy.applyVoidOneRefs(
                guideView,
                this,
                DrabeFenDetailV2Activity::class.java,
                "72"
            )
        ) {
            return
        }
        val rootView = window.decorView as FrameLayout
        // The guide view is expected to be a direct child of android.R.id.content. It is removed
        // from there, not from its own parent.
        val content = rootView.findViewById<ViewGroup>(android.R.id.content)
        content.removeView(guideView)
    }

    fun reportJalvoFenItemExposeEvent(feed: JalvoFenInfo, userObveRexType: String) {
        if (PatchProxy.applyVoidTwoRefs(
                feed,
                userObveRexType,
                this,
                DrabeFenDetailV2Activity::class.java,
                "62"
            )
        ) {
            return
        }
        val bundle = Bundle()
        // author_id needs both room and owner. item_id needs only room, and public_status falls
        // back to "0" when room is null.
        if (feed.room != null && feed.room.owner != null) {
            bundle.putString("author_id", feed.room.owner.userId)
        }
        if (feed.room != null) {
            bundle.putString("item_id", feed.room.roomId)
        }
        bundle.putString("llsid", feed.llsid)
        bundle.putInt("data_type", feed.dataType)
        // An empty user_obverex_type is left out of the bundle rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(userObveRexType)) {
            bundle.putString("user_obverex_type", userObveRexType)
        }
        bundle.putInt("cid", feed.cid)
        bundle.putString("is_hot_label", if (feed.isHot) "1" else "0")
        bundle.putString(
            "public_status",
            (feed.room?.privacyType ?: 0).toString()
        )
        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle)
    }

    fun onContentScrollStateChanged(state: Int) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidOneRefs(
                state,
                this,
                DrabeFenDetailV2Activity::class.java,
                "83"
            )
        ) {
            return
        }
        if (!canAutoToggleBottomAction()) {
            return
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleShowBottomActionAfterScroll()
        }
    }

    fun onContentScrolled(deltaPosition: Int) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidOneRefs(
                deltaPosition,
                this,
                DrabeFenDetailV2Activity::class.java,
                "82"
            )
        ) {
            return
        }
        if (!canAutoToggleBottomAction()) {
            return
        }
        // Any nonzero movement hides the bar. The restore timer is rescheduled even for a zero
        // delta, so the bar only reappears after a full delay with no scroll events.
        if (deltaPosition != 0) {
            hideBottomActionForScroll()
        }
        scheduleShowBottomActionAfterScroll()
    }

    fun onCoordinatorOffsetChanged(offset: Int) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidOneRefs(
                offset,
                this,
                DrabeFenDetailV2Activity::class.java,
                "80"
            )
        ) {
            return
        }
        // The first offset only records a baseline, because a delta needs a previous value. Later
        // calls pass previous minus current: moving from -20 to -50 gives 30, which counts as a
        // scroll.
        val previousOffset = lastAppBarVerticalOffset
        lastAppBarVerticalOffset = offset
        if (previousOffset == null) {
            return
        }
        val deltaPosition = previousOffset - offset
        // An unchanged offset is ignored here, so it neither hides the bar nor pushes back the
        // restore timer.
        if (deltaPosition != 0) {
            onContentScrolled(deltaPosition)
        }
    }

    override fun invokeDefaultOnBackPressed() {
    }

    fun parseColorWithAlpha(color: Int, alpha: Float): Int {
        // The RGB bits of color are kept and its alpha byte is replaced. alpha is expected in
        // 0..1: 0.5 gives 127 (0x7F), so 0xFF8965FF becomes 0x7F8965FF.
        return (color and 0x00FFFFFF) or ((alpha * 255).toInt() shl 24)
    }

    fun scheduleShowBottomActionAfterScroll() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DrabeFenDetailV2Activity::class.java,
                "85"
            )
        ) {
            return
        }
        // The pending restore is removed before posting, so at most one restore runnable is queued
        // and each scroll moves the deadline forward instead of adding another.
        cancelBottomActionRestore()
        mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
    }

    fun showBottomActionAfterScroll() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DrabeFenDetailV2Activity::class.java,
                "86"
            )
        ) {
            return
        }
        // If auto toggling is no longer allowed when the timer fires, only the flag is cleared.
        // The bar's alpha is left as it is.
        if (!canAutoToggleBottomAction()) {
            isBottomActionTemporarilyHidden = false
            return
        }
        // This returns early when nothing was hidden, so an idle timer firing on a visible bar
        // starts no animation.
        if (!isBottomActionTemporarilyHidden) {
            return
        }
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate()
            .alpha(1f)
            .start()
    }

    fun setDetailExpanded(expanded: Boolean) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidOneRefs(
                expanded,
                this,
                DrabeFenDetailV2Activity::class.java,
                "101"
            )
        ) {
            return
        }
        mAblTeamInfo.setExpanded(expanded)
    }

    fun showDissolveDialog() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "94")) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle("⚠️警告")
            .setMessage("你确定要解散本天团吗？解散后天团积分将清零！")
            .setPrimaryButton("我再想想") { dialog, _ ->
                dialog.dismiss()
            }
            .setSecondaryButton("确定") { dialog, _ ->
                mDrabeFenDetailViewModel.dissolveTeam(this@DrabeFenDetailV2Activity)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    fun showLeaveDialog() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "95")) {
            return
        }
        AlertDialog.Builder(this)
            .setTitle("⚠️警告")
            .setMessage("你确定要退出本天团吗？退出后你在本天团的积分将清零！24小时内仅可加团/申请加团3次。")
            .setPrimaryButton("我再想想") { dialog, _ ->
                dialog.dismiss()
            }
            .setSecondaryButton("确定") { dialog, _ ->
                mDrabeFenDetailViewModel.leaveTeam(this@DrabeFenDetailV2Activity)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    fun showMemberGuideTipIfNeeded() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DrabeFenDetailV2Activity::class.java,
                "69"
            )
        ) {
            return
        }
        val teamId = mDrabeFenDetailViewModel.getTeamId() ?: return
        val key = "KEY_MEMBER_GUIDE_TIP_SHOWN_$teamId"
        if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
            return
        }
        // The shown marker is stored per team before posting, so any later call for the same team
        // id returns early.
        AppPreferences.getInstance().putString(key, "1")
        mImageMoreAction.post {
        }
    }

    fun showPublicFansList() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "89")) {
            return
        }
        if (!FeatureFlags.isFansEnabled()) {
            return
        }
        // The fans list opens only after team info has loaded and the fans feature flag is on.
        if (mDrabeFenDetailViewModel.getTeamInfoLiveData().value == null) {
            return
        }
        // The fans event is reported before the team id is read, so it is sent even when the id
        // turns out to be null and nothing opens.
        KanasReporter.reportOperationTask("OBVEREX_FANS")
        val teamId = mDrabeFenDetailViewModel.getTeamId() ?: return
        DrabeFenPublicFansListActivity.start(this, teamId)
    }

    fun showRadarGuideTipIfNeeded() {
        if (PatchProxy.applyVoid(
                null,
                this,
                DrabeFenDetailV2Activity::class.java,
                "70"
            )
        ) {
            return
        }
        if (!ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("bandRecruitOptimize", false)
        ) {
            return
        }
        val teamId = mDrabeFenDetailViewModel.getTeamId() ?: return
        val key = "KEY_RADAR_GUIDE_TIP_SHOWN_$teamId"
        if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
            return
        }
        // As with the member tip, the marker is stored per team before posting. It is only written
        // when the bandRecruitOptimize profile extra is true.
        AppPreferences.getInstance().putString(key, "1")
        mViewRadarSmall.post {
        }
    }

    fun showShareDialog() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "96")) {
            return
        }
        ServiceLocator.get(AppFeatureApi::class.java)
            .showTip(this@DrabeFenDetailV2Activity, mDrabeFenDetailViewModel.getTeamId() ?: "")
    }

    fun showTeamSquareDialog() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "92")) {
            return
        }
        val dialogBuilder = AlertDialog.Builder(this)
            .setTitle("😺这个天团也不合心意吗")
            .setMessage("要不要去天团广场逛逛？")
            .setSecondaryButton("不想去") { _, _ -> }
            .setPrimaryButton("去看看") { _, _ -> }
        dialogBuilder.show()
    }

    fun toEditTeam() {
        if (PatchProxy.applyVoid(null, this, DrabeFenDetailV2Activity::class.java, "98")) {
            return
        }
        val authorDrabeFenInfo = mDrabeFenDetailViewModel.getTeamInfoLiveData().value ?: return
        val selfInfo = authorDrabeFenInfo.selfInfo
        // Only the captain or a vice captain can open the base info editor. Other users get no
        // response.
        if (selfInfo.captain || selfInfo.viceCaptain) {
            TeamBaseInfoActivity.start(this, authorDrabeFenInfo.convertToTeamInfo())
        }
    }

    fun updateBottomFollowAction(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        if (PatchProxy.applyVoidOneRefs(
                authorDrabeFenInfo,
                this,
                DrabeFenDetailV2Activity::class.java,
                "79"
            )
        ) {
            return
        }
        val isMember = authorDrabeFenInfo.selfInfo?.member == true
        // Members, and teams whose joinStatus is 5, get no bottom bar at all. The hide and restore
        // state is reset too, so a pending timer or half-finished fade cannot bring the bar back.
        if (isMember || authorDrabeFenInfo.joinStatus == 5) {
            mTextFollowLayout.visibility = View.GONE
            mTextApplyJoin.visibility = View.GONE
            mBottomActionGap.visibility = View.GONE
            mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
            mBottomActionLayout.visibility = View.GONE
            cancelBottomActionRestore()
            isBottomActionTemporarilyHidden = false
            mBottomActionLayout.animate().cancel()
            mBottomActionLayout.alpha = 1f
            return
        }

        val showFollow = !authorDrabeFenInfo.followed &&
            FeatureFlags.isFansEnabled()
        // This reads the current visibility of mTextApplyJoin rather than a field of
        // authorDrabeFenInfo. Whatever last set that view decides whether the join button counts
        // here.
        val showApplyJoin = mTextApplyJoin.visibility == View.VISIBLE
        mBottomActionLayout.visibility = if (showFollow || showApplyJoin) View.VISIBLE else View.GONE
        mTextFollowLayout.visibility = if (showFollow) View.VISIBLE else View.GONE
        mBottomActionGap.visibility = if (showFollow && showApplyJoin) View.VISIBLE else View.GONE
        if (showFollow) {
            KanasReporter.reportElementShow("OBVEREX_FOLLOW_A")
        }

        val followLp = mTextFollowLayout.layoutParams as LinearLayout.LayoutParams
        val joinLp = mTextApplyJoin.layoutParams as LinearLayout.LayoutParams
        // With both buttons shown, each gets width 0 and weight 1, so they split the row evenly.
        // With only one, both get a fixed 216dp width and no weight, and the row is centred.
        when {
            showFollow && showApplyJoin -> {
                mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
                followLp.width = 0
                followLp.weight = 1f
                joinLp.width = 0
                joinLp.weight = 1f
            }
            showApplyJoin -> {
                mBottomActionLayout.gravity = Gravity.CENTER
                joinLp.width = ScreenUtils.dpToPx(216f)
                joinLp.weight = 0f
                followLp.width = ScreenUtils.dpToPx(216f)
                followLp.weight = 0f
            }
            showFollow -> {
                mBottomActionLayout.gravity = Gravity.CENTER
                followLp.width = ScreenUtils.dpToPx(216f)
                followLp.weight = 0f
                joinLp.width = ScreenUtils.dpToPx(216f)
                joinLp.weight = 0f
            }
            else -> {
                mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
            }
        }
        // The params are assigned back so the changed width and weight take effect in layout.
        mTextFollowLayout.layoutParams = followLp
        mTextApplyJoin.layoutParams = joinLp
        // Every refresh ends with the bar fully opaque and no restore pending, whatever scroll
        // state came before.
        cancelBottomActionRestore()
        isBottomActionTemporarilyHidden = false
        mBottomActionLayout.animate().cancel()
        mBottomActionLayout.alpha = 1f
    }

    fun updateFansCount(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        if (PatchProxy.applyVoidOneRefs(
                authorDrabeFenInfo,
                this,
                DrabeFenDetailV2Activity::class.java,
                "77"
            )
        ) {
            return
        }
        // With the fans flag off, the count row is hidden and fansCnt is not read.
        if (!FeatureFlags.isFansEnabled()) {
            mLayoutUserCount.visibility = View.GONE
            return
        }
        val fansCnt = authorDrabeFenInfo.fansCnt
        mLayoutUserCount.visibility = View.VISIBLE
        mTvUserCount.text = "粉丝" + UiStringUtils.formatWanCount(fansCnt)
    }

    fun updateTopActionButton(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        if (PatchProxy.applyVoidOneRefs(
                authorDrabeFenInfo,
                this,
                DrabeFenDetailV2Activity::class.java,
                "78"
            )
        ) {
            return
        }
        mTextApplyJoinTop.text = "天团广场"
        mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
        mTextApplyJoinTop.setTextColor(Color.WHITE)
    }

    fun updateTopInfoArea(authorDrabeFenInfo: AuthorDrabeFenInfo) {
        if (PatchProxy.applyVoidOneRefs(
                authorDrabeFenInfo,
                this,
                DrabeFenDetailV2Activity::class.java,
                "76"
            )
        ) {
            return
        }
        // The text shows current members over the level cap, for example "12/50". Without
        // levelInfo the cap shows as 0.
        mTvMemberCount.text = "${authorDrabeFenInfo.memberCount}/${authorDrabeFenInfo.levelInfo?.maxMemberCnt ?: 0}"
        updateFansCount(authorDrabeFenInfo)
    }

    fun updateUserInfoVisibility(isExpanded: Boolean) {
        if (PatchProxy.isSupport(DrabeFenDetailV2Activity::class.java) &&
            PatchProxy.applyVoidOneRefs(
                isExpanded,
                this,
                DrabeFenDetailV2Activity::class.java,
                "102"
            )
        ) {
            return
        }
        // The user info block and its divider appear together, only when the view model enables
        // user info and the header is expanded.
        if (mDrabeFenDetailViewModel.isUserInfoEnabled() && isExpanded) {
            mFlUserInfo.visibility = View.VISIBLE
            mUserInfoDivider.visibility = View.VISIBLE
        } else {
            mFlUserInfo.visibility = View.GONE
            mUserInfoDivider.visibility = View.GONE
        }
    }
}
