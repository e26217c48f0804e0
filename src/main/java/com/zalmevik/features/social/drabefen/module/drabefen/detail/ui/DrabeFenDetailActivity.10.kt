package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import app.analytics.KanasReporter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.kwai.imsdk.internal.util.CollectionUtils
import com.didi.drouter.annotation.Router
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.TeamToolInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import sellaria.FeatureFlags
import network.NetworkUtils
import app.prefs2.AppPreferences
import service.ServiceLocator

@Router(scheme = "hisense", host = "social", path = "/super_team_detail")
class DrabeFenDetailActivity : BaseActivity() {

  var isBottomActionTemporarilyHidden = false
  private val bottomActionRestoreDelayMs: Long
  private val bottomActionRestoreRunnable: Runnable
  fun reportJalvoFenItemExposeEvent(feed: JalvoFenInfo, userObveRexType: String) {
    val map: Bundle = Bundle()
    val owner = feed.room?.owner
    if (owner != null) {
      map.putString("author_id", owner.userId)
    }
    val room = feed.room
    if (room != null) {
      map.putString("item_id", room.roomId)
    }
    map.putString("llsid", feed.llsid)
    map.putInt("data_type", feed.dataType)
    // The key is omitted entirely when the type is empty, rather than sent blank.
    if (!TextUtils.isEmpty(userObveRexType)) {
      map.putString("user_obverex_type", userObveRexType)
    }

    map.putInt("cid", feed.cid)
    map.putString("is_hot_label", if (feed.isHot) "1" else "0")
    // A missing room reports public_status "0".
    val privacyType: Int = feed.room?.privacyType ?: 0
    map.putString("public_status", privacyType.toString())
    KanasReporter.reportElementShowWithBundle("ITEM_CARD", map)
  }

  private fun scheduleShowBottomActionAfterScroll() {
    // Cancelling first means repeated scroll events restart the delay instead of queueing several
    // restores.
    cancelBottomActionRestore()
    mBottomActionLayout.postDelayed(bottomActionRestoreRunnable, bottomActionRestoreDelayMs)
  }

  fun setDetailExpanded(expanded: Boolean) {
    mAblTeamInfo.setExpanded(expanded)
  }

  private fun showBottomActionAfterScroll() {
    // When auto-toggling is not allowed, only the flag is cleared. No animation runs.
    if (!canAutoToggleBottomAction()) {
      isBottomActionTemporarilyHidden = false
      return
    }
    if (!isBottomActionTemporarilyHidden) {
      return
    }
    isBottomActionTemporarilyHidden = false
    // This stops an in-flight hide animation so it cannot overwrite the restore values.
    mBottomActionLayout.animate().cancel()
    mBottomActionLayout.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(180L)
            .start()
  }

  private fun showDissolveDialog() {
    AlertDialog.Builder(this)
            .setTitle("\u26a0\ufe0f\u8b66\u544a")
            .setMessage("\u4f60\u786e\u5b9a\u8981\u89e3\u6563\u672c\u5929\u56e2\u5417\uff1f\u89e3\u6563\u540e\u5929\u56e2\u79ef\u5206\u5c06\u6e05\u96f6\uff01")
            .setNeutralButton("\u6211\u518d\u60f3\u60f3") { dialog: DialogInterface?, which: Int -> }
            .setPositiveButton(
                    "\u786e\u5b9a"
            ) { dialog: DialogInterface?, which: Int ->
              mDrabeFenDetailViewModel.deleteDrabeFen(
                      object : HisenseSubscriber<Any?>() {
                        override fun onSuccessCallback(result: Any?, errcode: Int, msg: String?) {
                          ToastUtil.showToast("解散成功")
                          val intent = Intent("super_team_leader_quit")
                          // Other screens listening on this local action can react before this
                          // page closes.
                          LocalBroadcastManager.getInstance(this@DrabeFenDetailActivity).sendBroadcast(intent)
                          finish()
                        }

                        override fun onErrorCallback(errCode: Int, message: String?) {
                          // Errors whose message equals this exact string are silently ignored.
                          // All others are toasted, including a null message.
                          if (message != "会员新增banner") {
                            ToastUtil.showToast(message)
                          }
                        }
                      }
              )
            }
            .create().show()
  }

