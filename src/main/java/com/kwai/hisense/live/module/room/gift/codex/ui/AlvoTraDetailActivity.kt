/*
 * Shows one catalogue's gift cards as a three-column grid for a user passed in by intent. A caller
 * uses start to pack the extras, and initData copies them into the view model. onCreate finishes
 * at once if the catalogue key or the user_id value is empty. Otherwise it builds the views, hooks
 * up listeners, observes detailLiveData and asks the view model to load. Each detail emission
 * restyles the adapter by card tier, sets the list background and pushes the gift list. Tapping a
 * card opens AlvoTraRecordsFragment, and an OpenCodexGiftEvent on EventBus closes the page.
 */
package com.kwai.hisense.live.module.room.gift.codex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import app.analytics.KanasReporter
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent
import com.kwai.sun.hisense.R
import alvotra.AlvoTraCardAdapter
import alvotra.viewmodel.AlvoTraDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Router(
    host = "social",
    path = "/usercenter/alvotra",
    scheme = "hisense"
)
class AlvoTraDetailActivity : BaseActivity() {
    override fun getPageName(): String {
        return "GIFT_CATALOGUE_COLLECT_DETAIL"
    }

    /**
     * Views are looked up lazily on first use, so they must not be touched before setContentView
     * runs in onCreate.
     */
    val layoutTitle by lazy { findViewById<View>(R.id.view_title) }
    val imageBack by lazy { findViewById<View>(R.id.image_back) }
    val imageTopContent by lazy { findViewById<KwaiImageView>(R.id.image_top_content) }
    val imageBottomContent by lazy { findViewById<ImageView>(R.id.image_bg_title) }
    val listGiftCard by lazy { findViewById<RecyclerView>(R.id.list_gift_card) }

    val mCardAdapter = AlvoTraCardAdapter()

    // Reuses the view model held by the current room when there is one
    val alvoTraDetailViewModel: AlvoTraDetailViewModel by lazy {
        // The room player lookup yields null when there is no player or it holds no such view
        // model; then a view model scoped to this activity is made, and the room's state is shared
        // only in the first case.
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(AlvoTraDetailViewModel::class.java) as AlvoTraDetailViewModel?
        if (roomViewModel != null) {
            roomViewModel as AlvoTraDetailViewModel
        } else {
            ViewModelProvider(this).get(AlvoTraDetailViewModel::class.java)
        }
    }

    /**
     * Reading the view model here forces the lazy lookup, so the catalogue id is empty until
     * initData has set codexKey.
     */
    override fun getPageParam(): Bundle = Bundle().apply {
        putString(
            "gift_catalogue_id",
            alvoTraDetailViewModel.codexKey
        )
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            userId: String,
            userName: String,
            userHead: String,
            catalogueId: String
        ) {
            // Defaults enableSendGift to true; an intent that lacks that extra reads false in
            // initData instead.
            start(context, userId, userName, userHead, catalogueId, true)
        }

        @JvmStatic
        fun start(
            context: Context,
            userId: String,
            userName: String,
            userHead: String,
            catalogueId: String,
            enableSendGift: Boolean
        ) {
            context.startActivity(Intent(context, AlvoTraDetailActivity::class.java).apply {
                putExtra("user_id", userId)
                putExtra("user_name", userName)
                putExtra("user_head", userHead)
                putExtra("catalogue_id", catalogueId)
                putExtra(
                    "enable_send_gift",
                    enableSendGift
                )
            })
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Extras land in view model fields under other names: user_id to giftId, user_name to
        // tabId, user_head to ownerId, catalogue_id to codexKey, and enable_send_gift to
        // isLoading. Missing strings become empty, which onCreate treats as invalid input.
        alvoTraDetailViewModel.giftId = intent.getStringExtra("user_id") ?: ""
        alvoTraDetailViewModel.tabId = intent.getStringExtra("user_name") ?: ""
        alvoTraDetailViewModel.ownerId = intent.getStringExtra("user_head") ?: ""
        alvoTraDetailViewModel.codexKey = intent.getStringExtra("catalogue_id") ?: ""
        alvoTraDetailViewModel.isLoading =
            intent.getBooleanExtra(
                "enable_send_gift",
                false
            )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.ktv_activity_gift_codex_detail)
        // Relies on initData having filled the view model; an empty catalogue_id or user_id extra
        // closes the page before any view setup, observer or load.
        if (alvoTraDetailViewModel.codexKey.isEmpty()
            || alvoTraDetailViewModel.giftId.isEmpty()
        ) {
            finish()
            return
        }
        initView()
        initListener()
        initObserver()
        alvoTraDetailViewModel.loadDetail()
        // Registration happens only after the early return, so a page that finished on bad input
        // never registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initView() {
        ImmersionBar.with(this).transparentStatusBar().titleBar(layoutTitle).init()
        listGiftCard.layoutManager = GridLayoutManager(this, 3)
        listGiftCard.adapter = mCardAdapter
    }

    fun initListener() {
        imageBack.clickWithTrigger {
            finish()
        }

        // ClickThrottle drops taps that come too close together, which keeps rapid taps from
        // opening several records pages.
        mCardAdapter.setOnItemClickListener { adapter, view, item, position ->
            if (ClickThrottle.isShortInterval()) {
                return@setOnItemClickListener
            }
            // Passes the page-level fields from the view model together with the tapped card's
            // giftId and cardType.
            AlvoTraRecordsFragment.launch(
                this,
                item.cardType,
                alvoTraDetailViewModel.giftId,
                alvoTraDetailViewModel.ownerId,
                alvoTraDetailViewModel.tabId,
                alvoTraDetailViewModel.codexKey,
                item.giftId,
                item.cardType,
                alvoTraDetailViewModel.isLoading
            )

            KanasReporter.reportElementShowWithBundle(
                "GIFT_CATALOGUE_GIFT_CARD_DETAIL",
                Bundle().apply {
                    putString("gift_id", item.giftId)
                })
        }
    }

    fun initObserver() {
        alvoTraDetailViewModel.detailLiveData.observe(this) {
            // Tier mapping: gold styles card type 3, silver type 2 and bronze type 1, while unlit
            // cells use the default subtitle; null URLs become empty strings.
            mCardAdapter.setCardType3Title(it.goldEffectUrl ?: "")
            mCardAdapter.setCardType2Title(it.silverEffectUrl ?: "")
            mCardAdapter.setCardType1Title(it.bronzeEffectUrl ?: "")

            mCardAdapter.setCardType3Subtitle(it.goldCellBGUrl ?: "")
            mCardAdapter.setCardType2Subtitle(it.silverCellUrl ?: "")
            mCardAdapter.setCardType1Subtitle(it.bronzeCellUrl ?: "")
            mCardAdapter.setDefaultSubtitle(it.unLightCellUrl ?: "")

            listGiftCard.setBackgroundResource(
                when (it.type) {
                    1 -> R.drawable.ktv_ic_gift_codex_detail_bottom_1
                    2 -> R.drawable.ktv_ic_gift_codex_detail_bottom_2
                    3 -> R.drawable.ktv_ic_gift_codex_detail_bottom_3
                    else -> R.drawable.ktv_ic_gift_codex_detail_bottom_0
                }
            )

            mCardAdapter.setData(it.gifts)

            imageTopContent.bindUrl(it.bgImage)
            com.kwai.modules.imageloader.ImageLoader.loadUrl(imageBottomContent, it.boarderImage)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check matters because a page that finished early in onCreate was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenCodexGift(event: OpenCodexGiftEvent) {
        finish()
    }
}
