/*
 * Shows a bottom-anchored dialog with two tabs: a song-picking page and a list of picked songs,
 * held in a ViewPager. Each tab header is a custom TorreNorCatagoryView, and TabSelectListener
 * turns its highlight on and off as the selection changes. The count on the second header comes
 * from pickedCountLiveData of a SingViewModel scoped to the host activity. onCreate sets the style
 * before the dialog is built, and onViewCreated runs initViews before observeViewModel so tabViews
 * is filled before any count arrives. onStart then sizes the window and routes the back key.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils

class DuetSongFragment : BaseDialogFragment() {

    /**
     * The titles are added in init, so they exist before initViews builds one tab view per title;
     * their order must match the page order in fragmentList.
     */
    private val tabTitles: ArrayList<String> = ArrayList()
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private var tabViews = ArrayList<TorreNorCatagoryView>()
    /**
     * Both pages are built when the fragment is constructed and given to the pager adapter in
     * title order.
     */
    private val choseSongFragment =
        DuetChoseSongPagerFragment.newInstance()
    private val chosenSongListFragment =
        DuetChosenSongListFragment.newInstance()

    // Shared with the hosting activity
    private val viewModelLazy: Lazy<SingViewModel> = lazy(SongViewModelInitializer(null, this))

    override fun getPageName(): String {
        return "ROOM_SONG_ORDER"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SongDialog(requireContext(), theme)
    }

    init {
        tabTitles.add("点歌")
        tabTitles.add("已点")
    }

    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            // Mic index 1 reports "private"; every other index reports "match".
            putString("type", if (DuetRoomManager.getInstance().getMicIndex() == 1) "private" else "match")
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
    }

    /**
     * Tabs whose customView is not a TorreNorCatagoryView are ignored, and reselecting a tab
     * changes nothing.
     */
    class TabSelectListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                (tab.customView as TorreNorCatagoryView).setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                (tab.customView as TorreNorCatagoryView).setTabSelected(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before onCreateDialog reads theme to build SongDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_song, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window

        if (dialog != null && window != null) {
            // The height is the screen's long side minus dpToPx(162f); for example, if that
            // returns 486 on a 2340px long side, the height is 1854px.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(162f))
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                // The key is acted on only on a release that was not canceled, so one press calls
                // onBackPressed once; other keys return false and get the dialog's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                    return this@DuetSongFragment.onBackPressed()
                }
                return false
            }
        })
    }

    class SongDialog(context: Context, theme: Int) : Dialog(context, theme) {
        override fun dismiss() {
            super.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        observeViewModel()
    }

    private fun observeViewModel() {
        // A null count is shown as 0, and the observer stops when the view is destroyed.
        getViewModel().pickedCountLiveData.observe(viewLifecycleOwner) {
            updateChosenCount(it ?: 0)
        }
    }

    fun getViewModel(): SingViewModel {
        return viewModelLazy.value
    }

    /**
     * This implements the function type so it can be passed to lazy(); a null factory uses the
     * activity's default factory, and any other factory is passed through.
     */
    class SongViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val f: Fragment):
        () -> SingViewModel {
        override fun invoke(): SingViewModel = if (factory == null) {
            ViewModelProvider(f.requireActivity()).get(SingViewModel::class.java)
        } else {
            ViewModelProvider(f.requireActivity(), factory).get(SingViewModel::class.java)
        }
    }

    private fun createTabView(
        position: Int
    ): TorreNorCatagoryView {
        val categoryView = TorreNorCatagoryView(context)
        categoryView.text = tabTitles[position]
        categoryView.tabIndex = position
        return categoryView
    }

    private fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)

        // There is one view per title, indexed to match the tabs that setupWithViewPager creates.
        tabTitles.forEachIndexed { index, _ ->
            tabViews.add(createTabView(index))
        }
        val fragmentList: ArrayList<Fragment> = ArrayList()
        fragmentList.add(choseSongFragment)
        fragmentList.add(chosenSongListFragment)
        viewPager.adapter =
            TabPagerAdapter(
                childFragmentManager,
                fragmentList
            )
        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        viewPager.offscreenPageLimit = 2
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // afterwards, in the loop below.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectListener())

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageSelected3(position)
            }
        })

        // Setting the page that is already shown fires no page-change callback, so the handler is
        // called directly for page 0.
        viewPager.currentItem = 0
        onPageSelected3(0)

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = tabViews[i]
        }
        // The first tab was selected before the listener was added, so its highlight is set here
        // by hand.
        if (tabViews.size > 0) {
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    private fun onPageSelected3(position: Int) {
    }

    fun updateChosenCount(chosenSongCount: Int) {
        // Writes the count onto the second tab's view.
        if (tabViews.size >= 1) {
            tabViews[1].setNumStr(chosenSongCount.toString())
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val fragment = DuetSongFragment()
            // The dialog is added under the class's simple name as its tag.
            fragment.userVisibleHint = true
            fragment.show(fragmentManager, DuetSongFragment::class.java.simpleName)
        }
    }
}