  private fun showLeaveDialog() {
    AlertDialog.Builder(this)
            .setTitle("\u26a0\ufe0f\u8b66\u544a")
            .setMessage("\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u672c\u5929\u56e2\u5417\uff1f\u9000\u51fa\u540e\u4f60\u5728\u672c\u5929\u56e2\u7684\u79ef\u5206\u5c06\u6e05\u96f6\uff0124\u5c0f\u65f6\u5185\u4ec5\u53ef\u52a0\u56e2/\u7533\u8bf7\u52a0\u56e23\u6b21\u3002")
            .setNeutralButton("\u6211\u518d\u60f3\u60f3") { dialog: DialogInterface?, which: Int -> }
            .setPositiveButton(
                    "\u786e\u5b9a"
            ) { dialog: DialogInterface?, which: Int ->
              mDrabeFenDetailViewModel.leaveDrabeFen(
                      object : HisenseSubscriber<Any?>() {
                        override fun onSuccessCallback(result: Any?, errcode: Int, msg: String?) {
                          ToastUtil.showToast("退出成功")
                          val intent = Intent("super_team_member_quit")
                          // This is a different action from the dissolve path, so listeners can
                          // tell a member leaving from the team being dissolved.
                          LocalBroadcastManager.getInstance(this@DrabeFenDetailActivity).sendBroadcast(intent)
                          finish()
                        }

                        override fun onErrorCallback(errCode: Int, message: String?) {
                          if (message != "会员新增banner") {
                            ToastUtil.showToast(message)
                          }
                        }
                      }
              )
            }
            .create().show()
  }

