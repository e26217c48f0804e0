package com.kwai.hisense.features.usercenter.detail.ui

import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.image.ImageLoader
import service.ServiceLocator
import app.ui.constants.WebUrls
import util.dpToPxRoundedFloat
import util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.common.model.CreatorGrowth
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils

// This file is one part of the UserDetailSelfFragment class. It holds the view fields and the
// members that bind the AI agent banner, creator growth, guild and luck bag areas of the page.
// Members this part uses that are declared in other parts:
//   constructor UserDetailSelfFragment()
//   fun onAiAgentBannerClick(label: AiBotAssistantLabel, fragment: UserDetailSelfFragment, view: View)
//   fun onGrowthClick(growth: CreatorGrowth, fragment: UserDetailSelfFragment, view: View)
//   fun onLuckBagAnimationUpdate(fragment: UserDetailSelfFragment, info: LuckBagInfo, animator: ValueAnimator)
//   fun onMyGuildClick(fragment: UserDetailSelfFragment, view: View)
//   fun onMyLiveGuildClick(fragment: UserDetailSelfFragment, view: View)
//   fun onLiveGuildClick(fragment: UserDetailSelfFragment, view: View)
//   val presenter: UserProfileViewModel?
//   val teamCard: View
//   val llDiamond: View
//   val llGold: View
//   val tagScrollView: UserTagScrollView
//   fun postHideLuckBag()
//   val inviteText: TextView
//   fun getGuildMemberCountText(): TextView
//   fun getHostGroupFinishedCountText(): TextView
//   fun getGuildFinishedCountText(): TextView
//   fun getHostGroupTitleText(): TextView
//   fun getHostGroupMemberLabelText(): TextView
//   fun getGuildMemberLabelText(): TextView
//   fun getGuildTitleText(): TextView
//   fun getLuckBagText(): TextView
//   fun formatCount(count: Int): String
//   val headerView: TextView
//   val followerView: TextView
//   val signView: TextView
//   val coverImageView: KwaiImageView
//   val nicknameView: TextView
//   val bgImageView: KwaiImageView
//   val likeCountView: TextView
//   val luckBagIconView: KwaiImageView
class UserDetailSelfFragment : BaseFragment() {

