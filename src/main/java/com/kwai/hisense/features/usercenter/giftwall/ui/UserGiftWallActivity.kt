/*
 * Shows one user's gift wall: a header with the user's details and three tabs, each backed by a
 * list fragment. The view model is created lazily and loads the cards. A LiveData observer fills
 * the header and the tab counts, then opens the first tab that has cards. `initView` must run
 * `initTabLayout` before `initPageView`, because the pager setup indexes `categoryViewList` by tab
 * position. `initData` closes the page when no user id can be read.
 */
package com.kwai.hisense.features.usercenter.giftwall.ui

import app.analytics.KanasReporter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.features.usercenter.data.model.UserGiftWallInfoResponse
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import usercenter.giftwall.GiftWallViewModel
import com.kwai.sun.hisense.ui.main.TabPagerAdapter

@Router(scheme = "hisense", host = "social", path = "/usercenter/giftwall")
class UserGiftWallActivity : BaseActivity() {
  private val vpGiftWall by lazy { findViewById<LazyInitViewPager>(R.id.vp_gift_wall) }
  private val tabLayout by lazy { findViewById<TabLayout>(R.id.tl_gift_wall_tab) }
  private val tvUserName by lazy { findViewById<TextView>(R.id.tv_user_name) }
  private val tvTitleUserName by lazy { findViewById<TextView>(R.id.tv_user_name_out) }
  private val tvTitleLabel by lazy { findViewById<TextView>(R.id.tv_label_out) }
  private val tvTotalGiftCount by lazy { findViewById<TextView>(R.id.tv_gift_count) }
  private val ivUserHead by lazy { findViewById<KwaiImageView>(R.id.iv_user_head) }
  private val ivGiftLevel by lazy { findViewById<KwaiImageView>(R.id.iv_gift_level) }
  private val tvGiftLevel by lazy { findViewById<TextView>(R.id.tv_gift_level) }
  private val topAppbar by lazy { findViewById<AppBarLayout>(R.id.ab_top_bar) }
  private var fragmentTabAdapter: TabPagerAdapter? = null
  private var categoryViewList = arrayListOf<UserGiftWallTitleView>()
  private var mTitles = arrayListOf("金卡", "银卡", "普卡")
  /**
   * The `lazy` block runs once and its result is cached. If the activity is already finishing or
   * destroyed at first access, this stays null for good, and every `?.` call on it is skipped.
   */
  private val mUserGiftWallViewModel by lazy {
    if (isFinishing || isDestroyed) {
      null
    } else {
      ViewModelProvider(this).get(GiftWallViewModel::class.java)
    }
  }
  private lateinit var mIvBack: ImageView
  override fun getPageName() = "GIFT_WALL"

  override fun getPageParam(): Bundle {
    val bundle = Bundle()
    // Falls back to an empty owner id when the view model is null or has no user id.
    bundle.putString("owner_id", mUserGiftWallViewModel?.getUserId() ?: "")
    return bundle
  }

