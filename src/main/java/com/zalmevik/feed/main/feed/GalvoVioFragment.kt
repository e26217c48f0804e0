/*
 * Shows a bottom dialog with two ranking pages for one video, with a tab strip, the viewer's
 * avatar, a total gift count and a send button. Launcher.show creates the fragment. It passes
 * videoId through the argument bundle and hands feedInfo and container straight to the instance
 * through setters. onCreateView reads the arguments and binds views, then onViewCreated builds the
 * tabs and pager and starts observing the count. Tapping send closes this dialog and opens
 * GiftShopFragment with the same videoId, feedInfo and container.
 */
package com.zalmevik.feed.main.feed

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import util.NumberFormatUtil
import adapter.GiftRankPagerAdapter
import viewmodel.GalvoVioViewModel
import service.ServiceLocator
import widget.ViewPagerHelper
import app.bridge6.UserProfileProvider
import com.kwai.sun.hisense.util.util.DisplayUtils
import log.AnalyticsLogger

@SuppressLint("CheckResult")
class GalvoVioFragment : BaseDialogFragment() {
    
    private var videoId: String? = null
    private lateinit var tlGalvoVio: TabLayout
    private lateinit var pagerGalvoVio: ViewPager2
    private var tabViews: MutableList<TorreNorCatagoryView> = mutableListOf()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var ivGalvoVioGiftTotalCount: TextView
    private lateinit var ivGalvoVioGiftTips: ImageView
    private lateinit var ivGalvoVioImage: KwaiImageView
    private lateinit var tvGalvoVioSend: TextView
    private var feedInfo: FeedInfo? = null
    private var container: ViewGroup? = null