  private fun showMemberGuideTipIfNeeded() {
    val userProfileProvider = ServiceLocator.get(UserProfileProvider::class.java)
    if (!userProfileProvider.getExtra("bandRecruitOptimize", false)
    ) {
      return
    }
    val teamId = mDrabeFenDetailViewModel.getDrabeFenId() ?: return
    val key = "KEY_MEMBER_GUIDE_TIP_SHOWN_$teamId"
    // The tip shows at most once per team on this device. The key is written before the tip is
    // added, so if the page closes before the post runs, the tip never appears for that team.
    if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
      return
    }
    AppPreferences.getInstance().putString(key, "1")
    // The first post waits until the anchor has been laid out, so it has a window position. The
    // nested post waits until the tip has been measured, so tip.width is no longer zero when it is
    // read.
    mImageMoreAction.post {
      val tip = layoutInflater.inflate(
              R.layout.layout_super_team_member_more_guide_tip,
              findViewById(Window.ID_ANDROID_CONTENT), false
      )
      tip.layoutParams = ConstraintLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      )
      val root = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
      root.addView(tip)
      mImageMoreAction.post {
        val location = IntArray(2)
        mImageMoreAction.getLocationInWindow(location)
        // This puts the tip's right edge on the anchor's left edge, overlapping the anchor's
        // bottom by 6dp. For example, anchor x 900 and tip width 300 give translationX 600.
        tip.translationX = (location[0] - tip.width).toFloat()
        tip.translationY = (location[1] + mImageMoreAction.height - ScreenUtils.dpToPx(6.0f)).toFloat()
        tip.findViewById<View>(R.id.btn_guide_tip_know)
                .setOnClickListener { v: View? -> root.removeView(tip) }
      }
    }
  }

  private fun showPublicFansList() {
    if (!FeatureFlags.isDrabeFenEnabled()) {
      return
    }
    if (mDrabeFenDetailViewModel.branchInfo.value == null) {
      return
    }
    // Nothing opens if the id is null, even though branch info is present.
    DrabeFenPublicFansListActivity.Companion.start(this, mDrabeFenDetailViewModel.getDrabeFenId() ?: return)
  }

  private fun showRadarGuideTipIfNeeded() {
    val userProfileProvider = ServiceLocator.get(UserProfileProvider::class.java)
    if (!userProfileProvider.getExtra("bandRecruitOptimize", false)
    ) {
      return
    }
    val teamId = mDrabeFenDetailViewModel.getDrabeFenId() ?: return
    val key = "KEY_RADAR_GUIDE_TIP_SHOWN_$teamId"
    if (AppPreferences.getInstance().getString(key, "").isNotEmpty()) {
      return
    }
    AppPreferences.getInstance().putString(key, "1")
    mViewRadarSmall.post {
      val tip = layoutInflater.inflate(
              R.layout.layout_super_team_radar_guide_tip,
              findViewById(Window.ID_ANDROID_CONTENT), false
      )
      tip.layoutParams = ConstraintLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT
      )
      val root = findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
      root.addView(tip)
      mViewRadarSmall.post {
        val location = IntArray(2)
        mViewRadarSmall.getLocationInWindow(location)
        // This right-aligns the tip with the anchor and leaves a 4dp gap below it. For example,
        // anchor x 900, anchor width 60 and tip width 300 give translationX 660.
        tip.translationX = (location[0] - tip.width + mViewRadarSmall.width).toFloat()
        tip.translationY = (location[1] + mViewRadarSmall.height + ScreenUtils.dpToPx(4.0f)).toFloat()
        tip.findViewById<View>(R.id.btn_guide_tip_know)
                .setOnClickListener { v: View? -> root.removeView(tip) }
      }
    }
  }

  private fun showShareDialog() {
    val feature = ServiceLocator.get(AppFeatureApi::class.java)
    // A null id is passed on as an empty string.
    feature.showTip(this, mDrabeFenDetailViewModel.getDrabeFenId() ?: "")
  }

  private fun showTeamSquareDialog() {
    AlertDialog.Builder(this)
            .setTitle("\ud83d\ude3a\u8fd9\u4e2a\u5929\u56e2\u4e5f\u4e0d\u5408\u5fc3\u610f\u5417")
            .setMessage("\u8981\u4e0d\u8981\u53bb\u5929\u56e2\u5e7f\u573a\u901b\u901b\uff1f")
            .setPositiveButton("\u4e0d\u60f3\u53bb") { dialog: DialogInterface, which: Int -> }
            .setNeutralButton(
                    "\u53bb\u770b\u770b"
            ) { dialog: DialogInterface, which: Int ->
              SquareActivity.Companion.start(this)
              // This page finishes after the square opens, so back does not return here.
              finish()
            }
            .show()
  }

  private fun updateBottomFollowAction(drabeFenInfo: AuthorDrabeFenInfo) {
    // The layout is fully removed only for members or joinStatus 5. With the flag off it stays
    // visible but empty, with both buttons and the gap gone.
    val hideAllActions =
            !FeatureFlags.isDrabeFenEnabled() || drabeFenInfo.selfInfo?.member == true || drabeFenInfo.joinStatus == 5
    if (hideAllActions) {
      mTextFollowTeam.visibility = View.GONE
      mTextApplyJoin.visibility = View.GONE
      mBottomActionGap.visibility = View.GONE
      mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
      if (drabeFenInfo.selfInfo?.member == true || drabeFenInfo.joinStatus == 5) {
        mBottomActionLayout.visibility = View.GONE
      }

      // Drop any pending restore and scroll-hidden state, so the bar rests at full opacity with no
      // offset, whatever a scroll animation left behind.
      cancelBottomActionRestore()
      isBottomActionTemporarilyHidden = false
      mBottomActionLayout.animate().cancel()
      mBottomActionLayout.translationY = 0f
      mBottomActionLayout.alpha = 1f
      return
    }

    val showFollow = !drabeFenInfo.followed
    // joinStatus 4 hides the apply button even when enableApply is set.
    val showApply = drabeFenInfo.enableApply && drabeFenInfo.joinStatus != 4
    mBottomActionLayout.visibility = if (showFollow || showApply) View.VISIBLE else View.GONE
    mTextFollowTeam.visibility = if (showFollow) View.VISIBLE else View.GONE
    mTextApplyJoin.visibility = if (showApply) View.VISIBLE else View.GONE
    mBottomActionGap.visibility = if (showFollow && showApply) View.VISIBLE else View.GONE
    val followParams = mTextFollowTeam.layoutParams as LinearLayout.LayoutParams
    val applyParams = mTextApplyJoin.layoutParams as LinearLayout.LayoutParams
    // With two buttons, equal weights and zero width split the row evenly. With one button it gets
    // a fixed 216dp width and is centred. The hidden button's params are set too, but it is GONE.
    when {
      showFollow && showApply -> {
        mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
        followParams.width = 0
        followParams.weight = 1f
        applyParams.width = 0
        applyParams.weight = 1f
      }

      showApply -> {
        mBottomActionLayout.gravity = Gravity.CENTER
        followParams.width = ScreenUtils.dpToPx(216f)
        followParams.weight = 0f
        applyParams.width = ScreenUtils.dpToPx(216f)
        applyParams.weight = 0f
      }

      showFollow -> {
        mBottomActionLayout.gravity = Gravity.CENTER
        followParams.width = ScreenUtils.dpToPx(216f)
        followParams.weight = 0f
        applyParams.width = ScreenUtils.dpToPx(216f)
        applyParams.weight = 0f
      }

      else -> {
        mBottomActionLayout.gravity = Gravity.CENTER_VERTICAL
      }
    }
    // The mutated params are assigned back so the parent requests a new layout.
    mTextFollowTeam.layoutParams = followParams
    mTextApplyJoin.layoutParams = applyParams
    // Every rebind clears the scroll-hide state, so new data always shows the bar in place.
    cancelBottomActionRestore()
    isBottomActionTemporarilyHidden = false
    mBottomActionLayout.animate().cancel()
    mBottomActionLayout.translationY = 0f
    mBottomActionLayout.alpha = 1f
  }

  private fun updateFansCount(teamInfo: AuthorDrabeFenInfo) {
    if (!FeatureFlags.isDrabeFenEnabled()) {
      mTvUserCount.visibility = View.GONE
      mIvUserCount.visibility = View.GONE
      return
    }
    val fansCnt = teamInfo.fansCnt
    mTvUserCount.text = "\u7c89\u4e1d${UiStringUtils.formatWanCount(fansCnt)}"
    mTvUserCount.visibility = View.VISIBLE
    mIvUserCount.visibility = View.VISIBLE
  }

  private fun updateToolInfo(teamInfo: AuthorDrabeFenInfo) {
    // A null or empty tool list hides the card.
    if (CollectionUtils.isListEmpty(teamInfo.toolInfo?.tools)) {
      mViewInviteCard.visibility = View.GONE
    } else {
      mViewInviteCard.visibility = View.VISIBLE
      // Height and alpha are reset on every bind, so an earlier state of the card does not
      // persist.
      mViewInviteCard.layoutParams.height = ScreenUtils.dpToPx(154f)
      mViewInviteCard.alpha = 1f
      // Only the first tool is shown. That element must be non-null, or this throws.
      val tool: TeamToolInfo = teamInfo.toolInfo!!.tools!![0]!!
      val status = tool.status
      // Status 2 shows the finish label. Status 0 shows the use button at full opacity. Status 1
      // shows it at half opacity. Null or any other value hides the whole card, though its texts
      // are still filled below.
      if (status != null && status == 2) {
        mTvToolFinish.visibility = View.VISIBLE
        mTvUseTool.visibility = View.GONE
      } else {
        if (status == null || status != 0) {
          if (status == null || status != 1) {
            mViewInviteCard.visibility = View.GONE
          } else {
            mTvToolFinish.visibility = View.GONE
            mTvUseTool.visibility = View.VISIBLE
            mTvUseTool.alpha = 0.5f
            mTvUseTool.text = "\u4f7f\u7528\u4e2d"
          }
        } else {
          mTvToolFinish.visibility = View.GONE
          mTvUseTool.visibility = View.VISIBLE
          mTvUseTool.alpha = 1f
          mTvUseTool.text = "\u7acb\u5373\u4f7f\u7528"
        }
      }
      mTvContent.text = tool.text ?: ""
      mTvToolNmae.text = tool.name ?: ""
      mTvToolTips.text = tool.tips ?: ""
    }
  }

  private fun updateTopActionButton(
          teamInfo: AuthorDrabeFenInfo
  ) {
    mTextApplyJoinTop.text = "\u5929\u56e2\u5e7f\u573a"
    mTextApplyJoinTop.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
    // -0x1 is 0xFFFFFFFF, which is opaque white.
    mTextApplyJoinTop.setTextColor(-0x1)
  }

  override fun getPageName(): String {
    return "OBVEREX_PROFILE"
  }

  companion object {
    fun start(
            context: Context,
            id: String,
            isScrollFeed: String,
            tab: Int,
            from: String
    ) {
      // When offline, a toast is shown and no intent is sent.
      if (!NetworkUtils.isNetworkConnected()) {
        ToastUtil.showToast(R.string.net_none_error)
        return
      }
      val intent = Intent(context, DrabeFenDetailActivity::class.java)
      intent.putExtra("extra_id", id)
      intent.putExtra("extra_is_scroll_feed", isScrollFeed)
      // This key has no "extra_" prefix, and the receiving side must read the same literal keys.
      intent.putExtra("tab", tab)
      intent.putExtra("extra_from", from)
      context.startActivity(intent)
    }
  }
}
