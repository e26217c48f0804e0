package com.kwai.hisense.features.usercenter.detail.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.listener4.CalendarSignInReminder
import app.process2.ResourcesHelper
import text.StringUtils2
import tracking.LogDumper
import app.usercenter2.UserDetailToggleListener

/**
 * 个人详情自己页
 */
class UserDetailSelfFragment: BaseFragment() {

  private lateinit var rootView: View

  private var myTeamLayout: View? = null
  private var recruitingTeamLayout: View? = null
  private var isFragmentVisible = false
  private var animator: ValueAnimator? = null
  private var isPageShown = false

  private val refreshRunnable = Runnable {
    refreshTeamInfo()
  }

  /**
   * These lookups read rootView, so they must not be touched before onCreateView assigns it. Each
   * one is resolved once and cached on first access.
   */
  val avatarView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_avatar2) }
  val avatarFrameView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_user_background) }
  val nicknameView by lazy { rootView.findViewById<TextView>(R.id.tv_user_nickname2) }
  val descView by lazy { rootView.findViewById<TextView>(R.id.tv_user_desc) }
  val cityWrapView by lazy { rootView.findViewById<View>(R.id.rl_city_wrap) }
  val recruitingCountView by lazy { rootView.findViewById<TextView>(R.id.tv_current_recruit) }
  val drabeFenTitleView by lazy { rootView.findViewById<TextView>(R.id.tv_my_team_title) }
  val ageView by lazy { rootView.findViewById<TextView>(R.id.tv_age) }
  val badgeImageView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_badge_icon) }
  val followingCountView by lazy { rootView.findViewById<TextView>(R.id.text_user_following) }
  val followerCountView by lazy { rootView.findViewById<TextView>(R.id.text_user_follower) }
  val likeCountView by lazy { rootView.findViewById<TextView>(R.id.tv_like_count) }
  val friendCountView by lazy { rootView.findViewById<TextView>(R.id.text_user_friend) }
  val levelView by lazy { rootView.findViewById<TextView>(R.id.text_level) }
  val coverImageView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_user_head_cover2) }
  val signInTitleView by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_title) }
  val signInDaysView by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_days) }
  val signInRewardView by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_reward) }
  val signInTipsView by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_tips) }
  val signInIconView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_sign_in_icon) }
  val signInDescView by lazy { rootView.findViewById<TextView>(R.id.text_sign_in_desc) }
  val signInBgView by lazy { rootView.findViewById<KwaiImageView>(R.id.iv_sign_in_bg) }
  val actionView by lazy { rootView.findViewById<TextView>(R.id.text_action) }

  fun onAuthorInfo(authorInfo: AuthorInfo?) {}

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_user_detail_self, container, false)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initObservers()
    loadExtraData()
    mPresenter?.loadRecommendMusic()
    LogDumper.dumpAsync()
  }

  fun bindListeners() {

    actionView.clickWithTrigger {
      onActionViewClick(this, it)
    }

    followToggle.setOnToggleChanged(UserDetailToggleListener(this))

    CalendarSignInReminder.setCallback {
      onReminderStateChanged(this, it)
    }
  }

  @SuppressLint("SetTextI18n")
  fun showRecruitingTeam(info: AuthorDrabeFenInfo) {
    // The team layout is inflated only on the first call and cached; later calls reuse the same
    // view and rebind its fields.
    var teamView = recruitingTeamLayout
    if (teamView == null) {
      teamView = stubGift.inflate()
      recruitingTeamLayout = teamView
    }
    // Hides the own-team panel so only the recruiting panel shows in the shared area.
    myTeamLayout?.visibility = View.GONE
    teamView.visibility = View.VISIBLE
    teamCreateButton.visibility = View.VISIBLE
    recruitingCountView.text = UiStringUtils.formatNumber(info.recruitingBandCnt) + "个"
    teamCreateButton.setOnClickListener { onTeamCreateClick(this, info, it) }
    bottomBarView.setOnClickListener { onBottomBarClick(this, info, it) }
    drabeFenTitleView.text = "正在招新的天团"

    val teamNameView = teamView.findViewById<TextView>(R.id.text_super_team_name)
    val teamLevelView = teamView.findViewById<KwaiImageView>(R.id.image_super_team_level)
    val memberAvatar1 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_1)
    val memberAvatar2 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_2)
    val memberAvatar3 = teamView.findViewById<KwaiImageView>(R.id.iv_room_user_3)
    val teamMemberCountView = teamView.findViewById<TextView>(R.id.text_member_count)
    val joinView = teamView.findViewById<TextView>(R.id.text_join)

    teamNameView.text = info.name
    teamLevelView.visibility = View.VISIBLE
    teamLevelView.bindUrl(info.levelInfo?.levelIcon)
    teamMemberCountView.text =
        "等" + UiStringUtils.formatNumber(StringUtils2.toSafeInt(info.memberCount)) + "位团友"

    val members = info.members
    // A null or empty member list hides all three avatar slots; otherwise each slot is bound by
    // its index into the list.
    if (!members.isNullOrEmpty()) {
      bindMemberAvatar(0, members, memberAvatar1)
      bindMemberAvatar(1, members, memberAvatar2)
      bindMemberAvatar(2, members, memberAvatar3)
    } else {
      memberAvatar1.visibility = View.GONE
      memberAvatar2.visibility = View.GONE
      memberAvatar3.visibility = View.GONE
    }

    // 0: can join, 2: application pending, 3: team full
    when (info.joinStatus) {
      0 -> {
        joinView.text = "加入"
        joinView.setBackgroundResource(R.drawable.bg_corner_fill_18e577)
        joinView.setTextColor(ResourcesHelper.getColor(R.color.white))
        joinView.clickWithTrigger {
          onJoinClick(this, info, joinView, it)
        }
      }
      2 -> {
        joinView.text = "申请中"
        joinView.setBackgroundResource(R.drawable.bg_corner_fill_white_18e577_stroke)
        joinView.setTextColor(ResourcesHelper.getColor(R.color.hs_tips_light_green))
        joinView.setOnClickListener { showPendingApplyToast(it) }
      }
      // Status 3 sets no background or text color, so those keep whatever the reused view already
      // had. A status other than 0, 2 or 3 leaves the join view's text and listener as a previous
      // call left them.
      3 -> {
        joinView.text = "已满员"
        joinView.setOnClickListener { showFullTeamToast(it) }
      }
    }
  }

  /**
   * Counts of 10000 or more are shown in units of ten thousand, truncated to two decimals, with a "w" suffix.
   */
  fun formatCount(count: Int): String {
    if (Math.abs(count) >= 10000) {
      // Scales to ten-thousands, keeps two decimals by truncating toward zero, then formats with
      // the default locale: 123456 gives 12.3456, then 1234.56, then 1234, then "12.34w"; -123456
      // gives "-12.34w".
      return String.format("%.2f", ((count / 10000.0) * 100).toInt() / 100.0) + "w"
    }
    return "$count"
  }

  override fun onInVisible(isInvisible: Boolean) {
    super.onInVisible(isInvisible)
    isFragmentVisible = false
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops a pending refresh and stops the animation so neither runs after the view is gone.
    // Clearing the reminder callback releases the lambda that captures this fragment.
    getMainHandler().removeCallbacks(refreshRunnable)
    animator?.cancel()
    CalendarSignInReminder.setCallback(null)
  }

  override fun onStop() {
    super.onStop()
    isPageShown = false
  }

  companion object Factory {
    fun newInstance(): UserDetailSelfFragment {
      // The arguments bundle is set even though it is empty, so arguments is non-null for an
      // instance made here.
      return UserDetailSelfFragment().apply {
        arguments = Bundle()
      }
    }

    @JvmStatic
    fun dispatchVisibility(fragment: UserDetailSelfFragment, isVisible: Boolean) {
      handleCalendarSwitch(fragment, isVisible)
    }
  }
}