    /**
     * The ViewModel is scoped to the host activity, so any fragment of that activity that asks for
     * GalvoVioViewModel shares the same totalGiftCount. Lazy delays creation until first use in
     * observeGiftCount.
     */
    private val viewModelLazy: Lazy<GalvoVioViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(GalvoVioViewModel::class.java)
    }

    private fun getViewModel(): GalvoVioViewModel {
        return viewModelLazy.value!!
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(requireContext())
        // The array has only two entries, so any position of 2 or more throws
        // ArrayIndexOutOfBoundsException. Index order must match the fragments list in
        // setupTabsAndPager.
        val texts = arrayOf("魅力榜", "助力榜")
        view.setText(texts[position])
        return view
    }

    companion object Launcher{
        @JvmStatic 
        fun show(manager: FragmentManager?, videoId: String?, source: String?, info: FeedInfo?, container: ViewGroup?) {
            // Nothing is shown when the manager is null or when its v0() returns true.
            manager?.takeUnless { it.v0() }?.run {
                GalvoVioFragment().also {
                    Bundle().apply { putString("videoId", videoId) }.run {
                        it.arguments = this
                    }
                    it.setFeedInfo(info)
                    it.setContainer(container)
                    it.i0(this, "GalvoVioFragment")
                }
            }
        }
    }

    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    fun setFeedInfo(info: FeedInfo?) {
        feedInfo = info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        readArguments(arguments)
        val rootView = inflater.inflate(R.layout.fragment_gift_rank, container, false)
        tlGalvoVio = rootView.findViewById(R.id.tl_gift_rank)
        pagerGalvoVio = rootView.findViewById(R.id.pager_gift_rank)
        ivGalvoVioGiftTotalCount = rootView.findViewById(R.id.iv_gift_rank_gift_total_count)
        ivGalvoVioGiftTips = rootView.findViewById(R.id.iv_gift_rank_gift_tips)
        ivGalvoVioImage = rootView.findViewById(R.id.iv_gift_rank_image)
        tvGalvoVioSend = rootView.findViewById(R.id.tv_gift_rank_send)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the mediator from syncing the tab strip with a pager whose view is being
        // destroyed.
        tabLayoutMediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = this.dialog
        val window = dialog?.window
        // Full-width dialog anchored to the bottom, 70% of the screen height
        if (this.dialog != null && window != null) {
            // toInt truncates, so a 1920 px screen gives 1344 px and a 1000 px screen gives 700
            // px.
            val height = (DisplayUtils.getScreenHeight() * 0.7).toInt()
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTabsAndPager()
        observeGiftCount()
    }

    private fun observeGiftCount() {
        getViewModel().totalGiftCount().observe(viewLifecycleOwner, Observer {
            // A null emission is skipped, so the previously shown count stays on screen.
            it?.let { count ->
                ivGalvoVioGiftTotalCount.text = NumberFormatUtil.formatCount(count)
            }
        })
    }

    private fun setupTabsAndPager() {
        ivGalvoVioImage.bindUrl(ServiceLocator.instance.getService(UserProfileProvider::class.java).getAvatar())
        tvGalvoVioSend.setOnClickListener {
            // Rapid repeat taps, as judged by ClickThrottle, are ignored, so at most one shop
            // dialog is opened per burst.
            if(ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            AnalyticsLogger.logSendGiftClick()
            
            // The dialog is dismissed first. If the context is not a BaseActivity, the shop is not
            // opened, but this dialog still closes.
            dismiss()
            (context as? BaseActivity)?.let { activity ->
                GiftShopFragment.show(
                    activity.supportFragmentManager, videoId, feedInfo, this.container, false
                )
            }
        }
        // Exactly two tab views are created, one for each fragment added below, at positions 0 and
        // 1.
        for (i in 0 until 2) {
            tabViews.add(createTabView(i))
        }
        val fragments: ArrayList<Fragment> = ArrayList()
        // The first string argument selects the board each list page loads. Page 0 and page 1 line
        // up with tab labels 0 and 1.
        fragments.add(GalvoVioListFragment.newInstance("videoGiftBoard", videoId, feedInfo))
        fragments.add(GalvoVioListFragment.newInstance("videoTrafficBoard", videoId, feedInfo))
        val galvoVioPagerAdapter = GiftRankPagerAdapter(this, fragments)
        val ViewPager = pagerGalvoVio

        ViewPager.apply {
            // With only two pages, a limit of 2 keeps both list fragments alive when the user
            // switches tabs.
            offscreenPageLimit = 2
            adapter = galvoVioPagerAdapter
        }

        // The listener is added before attach, so it also receives the tab selection that takes
        // place while the mediator populates the strip.
        tlGalvoVio.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.getCustomView() as? TorreNorCatagoryView
                (view)?.setTabSelected(true)
                // Position 0 shows one tips icon and every other position shows the second one, so
                // the icon follows the selected page.
                ivGalvoVioGiftTips.setImageResource(if (tab.getPosition() == 0) R.drawable.icon_music_rank_feed_gift else R.drawable.icon_feed_gift_exposure_shard_count)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.getCustomView() as? TorreNorCatagoryView
                (view)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        tabLayoutMediator = TabLayoutMediator(
            tlGalvoVio,
            pagerGalvoVio,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> bindTab(tab, position) }).also { it.attach() }
        // Also sets the custom view on each tab right after attach, reusing the same
        // TorreNorCatagoryView instances that bindTab uses.
        for (i in 0 until tlGalvoVio.tabCount) {
            val tab = tlGalvoVio.getTabAt(i)
            tab?.setCustomView(tabViews[i])
        }

        // ViewPagerHelper applies its own settings to the pager once the adapter and mediator are
        // in place.
        ViewPagerHelper.configure(pagerGalvoVio)
    }

    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        // The mediator calls this once per page position when it attaches or when the adapter
        // changes. It reuses the views stored in tabViews instead of creating new ones.
        tab.setCustomView(tabViews[position])
    }


    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // Only the "videoId" key is read. A missing key leaves videoId null, and that null
            // value is passed on to the list pages and the gift shop.
            videoId = it.getString("videoId")
        }
    }

    override fun getPageName(): String = "GIVE_GIFT_RANK"

}
