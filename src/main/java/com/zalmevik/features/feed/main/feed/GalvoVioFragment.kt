/*
 * A bottom dialog for a video that shows two ranking lists in a ViewPager2 with matching tabs, the
 * total count from an activity-scoped PositionViewModel, and a send button that opens
 * GiftShopFragment. The show() method puts videoId into the arguments and keeps feedInfo and
 * container only in fields. Setup follows the lifecycle: onCreate sets the style, onCreateView
 * reads videoId and binds the views, onViewCreated builds the tabs and starts observing, onStart
 * sizes the window, and onDestroyView detaches the mediator.
 */
package com.zalmevik.features.feed.main.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.bridge6.UserProfileProvider
import app.pellelio.ClickEventReporter
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import service.ServiceLocator
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import feed.taskprogress.PositionViewModel

/**
 * 赠送礼物榜单弹窗
 */
@SuppressLint("CheckResult")
class GalvoVioFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "GalvoVioFragment"

        const val VIDEO_ID_KEY = "videoId"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            videoId: String?,
            extIve:String?,
            feed: FeedInfo?,
            container: ViewGroup?
        ) {
            // Nothing is shown without a fragment manager, or once its state is saved.
            if(fragmentManager == null || fragmentManager.isStateSaved){
                return
            }
            // Only videoId goes into the Bundle. Feed and container are held in plain fields, so a
            // recreated instance has them as null.
            GalvoVioFragment().apply {
                arguments = Bundle().apply {
                    putString(VIDEO_ID_KEY,videoId)
                }
                setFeedInfo(feed)
                setContainer(container)
            }.show(fragmentManager,TAG)
        }

    }

    lateinit var tabLayout: TabLayout
    lateinit var pager: ViewPager2
    lateinit var giftTotalCountView: TextView
    private lateinit var giftTipsView:ImageView
    lateinit var giftImage:KwaiImageView
    lateinit var sendText: TextView
    /**
     * Kept so onDestroyView can detach it. It stays null until setupContent runs.
     */
    var tabLayoutMediator:TabLayoutMediator ?= null

    var videoId: String? = null
    private var feedInfo:FeedInfo? = null
    private var container:ViewGroup? = null

    /**
     * Scoped to the activity, so this dialog reads the same positionLiveData as anything else in
     * that activity. It is created lazily on the first observe.
     */
    private val viewModel:PositionViewModel by lazy {
        ViewModelProvider(requireActivity())[PositionViewModel::class.java]
    }
    /**
     * Custom tab views, with list index equal to tab position. setupContent fills it and the
     * mediator looks views up by index.
     */
    private var tabViews= ArrayList<TorreNorCatagoryView>()

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            videoId = it.getString(VIDEO_ID_KEY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, because setupContent passes videoId to both list
        // fragments and to the gift shop.
        readArguments(arguments)
        val rootView = inflater.inflate(R.layout.fragment_gift_rank, container, false).apply {
            tabLayout = findViewById(R.id.tl_gift_rank)
            pager = findViewById(R.id.pager_gift_rank)
            giftTotalCountView = findViewById(R.id.iv_gift_rank_gift_total_count)
            giftTipsView = findViewById(R.id.iv_gift_rank_gift_tips)
            giftImage = findViewById(R.id.iv_gift_rank_image)
            sendText = findViewById(R.id.tv_gift_rank_send)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlinks the tabs from the pager once the view is gone. The next created view builds a
        // new mediator.
        tabLayoutMediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog != null && window != null) {
            // Height is 70% of the screen's long side, truncated. For example, 2400 px gives 1680
            // px.
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() * 0.7).toInt()
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls touch views bound in onCreateView, so they cannot move earlier in the
        // lifecycle.
        setupContent()
        observeTotalCount()
    }

    fun setContainer(container: ViewGroup?){
        this.container = container
    }

    fun setFeedInfo(info:FeedInfo?){
        feedInfo = info
    }

    /**
     * Only positions 0 and 1 are valid. Any other position overruns the two-entry title array.
     */
    private fun createTabView(position: Int): TorreNorCatagoryView {
        val tab = arrayOf("魅力榜", "助力榜")
        val view = TorreNorCatagoryView(requireContext())
        view.text = tab[position]
        view.tabIndex = position
        return view
    }

    private fun observeTotalCount() {
        // Bound to the view lifecycle, so updates stop after onDestroyView. Null counts leave the
        // text unchanged.
        viewModel.positionLiveData.observe(viewLifecycleOwner) { totalCount ->
            totalCount?.let {
                giftTotalCountView.text = UiStringUtils.formatWanCount(it.toLong())
            }
        }
    }

     private fun setupContent() {
        // 初始化赠送按钮
         giftImage.I(ServiceLocator.instance.getService(UserProfileProvider::class.java).avatar)
        sendText.setOnClickListener {
            // Taps inside the throttle interval are dropped before reporting or dismissing.
            if(ClickThrottle.isShortInterval()){
                return@setOnClickListener
            }
            ClickEventReporter.reportGiveGalvoVioButton()
            // The dialog closes first. If the context is not a BaseActivity, no gift shop opens.
            dismiss()
            (context as? BaseActivity)?.supportFragmentManager?.let {
                GiftShopFragment.show(
                    it,
                    videoId,
                    feedInfo,
                    "",
                    container,
                    false
                )
            }
        }

        // 设置 Tab 标题
        for (i in 0..1) {
            // Two tabs, one for each list fragment added below.
            tabViews.add(createTabView(i))
        }

        val tabList = mutableListOf<Fragment>()
        // Page 0 is the videoGiftBoard list and page 1 is videoTrafficBoard. This order must match
        // the tab titles and the tip icons chosen in onTabSelected.
        tabList.add(GalvoVioListFragment.newInstance("videoGiftBoard",videoId,feedInfo))
        tabList.add(GalvoVioListFragment.newInstance("videoTrafficBoard",videoId,feedInfo))
        val adapter = FragmentListAdapter(this, tabList)
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.getCustomView() as? TorreNorCatagoryView)?.setTabSelected(true)
                giftTipsView.setImageResource(if (tab.getPosition() == 0) {
                    R.drawable.icon_music_rank_feed_gift
                } else {
                    R.drawable.icon_feed_gift_exposure_shard_count
                })
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.getCustomView() as? TorreNorCatagoryView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // attach() creates one tab per adapter item (two here) and gives each the custom view at
        // its index.
        tabLayoutMediator =
            TabLayoutMediator(tabLayout, pager) { tab, index -> tab.setCustomView(tabViews[index]) }.apply {
                attach()
            }
         // Sets each existing tab's custom view again from tabViews, by the same index the
         // mediator uses.
         for (i in 0 until tabLayout.getTabCount()) {
             val layoutTab = tabLayout.getTabAt(i)
             if (layoutTab != null) {
                 layoutTab.setCustomView(tabViews[i])
             }
         }

        // Applied after the adapter is set.
        ViewPagerTweaks.enlargeTouchSlop(pager)
    }

    /**
     * Fixed page name that BaseDialogFragment gets through this override.
     */
    override fun getPageName(): String {
        return "GIVE_GIFT_RANK"
    }
}