  private fun iniListener() {
    mIvBack.clickWithTrigger {
      finish()
    }
    // Fade in the collapsed title as the app bar scrolls up
    topAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
      var alpha = Math.abs(verticalOffset.toFloat()) / ScreenUtils.dpToPx(80f)
      // The alpha is the scrolled distance divided by 80dp in pixels. An offset of -40dp gives
      // 0.5, and -120dp gives 1.5, which is clamped to fully opaque.
      if (alpha > 1) {
        alpha = 1f
      }
      tvTitleUserName.alpha = alpha
      tvTitleLabel.alpha = alpha
    })
  }

  override fun initData(bundle: Bundle?) {
    super.initData(bundle)

    mUserGiftWallViewModel?.readUserId(intent)
    // `isNullOrEmpty` is also true when the view model is null, so a missing view model closes the
    // page as well.
    if (mUserGiftWallViewModel?.getUserId().isNullOrEmpty()) {
      finish()
    }
  }

  private fun initView() {
    mIvBack = findViewById(R.id.iv_back)
    tvGiftLevel.typeface = FontManager.getOswaldBold()
    ImmersionBar.with(this)
      .statusBarDarkFont(false)
      .titleBar(mIvBack)
      .init()
    initTabLayout()
    initPageView()
    initObserver()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.uc_activity_gift_wall)
    initView()
    iniListener()
    // The result arrives through `giftWallLiveData`, which `initObserver` has already subscribed
    // to during `initView`.
    mUserGiftWallViewModel?.loadGiftCards(1)
  }

  /**
   * Relies on `categoryViewList` and `mTitles` being parallel, since `initTabLayout` builds one
   * view per title in the same order. Every entry whose title matches is updated.
   */
  private fun onUpdateTabTitle(title: String, cnt: Int) {
    for (i in categoryViewList.indices) {
      if (TextUtils.equals(mTitles[i], title)) {
        categoryViewList[i].setNum(cnt.toLong())
      }
    }
  }

  private fun initObserver() {
    mUserGiftWallViewModel?.giftWallLiveData?.observe(this, Observer<UserGiftWallInfoResponse> {
      val userInfo = it.userInfo
      if (userInfo != null) {
        tvUserName.text = userInfo.nickname
        tvTitleUserName.text = userInfo.nickname
        ivUserHead.I(userInfo.headUrl)
        tvTotalGiftCount.text = it.totalGiftAmount.toString()
        userInfo.giftBoardLevel?.let { giftBoardLevel ->
          ivGiftLevel.I(giftBoardLevel?.smallLevelMedal?.firstUrl())
          tvGiftLevel.text = "Lv.${giftBoardLevel?.level}"
        }
      }

      // A null count is treated as zero.
      val goldCount = it.goldenCount ?: 0
      onUpdateTabTitle(mTitles[0], goldCount)
      val silveryCount = it.silveryCount ?: 0
      onUpdateTabTitle(mTitles[1], silveryCount)
      val commonCount = it.commonCount ?: 0
      onUpdateTabTitle(mTitles[2], commonCount)
      // Opens the first non-empty tab without animation. Gold 0 and silver 3 opens the silver tab.
      // Gold 0, silver 0 and common 2 opens the common tab. If gold is above zero, or all counts
      // are zero, the current tab is kept.
      if (goldCount <= 0 && silveryCount > 0) {
        vpGiftWall.setCurrentItem(1, false)
      } else if (goldCount <= 0 && silveryCount <= 0 && commonCount > 0) {
        vpGiftWall.setCurrentItem(2, false)
      }
    })
  }

  private fun initPageView() {
    val fragmentList: MutableList<Fragment> = ArrayList(3)
    // Fragment types 1 to 3 follow the order of `mTitles`, so tab i shows `newInstance(i + 1)`.
    fragmentList.add(UserGiftWallListFragment.newInstance(1))
    fragmentList.add(UserGiftWallListFragment.newInstance(2))
    fragmentList.add(UserGiftWallListFragment.newInstance(3))
    fragmentTabAdapter = TabPagerAdapter(supportFragmentManager, fragmentList)

    vpGiftWall.adapter = fragmentTabAdapter
    vpGiftWall.visibility = View.VISIBLE
    vpGiftWall.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
      }
    })
    // `setupWithViewPager` creates the tabs from the adapter. The custom title views can only be
    // attached after this, and the loop below indexes `categoryViewList` by tab position.
    tabLayout.setupWithViewPager(vpGiftWall)
    vpGiftWall.currentItem = 0
    // A limit of 3 keeps all three pages alive when switching tabs.
    vpGiftWall.offscreenPageLimit = 3
     tabLayout.tabCount.let {
      for (i in 0 until it) {
        val tab = tabLayout.getTabAt(i)
        tab?.setCustomView(categoryViewList[i])
      }
    }
    // The first tab is selected while tabs are created, before any custom view exists. The
    // selection listener's type check therefore fails at that point, so the initial tab is marked
    // selected by hand.
    if (categoryViewList.size > 0) {
      categoryViewList[vpGiftWall.currentItem].setTabSelected(true)
    }
  }

  private fun initTabLayout() {
    for (i in mTitles.indices) {
      categoryViewList.add(createTitleView(this, mTitles[i], i))
    }
    // Switches the selected look of the custom title views, and reports each selection with the
    // tab's title text as `gift_card_type`.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.getCustomView() is UserGiftWallTitleView) {
          (tab.getCustomView() as UserGiftWallTitleView).setTabSelected(true)
          KanasReporter.reportOperationTaskWithParams("TAB_BUTTON",Bundle().apply{
            putString("gift_card_type",(tab.getCustomView() as UserGiftWallTitleView).getText())
          })
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.getCustomView() is UserGiftWallTitleView) {
          (tab.getCustomView() as UserGiftWallTitleView).setTabSelected(false)
        }
      }

      override fun onTabReselected(tab: TabLayout.Tab) {}
    })
  }

  /**
   * Stores the tab position on the view alongside its title text.
   */
  private fun createTitleView(context: Context, title: String, index: Int): UserGiftWallTitleView {
    val userGiftWallTitleView = UserGiftWallTitleView(context)
    userGiftWallTitleView.setText(title)
    userGiftWallTitleView.index = index
    return userGiftWallTitleView
  }
}
