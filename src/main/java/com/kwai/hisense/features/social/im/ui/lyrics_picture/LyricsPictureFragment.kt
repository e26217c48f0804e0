/*
 * Shows a bottom dialog where the user picks a lyrics picture from one of two pages and sends it
 * into a chat. showDialog stores the chat view model in a field and the starting tab in the
 * arguments. onCreateView reads the tab, onStart sizes the window, and setupViews builds both list
 * pages, binds them to the tabs through a TabLayoutMediator and wires the two buttons. Both
 * buttons read the selection from the visible page's LyricsPictureListFragment. Cancel only
 * reports and closes; confirm needs a selection, sends it as one message through the chat view
 * model, reports it and closes.
 */
package com.kwai.hisense.features.social.im.ui.lyrics_picture

import app.analytics.KanasReporter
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
import androidx.viewpager2.widget.ViewPager2
import app.pager2.FragmentListAdapter
import viewmodel.ChatViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.social.im.ui.lyrics_picture.model.LyricsPictureInfoResponse
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.lyrics.picture.LyricsPictureViewModel
import app.chat.tracking.MessageFactory2
import app.util6.ClickThrottle
import app.fragments.ViewPagerTweaks

@SuppressLint("CheckResult")
class LyricsPictureFragment : BaseDialogFragment() {
    private lateinit var tlGalvoVio: TabLayout
    private lateinit var pagerGalvoVio: ViewPager2
    private lateinit var textCancel: TextView
    private lateinit var textConfirm: TextView
    private var pagerAdapter: FragmentListAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var chatViewModel: ChatViewModel? = null
    /**
     * Index of the page to open, 0 or 1; it is read from the arguments in onCreateView and applied
     * at the end of setupViews.
     */
    private var currentTab: Int = 0

    /**
     * Each report uses these titles as its tab_name value, indexed by page position, so their
     * order must match the pages built in setupViews.
     */
    private val tabTitles = arrayOf("大家都在唱", "我唱过的")
    /**
     * Holds one custom view per title, built in setupViews and set on the tab at the same index.
     */
    private val tabViews = arrayListOf<TorreNorCatagoryView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to the first tab when there are no arguments or the key is absent.
        currentTab = arguments?.getInt(KEY_CURRENT_TAB) ?: 0
        val mView = inflater.inflate(R.layout.im_fragment_lyrics_picture, container, false)
        tlGalvoVio = mView.findViewById(R.id.tl_gift_rank)
        pagerGalvoVio = mView.findViewById(R.id.pager_gift_rank)
        textCancel = mView.findViewById(R.id.text_cancel)
        textConfirm = mView.findViewById(R.id.text_confirm)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the mediator from the tab layout and pager whose views are being torn down.
        tabLayoutMediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (dialog == null || window == null) {
            return
        }
        // -1 is MATCH_PARENT, so the window spans the full width and 80% of the screen's long
        // side; a long side of 2400 px gives a height of 1920.
        window.setLayout(-1, (ScreenUtils.getScreenLongSide() * 0.8).toInt())
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Builds the custom tab view for a position, labelled with that position's title and tagged
     * with its index.
     */
    private fun createTabView(position: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(requireContext()).apply {
            setText(tabTitles[position])
            this.tabIndex = position
        }
    }

