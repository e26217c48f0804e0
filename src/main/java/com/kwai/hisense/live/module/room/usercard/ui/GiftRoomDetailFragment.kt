/*
 * Shows a bottom-sheet dialog with one user's detail for one gift: the user's avatar and name, the
 * gift as a static icon or a frame animation, its title, and a four-column grid of send records.
 * launch packs the ids and user info into the arguments, and initData copies them into fields.
 * onViewCreated binds the views, asks the view model to load, and then observes its LiveData. Each
 * emission either replaces or appends records, depending on the view model's cursor. The header
 * and the show report are set up only on the first emission, guarded by dataLoaded.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.setLayoutHeight
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import ktv.room.gift.SendRecordsAdapter
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel
import app.analytics.KanasReporter

/**
 * 礼物详情
 **/
class GiftRoomDetailFragment: BaseDialogFragment(){

    /**
     * Each view is looked up through requireView on first access and cached after that, so none
     * may be touched before onCreateView has returned a view.
     */
    private val userHeadLazy = lazy {  requireView().findViewById<KwaiImageView>(R.id.image_user_head) }
    private val userHead by userHeadLazy
    private val userNameLazy = lazy {  requireView().findViewById<TextView>(R.id.text_user_name) }
    private val userName by userNameLazy
    private val giftIconLazy = lazy { requireView().findViewById<KwaiImageView>(R.id.gift_iv) }
    private val giftIcon by giftIconLazy
    private val titleTextLazy = lazy { requireView().findViewById<TextView>(R.id.text_title) }
    private val titleText by titleTextLazy
    private val senderListLazy = lazy { requireView().findViewById<RecyclerView>(R.id.gift_sender_rv) }
    private val senderList by senderListLazy
    private val animViewLazy = lazy { requireView().findViewById<FrameAnimImageView>(R.id.anim_view) }
    private val animView by animViewLazy
    private var userId: String = ""
    private var giftId: String = ""
    private var userHeadUrl: String = ""
    private var userName_: String = ""
    private var dataLoaded: Boolean = false

    /**
     * Returns null if the fragment is detached, has no context or activity, or its activity is
     * finishing or destroyed. Being lazy, that outcome is fixed at first access, so a null turns
     * every later viewModel?. call into a no-op.
     */
    private val viewModel: GiftRoomViewModel? by lazy {
        val activity = activity
        if (!isDetached && context != null && activity != null) {
            if (activity.isFinishing || activity.isDestroyed) {
                return@lazy null
            }
            return@lazy if (null == null) ViewModelProvider(this).get(GiftRoomViewModel::class.java) else ViewModelProvider(
                    this,
                    null as ViewModelProvider.Factory
            ).get(GiftRoomViewModel::class.java)
        }
        return@lazy null
    }

    /**
     * Captures giftId and userId when first used. initView is the first to touch it, so initData
     * must already have filled those fields, or the adapter keeps empty strings.
     */
    private val adapterLazy = lazy { SendRecordsAdapter(viewModel, giftId, userId) }
    private val adapter by adapterLazy

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing argument becomes an empty string, which is then passed on to the view model
        // and adapter.
        userId = arguments?.getString("user_id") ?: ""
        giftId = arguments?.getString("gift_id") ?: ""
        userHeadUrl = arguments?.getString("user_head") ?: ""
        userName_ = arguments?.getString("user_name") ?: ""
    }

    private fun initView() {
        userHead.loadImage(userHeadUrl)
        userName.text = userName_
        senderList.adapter = adapter
        senderList.layoutManager = GridLayoutManager(context,4)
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
        return inflater.inflate(R.layout.ktv_fragment_gift_room_detail,container,false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (null === dialog || null === window) return
        // Full width, a fixed height of 554dp converted to pixels, and pinned to the bottom over a
        // transparent background so the layout's own shape shows.
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(554f)
        )
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun getPageName(): String {
        return "APP_GENERAL"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are bound before the load is requested, so records that arrive
        // have a list to land in.
        initView()
        requestDetail()
        observeDetail()
    }

    private fun requestDetail() {
        viewModel?.loadGiftRoomDetail(giftId, userId)
    }

    private fun observeDetail() {
        viewModel?.roomDetailData?.observe(viewLifecycleOwner, Observer {
            val model = it
            // An empty or null cursor means the first page, so the list is replaced; any other
            // cursor means a further page, which is appended.
            if (viewModel?.detailCursor.isNullOrEmpty()) {
                adapter.setData(model?.sendRecords)
            }else{
                adapter.addItems(model?.sendRecords)
            }
            // Runs only for the first emission, so later pages do not repeat the show report or
            // reset the header and animation.
            if (!dataLoaded){
                val bundle = Bundle()
                // If the model or its skuType is null, the report gets -1.
                bundle.putInt("item_type",model?.skuType ?: -1)
                bundle.putString("item_id", giftId)
                KanasReporter.reportElementShowWithBundle("COLLECTION_HALL_ITEM_CARD_DETAIL", bundle)
                // The animation is used only when effectUrl is non-empty and skuType is 5 or 12;
                // every other case falls back to the static icon.
                if (!model?.effectUrl.isNullOrEmpty() && (model?.skuType == 5 || model?.skuType == 12)) {
                    giftIcon.visibility = View.GONE
                    if (model?.skuType !=12) {
                        animView.setLayoutHeight(124.dpToPxRoundedInt())
                    } else {
                        // Scales the 124dp height by 240/444 with integer math. For example, at
                        // 124px that is 124*240/444 = 67px.
                        animView.setLayoutHeight(124.dpToPxRoundedInt() * 240 / 444)
                    }
                    animView.visibility = View.VISIBLE
                    animView.startAnim(model?.effectUrl)
                } else {
                    giftIcon.visibility = View.VISIBLE
                    giftIcon.bindUrl(model?.skuIcon)
                    animView.visibility = View.GONE
                    animView.reset()
                }
                titleText.text = model?.skuName ?: ""
                dataLoaded = true
            }
        })
    }

    companion object {
        /**
         * Keys must match the ones initData reads. showDialogSafely uses the class name as the
         * tag.
         */
        fun launch(activity: FragmentActivity, userId: String, userHead: String, userName: String, giftId: String) {
            val params = Bundle()
            params.putString("user_id", userId)
            params.putString("user_head", userHead)
            params.putString("user_name", userName)
            params.putString("gift_id", giftId)
            val giftRoomDetailFragment = GiftRoomDetailFragment()
            giftRoomDetailFragment.arguments = params
            giftRoomDetailFragment.showDialogSafely(activity, GiftRoomDetailFragment::class.java.name)
        }
    }
}
