/*
 * Shows a bottom dialog with two tabs, each backed by a ranking list page built from the same pk
 * id. show packs the pk id and starting tab into the arguments. onCreateView reads the tab and
 * binds the views, and onViewCreated runs setupPager to build the tab views, pages and
 * TabLayoutMediator. onStart sizes the window, and onDestroyView detaches the mediator.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils

@SuppressLint("CheckResult")
open class PrileTecRankFragment : BaseDialogFragment() {
    companion object Launcher {
        const val TAG = "PrileTecRankFragment"
        const val KEY_PK_ID = "key_pk_id"
        const val KEY_CURRENT_TAB = "key_current_tab"

        @JvmStatic
        fun show(manager: FragmentManager?, pkId: Long?, tab:Int) {
            if (PatchProxy.isSupport(Launcher::class.java) &&
                PatchProxy.applyVoidThreeRefs(manager, pkId, tab, this, Launcher::class.java, "1")
            ) {
                return
            }
            // Nothing is created when there is no manager or its state is saved.
            if (manager == null || manager.isStateSaved) {
                return
            }
            val fragment = PrileTecRankFragment()
            val args = Bundle().apply {
                putLong(KEY_PK_ID, pkId ?: 0L)
                putInt(KEY_CURRENT_TAB, tab)
            }
            fragment.arguments = args
            fragment.show(manager, TAG)
        }

        @JvmStatic
        private fun configureTab(fragment: PrileTecRankFragment, tab: TabLayout.Tab, position: Int) {
            if (PatchProxy.isSupport2(PrileTecRankFragment::class.java, "9") &&
                PatchProxy.applyVoidThreeRefsWithListener(
                    fragment,
                    tab,
                    position,
                    null,
                    PrileTecRankFragment::class.java,
                    "9"
                )
            ) {
                return
            }
            tab.setCustomView(fragment.tabViews[position])
            PatchProxy.onMethodExit(PrileTecRankFragment::class.java, "9")
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    private var tabMediator: TabLayoutMediator? = null
    private var currentTab: Int = 0
    /**
     * Its size decides how many tab views setupPager builds, and it has to match the two pages
     * from createFragments, since both are looked up by the same position.
     */
    private val tabTitles = arrayOf("我方火力", "对方火力")
    private val tabViews: ArrayList<TorreNorCatagoryView> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, PrileTecRankFragment::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxyResult = PatchProxy.applyThreeRefs(
            inflater,
            container,
            savedInstanceState,
            this,
            PrileTecRankFragment::class.java,
            "2"
        )
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as View?
        }
        // getInt yields 0 when the key is missing, so missing arguments and a missing key both
        // start on the first tab.
        currentTab = arguments?.getInt(KEY_CURRENT_TAB) ?: 0
        val view = inflater.inflate(R.layout.ktv_fragment_live_pk_rank, container, false)
        tabLayout = view.findViewById(R.id.tl_gift_rank)
        pager = view.findViewById(R.id.pager_gift_rank)
        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.applyVoid(null, this, PrileTecRankFragment::class.java, "7")) {
            return
        }
        super.onDestroyView()
        // Detaching stops the mediator from keeping the tab layout in step with the pager once the
        // view is gone.
        tabMediator?.detach()
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, PrileTecRankFragment::class.java, "3")) {
            return
        }
        super.onStart()
        // Sizing is skipped when the dialog or its window is null.
        val window = dialog?.window
        // For a long side of 2400 px the height is 2400 × 0.8 = 1920 px; toInt drops the fraction,
        // so 2401 px also gives 1920.
        if (dialog != null && window != null) {
            // 底部弹出，高度为屏幕的 80%
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() * 0.8).toInt()
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, PrileTecRankFragment::class.java, "4")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        setupPager()
    }

    @Suppress("UNCHECKED_CAST")
    open fun createFragments(): List<Fragment> {
        val proxyResult = PatchProxy.apply(null, this, PrileTecRankFragment::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as List<Fragment>
        }
        val pkId = arguments?.getLong(KEY_PK_ID) ?: 0L
        return listOf(
            PrileTecRankListFragment.newInstance(0,pkId),
            PrileTecRankListFragment.newInstance(1, pkId)
        )
    }

    /**
     * Builds a white, size-16 label from tabTitles[index] and records the index on the view;
     * requireContext means this only works while the fragment is attached.
     */
    private fun createTabView(index: Int) : TorreNorCatagoryView {
        if (PatchProxy.isSupport(PrileTecRankFragment::class.java)) {
            val proxyResult = PatchProxy.applyOneRefs(index, this, PrileTecRankFragment::class.java, "5")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as TorreNorCatagoryView
            }
        }
        val view = TorreNorCatagoryView(requireContext())
        view.apply {
            setText(tabTitles[index])
            setTextColor(Color.WHITE)
            setTextSize(16)
            tabIndex = index
        }
      return view
    }


    private fun setupPager() {
        if (PatchProxy.applyVoid(null, this, PrileTecRankFragment::class.java, "6")) {
            return
        }
        // Tab views are built before the mediator because its strategy reads tabViews[position]
        // during attach.
        for (i in tabTitles.indices) {
           tabViews.add(createTabView(i))
        }
        val fragments = createFragments()
        val adapter = FragmentListAdapter(this, fragments)
        // With a limit of 2 and two pages, both page fragments stay alive while the other tab is
        // shown.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter

        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        tabMediator = TabLayoutMediator(tabLayout, pager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(this@PrileTecRankFragment, tab, position)
        }).apply {
            attach()
        }
        // Custom views are set again on every tab after attach; tabCount follows the page count,
        // so tabViews needs one entry per page.
        val tabCount = tabLayout.tabCount
        for (index in 0 until tabCount) {
            tabLayout.getTabAt(index)?.setCustomView(tabViews[index])
        }
        // Set after attach so the attached mediator moves the tab strip to the starting page along
        // with the pager.
        pager.currentItem = currentTab
        ViewPagerTweaks.enlargeTouchSlop(pager)
    }

    override fun getPageName(): String = "ROOM_GIFT_RANK"
}
