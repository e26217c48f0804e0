/*
 * Shows a bottom-sheet dialog card for one user in a duet room. The card's data comes from a view
 * model that reads the user id from the fragment arguments. show() builds those arguments and
 * displays the fragment. onViewCreated then registers for EventBus, initializes the view model,
 * binds views and click handlers, and starts observing userDetail. Each emission redraws the card
 * through bindUserDetail. Follow state is drawn by updateFollowStatus, which also writes the new
 * status back into the current detail. The gift, follow and more actions all read that latest
 * detail from the view model.
 */
package com.zalmevik.features.ktv.duet.module.room.user.ui

import app.account.AccountHolder
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.module.room.user.model.DuetRoomUserDetail
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo.UserTag
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import kotlin.math.min
import com.kwai.module.component.common.utils.ResourceUtils
import service.ServiceLocator
import app.ui.constants.WebUrls
import duet.room.DuetRoomUserDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetUserCardFragment : BaseDialogFragment() {
  private var rootView: View? = null
  private var contentContainer: View? = null
  private var clickLayer: View? = null
  private var avatarView: KwaiImageView? = null
  private var medalPreviewEffect: FrameAnimImageView? = null
  private var signatureView: TextView? = null
  private var nameView: TextView? = null
  private var fansCountView: TextView? = null
  private var workCountView: TextView? = null
  private var moreView: TextView? = null
  private var genderIcon: ImageView? = null
  private var relationView: View? = null
  private var followText: TextView? = null
  private var followIcon: ImageView? = null
  private var followButton: LinearLayout? = null
  private lateinit var tagList: TagFlowLayout
  private var emptyView: View? = null
  private var badgeImage: KwaiImageView? = null
  private var badgeText: TextView? = null

  /**
   * Null if, at first access, the fragment is detached, has no context or activity, or the
   * activity is finishing or destroyed. Because it is lazy, that null sticks for the fragment's
   * life, so every use goes through ?. and the card then never receives data. First access is in
   * onViewCreated.
   */
  private val viewModel: DuetRoomUserDetailViewModel? by lazy {
    if (isDetached || context == null || activity == null || requireActivity().isFinishing ||
        requireActivity().isDestroyed) {
      null
    } else {
      ViewModelProvider(this).get(DuetRoomUserDetailViewModel::class.java)
    }
  }

  /**
   * Lazy lookups through requireView() must not be read before onCreateView has returned a view;
   * this one is first read in bindViews.
   */
  private val behaviorKeeperLayout: LinearLayout by lazy { findBehaviorKeeper() }

  /**
   * First read in bindUserDetail, which only runs from the view-lifecycle observer, so a view
   * exists by then.
   */
  private val labelView: View by lazy { findLabelView() }

  private val medalListView: UserMedalListView by lazy { findMedalListView() }

  private fun findLabelView(): View = requireView().findViewById(R.id.lv_label)

  private val giftGivingView by lazy { findGiftGivingView() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A normal dialog style paired with the full-screen bottom theme; the window's size and
    // gravity are set in onStart.
    setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: android.view.ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.duet_fragment_room_user_info_card, container, false)
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog
    val window = dialog?.window
    if (dialog != null && window != null) {
      val width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
      // The height is capped at 655dp by the min below. For example, a 2400px long side with an
      // 80px status bar gives 2320px; at density 3, 655dp is 1965px, so the window gets 1965px.
      val height = ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()
      val marginHeight = ScreenUtils.dpToPx(655.0f)

      window.setLayout(width, min(height, marginHeight))
      // Drops the dialog's default window background so only the inflated layout draws.
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Guarded because registering the same subscriber twice makes EventBus throw; the matching
    // unregister is in onDestroyView.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // Must run before bindViews, which reads isSelf() and userId from the view model to pick which
    // buttons show.
    arguments?.let { viewModel?.initFromBundle(it) }
    bindViews(view)
    bindClickListeners()
    // Observing comes last because bindUserDetail writes into the views that bindViews just looked
    // up.
    observeViewModel()
  }

  private fun bindViews(view: View) {
    rootView = view
    contentContainer = view.findViewById(R.id.content_container)
    clickLayer = view.findViewById(R.id.v_click_layer)
    avatarView = view.findViewById(R.id.image_user_head)
    medalPreviewEffect = view.findViewById(R.id.image_user_medal_preview_effect)
    signatureView = view.findViewById(R.id.tv_signature)
    nameView = view.findViewById(R.id.tv_user_name)
    fansCountView = view.findViewById(R.id.tv_fans_count)
    workCountView = view.findViewById(R.id.tv_user_work_count)
    moreView = view.findViewById(R.id.tv_more)
    genderIcon = view.findViewById(R.id.image_gender)
    relationView = view.findViewById(R.id.lv_relation)
    followText = view.findViewById(R.id.tv_follow)
    followIcon = view.findViewById(R.id.image_follow)
    followButton = view.findViewById(R.id.lv_follow)
    tagList = view.findViewById(R.id.fl_user_tag_list)

    val bottomSheetBehavior = BottomSheetBehavior.from(behaviorKeeperLayout)
    // With skipCollapsed, a downward drag from expanded goes straight to hidden instead of
    // stopping at this peek height.
    bottomSheetBehavior.peekHeight = ScreenUtils.dpToPx(567.0f)
    bottomSheetBehavior.skipCollapsed = true

    // A null view model counts as not self, so the follow and gift buttons stay visible.
    val isSelf = viewModel?.isSelf() == true
    if (isSelf) {
      followButton?.visibility = View.GONE
      giftGivingView.visibility = View.GONE
    } else {
      followButton?.visibility = View.VISIBLE
      giftGivingView.visibility = View.VISIBLE
    }
    // Separate from isSelf: compares the logged-in account id with the card's userId. A null view
    // model gives a null id here, so "more" is shown.
    if (TextUtils.equals(AccountHolder.getUserId(), viewModel?.userId)) {
      moreView?.visibility = View.GONE
    } else {
      moreView?.visibility = View.VISIBLE
    }
    fansCountView?.typeface = FontManager.getOswaldMedium()
    workCountView?.typeface = FontManager.getOswaldMedium()
  }

  private fun bindClickListeners() {
    clickLayer?.clickWithTrigger { onCloseClick(it) }

    giftGivingView.clickWithTrigger { r -> onGiftClick(r) }
    followButton?.clickWithTrigger { onFollowButtonClick(it) }
    moreView?.clickWithTrigger { onMoreClick(it) }
  }

  private fun observeViewModel() {
    // Bound to viewLifecycleOwner so the observer goes away with the view rather than with the
    // fragment.
    viewModel?.userDetail?.observe(viewLifecycleOwner) { detail -> bindUserDetail(detail) }
  }

  private fun bindUserDetail(detail: DuetRoomUserDetail?) {
    // INVISIBLE keeps the layout's space while no detail is loaded, so the sheet does not resize
    // when data arrives.
    if (detail == null) {
      rootView?.visibility = View.INVISIBLE
      return
    }
    rootView?.visibility = View.VISIBLE

    val authorInfo = AuthorInfo()
    authorInfo.id = detail.userId
    authorInfo.userLabelInfo = detail.userLabelInfo
    // The medal list gets a fresh AuthorInfo that carries only the id and label info from the
    // detail.
    medalListView.bindAuthorInfo(authorInfo, 1)

    // Request an avatar sized to the current view bounds.
    val avatarUrl =
        ServiceLocator.get(AppFeatureApi::class.java)
            .formatImageUrl(detail.avatar, avatarView?.width ?: 0, avatarView?.height ?: 0)
    // Width and height are passed as 0 when the avatar view is missing or not yet measured.
    avatarView?.bindUrl(avatarUrl)
    nameView?.text = detail.nickName
    // A null or empty introduction hides the signature line.
    if (TextUtils.isEmpty(detail.introduction)) {
      signatureView?.visibility = View.GONE
    } else {
      signatureView?.text = detail.introduction
    }
    // The preview effect is reset and hidden on every bind, so no animation carries over between
    // emissions.
    medalPreviewEffect?.reset()
    medalPreviewEffect?.visibility = View.GONE
    fansCountView?.text = detail.fansCnt.toString()
    workCountView?.text = detail.followCnt.toString()
    val honorMedals = detail.userLabelInfo?.userHonorMedal
    // The label row shows only when the honor-medal list is non-null and has at least one entry.
    labelView.visibility = if (!honorMedals.isNullOrEmpty()) View.VISIBLE else View.GONE
    // Re-reads the view model's current value rather than the detail parameter, then applies its
    // followStatus.
    refreshFollowStatus()

    val params = Bundle()
    params.putString("author_id", detail.userId)
    // Reported on every non-null emission, so a re-emitted detail reports the popup again.
    KanasReporter.reportElementShowWithBundle("USER_INFO_POPUP", params)

    // 0 hides the icon, 1 shows male, and any other value shows female; for example, gender 2
    // shows the female icon.
    if (detail.gender == 0) {
      genderIcon?.visibility = View.GONE
    } else {
      genderIcon?.visibility = View.VISIBLE
      if (detail.gender == 1) {
        genderIcon?.setImageResource(R.drawable.icon_male)
      } else {
        genderIcon?.setImageResource(R.drawable.icon_female)
      }
    }
    bindTags(detail.userTags)
  }

  private fun updateFollowStatus(followStatus: Int) {
    // Stored back so the next follow-button tap, which decides from followStatus, sees the new
    // state. Values 1 and 3 draw the muted, icon-less style; 0 and 4 draw the purple style with
    // the icon. Any other value is stored, but the button is left as it was.
    viewModel?.userDetail?.value?.followStatus = followStatus
    when (followStatus) {
      1 -> {
        followButton?.setBackgroundResource(R.drawable.ktv_bg_user_card_operate_button)
        followText?.text = "已关注"
        followText?.setTextColor(ResourceUtils.getColor(R.color.white_40))
        followIcon?.visibility = View.GONE
      }
      0 -> {
        followButton?.setBackgroundResource(R.drawable.bg_semi_purple)
        followText?.text = "关注"
        followText?.setTextColor(ResourceUtils.getColor(R.color.white))
        followIcon?.visibility = View.VISIBLE
      }
      3 -> {
        followButton?.setBackgroundResource(R.drawable.ktv_bg_user_card_operate_button)
        followText?.text = "互相关注"
        followText?.setTextColor(ResourceUtils.getColor(R.color.white_40))
        followIcon?.visibility = View.GONE
      }
      4 -> {
        followButton?.setBackgroundResource(R.drawable.bg_semi_purple)
        followText?.text = "回关"
        followText?.setTextColor(ResourceUtils.getColor(R.color.white))
        followIcon?.visibility = View.VISIBLE
      }
    }
  }

  /**
   * The query holds the room id, user id, nickname and avatar, plus the current time in
   * milliseconds only when micOpen is true. Since a HashMap is used, the order in which parameters
   * are handed over is not fixed.
   */
  private fun buildWebViewUrl(detail: DuetRoomUserDetail): String {
    val pageUrlTemplate = WebUrls.DUET_REPORT_URL
    val params = HashMap<String, String>()
    params["itemId"] = DuetRoomManager.getInstance().roomId
    params["userId"] = detail.userId
    params["nickName"] = detail.nickName
    params["avatar"] = detail.avatar
    if (detail.micOpen) {
      params["timePoint"] = System.currentTimeMillis().toString()
    }
    return com.velbeno.utility.TextUtils.appendQueryParams(pageUrlTemplate, params)
  }

  private fun refreshFollowStatus() {
    // Does nothing until the view model holds a detail.
    val detail = viewModel?.userDetail?.value ?: return
    updateFollowStatus(detail.followStatus)
  }

  /**
   * MAIN thread mode delivers the event on the main thread, so the views can be updated directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMsgUserFollowed(event: FollowEvent) {
    updateFollowStatus(event.followStatus)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the registration in onViewCreated; a recreated view registers again there.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  private fun findBehaviorKeeper(): LinearLayout =
      requireView().findViewById(R.id.linear_behavior_keeper)

  private fun findMedalListView(): UserMedalListView =
      requireView().findViewById(R.id.medal_list_view)

  private fun findGiftGivingView(): View = requireView().findViewById(R.id.linear_gift_giving)

  private fun onCloseClick(view: View) {
    dismiss()
  }

  private fun bindTags(tags: List<UserTag>) {
    // Keeps at most MAX_TAG_COUNT tags: 5 tags give the first 3, and 2 tags give both. Visibility
    // is judged on the full list, which is empty exactly when the kept list is.
    val displayTags = tags.subList(0, min(MAX_TAG_COUNT, tags.size)).toList()
    if (tags.isEmpty()) tagList.visibility = View.GONE else tagList.visibility = View.VISIBLE
    val tagAdapter = UserTagAdapter(displayTags, this)
    // The listener returns true after onTagClick, which only applies the click throttle.
    tagList.setOnTagClickListener { view, position, parent -> onTagClick(view, position, parent); true }
    tagList.setAdapter(tagAdapter)
  }

  /**
   * Holds the fragment to get a context and to use tagList as the inflation parent.
   */
  private class UserTagAdapter(list: List<UserTag>, private val fragment: DuetUserCardFragment) :
      TagAdapter<UserTag>(list) {

    @SuppressLint("SetTextI18n")
    override fun getView(parent: FlowLayout, position: Int, tag: UserTag): View {
      // Type 1 tags render as a bare empty View, yet still take one of the limited slots.
      if (tag.tagType == 1) {
        val view = View(fragment.requireContext())
        return view
      }

      val view =
          LayoutInflater.from(fragment.requireContext())
              .inflate(R.layout.view_find_sen_friends_tag, fragment.tagList, false)
      // Inflating against tagList without attaching gives layoutParams from that parent; the
      // nullable cast below sets a 10dp top margin only when they are margin params.
      view.setBackgroundResource(R.drawable.bg_semi_f4f4fc)
      val imgView: KwaiImageView = view.findViewById(R.id.iv_find_sen_friends_tag_tips)
      val tvView: TextView = view.findViewById(R.id.tv_find_sen_friends_tag)
      // A null icon URL becomes an empty string, and the icon is requested at 12dp square.
      imgView.bindUrl(
          tag.iconUrl ?: "", ScreenUtils.dpToPx(12.0f), ScreenUtils.dpToPx(12.0f))
      tvView.text = tag.tag ?: ""
      (view.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = ScreenUtils.dpToPx(10.0f)
      return view
    }
  }

  companion object {
    const val TAG: String = "DuetUserCardFragment"
    const val KEY_USER_ID = "user_id"
    const val MAX_TAG_COUNT = 3

    /**
     * Nothing is shown when the manager has saved its state or when userId is empty. The id is passed through
     * arguments under KEY_USER_ID so that initFromBundle can read it.
     */
    fun show(manager: FragmentManager, userId: String) {
      // Skips the show, because committing the dialog transaction after state is saved would throw
      // IllegalStateException.
      if (manager.isStateSaved) {
        return
      }
      if (userId.isEmpty()) {
        return
      }

      val args = Bundle()
      args.putString(KEY_USER_ID, userId)
      val fragment = DuetUserCardFragment()
      fragment.arguments = args
      // TAG is the fragment tag under which the dialog is added.
      fragment.show(manager, TAG)
    }
  }

  private fun onTagClick(view: View, position: Int, parent: FlowLayout) {
    // Tag taps have no action; only repeated taps are filtered.
    if (ClickThrottle.isMediumInterval()) {
      return
    }
  }

  /**
   * status defaults to true, and the one call in this class leaves it, so only "follow" is
   * reported here.
   */
  private fun reportFollowEvent(authorId: String, entrance: String, status: Boolean = true) {
    val params =
        android.os.Bundle().apply {
          putString("author_id", authorId)
          putString("pos", entrance)
          putString("is_follow", if (status) "follow" else "unfollow")
          putString("duet_id", DuetRoomManager.getInstance().duetId)
        }
    KanasReporter.reportOperationTaskWithParams("BUTTON_FOLLOW", params)
  }

  private fun onGiftClick(view: View) {
    // Passes the detail to the user panel on the parent fragment manager, then closes this card.
    // Nothing happens before a detail is loaded.
    val detail = viewModel?.userDetail?.value ?: return
    ServiceLocator.get(IxreNixView::class.java)
        .showUserPanel(parentFragmentManager, detail)
    dismiss()
  }

  private fun onFollowButtonClick(view: LinearLayout) {
    viewModel?.userDetail?.value?.let { detail ->
      val isFollowed = detail.followStatus == 1 || detail.followStatus == 3
      if (isFollowed) {
        viewModel?.unfollowUser()
      } else {
        // A null view-model userId is reported as an empty string.
        val userId = viewModel?.userId ?: ""
        reportFollowEvent(userId, "call_response_user_info_panel")
        viewModel?.followUser()
      }
    }
  }

  private fun onMoreClick(view: TextView) {
    // Opens the web view route with the report URL built from the loaded detail; nothing happens
    // before a detail arrives.
    viewModel?.userDetail?.value?.let { detail ->
      ServiceLocator.route("hisense://common/webview")
          .param("web_view_url", buildWebViewUrl(detail))
          .start(context)
    }
  }
}