    private fun setupViews() {
        textCancel.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Selection is read from the visible page only. A picture picked on the other tab is
            // ignored. The pager adds each page under the tag "f" + its position, and after
            // recreation it shows restored pages rather than the adapter's list.
            val currentFragment = childFragmentManager.findFragmentByTag("f" + pagerGalvoVio.currentItem)
            val info: LyricsPictureInfoResponse.LyricsPictureInfo? =
                (currentFragment as? LyricsPictureListFragment)?.selectedInfo
            val bundle = Bundle()
            // currentItem is 0 or 1 here, matching the two titles.
            bundle.putString("tab_name", tabTitles[pagerGalvoVio.currentItem])
            bundle.putString("button_name", "取消")
            // Cancel reports even when nothing is selected; it then just leaves out music_id and
            // style_type.
            if (info != null) {
                bundle.putString("music_id", info.musicId)
                bundle.putString("style_type", info.styleName)
            }
            KanasReporter.reportOperationTaskWithParams("SELECT_LYRICS_POPUP_BUTTON", bundle)
            // Closes even if the host has already saved its state.
            dismissAllowingStateLoss()
        }
        textConfirm.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val currentFragment = childFragmentManager.findFragmentByTag("f" + pagerGalvoVio.currentItem)
            val info: LyricsPictureInfoResponse.LyricsPictureInfo? =
                (currentFragment as? LyricsPictureListFragment)?.selectedInfo
            // Without a selection on the visible page, the dialog stays open and only shows a
            // toast.
            if (info == null) {
                ToastUtil.showToast("请选择歌词图片")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("tab_name", tabTitles[pagerGalvoVio.currentItem])
            bundle.putString("button_name", "选好了")
            bundle.putString("music_id", info.musicId)
            bundle.putString("style_type", info.styleName)
            KanasReporter.reportOperationTaskWithParams("SELECT_LYRICS_POPUP_BUTTON", bundle)
            // A recreated dialog has no chatViewModel field and takes the activity's.
            (chatViewModel ?: ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)).let { viewModel ->
                val messages = arrayListOf(
                    MessageFactory2.createLyricsPictureMsg(viewModel.getTargetType(), viewModel.getTargetId(), info)
                )
                // The single message is built from the chat's target type and id and the picked
                // info.
                viewModel.sendMessages(messages)
            }
            LyricsPictureViewModel.reportMusicId(info)
            dismissAllowingStateLoss()
        }
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }
        val fragments = arrayListOf<Fragment>()
        fragments.add(LyricsPictureListFragment.newInstance(0))
        fragments.add(LyricsPictureListFragment.newInstance(1))
        // Pages are wrapped in the same order as tabTitles, so page 0 and page 1 line up with the
        // two titles.
        pagerAdapter = FragmentListAdapter(this, fragments)
        // A limit of 2 covers both pages, so each list is created up front and kept, along with
        // its selection, while the user switches tabs.
        pagerGalvoVio.offscreenPageLimit = 2
        pagerGalvoVio.adapter = pagerAdapter
        // Reports each page change, whether it comes from a swipe or a tab tap.
        pagerGalvoVio.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val bundle = Bundle()
                bundle.putString("tab_name", tabTitles[position])
                KanasReporter.reportOperationTaskWithParams("SELECT_LYRICS_POPUP_TAB_AREA", bundle)
            }
        })
        // Keeps the custom views' selected look in step with the tab selection.
        tlGalvoVio.addOnTabSelectedListener(TabSelectionListener())
        tabLayoutMediator = TabLayoutMediator(tlGalvoVio, pagerGalvoVio) { tab, position ->
            configureTab(tab, position)
        }.apply {
            attach()
        }
        // Sets the custom views again on the tabs the mediator created; there is one tab per page,
        // two in all, so the indexes into tabViews stay in range.
        for (i in 0 until tlGalvoVio.tabCount) {
            val t = tlGalvoVio.getTabAt(i)
            t?.setCustomView(tabViews[i])
        }
        // Applied after the mediator is attached, so the tab strip follows the pager to the
        // requested page.
        pagerGalvoVio.currentItem = currentTab
        ViewPagerTweaks.enlargeTouchSlop(pagerGalvoVio)
    }

    /**
     * The mediator calls this for each tab it creates, giving the tab the prepared view at the
     * same position.
     */
    private fun configureTab(tab: TabLayout.Tab, i: Int) {
        tab.setCustomView(tabViews[i])
    }

    /**
     * Flips setTabSelected on the tab's custom view; the nullable cast skips tabs that have no
     * custom view.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tabView = tab.customView as TorreNorCatagoryView?
            tabView?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tabView = tab.customView as TorreNorCatagoryView?
            tabView?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {
        const val TAG = "LiveGalvoVioFragment"
        const val KEY_CURRENT_TAB = "key_current_tab"

        /**
         * Creates the dialog and shows it under TAG, with the starting tab placed in the arguments
         * so it survives recreation.
         */
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager?,
            chatViewModel: ChatViewModel,
            currentTab: Int
        ) {
            // Nothing is shown without a manager or once it has saved its state.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }
            val dialog = LyricsPictureFragment()
            // Passed as a field, not in the arguments bundle; a recreated dialog takes the
            // activity's.
            dialog.chatViewModel = chatViewModel
            val args = Bundle()
            args.putInt(KEY_CURRENT_TAB, currentTab)
            dialog.arguments = args
            dialog.show(fragmentManager, TAG)
        }
    }
}
