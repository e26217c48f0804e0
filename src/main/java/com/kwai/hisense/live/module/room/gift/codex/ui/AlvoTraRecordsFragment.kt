/*
 * Shows a bottom-sheet dialog with one user's records for one codex gift: two pager tabs (received
 * and sent), a header with avatar, name, gift card and description, and an optional send-gift
 * button. The companion's launch packs its parameters into arguments, and initData copies them
 * into fields before the view is built. onViewCreated picks the background from type and calls
 * initView, which creates the tab label views and wires the ViewPager to the TabLayout.
 * bindRecords fills the header and tab counts once a records summary is available, so it may only
 * be called after initView has run.
 */
package com.kwai.hisense.live.module.room.gift.codex.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.image.ImageLoader
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordsList
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus

class AlvoTraRecordsFragment : BaseDialogFragment() {
    /**
     * Only the size of this list matters: initView creates one tab label view per entry, so its
     * two entries give the two labels that bindRecords indexes.
     */
    private val tabTitles = arrayListOf("", "")
    private var tabTextViews: ArrayList<TextView> = ArrayList()
    private val viewPager by lazy {
        requireView().findViewById<ViewPager>(R.id.view_pager)
    }
    private val tabLayout by lazy {
        requireView().findViewById<TabLayout>(R.id.tab_layout)
    }
    private val userHeadImage by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_user_head)
    }
    private val giftLevelImage by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_gift_level)
    }
    private val giftIcon by lazy {
        requireView().findViewById<KwaiImageView>(R.id.image_gift_icon)
    }
    private val userNameText by lazy {
        requireView().findViewById<TextView>(R.id.text_user_name)
    }
    private val titleText by lazy {
        requireView().findViewById<TextView>(R.id.text_title)
    }
    private val infoText by lazy {
        requireView().findViewById<TextView>(R.id.text_info)
    }
    private val backgroundImage by lazy {
        requireView().findViewById<ImageView>(R.id.image_background)
    }
    private val sendGiftButton by lazy {
        requireView().findViewById<TextView>(R.id.text_send_gift)
    }

    private var userId: String = ""

    private var catalogueId: String = ""

    private var giftId: String = ""

    private var userHead: String = ""

    private var userName: String = ""

    private var type: Int = -1

    private var giftLevel: Int = -1

    private var enableSendGift: Boolean = false

    /**
     * Expects tabTextViews to be filled by initView; index 0 gets the received count and index 1
     * the sent count, matching the page order built in initView.
     */
    fun bindRecords(entry: AlvoTraRecordsList) {
        tabTextViews[0].text = "收到${entry.giftRecvCnt}个"
        tabTextViews[1].text = "送出${entry.giftSendCnt}个"
        ImageLoader.load(giftLevelImage, entry.giftCardBgImg)
        ImageLoader.load(giftIcon, entry.giftIcon)
        titleText.text = entry.giftName
        infoText.text = entry.requireDesc
        // A giftLevel of 0 dims the icon and card to 40% opacity; any other value, including the
        // -1 default, shows them fully opaque.
        if (giftLevel == 0) {
            giftIcon.alpha = 0.4f
            giftLevelImage.alpha = 0.4f
        } else {
            giftIcon.alpha = 1f
            giftLevelImage.alpha = 1f
        }
        // The button appears only when the entry carries a send SKU and the launcher enabled
        // sending; the show event is reported each time bindRecords takes this branch.
        if (entry.sendGiftSku != null && enableSendGift) {
            sendGiftButton.visibility = View.VISIBLE
            val bundle = Bundle()
            bundle.putString("gift_id", giftId)
            KanasReporter.reportElementShowWithBundle("GIVE_GIFT_TO_LIGHT_UP", bundle)
            // The click posts the entry's SKU on the default EventBus so a subscriber can open the
            // gift panel, then reports the tap with the same gift_id key as the show event.
            sendGiftButton.clickWithTrigger {
                EventBus.getDefault().post(OpenCodexGiftEvent(entry.sendGiftSku))
                val entryBundle = Bundle()
                entryBundle.putString("gift_id", giftId)
                KanasReporter.reportOperationTaskWithParams("GIVE_GIFT_TO_LIGHT_UP", entryBundle)
            }
        } else {
            sendGiftButton.visibility = View.GONE
        }
    }

    /**
     * A missing arguments bundle falls back to empty strings, -1 and false; if the bundle exists
     * but lacks a key, Bundle.getInt returns 0 and getBoolean returns false instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        userId = arguments?.getString("user_id") ?: ""
        catalogueId = arguments?.getString("catalogue_id") ?: ""
        giftId = arguments?.getString("gift_id") ?: ""
        userHead = arguments?.getString("user_head") ?: ""
        userName = arguments?.getString("user_name") ?: ""
        type = arguments?.getInt("type") ?: -1
        giftLevel = arguments?.getInt("gift_level") ?: -1
        enableSendGift = arguments?.getBoolean("enable_send_gift") ?: false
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
        return inflater.inflate(R.layout.ktv_fragment_gift_codex_records, container, false)
    }

    override fun onStart() {
        super.onStart()
        // apply is called on a nullable window, so this may be null inside the block; the check
        // skips sizing until both the dialog and its window exist.
        dialog?.window.apply {
            if (dialog != null && this != null) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // The sheet spans the full width and is 554 dp tall, anchored at the bottom on a
                // transparent window background so the layout's own background shows.
                val height = ScreenUtils.dpToPx(554f)
                setLayout(width, height)
                setBackgroundDrawableResource(android.R.color.transparent)
                this.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // type 1 to 3 picks the matching background; every other value, such as the -1 default,
        // uses the level 0 image.
        backgroundImage.setImageResource(
            when (type) {
                1 -> R.drawable.ktv_bg_gift_codex_level_1
                2 -> R.drawable.ktv_bg_gift_codex_level_2
                3 -> R.drawable.ktv_bg_gift_codex_level_3
                else -> R.drawable.ktv_bg_gift_codex_level_0
            }
        )
        initView()
    }

    fun initView() {
        tabTitles.forEach { _ ->
            tabTextViews.add(
                TextView(requireContext()).apply {
                    setTextSize(14f)
                    setTextColor(Color.WHITE)
                }
            )
        }
        ImageLoader.load(userHeadImage, userHead)
        userNameText.text = userName

        // The received page is added first and the sent page second, so pager positions 0 and 1
        // line up with tabTextViews[0] and tabTextViews[1].
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(
            AlvoTraRecordListFragment.newInstance(
                userId, catalogueId, giftId, 1//收到
            )
        )
        fragmentList.add(
            AlvoTraRecordListFragment.newInstance(userId, catalogueId, giftId, 0)//送出
        )
        viewPager.adapter = TabPagerAdapter(childFragmentManager, fragmentList)
        // With only two pages, this keeps both list fragments alive while the user swipes between
        // them.
        viewPager.offscreenPageLimit = 2

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom label views are
        // attached afterwards in the loop below; setting them earlier would lose them.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(EmptyTabSelectedListener())
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        })
        viewPager.currentItem = 0
        onPageChanged(0)
        // The loop runs over the tabs the adapter produced and reads tabTextViews at the same
        // index, so the adapter's page count must not exceed the number of label views.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(tabTextViews[i])
        }
    }

    fun onPageChanged(position: Int) {

    }

    private class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
        override fun onTabSelected(tab: TabLayout.Tab) {

        }
        override fun onTabUnselected(tab: TabLayout.Tab) {

        }
    }

    companion object {
        /**
         * Each parameter is stored under the key that initData reads back, and the dialog is shown
         * with the class name as its fragment tag.
         */
        fun launch(
            activity: FragmentActivity,
            type: Int,
            userId: String,
            userHead: String,
            userName: String,
            catalogueId: String,
            giftId: String,
            codexGiftLevel: Int,
            enableSendGift: Boolean
        ) {
            val bundle = Bundle().apply {
                putString("user_id", userId)
                putString("user_head", userHead)
                putString("user_name", userName)
                putString("catalogue_id", catalogueId)
                putString("gift_id", giftId)
                putInt("type", type)
                putInt("gift_level", codexGiftLevel)
                putBoolean("enable_send_gift", enableSendGift)
            }
            AlvoTraRecordsFragment().apply {
                arguments = bundle
                showDialogSafely(activity, AlvoTraRecordsFragment::class.java.name)
            }
        }
    }
}
