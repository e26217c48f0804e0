/*
 * Shows one user's gift collection overview. The user id comes from the launching intent and is
 * set on the view model before loadOverview runs. The view model is shared with the live room
 * player when it has one. Each overview the LiveData emits fills two three-column grids, the
 * background, the header and three tier counts. Views and listeners are set up before the observer
 * is attached. A collapsing app bar cross-fades two title bars. Any OpenCodexGiftEvent closes the
 * screen.
 */
package com.kwai.hisense.live.module.room.gift.codex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import service.ServiceLocator
import app.ui.constants.WebUrls
import com.selnovel.image.KwaiImageView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.codex.event.OpenCodexGiftEvent
import com.kwai.sun.hisense.R
import display.ScreenUtils
import alvotra.AlvoTraAdapter
import alvotra.viewmodel.AlvoTraOverviewViewModel
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlvoTraOverviewActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, userId: String) {
            val intent = Intent(context, AlvoTraOverviewActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
    private val layoutTitleOut by lazy { findViewById<View>(R.id.view_title_out) }
    private val layoutTitle by lazy { findViewById<View>(R.id.view_title) }
    private val imageBack by lazy { findViewById<View>(R.id.image_back) }
    private val imageBackOut by lazy { findViewById<View>(R.id.image_back_out) }
    private val imageQa by lazy {findViewById<View>(R.id.image_qa)}
    private val imageQaOut by lazy {findViewById<View>(R.id.image_qa_out)}
    private val imageTitleLight by lazy { findViewById<ImageView>(R.id.image_title_light) }
    private val imageTitleUnLight by lazy { findViewById<ImageView>(R.id.image_title_unlight) }
    private val imageBackground by lazy { findViewById<KwaiImageView>(R.id.image_background) }
    private val imageUserHead by lazy { findViewById<KwaiImageView>(R.id.image_user_head) }
    private val textTitle by lazy { findViewById<TextView>(R.id.text_title) }
    private val textTitleOut by lazy { findViewById<TextView>(R.id.text_title_out) }
    private val textCountLevel3 by lazy { findViewById<TextView>(R.id.text_count_level_3) }
    private val textCountLevel2 by lazy { findViewById<TextView>(R.id.text_count_level_2) }
    private val textCountLevel1 by lazy { findViewById<TextView>(R.id.text_count_level_1) }
    private val listCodeLight by lazy { findViewById<RecyclerView>(R.id.list_codex_light) }
    private val listCodeUnLight by lazy { findViewById<RecyclerView>(R.id.list_codex_unlight) }
    private val layoutInfo by lazy { findViewById<View>(R.id.layout_top_info) }
    private val appbarTopContent by lazy { findViewById<AppBarLayout>(R.id.appbar_top_content) }
    private val viewUserHeadDot by lazy { findViewById<View>(R.id.view_user_head_dot) }
    /**
     * Each grid has its own adapter, but when there are no unlighted items the lighted items go
     * into mUnLightAdapter, as the observer shows.
     */
    private val mLightAdapter = AlvoTraAdapter()
    private val mUnLightAdapter = AlvoTraAdapter()

    // 优先使用房间提供的 ViewModel，没有时再从当前页面创建
    private val alvoTraOverviewViewModel by lazy {
        // Because of lazy, this choice is made once, on first access in onCreate. When the room
        // supplies the model, this screen and the room work on the same instance, so the
        // overviewId set here is set on that shared object.
        val roomViewModel = IxreNixManager.getInstance().player
                ?.findViewModel(AlvoTraOverviewViewModel::class.java) as AlvoTraOverviewViewModel?
        if (roomViewModel != null) {
            roomViewModel as AlvoTraOverviewViewModel
        } else {
            ViewModelProvider(this).get(AlvoTraOverviewViewModel::class.java)
        }
    }
    private fun clickQa() {
        // Opens the gift book rules page in the routed web view, with this screen's title as the
        // web view title; the query flags are passed as they stand.
        ServiceLocator.build("hisense://common/webview")
                .withString(
                        "web_view_url",
                        WebUrls.getBaseUrl() + "app/rule/giftBookRule/index.html?__titlebar=0&__statusBarDarkFont=false&__darkMode=1"
                )
                .withCharSequence("web_view_title", getTitle())
                .navigate(this)
    }
    private fun initListener() {
        imageBack.clickWithTrigger { finish() }
        imageBackOut.clickWithTrigger { finish() }
        imageQaOut.clickWithTrigger { clickQa() }
        imageQa.clickWithTrigger { clickQa() }
        // Both grids open the same detail screen for the tapped item's catalogueId. The nickname
        // and avatar fall back to empty strings when no overview or user info has arrived yet.
        mLightAdapter.setOnItemClickListener { adapter, holder, info, position ->
            AlvoTraDetailActivity.start(
                    this,
                    alvoTraOverviewViewModel.overviewId,
                    alvoTraOverviewViewModel.overviewLiveData.value?.userInfo?.nickName
                            ?: "",
                    alvoTraOverviewViewModel.overviewLiveData.value?.userInfo?.avatar
                            ?: "",
                    info.catalogueId
            )
        }
        mUnLightAdapter.setOnItemClickListener { adapter, holder, info, position ->
            AlvoTraDetailActivity.start(
                    this,
                    alvoTraOverviewViewModel.overviewId,
                    alvoTraOverviewViewModel.overviewLiveData.value?.userInfo?.nickName
                            ?: "",
                    alvoTraOverviewViewModel.overviewLiveData.value?.userInfo?.avatar
                            ?: "",
                    info.catalogueId
            )
        }
        appbarTopContent.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            var f = Math.abs(verticalOffset.toFloat()) / ScreenUtils.dpToPx(120f)
            if (f > 1) f = 1f
            layoutTitleOut.alpha = f
            layoutTitle.alpha = 1 - f
            // The enabled flags switch at 0.9 rather than at 1, so the bar that is mostly visible
            // is the enabled one.
            if (f > 0.9f) {
                layoutTitle.isEnabled = false
                layoutTitleOut.isEnabled = true
            } else {
                layoutTitle.isEnabled = true
                layoutTitleOut.isEnabled = false
            }
        }
    }

    private fun initObserver() {
        alvoTraOverviewViewModel.overviewLiveData.observe(this, Observer { info ->
            imageBackground.bindUrl(info.bgImage)
            // If there are no unlighted items, the lighted grid is hidden, and the lighted items
            // are shown in the unlight grid under the "light" label. Otherwise the lighted grid
            // appears only when it has items, and the unlight grid shows the unlighted items under
            // the "unlight" label.
            if (info.unlighted.isNullOrEmpty()) {
                imageTitleLight.visibility = View.GONE
                listCodeLight.visibility = View.GONE
                imageTitleUnLight.visibility = View.VISIBLE
                listCodeUnLight.visibility = View.VISIBLE
                imageTitleUnLight.setImageResource(R.drawable.ktv_gift_codex_label_light)
                mUnLightAdapter.setData(info.lighted)
            } else {
                if (info.lighted.isNullOrEmpty()) {
                    imageTitleLight.visibility = View.GONE
                    listCodeLight.visibility = View.GONE
                } else {
                    imageTitleUnLight.setImageResource(R.drawable.ktv_gift_codex_label_light)
                    imageTitleLight.visibility = View.VISIBLE
                    listCodeLight.visibility = View.VISIBLE
                    mLightAdapter.setData(info.lighted)
                }
                imageTitleUnLight.setImageResource(R.drawable.ktv_gift_codex_label_unlight)
                imageTitleUnLight.visibility = View.VISIBLE
                listCodeUnLight.visibility = View.VISIBLE
                mUnLightAdapter.setData(info.unlighted)
            }
            // With 1 to 3 unlighted items, layoutInfo is given a minimum height of the screen's
            // long side minus the app bar height. Integer division makes size / 3 equal 0 for
            // these sizes, so the 152dp term adds nothing. For example, a long side of 2400 and an
            // app bar of 900 give 1500. This step is skipped until the app bar has been measured.
            if (!info.unlighted.isNullOrEmpty() && info.unlighted.size < 4) {
                if (appbarTopContent.getHeight() > 0) { // 未点亮礼物较少时，撑高 layoutInfo
                    val minH = ScreenUtils.getScreenLongSide() - appbarTopContent.getHeight() + info.unlighted.size / 3 * 1 * ScreenUtils.dpToPx(152f)
                    layoutInfo.setMinimumHeight(minH)
                }
            }
            // If userInfo is null, the head image and both titles keep their previous content.
            info.userInfo?.let { userInfo ->
                imageUserHead.bindUrl(userInfo.avatar)
                textTitle.text = userInfo.nickName + "的礼物图鉴"
                textTitleOut.text = userInfo.nickName + "的礼物图鉴"
            }
            // Level 3, 2 and 1 show the gold, silver and bronze lit counts.
            textCountLevel3.text = info.lightedGoldCnt.toString()
            textCountLevel2.text = info.lightedSilverCnt.toString()
            textCountLevel1.text = info.lightedBronzeCnt.toString()
        })
    }
    private fun initView() {
        // Only the first call makes the status bar transparent. All three calls offset their view
        // for the status bar, since the title bars sit under it.
        ImmersionBar.with(this).transparentStatusBar().titleBar(layoutTitle).init()
        ImmersionBar.with(this).titleBar(layoutTitleOut).init()
        ImmersionBar.with(this).titleBar(viewUserHeadDot).init()
        // A new GridLayoutManager is made for each list because one layout manager cannot be
        // attached to two RecyclerViews.
        var layout = GridLayoutManager(this, 3)
        listCodeLight.layoutManager = layout
        listCodeLight.adapter = mLightAdapter
        layout = GridLayoutManager(this, 3)
        listCodeUnLight.layoutManager = layout
        listCodeUnLight.adapter = mUnLightAdapter
        textCountLevel3.setTypeface(FontManager.getOswaldRegular())
        textCountLevel2.setTypeface(FontManager.getOswaldRegular())
        textCountLevel1.setTypeface(FontManager.getOswaldRegular())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ktv_activity_gift_codex_overview)
        // The return inside apply leaves onCreate itself, because apply is inline. With an empty
        // id, the views, listeners and observer are never set up, no load starts and no EventBus
        // registration happens.
        alvoTraOverviewViewModel.apply {
            overviewId = intent.getStringExtra("user_id") ?: ""
            if (overviewId.isEmpty()) {
                finish()
                return
            }
        }
        initView()
        initListener()
        initObserver()
        alvoTraOverviewViewModel.loadOverview()
        // The check avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The guard matters because the early finish path in onCreate never registered this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getPageName(): String = "GIFT_CATALOGUE_LIGHT_UP"

    /**
     * Delivered on the main thread. Any OpenCodexGiftEvent posted while this screen is registered
     * closes it, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOpenCodexGift(event: OpenCodexGiftEvent) {
        finish()
    }
}
