package com.kwai.hisense.features.usercenter.detail.ui

import app.bridge6.UserProfileProvider
import app.analytics.KanasReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import app.task3.Clipboard
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserTagScrollView
import com.zalmevik.feature.apis.common.model.CreatorGrowth
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.hisense.features.usercenter.fans.ui.UserRelationListActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.kwai.yoda.kernel.cookie.YodaCookie
import app.ui.constants.WebUrls
import app.listener4.UserProfileViewModel
import router.ServiceLocator
import usercenter.signin.SignInAdapter

/**
 * The companion's static helpers take the fragment as their first argument and do the work for it.
 * Each one that consults PatchProxy returns early when the proxy handles the call.
 */
class UserDetailSelfFragment : BaseFragment() {
  /**
   * Only refreshLuckyBag changes this. It adds one on every call, even when no lucky-bag list is
   * available.
   */
  @JvmField
  var luckBagIndex = 0

  /**
   * This must be assigned before any of the lazy fields below is read, because each lookup calls
   * findViewById on it. A lazy stores whatever the first lookup returns, including null, and never
   * looks again.
   */
  lateinit var rootView: View

  // Views and the view model are looked up once, on first use.
  @JvmField
  val fansCountViewLazy: Lazy<TextView?> = lazy { getFansCountView(this) }
  @JvmField
  val myDrabeFenViewLazy: Lazy<View?> = lazy { getMyDrabeFenView(this) }
  @JvmField
  val drabeFenStubLazy: Lazy<ViewStub?> = lazy { getDrabeFenStub(this) }
  @JvmField
  val drabeFenCountViewLazy: Lazy<View?> = lazy { getDrabeFenCountView(this) }
  @JvmField
  val countInfoViewLazy: Lazy<TextView?> = lazy { getCountInfoView(this) }
  @JvmField
  val diamondCountViewLazy: Lazy<TextView?> = lazy { getDiamondCountView(this) }
  @JvmField
  val intimateRelationViewLazy: Lazy<UserIntimateRelationLabelView?> = lazy { getIntimateRelationLabelView(this) }
  @JvmField
  val lineViewLazy: Lazy<View?> = lazy { getLineView(this) }
  @JvmField
  val userTagListViewLazy: Lazy<UserTagScrollView?> = lazy { getUserTagScrollView(this) }
  @JvmField
  val signInRecyclerViewLazy: Lazy<RecyclerView?> = lazy { getSignInRecyclerView(this) }
  /**
   * The value is null when this fragment is not hosted inside a UserPageFragment.
   */
  @JvmField
  val parentViewModelLazy: Lazy<UserProfileViewModel?> = lazy { getParentUserViewModel(this) }