  companion object Factory {
    fun newInstance(): UserDetailSelfFragment {
      // When PatchProxy returns anything other than the PatchProxyResult class, that value
      // replaces the result and the body below is skipped. The same check opens the other methods
      // here.
      val patchProxyResult: Any? =
          PatchProxy.apply(null, this, UserDetailSelfFragment.Factory::class.java, "1")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as UserDetailSelfFragment
      }
      // The fragment is always given an arguments bundle, even though it is empty.
      val args = Bundle()
      val fragment =
          UserDetailSelfFragment()
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Each view is looked up on first access to .value, so it must not be read before the fragment's
   * view exists.
   */
  private val headerLayout: Lazy<ConstraintLayout> = lazyFindView(R.id.item_root_view)

  private val avatarImage2: Lazy<KwaiImageView> = lazyFindView(R.id.image_avatar)

  private val backgroundImage2: Lazy<KwaiImageView> = lazyFindView(R.id.image_background)

  private val guildMemberCountView: Lazy<TextView> = lazyFindView(R.id.tv_guild_members)

  private val guildFinishedCountView: Lazy<TextView> = lazyFindView(R.id.tv_guild_finished)

  private val fansCountText: Lazy<TextView> = lazyFindView(R.id.text_follows_num)

  private val followingCountText: Lazy<TextView> = lazyFindView(R.id.text_follow_num)

  private val friendCountText: Lazy<TextView> = lazyFindView(R.id.text_friends_num)

  private val descView: Lazy<TextView> = lazyFindView(R.id.text_desc)

  private lateinit var rootView: View

  private val cardContainer: Lazy<View> = lazyFindView(R.id.card_container)

  private val chargePackageTipsView: Lazy<View> = lazyFindView(R.id.tv_charge_package_tips)

  private val secondaryEntry: Lazy<View> = lazyFindView(R.id.view_like_count_root)

  private val ageView: Lazy<View> = lazyFindView(R.id.age_gender_info_layout)

  private val footerView: Lazy<View> = lazyFindView(R.id.item_friend_container)

  private val luckBagContainer: Lazy<View> = lazyFindView(R.id.luck_bag_entrance)

  private var animator: ValueAnimator? = null

  private var luckBagIndex = 0

  private var cachedView: View? = null

  private var isCalendarAdded = false

  private val tagView: Lazy<View> = lazyFindView(R.id.layout_tag)

  private val groupInfoContainer: Lazy<View> = lazyFindView(R.id.layout_group_info)

  private val dynamicPanel: Lazy<View> = lazyFindView(R.id.item_guild_info_root)

  private val collectionPanel: Lazy<View> = lazyFindView(R.id.item_host_guild_info_root)

  private val badgeView: Lazy<View> = lazyFindView(R.id.view_badge)

  /**
   * Chooses the card width and the AI agent entry from two inputs: the assistant label and the
   * creator growth. A null presenter counts as having no growth. When both are present, nothing is
   * changed here, and bindCreatorGrowth hides the entry instead.
   */
  fun bindAiAgentView(author: AuthorInfo) {
    if (PatchProxy.applyVoidOneRefs(author, this, UserDetailSelfFragment::class.java, "88")) {
      return
    }
    val imageMyAgent = requireView().findViewById<KwaiImageView>(R.id.image_my_agent)
    val imageMyAgent1 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_1)
    val imageMyAgent2 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_2)
    val imageMyAgent3 = requireView().findViewById<KwaiImageView>(R.id.image_my_agent_3)
    val tvAgentName = requireView().findViewById<TextView>(R.id.text_ai_agent_name)
    val tvAgentUse = requireView().findViewById<TextView>(R.id.text_ai_agent_use)
    val textMyAgent = requireView().findViewById<TextView>(R.id.text_my_agent)
    val viewAgentEntry = requireView().findViewById<View>(R.id.view_my_ai_agent)
    val aiBotAssistantLabel = author.userLabelInfo?.aiBotAssistantLabel
    if (aiBotAssistantLabel == null &&
            presenter?.profile?.creatorGrowth == null) {
      viewAgentEntry.visibility = View.GONE
      // The width is only written when it differs, so a rebind with the same state does not
      // request another layout pass.
      if (getCardContainer().layoutParams.width != ScreenUtils.dpToPx(122f)) {
        getCardContainer().layoutParams.width = ScreenUtils.dpToPx(122f)
        getCardContainer().requestLayout()
      }
      return
    }
    if (aiBotAssistantLabel != null &&
            presenter?.profile?.creatorGrowth == null) {
      // With the agent entry shown beside the card, the card narrows from 122dp to 82dp.
      if (getCardContainer().layoutParams.width != ScreenUtils.dpToPx(82f)) {
        getCardContainer().layoutParams.width = ScreenUtils.dpToPx(82f)
        getCardContainer().requestLayout()
      }
      viewAgentEntry.visibility = View.VISIBLE
      val params =
          Bundle()
      // A labelType of "1" is reported as type "0". Every other labelType, including null, is
      // reported as "1".
      params.putString("type", if (aiBotAssistantLabel.labelType == "1") "0" else "1")
      KanasReporter.reportElementShowWithBundle("AIAGENT_BANNER", params)

      viewAgentEntry.clickWithTrigger { agentAgentBanner: View ->
        this.onAiAgentBannerClick(aiBotAssistantLabel, this, agentAgentBanner)
      }

      val IS_MULTI_AGENT = aiBotAssistantLabel.labelType == "1"
      if (IS_MULTI_AGENT) {
        imageMyAgent.visibility = View.GONE
        tvAgentName.visibility = View.GONE
        tvAgentUse.visibility = View.GONE
        textMyAgent.visibility = View.VISIBLE
        // One to three avatars show that many slots. An empty list, or one with more than three
        // entries, hides all three slots.
        when (aiBotAssistantLabel.headList.size) {
          1 -> {
            imageMyAgent1.visibility = View.VISIBLE
            imageMyAgent2.visibility = View.GONE
            imageMyAgent3.visibility = View.GONE
          }
          2 -> {
            imageMyAgent1.visibility = View.VISIBLE
            imageMyAgent2.visibility = View.VISIBLE
            imageMyAgent3.visibility = View.GONE
          }
          3 -> {
            imageMyAgent1.visibility = View.VISIBLE
            imageMyAgent2.visibility = View.VISIBLE
            imageMyAgent3.visibility = View.VISIBLE
          }
          else -> {
            imageMyAgent1.visibility = View.GONE
            imageMyAgent2.visibility = View.GONE
            imageMyAgent3.visibility = View.GONE
          }
        }
        // Only indices 0 to 2 are loaded, and any further URLs are ignored.
        for ((index, avatarUrl) in aiBotAssistantLabel.headList.withIndex()) {
          when (index) {
            0 -> {
              ImageLoader.loadUrl(imageMyAgent1, avatarUrl)
            }
            1 -> {
              ImageLoader.loadUrl(imageMyAgent2, avatarUrl)
            }
            2 -> {
              ImageLoader.loadUrl(imageMyAgent3, avatarUrl)
            }
          }
        }
        textMyAgent.text = aiBotAssistantLabel.topDesc
      } else {
        imageMyAgent1.visibility = View.GONE
        imageMyAgent2.visibility = View.GONE
        imageMyAgent3.visibility = View.GONE
        textMyAgent.visibility = View.GONE
        imageMyAgent.visibility = View.VISIBLE
        tvAgentName.visibility = View.VISIBLE
        tvAgentUse.visibility = View.VISIBLE
        // The single-agent avatar is loaded only when headList has an entry. Otherwise the image
        // keeps whatever it showed before.
        if (!aiBotAssistantLabel.headList.isNullOrEmpty()) {
          ImageLoader.loadUrl(imageMyAgent, aiBotAssistantLabel.headList[0])
        }
        tvAgentName.text = aiBotAssistantLabel.assistantName
      }
    }
  }

  fun getHostGroupEntry(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "53")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return collectionPanel.value
  }

  fun openVipEntrance() {
    if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "86")) {
      return
    }
    val bundle = Bundle()
    // The VIP state is reported as "1" or "0" before leaving the page, so the event is logged even
    // if navigation fails.
    bundle.putString(
        "is_vip",
        if (ServiceLocator.getService(UserProfileProvider::class.java).isVip()) "1" else "0",
    )
    KanasReporter.reportOperationTaskWithParams("VIP_ENTRANCE_BUTTON", bundle)
    ServiceLocator.build("hisense://common/webview")
        .withString("web_view_url", WebUrls.VIP_CENTER_URL)
        .withString("web_view_title", "")
        .navigate(requireContext())
  }

  fun getGuildEntry(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "47")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return dynamicPanel.value
  }

  fun refreshTagScroll() {
    if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "78")) {
      return
    }
    tagScrollView.refreshScroll()
  }

  /**
   * A null item leaves every view unchanged. Every colour string goes through Color.parseColor,
   * which throws IllegalArgumentException on text it cannot parse.
   */
  fun bindCreatorGrowth(item: CreatorGrowth?) {
    if (PatchProxy.applyVoidOneRefs(
        item,
        this,
        UserDetailSelfFragment::class.java,
        "81",
    )) {
      return
    }
    item?.let { growth ->
      llDiamond.visibility = View.VISIBLE
      val llBgDrawable = GradientDrawable()
      llBgDrawable.orientation =
          GradientDrawable.Orientation.TOP_BOTTOM
      // The gradient is set only when both end colours are given. With one or none, the drawable
      // has no fill colours and only the stroke and corners apply.
      if (!growth.cardBgStartColor.isNullOrEmpty() &&
          !growth.cardBgEndColor.isNullOrEmpty()) {
        llBgDrawable.colors =
            intArrayOf(
                Color.parseColor(growth.cardBgStartColor),
                Color.parseColor(growth.cardBgEndColor),
            )
      }
      llBgDrawable.setStroke(
          dpToPxRoundedInt(0.5),
          Color.parseColor("#1A000000"),
      )
      llBgDrawable.cornerRadius = dpToPxRoundedFloat(12)
      llDiamond.background =
          llBgDrawable
      // Growth takes the slot of the AI agent entry. The super team layout is re-anchored to the
      // end of the creator level layout so no gap is left where the entry was.
      requireView().findViewById<View>(R.id.view_my_ai_agent).visibility = View.GONE
      val layoutItem = requireView().findViewById<ConstraintLayout>(R.id.item_root_view)
      val constraintSet = ConstraintSet()
      constraintSet.clone(layoutItem)
      constraintSet.connect(
          R.id.layout_my_super_team,
          ConstraintSet.START,
          R.id.layout_creator_level,
          ConstraintSet.END,
      )
      constraintSet.applyTo(layoutItem)
      if (growth.tag.isNullOrEmpty()) {
        signView.visibility = View.GONE
      } else {
        signView.visibility = View.VISIBLE
        signView.text = growth.tag
        if (!growth.tagColor.isNullOrEmpty()) {
          signView.setTextColor(
              Color.parseColor(growth.tagColor),
          )
        }
        if (!growth.tagBgColor.isNullOrEmpty()) {
          // This tints the background the sign view already has, so that view must have a
          // background.
          signView.background.setTint(
              Color.parseColor(growth.tagBgColor),
          )
        }
      }
      headerView.text = "Lv" + growth.currentLevel.toString()
      if (!growth.levelColor.isNullOrEmpty()) {
        val color = Color.parseColor(growth.levelColor)
        headerView.setTextColor(color)
        likeCountView.setTextColor(color)
      }
      if (growth.diff != null) {
        val diffCount = formatCount(growth.diff ?: 0)
        // Zero and positive changes get a leading "+", so 25 becomes "+25" before formatting is
        // applied to the digits. Negative values are shown as formatCount returns them.
        followerView.text = if ((growth.diff ?: 0) >= 0) "+$diffCount" else diffCount
      }
      if (!growth.diffScoreColor.isNullOrEmpty()) {
        followerView.setTextColor(Color.parseColor(growth.diffScoreColor))
      }
      // A null score is shown as the formatted value of 0.
      nicknameView.text = formatCount(growth.score ?: 0)
      if (!growth.scoreColor.isNullOrEmpty()) {
        nicknameView.setTextColor(Color.parseColor(growth.scoreColor))
      }
      coverImageView.bindUrl(growth.icon)
      growth.taskScoreIcon?.let { bgImageView.bindUrl(it) }
      llDiamond.clickWithTrigger { diamondClick: View ->
        this.onGrowthClick(growth, this, diamondClick)
      }
    }
  }

  fun getLuckBagContainer(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "41")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return luckBagContainer.value
  }

  fun getGroupInfoContainer(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "46")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return groupInfoContainer.value
  }

  fun getRootLayout(): ConstraintLayout {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as ConstraintLayout
    }
    return headerLayout.value
  }

  /**
   * Shows one luck bag entry from the list, either by starting the slide animation or by updating
   * the icon and text in place. The list must hold at least one item, because an index of 0 is
   * still read when the list is empty.
   */
  fun updateLuckBag(
      luckBag: ArrayList<UserRecommendMusicListModel.LuckBagInfo>,
      showAnimator: Boolean,
  ) {
    if (PatchProxy.isSupport(UserDetailSelfFragment::class.java) &&
        PatchProxy.applyVoidTwoRefs(
            luckBag,
            java.lang.Boolean.valueOf(showAnimator),
            this,
            UserDetailSelfFragment::class.java,
            "84",
        )) {
      return
    }
    // An index past the end wraps back to the first item. For example, with 3 entries and
    // luckBagIndex 3, entry 0 is shown. A call without animation always shows entry 0.
    if (luckBag.size <= luckBagIndex || !showAnimator) {
      luckBagIndex = 0
    }
    val luckBagInfo = luckBag[luckBagIndex]
    // While an animation is still running, the entry is updated in place instead.
    if (showAnimator && !(animator != null && animator?.isRunning == true)) {
      isCalendarAdded = false
      // The range is read from the container's current height. For example, a height of 60px
      // animates from 0 to -120 over 500ms. Before layout the height is 0, so the range collapses
      // to 0..0.
      animator =
          ValueAnimator.ofFloat(
              0.0f,
              -(getLuckBagContainer().height.toFloat()) * 2,
          )
      animator?.duration = 500
      animator?.interpolator = LinearInterpolator()
      // The listener keeps the luckBagInfo chosen by this call, so each frame works on that entry
      // even if the list changes later.
      animator?.addUpdateListener { animator: ValueAnimator ->
        this.onLuckBagAnimationUpdate(this, luckBagInfo, animator)
      }
      animator?.addListener(object : AnimatorListenerAdapter() {})
      animator?.start()
      // Both branches schedule the hide, so every update is followed by one postHideLuckBag call.
      this.postHideLuckBag()
    } else {
      if (luckBagInfo.icon?.imageUrl.isNullOrEmpty()) {
        luckBagIconView.visibility = View.GONE
      } else {
        luckBagIconView.bindUrl(luckBagInfo.icon?.imageUrl)
        luckBagIconView.visibility = View.VISIBLE
      }
      getLuckBagText().text = luckBagInfo.text
      this.postHideLuckBag()
    }
  }

  fun getCardContainer(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "25")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return cardContainer.value
  }

  fun getSecondaryEntry(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "32")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return secondaryEntry.value
  }

  /**
   * Fills the group panel. The guild, when present, always takes the first slot. A host group
   * takes the second slot when there is a guild, and the first slot when there is not.
   */
  fun bindGuildInfo(author: AuthorInfo) {
    if (PatchProxy.applyVoidOneRefs(author, this, UserDetailSelfFragment::class.java, "89")) {
      return
    }
    if (author.guildInfo == null && author.hostGroupInfo == null) {
      getGroupInfoContainer().visibility = View.GONE
      return
    }
    getGroupInfoContainer().visibility = View.VISIBLE
    // Any group info replaces the secondary entry and the team card.
    getSecondaryEntry().visibility = View.GONE
    teamCard.visibility = View.GONE
    if (author.guildInfo != null) {
      getGuildEntry().visibility = View.VISIBLE
      getGuildTitleText().text = "我的公会"
      getGuildMemberLabelText().text = "成员"
      // A null count sets null text, which leaves the field empty.
      getGuildMemberCountText().text = author.guildInfo?.memberCount?.toString()
      getGuildFinishedCountText().text = author.guildInfo?.finishedMemberCount?.toString()
      getGuildEntry().clickWithTrigger { guildClick: View ->
        this.onMyGuildClick(this, guildClick)
      }

      if (author.hostGroupInfo != null) {
        getHostGroupEntry().visibility = View.VISIBLE
        llGold.visibility = View.VISIBLE
        getHostGroupTitleText().text = "我的直播公会"
        getHostGroupMemberLabelText().text = "主播"
        // The host group member count in the second slot goes to inviteText.
        inviteText.text = author.hostGroupInfo?.memberCount?.toString()
        getHostGroupFinishedCountText().text = author.hostGroupInfo?.finishedMemberCount?.toString()
        getHostGroupEntry().clickWithTrigger { liveGuildClick: View ->
          this.onMyLiveGuildClick(this, liveGuildClick)
        }
      } else {
        llGold.visibility = View.GONE
        getHostGroupEntry().visibility = View.GONE
      }
    } else if (author.hostGroupInfo != null) {
      llGold.visibility = View.GONE
      getHostGroupEntry().visibility = View.GONE
      getGuildEntry().visibility = View.VISIBLE
      getGuildTitleText().text = "我的直播公会"
      getGuildMemberLabelText().text = "主播"
      getGuildMemberCountText().text = author.hostGroupInfo?.memberCount?.toString()
      getGuildFinishedCountText().text = author.hostGroupInfo?.finishedMemberCount?.toString()
      getGuildEntry().clickWithTrigger { liveGuildClick2: View ->
        this.onLiveGuildClick(this, liveGuildClick2)
      }
    }
  }

  fun getBadgeView(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "68")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return badgeView.value
  }

  fun getFooterView(): View {
    val patchProxyResult: Any? =
        PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "40")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as View
    }
    return footerView.value
  }
}
