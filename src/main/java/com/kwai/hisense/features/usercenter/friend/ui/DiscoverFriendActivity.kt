/*
 * Builds a three-page screen where a tab strip and a swipeable pager stay in sync, each page a
 * DiscoverFriendsFragment created with index 0, 1 or 2. onCreate inflates the layout, styles the
 * status bar and calls initViews. initViews fills the titles, builds one custom tab view per
 * title, installs the adapter and attaches the TabLayoutMediator, which onDestroy detaches. An
 * EditorTabViewModel tab index can drive the pager from outside, and every page change reports a
 * tab-name event.
 */
package com.kwai.hisense.features.usercenter.friend.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.pager2.FragmentListAdapter
import app.analytics.KanasReporter
import app.editor.vm.EditorTabViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

class DiscoverFriendActivity : BaseActivity() {

  val tbDiscoverFriends: CustomToolBar by lazy { findViewById(R.id.tb_discover_friends) }
  val tlDiscoverFriends: TabLayout by lazy { findViewById(R.id.tl_discover_friends) }
  val vpDiscoverFriends: ViewPager2 by lazy { findViewById(R.id.vp_discover_friends) }

  var mFragmentPagerAdapter: FragmentListAdapter? = null
  lateinit var tabLayoutMediator: TabLayoutMediator
  var mTitles = ArrayList<String>()
  var categoryViewList = ArrayList<TorreNorCatagoryView>()

  /**
   * Reads mTitles[position], so it is only called after the titles have been added.
   */
  fun getTitleView(position: Int): TorreNorCatagoryView {
    val tabView = TorreNorCatagoryView(this)
    tabView.text = mTitles[position]
    tabView.tabIndex = position
    return tabView
  }
  lateinit var discoverFriendsViewModel: EditorTabViewModel

  @SuppressLint("CheckResult")
  fun initViews() {
    discoverFriendsViewModel = ViewModelProvider(this).get(EditorTabViewModel::class.java)
    // For an emitted index such as 1, the pager moves to page 1 and the fragment at the same index
    // in the adapter's list scrolls to top and refreshes.
    discoverFriendsViewModel.getTabIndex().observe(this, Observer {
      vpDiscoverFriends.currentItem = it
      val fragment = mFragmentPagerAdapter?.fragments?.get(it) as DiscoverFriendsFragment?
      fragment?.let {
        it.scrollToTopAndRefresh()
      }
    })

    tbDiscoverFriends.setNavLeftClickListener {
      finish()
    }
    tbDiscoverFriends.setMidTitle("发现好友")

    mTitles.add("推荐")
    mTitles.add("通讯录")
    mTitles.add("快手")

    val size = mTitles.size
    // Each view is stored at its title's index so the mediator and the loop below can fetch it by
    // position.
    for (i in 0 until size) {
      categoryViewList.add(getTitleView(i))
    }

    // The null check keeps an existing adapter from being replaced.
    if (mFragmentPagerAdapter == null) {
      val fragemntList = ArrayList<Fragment>()
      fragemntList.add(DiscoverFriendsFragment.newInstance(0))
      fragemntList.add(DiscoverFriendsFragment.newInstance(1))
      fragemntList.add(DiscoverFriendsFragment.newInstance(2))
      mFragmentPagerAdapter = FragmentListAdapter(this, fragemntList)
      // A limit of 3 covers every page, so all three fragments stay alive while switching.
      vpDiscoverFriends.offscreenPageLimit = 3
      vpDiscoverFriends.adapter = mFragmentPagerAdapter
    }

    tlDiscoverFriends.addOnTabSelectedListener(TabSelectionListener())

    //Attach layout mediator to viewpager2 and the tablayout
    tabLayoutMediator = TabLayoutMediator(tlDiscoverFriends, vpDiscoverFriends,
        { tab, position ->
          val tabView = categoryViewList[position]
          tab.setCustomView(tabView)
        })

    tabLayoutMediator.attach()
    // Sets the same prebuilt views again on every tab the mediator created.
    for (i in 0 until tlDiscoverFriends.tabCount) {
      val tab = tlDiscoverFriends.getTabAt(i)
      tab?.setCustomView(categoryViewList.get(i))
    }
    vpDiscoverFriends.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Any index beyond 2 is reported as "unknown".
        val tabName: String = when (position) {
          0 -> "reco"
          1 -> "address"
          2 -> "kuaishou"
          else -> "unknown"
        }
        reportMainTabClickEvent(tabName)
      }
    })
    vpDiscoverFriends.currentItem = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_discover_friend)
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(true)
        .titleBar(tbDiscoverFriends).init()
    // Runs after setContentView because the lazy view fields need the inflated layout.
    initViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    // tabLayoutMediator is lateinit and assigned only in initViews, so this relies on onCreate
    // having reached it.
    tabLayoutMediator.detach()
  }

  override fun getPageName(): String {
    return "FIND_FRIENDS"
  }

  /**
   * Sends the tab name under "tab_name" with the SWITCH_TAB_BUTTON operation event.
   */
  fun reportMainTabClickEvent(tabName: String) {
    val params = Bundle()
    params.putString("tab_name", tabName)
    KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_BUTTON", params)
  }
}
