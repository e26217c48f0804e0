/*
 * A bottom-anchored dialog lets the user pick between a 1V1 and a 2V2 PK invite page through tabs
 * over a view pager, and opens a settings dialog from a text view. show() passes the starting tab
 * in the arguments. onViewCreated reads that tab, builds one tab view per title and wires the
 * settings click. The pager and its adapter are built only on the first onVisible call, after the
 * view exists. Each selected page index is saved in UserAssistPrefs so a later open with tab 0
 * restores it, and the dialog closes itself when the view model's pk info reports status 1.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.kwai.hisense.live.module.room.priletec.v1.viewmodel.PrileTecViewModel
import app.live.service.RoomViewModelProvider
import app.liveroom.UserAssistPrefs
import app.liveroom.ext.LiveRoomOwnerHelper
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.module.room.priletec.v2.ui.KtvPrileTecInviteV2Fragment
import com.kwai.hisense.live.module.room.priletec.v2.ui.PkModeCategoryView
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("CheckResult")
class KtvPrileTecInviteFragment : BaseDialogFragment() {
    /**
     * Each lazy lookup calls requireView(), so it must first be read only after onCreateView has
     * returned a view. The found view is then cached for the life of this fragment instance.
     */
    val settingText: TextView by lazy {
        return@lazy findSettingText()
    }

    val tabLayout: com.google.android.material.tabs.TabLayout by lazy {
        return@lazy findTabLayout()
    }

    val viewPager: LazyInitViewPager by lazy {
        return@lazy findViewPager()
    }

    /**
     * Index i here matches titles[i] and pager position i. setupViewPager reads tabViews[i] for
     * every tab, so the pager must not have more pages than there are titles.
     */
    var tabViews = ArrayList<PkModeCategoryView>()
    val titles = arrayListOf("1V1 PK", "2V2 PK")
    var selectedTab = 0
    var pagerAdapter: TabPagerAdapter? = null

    val viewModel: PrileTecViewModel by lazy {
        // Prefer the instance held by the current room, otherwise scope it to the owner found for this fragment
        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(PrileTecViewModel::class.java) as PrileTecViewModel?
        if (roomViewModel != null) {
            return@lazy roomViewModel as PrileTecViewModel
        }
        // When no live-room fragment is resolved, the hosting activity becomes the store owner.
        // Either way, the chosen owner is passed to reportOwnerFallback.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(PrileTecViewModel::class.java)
    }

    companion object {
        const val TAG = "KtvPrileTecInviteFragment"
        @JvmStatic
        fun show(manager: FragmentManager, tab: Int = 0) {
            // Committing a dialog after the manager's state is saved throws IllegalStateException,
            // so in that case the request is silently dropped.
            if (manager.isStateSaved) {
                return
            }
            val bundle = Bundle().apply {
                putInt("tab", tab)
            }
            KtvPrileTecInviteFragment().apply {
                arguments = bundle
            }.show(manager, KtvPrileTecInviteFragment.TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_live_pk_invite, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            with(window) {
                // 设置窗口大小
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // The window spans the full width and is 486 dp tall, pinned to the bottom. This
                // is set in onStart because the dialog window exists by then.
                val height = ScreenUtils.dpToPx(486f)
                setLayout(width, height)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observePkInfo()
    }

    override fun onVisible(b: Boolean) {
        super.onVisible(b)
        // onVisible can fire repeatedly, and the null check keeps the pager from being rebuilt
        // each time.
        if (pagerAdapter == null) {
            setupViewPager()
        }
    }

    fun observePkInfo() {
        viewModel.pkInfo.observe(viewLifecycleOwner) {
            // Only status 1 closes the dialog. A null pk info leaves it open because of the safe
            // call.
            if (it?.status == 1) {
                dismiss()
            }
        }
    }


    fun initViews() {
        // 0 counts as "not given", since getInt also returns 0 when the key is missing. For
        // example, show(manager) with a saved mode of 1 opens on the 2V2 page.
        selectedTab = arguments?.getInt("tab") ?: 0
        if (selectedTab == 0) {
            selectedTab = UserAssistPrefs.getLastPrileTecMode()
        }

        tabViews.clear()
        for (i in titles.indices) {
            tabViews.add(createTabView(i))
        }

        settingText.setOnClickListener {
            if (!ClickThrottle.isShortInterval()) {
                IxreNixPrileTecSettingFragment.show(childFragmentManager)
            }
        }
    }

    fun createTabView(i: Int): PkModeCategoryView {
        val tabView = PkModeCategoryView(context)
        tabView.setText(titles[i])
        return tabView
    }

    /**
     * The page index is stored as the mode, so index 0 means the 1V1 page and 1 means the 2V2
     * page, following the fragment order in setupViewPager.
     */
    class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            UserAssistPrefs.setLastPrileTecMode(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    fun setupViewPager() {
        val fragments = mutableListOf<Fragment>()
        val adapter = pagerAdapter
        if (adapter == null) {
            fragments.add(KtvPrileTecInviteV1Fragment.newInstance(KtvPrileTecMode.PK_MODE_1V1.value))
            fragments.add(KtvPrileTecInviteV2Fragment.newInstance(KtvPrileTecMode.PK_MODE_2V2.value))

            pagerAdapter = TabPagerAdapter(childFragmentManager, fragments)
            // With two pages this limit is 1, which keeps both page fragments alive while either
            // one is shown.
            viewPager.offscreenPageLimit = fragments.size - 1
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(PageChangeListener())
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }

        // setupWithViewPager creates one tab per adapter page, and the loop below then replaces
        // each tab's content with its custom view.
        tabLayout.setupWithViewPager(viewPager, false)

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.customView = tabViews[i]
                // The parent exists only once the view is attached to a tab. Turning off clipping
                // there lets the category view draw past its bounds.
                if (tabViews[i].parent != null) {
                    (tabViews[i].parent as ViewGroup).apply {
                        clipToPadding = false
                    }
                    (tabViews[i].parent as ViewGroup).apply {
                        clipChildren = false
                    }
                }
            }
        }
        // This jumps without animation. If the index differs from the current page,
        // PageChangeListener fires and saves the mode again.
        viewPager.setCurrentItem(selectedTab, false)
    }

    fun findTabLayout(): com.google.android.material.tabs.TabLayout {
        return requireView().findViewById(R.id.tl_im_message_tab)
    }

    fun findViewPager(): LazyInitViewPager {
        return requireView().findViewById(R.id.vp_im_message_tab)
    }

    fun findSettingText(): TextView {
        return requireView().findViewById(R.id.text_live_pk_setting)
    }

}