  companion object Factory {
    @JvmStatic
    fun onFansClick(fragment: UserDetailSelfFragment, view: View) {
      // A true result means PatchProxy handled the click, so nothing below runs.
      if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "176")) {
        return
      }
      // A tap that comes within the short interval after the previous one is ignored.
      if (!ClickThrottle.isShortInterval()) {
        // The fans list stays closed when the user has hidden it.
        val authorInfo: AuthorInfo? = fragment.getPresenter()?.getAuthorInfoLive()?.value
        // When no author info has loaded yet, the fans list opens.
        val hideFans = authorInfo != null && authorInfo.hideFans
        if (!hideFans) {
          // UserRelationListActivity opens on tab 0 here, tab 1 from onFollowClick and tab 2 from
          // onFriendClick. All three pass the same user id and name extras.
          val intent = Intent(fragment.context, UserRelationListActivity::class.java)
            .putExtra("init_tab", 0)
            .putExtra("userId", fragment.getPresenter()?.getUserId())
          fragment.startActivity(intent.putExtra("userName", fragment.getPresenter()?.getAuthorInfoLive()?.value?.nickname))
        }
      }
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "176")
    }

    @JvmStatic
    fun getDrabeFenCountView(fragment: UserDetailSelfFragment): View? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "122")
      // A return value other than the PatchProxyResult class sentinel means PatchProxy supplied
      // the view, and that view replaces the lookup. The other getters below follow the same rule.
      if (result != PatchProxyResult::class.java) {
        return result as View?
      }
      val view = fragment.rootView.findViewById<View>(R.id.layout_super_team_count)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "122")
      return view
    }

    @JvmStatic
    fun showSignInDialog(
      fragment: UserDetailSelfFragment,
      adapter: BaseRecyclerAdapter<*>,
      holder: SignInAdapter.SignInHolder,
      info: UserSignInResponse.OneDaySignInfo?,
      position: Int
    ) {
      // This method has five arguments, so the proxy check takes them as one array instead of the
      // fixed-arity calls.
      if (PatchProxy.isSupport2(UserDetailSelfFragment::class.java, "210") && PatchProxy.applyVoid(arrayOf<Any?>(fragment, adapter, holder, info, position), null, UserDetailSelfFragment::class.java, "210")) {
        return
      }
      val context: Context = fragment.requireContext()
      // The info argument must not be null, because the !! throws before anything is reported. The
      // dialog gets refreshAfterSignIn as its callback, so closing it out leads to signInEveryDay
      // on the presenter.
      SignInRewardDialog(context, info!!) { refreshAfterSignIn(fragment) }.show()
      val bundle = Bundle()
      // The event is sent as soon as the dialog is shown, without waiting for the callback. The
      // reported day is one past the current count. For example, 3 signed days reports 4, and
      // missing sign-in data counts as 1 and reports 2.
      val signDays = fragment.getPresenter()?.getSignInLive()?.value?.signInTask?.signDays ?: 1
      bundle.putInt("sign_in_day", signDays + 1)
      bundle.putInt("click_area", info.dayIndex)
      KanasReporter.reportOperationTaskWithParams("SIGN_IN_PROFILE", bundle)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "210")
    }

    @JvmStatic
    fun onFollowClick(fragment: UserDetailSelfFragment, view: View) {
      if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "177")) {
        return
      }
      // Unlike onFansClick, this method returns early on a throttled tap, so onMethodExit is
      // called on both paths.
      if (ClickThrottle.isShortInterval()) {
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "177")
        return
      }
      val intent = Intent(fragment.context, UserRelationListActivity::class.java)
        .putExtra("init_tab", 1)
        .putExtra("userId", fragment.getPresenter()?.getUserId())
      fragment.startActivity(intent.putExtra("userName", fragment.getPresenter()?.getAuthorInfoLive()?.value?.nickname))
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "177")
    }

    @JvmStatic
    fun getMyDrabeFenView(fragment: UserDetailSelfFragment): View? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "119")
      if (result != PatchProxyResult::class.java) {
        return result as View?
      }
      val view = fragment.rootView.findViewById<View>(R.id.layout_my_super_team)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "119")
      return view
    }

    @JvmStatic
    fun refreshAfterSignIn(fragment: UserDetailSelfFragment) {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "209")
      if (result != PatchProxyResult::class.java) {
        // Any non-sentinel result skips the presenter call. The returned value itself is
        // discarded.
        return
      }
      fragment.getPresenter()?.signInEveryDay()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "209")
    }

    @JvmStatic
    fun onFriendClick(fragment: UserDetailSelfFragment, view: View) {
      if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "178")) {
        return
      }
      if (ClickThrottle.isShortInterval()) {
        PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "178")
        return
      }
      val intent = Intent(fragment.context, UserRelationListActivity::class.java)
        .putExtra("init_tab", 2)
        .putExtra("userId", fragment.getPresenter()?.getUserId())
      fragment.startActivity(intent.putExtra("userName", fragment.getPresenter()?.getAuthorInfoLive()?.value?.nickname))
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "178")
    }

    @JvmStatic
    fun getUserTagScrollView(fragment: UserDetailSelfFragment): UserTagScrollView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "159")
      if (result != PatchProxyResult::class.java) {
        return result as UserTagScrollView?
      }
      val view = fragment.rootView.findViewById<UserTagScrollView>(R.id.fl_user_tag_list)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "159")
      return view
    }

    @JvmStatic
    fun onEditHeadClick(fragment: UserDetailSelfFragment, view: KwaiImageView) {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "179")
      if (result != PatchProxyResult::class.java) {
        return
      }
      ServiceLocator.build("hisense://user/edit_head").navigate(fragment.requireContext())
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "179")
    }

    @JvmStatic
    fun refreshLuckyBag(fragment: UserDetailSelfFragment) {
      if (PatchProxy.applyVoidOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "194")) {
        return
      }
      // The index is raised before the list is read. A call that finds no list still advances it,
      // so the next successful update sees the higher value.
      fragment.luckBagIndex++
      val luckyBagTxtList: ArrayList<UserRecommendMusicListModel.LuckBagInfo>? =
        fragment.getPresenter()?.getRecommendMusicLive()?.value?.luckyBagTxtList
      if (luckyBagTxtList != null) {
        fragment.updateLuckBag(luckyBagTxtList, true)
      }
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "194")
    }

    @JvmStatic
    fun onAvatarClick(fragment: UserDetailSelfFragment, view: ImageView) {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "180")
      if (result != PatchProxyResult::class.java) {
        return
      }
      // The avatar, cover and nickname clicks all lead to the same VIP entrance.
      fragment.openVipEntrance()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "180")
    }

    @JvmStatic
    fun getSignInRecyclerView(fragment: UserDetailSelfFragment): RecyclerView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "172")
      if (result != PatchProxyResult::class.java) {
        return result as RecyclerView?
      }
      val view = fragment.rootView.findViewById<RecyclerView>(R.id.recycler_view_sign_in)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "172")
      return view
    }

    @JvmStatic
    fun getBadgeView(fragment: UserDetailSelfFragment): View {
      return fragment.getBadgeView()
    }

    @JvmStatic
    fun onCoverClick(fragment: UserDetailSelfFragment, view: View) {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "181")
      if (result != PatchProxyResult::class.java) {
        return
      }
      fragment.openVipEntrance()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "181")
    }

    @JvmStatic
    fun getIntimateRelationLabelView(fragment: UserDetailSelfFragment): UserIntimateRelationLabelView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "146")
      if (result != PatchProxyResult::class.java) {
        return result as UserIntimateRelationLabelView?
      }
      val view = fragment.rootView.findViewById<UserIntimateRelationLabelView>(R.id.scroll_intimate_relation)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "146")
      return view
    }

    @JvmStatic
    fun onCopyUserIdClick(info: AuthorInfo, fragment: UserDetailSelfFragment, view: View) {
      if (PatchProxy.applyVoidThreeRefsWithListener(info, fragment, view, null, UserDetailSelfFragment::class.java, "199")) {
        return
      }
      // The clipboard gets the display id showId, while the event reports the presenter's user id.
      // These two values are not interchangeable.
      Clipboard.copyToClipboard(info.showId)
      val bundle = Bundle()
      bundle.putString("author_id", fragment.getPresenter()?.getUserId())
      KanasReporter.reportOperationTaskWithParams("COPY_USER_ID_BUTTON", bundle)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "199")
    }

    @JvmStatic
    fun getIntimateRelationView(fragment: UserDetailSelfFragment): UserIntimateRelationLabelView {
      return fragment.getIntimateRelationView()
    }

    @JvmStatic
    fun onNicknameClick(fragment: UserDetailSelfFragment, view: View) {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "182")
      if (result != PatchProxyResult::class.java) {
        return
      }
      fragment.openVipEntrance()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "182")
    }

    @JvmStatic
    fun getParentUserViewModel(fragment: UserDetailSelfFragment): UserProfileViewModel? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "173")
      if (result != PatchProxyResult::class.java) {
        return result as UserProfileViewModel?
      }
      val parentFragment: Fragment? = fragment.parentFragment
      // This is a safe cast, so any other parent yields a null view model instead of throwing.
      val pageFragment = parentFragment as? UserPageFragment
      val viewModel = pageFragment?.getViewModel()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "173")
      return viewModel
    }

    @JvmStatic
    fun getUserViewModel(fragment: UserDetailSelfFragment): UserProfileViewModel? {
      // This returns the fragment's own presenter, not the parent page's view model. That differs
      // from getParentUserViewModel.
      return fragment.getPresenter()
    }

    @JvmStatic
    fun onMyPackageClick(fragment: UserDetailSelfFragment, view: View) {
      if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "183")) {
        return
      }
      val bundle = Bundle()
      val profile: ProfileResponse? = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()
      // The label is "1" only when a profile exists and it has the first-pay rebate. A missing
      // profile reports "0".
      bundle.putString("has_first_recharge_label", if (profile != null && profile.hasFirstPayRebate) "1" else "0")
      KanasReporter.reportOperationTaskWithParams("MY_PACKAGE_BUTTON", bundle)
      // This call is made before navigating to the backpack web view.
      YodaCookie.f.y()
      ServiceLocator.build("hisense://common/webview")
        .withString("web_view_url", WebUrls.BACKPACK_URL)
        .withString("web_view_title", "我的背包")
        .navigate(fragment.context)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "183")
    }

    @JvmStatic
    fun getCountInfoView(fragment: UserDetailSelfFragment): TextView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "125")
      if (result != PatchProxyResult::class.java) {
        return result as TextView?
      }
      val view = fragment.rootView.findViewById<TextView>(R.id.text_count_info)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "125")
      return view
    }

    @JvmStatic
    fun getDiamondCountView(fragment: UserDetailSelfFragment): TextView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "130")
      if (result != PatchProxyResult::class.java) {
        return result as TextView?
      }
      val view = fragment.rootView.findViewById<TextView>(R.id.text_diamond_count)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "130")
      return view
    }

    @JvmStatic
    fun getLineView(fragment: UserDetailSelfFragment): View? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "153")
      if (result != PatchProxyResult::class.java) {
        return result as View?
      }
      val view = fragment.rootView.findViewById<View>(R.id.view_group_line)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "153")
      return view
    }

    @JvmStatic
    fun onCreatorGrowthChanged(fragment: UserDetailSelfFragment, growth: CreatorGrowth) {
      fragment.bindCreatorGrowth(growth)
    }

    @JvmStatic
    fun onEditProfileClick(fragment: UserDetailSelfFragment, view: View) {
      if (PatchProxy.applyVoidTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "184")) {
        return
      }
      // The generic link route is given an inner imv URI that names the bundle and component to
      // open. Edit those query parameters and the opened screen changes.
      ServiceLocator.build("hisense://app/link")
        .withString("router_request_build_uri", "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit")
        .navigate(fragment.requireContext())
      // The event is reported after navigate is called, whatever the navigation does.
      KanasReporter.reportOperationTask("EDIT_PROFILE")
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "184")
    }

    @JvmStatic
    fun getDrabeFenStub(fragment: UserDetailSelfFragment): ViewStub? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "120")
      if (result != PatchProxyResult::class.java) {
        return result as ViewStub?
      }
      val stub = fragment.rootView.findViewById<ViewStub>(R.id.view_stub_super_team_normal)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "120")
      return stub
    }

    @JvmStatic
    fun onSignInResponse(fragment: UserDetailSelfFragment, response: UserSignInResponse) {
      fragment.showSignInInfo(response)
    }

    @JvmStatic
    fun onSettingsClick(fragment: UserDetailSelfFragment, view: ImageView) {
      val result = PatchProxy.applyTwoRefsWithListener(fragment, view, null, UserDetailSelfFragment::class.java, "185")
      if (result != PatchProxyResult::class.java) {
        return
      }
      // This reuses the member count view's click handling instead of keeping a second copy of it.
      // Changing that listener changes this button too.
      fragment.getMemberCountView().performClick()
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "185")
    }

    @JvmStatic
    fun getFansCountView(fragment: UserDetailSelfFragment): TextView? {
      val result = PatchProxy.applyOneRefsWithListener(fragment, null, UserDetailSelfFragment::class.java, "109")
      if (result != PatchProxyResult::class.java) {
        return result as TextView?
      }
      val view = fragment.rootView.findViewById<TextView>(R.id.text_fans_count)
      PatchProxy.onMethodExit(UserDetailSelfFragment::class.java, "109")
      return view
    }

    fun newInstance(): UserDetailSelfFragment {
      // Here the proxy is asked with the companion as receiver and no arguments.
      val result = PatchProxy.apply(null, this, Factory::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return result as UserDetailSelfFragment
      }
      val bundle = Bundle()
      val fragment = UserDetailSelfFragment()
      // The arguments bundle is attached empty, so the arguments are never null for a fragment
      // built here.
      fragment.arguments = bundle
      return fragment
    }
  }
}
