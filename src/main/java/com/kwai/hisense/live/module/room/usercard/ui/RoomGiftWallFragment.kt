/*
 * Shows a bottom-sheet dialog listing who sent a given gift to a user, as a four-column grid under
 * a header with the owner's avatar, nickname, gift name and card counts. open validates the ids
 * and passes them as arguments, initData hands those arguments to GiftRecordViewModel, and
 * onViewCreated builds the adapter, listeners and observers before asking the view model to load
 * from the start. Records arrive as a pair of detail and a from-start flag, which decides whether
 * the grid is replaced or extended. Exposure logging is switched on and off with the list contents
 * and the fragment's visibility.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import app.process2.ResourcesHelper
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRecordViewModel
import com.kwai.sun.hisense.R
import ktv.room.gift.GiftWallAdapter
import service.ServiceLocator
import app.analytics.KanasReporter

class RoomGiftWallFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "RoomGiftWallFragment"


        const val USER_ID = "user_id"
        const val GIFT_ID = "gift_id"

        const val GIFT_TYPE = "gift_type"

        // 普通礼物
        const val GIFT_TYPE_NORMAL = 1
        // 集卡礼物
        const val GIFT_TYPE_CARD = 2

        /**
         * Returns without showing anything when either id is empty; giftType is not checked, and
         * any value other than GIFT_TYPE_CARD is later handled as a normal gift.
         */
        fun open(activity: FragmentActivity, giftType: Int, userId: String, giftId: String) {
            if (userId.isEmpty() || giftId.isEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            bundle.putString(GIFT_ID, giftId)
            bundle.putInt(GIFT_TYPE, giftType)
            val fragment = RoomGiftWallFragment()
            fragment.arguments = bundle
            fragment.showInActivity(activity)
        }
    }

    /**
     * Each lazy view lookup uses requireView, so it must first be read after onCreateView has
     * returned the layout, or it throws.
     */
    private val userHeadView: KwaiImageView by lazy {
        this.requireView().findViewById(R.id.image_user_head)
    }
    private val nickNameView: TextView by lazy {
        this.requireView().findViewById<TextView>(R.id.text_nick_name)
    }
    private val giftNameView: TextView by lazy {
        this.requireView().findViewById<TextView>(R.id.text_gift_name)
    }
    private val cardCountView: TextView by lazy {
        this.requireView().findViewById<TextView>(R.id.text_card_count)
    }
    private val cardHintView: TextView by lazy {
        this.requireView().findViewById<TextView>(R.id.text_card_hint)
    }
    private val detailView: TextView by lazy {
        this.requireView().findViewById<TextView>(R.id.text_detail)
    }
    private val titleBgView: View by lazy {
        this.requireView().findViewById(R.id.v_title_bg)
    }

    private val giftListView: PullLoadMoreRecyclerView by lazy {
        this.requireView().findViewById<PullLoadMoreRecyclerView>(R.id.recyclerview_gift_list)
    }

    private val innerRecyclerView: RecyclerView by lazy {
        giftListView.recyclerView
    }

    private val viewModel: GiftRecordViewModel by lazy {
        val factory: ViewModelProvider.Factory? = null
        factory?.let {
            return@lazy ViewModelProvider(this, it).get(GiftRecordViewModel::class.java)
        }

        // Reuses the view model held by the current player when one exists, so this dialog can
        // share its state; otherwise it creates one scoped to this fragment.
        IxreNixManager.getInstance().player?.findViewModel(GiftRecordViewModel::class.java) ?: ViewModelProvider(this).get(GiftRecordViewModel::class.java)
    }

    private var adapter: GiftWallAdapter? = null

    private fun initListeners() {
        scrollListener.setRecyclerView(innerRecyclerView)
        innerRecyclerView.addOnScrollListener(scrollListener)
        giftListView.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // Loading more is delegated to the view model's refresh; loadState then resets the
                // footer and the has-more flag.
                viewModel.refresh()
            }

        })
    }
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<KtvGiftRecordDetail.GiftRecords>(object :
        AutoLogLinearLayoutOnScrollListener.ExposeCallback<KtvGiftRecordDetail.GiftRecords> {


        // Each exposure reports the same dialog-level fields (gift id, gift name from the latest
        // records, owner id), not anything from the exposed item.
        override fun onExpose(model: KtvGiftRecordDetail.GiftRecords, position: Int) {

            val bundle = Bundle()
            bundle.putString("gift_card_id", viewModel.giftId)
            bundle.putString("gift_name", viewModel.records.value?.first?.giftName)
            bundle.putString("gift_panel_user_id", viewModel.userId)

            KanasReporter.reportElementShowWithBundle("GIFT_JIKA_DETAIL_POPUP", bundle)
        }

        //获取曝光的key标识，不以position为参考
        override fun getExposeKey(model: KtvGiftRecordDetail.GiftRecords): String {
            // A record without a sender yields an empty key, so all such records share a single
            // exposure key.
            return model.senderInfo?.userId ?: ""
        }
    })


    private fun observeData() {
        // Every load-state change, success or not, clears the loading footer and recomputes
        // whether more pages exist.
        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            giftListView.resetFooter()
            giftListView.setHasMore(viewModel.hasMore())
        })
        viewModel.records.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                bindDetail(it.first)
                // The flag is true for a load from the start, which replaces the grid; false
                // appends the next page.
                if (it.second) {
                    adapter?.setData(it.first.giftRecords)
                } else {
                    adapter?.addItems(it.first.giftRecords)
                }

                // 从头加载时通知曝光
                if (it.second) {
                    // Exposure is enabled only when the first page has items; a null list counts
                    // as size 0, so 0 > 0 fails and visibility is left unchanged.
                    if (it.first.giftRecords?.size ?: 0 > 0) scrollListener.setVisibleToUser(true)
                    scrollListener.loadFirstTime()
                }
            }
        })
    }

    private fun initAdapter(view: View) {
        // Four columns per row.
        innerRecyclerView.layoutManager = GridLayoutManager(this.context, 4)

        adapter = GiftWallAdapter()
        adapter?.setOnItemClickListener { adapter, view, model, position ->
            if (viewModel.giftType == GIFT_TYPE_CARD) {
                if (model.senderInfo.mysteriousSet) {
                    ToastUtil.showToast("对方开启神秘人特权，无法查看个人主页")
                } else {
                    ServiceLocator.instance.build("hisense://user/user_center").withString("userId", model.senderInfo.userId).navigate(getActivity())
                }
            } else {
                RoomUserCardFragment.show(this.requireActivity(), model.senderInfo.userId)

                bundleOf("author_id" to model.senderInfo.userId,
                "gift_panel_user_id" to viewModel.userId,
                "pos" to "room_gift_jika_detail", "send_gift_num" to model.sentCnt.toString()).let {
                    KanasReporter.reportOperationTaskWithParams("USER_HEAD", it)
                }
            }
        }
        innerRecyclerView.adapter = adapter

        // Card gifts swap the detail text and the title background, and widen that background to
        // 138dp.
        if (viewModel.giftType == GIFT_TYPE_CARD) {
            detailView.text = "历史累计集卡详情"
            titleBgView.setBackgroundResource(R.drawable.ktv_icon_gift_card_flag_big)
            titleBgView.layoutParams.width = 138.dpToPxRoundedInt()
        }
    }

    fun showInActivity(activity: FragmentActivity) {
        // Uses TAG as the fragment tag.
        showDialogSafely(activity, TAG)
    }

    /**
     * 绑定头部信息
     */
    @SuppressLint("SetTextI18n")
    fun bindDetail(detail: KtvGiftRecordDetail) {
        val feature = ServiceLocator.instance.getService(AppFeatureApi::class.java)
        // The avatar URL is sized with the view's current width and height.
        userHeadView.bindUrl(feature.formatImageUrl(detail.ownerInfo?.avatar, userHeadView.width, userHeadView.height))
        nickNameView.text = detail.ownerInfo?.getNickName()
        giftNameView.text = detail.giftName

        val spanBuilder = SpannableStringBuilder()
        var spanStart = 0
        // Builds text such as "   3<name>   5<name>   ": each count, with its three leading
        // spaces, is colored, spanning from spanStart to the end of the appended count, while the
        // card name appended after it stays uncolored. For a first value 3, the span covers
        // indices 0 to 4, and spanStart then moves past the name.
        detail.cardCount?.entries?.forEachIndexed { _, entry ->
            spanBuilder.append("   " + entry.value)

            spanBuilder.setSpan(
                ForegroundColorSpan(ResourcesHelper.getColor(R.color.color_FFE42C)),
                spanStart, spanBuilder.length, 0)

            spanBuilder.append(detail.cardName[entry.key])
            spanStart = spanBuilder.length
        }
        // Trailing spaces pad the last card name.
        spanBuilder.append("   ")
        cardCountView.text = spanBuilder
        cardHintView.text = detail.cardRule
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_gift_wall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observers run, since records bound through adapter?. would
        // otherwise be dropped; observers are registered before reloadFromStart so the first
        // result is handled.
        initAdapter(view)
        initListeners()
        observeData()
        viewModel.reloadFromStart()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Copies the user id, gift id and gift type into the view model, which reads them for the
        // title, click handling and reporting.
        viewModel.readArguments(arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen bottom dialog style before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onVisible(isLazyInit: Boolean) {
        super.onVisible(isLazyInit)
        // Resumes exposure logging only if the grid already holds items.
        if (adapter?.itemCount ?: 0 > 0) scrollListener.setVisibleToUser(true)
    }

    override fun onInVisible(hasInitData: Boolean) {
        super.onInVisible(hasInitData)
        // Stops exposure logging while the dialog is not visible.
        scrollListener.setVisibleToUser(false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window.let { window ->
            if (dialog != null && window != null) {
                // Sizes the window to full width and content height with a transparent background,
                // anchored to the bottom; this runs in onStart, when the dialog window exists.
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }
}
