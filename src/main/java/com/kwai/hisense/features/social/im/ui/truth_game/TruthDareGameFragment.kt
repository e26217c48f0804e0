/*
 * Shows a bottom-anchored dialog with two pages of questions and sends the picked question into
 * the current chat. show() puts the tab, the chat target id and the game id into the arguments,
 * and onCreateView reads them back. setupViews, run from onViewCreated, builds the two list pages,
 * links the tabs to the pager and wires the cancel and confirm buttons. On confirm, the selected
 * question is sent as a text message through ChatViewModel, passed to TruthGameViewModel, and the
 * dialog closes. While the dialog is open, the activity's soft input mode is held at
 * ADJUST_NOTHING, and it is reset when the view is destroyed.
 */
package com.kwai.hisense.features.social.im.ui.truth_game

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.analytics.KanasReporter
import viewmodel.ChatViewModel
import com.kwai.imsdk.msg.KwaiMsg
import app.util6.ClickThrottle
import app.chat.tracking.EmojiConfig
import app.chat.tracking.MessageFactory2
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import truth.game.TruthGameViewModel

@SuppressLint("CheckResult")
class TruthDareGameFragment : BaseDialogFragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private var pagerAdapter: FragmentListAdapter? = null
    private lateinit var textCancel: TextView
    private lateinit var textConfirm: TextView
    /**
     * The index in this array equals the page position, so createTabView and the pager pages must
     * keep the same order.
     */
    private val tabTitles = arrayOf("真心话", "大冒险")
    /**
     * Filled by setupViews, one view per title, and looked up by tab position when tabs are given
     * custom views.
     */
    private val tabViews = arrayListOf<TorreNorCatagoryView>()
    private var tabMediator: TabLayoutMediator? = null
    private var chatViewModel: ChatViewModel? = null
    /**
     * The page to open first, taken from the arguments; it is 0 when none is given.
     */
    private var currentTab: Int = 0
    private var userId: String = ""
    private var gameId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen bottom
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentTab = arguments?.getInt(KEY_CURRENT_TAB) ?: 0
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        gameId = arguments?.getString(KEY_GAME_ID) ?: ""
        val view = inflater.inflate(R.layout.im_fragment_truth_dare_game, container, false)
        tabLayout = view.findViewById(R.id.tl_gift_rank)
        viewPager = view.findViewById(R.id.pager_gift_rank)
        textCancel = view.findViewById(R.id.text_cancel)
        textConfirm = view.findViewById(R.id.text_confirm)
        // Sets the host activity's window, not the dialog's, so the page under the dialog does not
        // resize for the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // ADJUST_RESIZE is restored only when EmojiConfig.alwaysEnabled() is false; otherwise the
        // activity keeps ADJUST_NOTHING.
        if (!EmojiConfig.alwaysEnabled()) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // Detaching stops the tab layout from following a pager whose view is gone.
        tabMediator?.detach()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // There is no window to size when the fragment has no dialog, so sizing is skipped.
        if (dialog == null || window == null) {
            return
        }
        // Full width and a fixed height of 516 dp converted to pixels; with a transparent
        // background and bottom gravity, it sits as a sheet at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(516f))
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(requireContext()).apply {
            setText(tabTitles[position])
            tabIndex = position
        }
    }


    private fun setupViews() {
        textCancel.setOnClickListener {
            // Ignore repeated taps
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            dismiss()
        }
        textConfirm.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The pager adds each page under the tag "f" + its position, and after recreation it
            // shows restored pages rather than the adapter's list, so the page is looked up by tag.
            val listFrag = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)
            // This is null when nothing is selected or the page is not a list fragment; the dialog
            // then shows a toast and stays open.
            val question = (listFrag as? TruthDareGameListFragment)?.getSelectedQuestion()
            if (question == null) {
                ToastUtil.showToast("请选择题目")
                return@setOnClickListener
            }
            val params = Bundle()
            // Category 1 is reported with the first tab title, and any other value with the
            // second.
            params.putString("tab_name", if (question.questionCate == 1) "真心话" else "大冒险")
            params.putString("option_type", question.type)
            KanasReporter.reportOperationTaskWithParams("SERIOUSLY_RISK_PUNISHMENT_POPUP_CONFIRM_BUTTON", params)
            val chatVal = chatViewModel ?: ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
            chatVal.let { cvm ->
                val messages = arrayListOf<KwaiMsg>()
                // The message goes to the chat's own target type and id, and its text is the
                // question's rich form.
                messages.add(MessageFactory2.createTextMsg(cvm.getTargetType(), cvm.getTargetId(), question.richQuestion))
                cvm.sendMessages(messages)
            }
            // Runs after the message is queued and before the dialog closes.
            TruthGameViewModel.submitQuestion(question)
            dismiss()
        }
        tabViews.addAll(tabTitles.indices.map { createTabView(it) })
        // Page 0 lists category 1 and page 1 lists category 2, matching the order of tabTitles.
        pagerAdapter = FragmentListAdapter(this, arrayListOf<Fragment>().apply {
            add(TruthDareGameListFragment.newInstance(1, userId, gameId))
            add(TruthDareGameListFragment.newInstance(2, userId, gameId))
        })
        // Keeps both pages alive, so a selection on the page not shown is kept in memory.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = pagerAdapter
        // Added before the mediator attaches, so selection changes toggle the custom tab views
        // from the start.
        tabLayout.addOnTabSelectedListener(TabSelectionListener())

        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setCustomView(tabViews[position])
        }
        tabMediator?.attach()
        val count = tabLayout.tabCount
        for (i in 0 until count) {
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }
        viewPager.setCurrentItem(currentTab)
        ViewPagerTweaks.enlargeTouchSlop(viewPager)
    }


    /**
     * A nested class with no reference to the fragment; it acts only on the tab's custom view and
     * does nothing when that view is null.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val curTab = tab.customView as TorreNorCatagoryView?
            curTab?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val curTab = tab.customView as TorreNorCatagoryView?
            curTab?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    companion object {

        private const val TAG = "LiveGalvoVioFragment"
        private const val KEY_CURRENT_TAB = "key_current_tab"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_GAME_ID = "key_game_id"

        @JvmStatic
        fun show(manager: FragmentManager?, chatViewModel: ChatViewModel, gameId: String, tab: Int) {
            // A null manager or an already saved state means nothing is shown, since show() cannot
            // commit after the state is saved.
            if (manager == null || manager.isStateSaved) {
                return
            }
            KanasReporter.reportElementShow("SERIOUSLY_RISK_PUNISHMENT_POPUP")
            val fragment = TruthDareGameFragment()
            // chatViewModel lives only in this field, not in the arguments; a recreated fragment
            // takes the activity's on confirm.
            fragment.chatViewModel = chatViewModel
            fragment.arguments = Bundle().apply {
                putInt(KEY_CURRENT_TAB, tab)
                // The user id passed to the list pages is the chat's target id.
                putString(KEY_USER_ID, chatViewModel.getTargetId())
                putString(KEY_GAME_ID, gameId)
            }
            fragment.show(manager, TAG)
        }
    }
}
