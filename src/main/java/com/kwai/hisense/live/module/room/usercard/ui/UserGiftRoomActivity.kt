/*
 * Shows a user's collection hall: a header with avatar, nickname and a highlighted count, above a
 * three-column grid of items that pages in from GiftRoomViewModel. onCreate sets the layout, wires
 * the views and the observer, then starts loading. Each roomData emission either replaces or
 * extends the grid, depending on the view model's roomCursor. Scrolling the app bar cross-fades
 * two title bars and keeps only one of them clickable. Tapping an item that has a skuId opens
 * GiftRoomDetailFragment.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.module.room.usercard.model.GiftProps
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.math.abs

@Router(scheme = "hisense", host = "social", path = "/usercenter/giftroom")
class UserGiftRoomActivity : BaseActivity() {

    lateinit var countTv: TextView
    lateinit var mIvBack: ImageView
    lateinit var giftList: RecyclerView
    lateinit var avatar: KwaiImageView
    lateinit var userNameTv: TextView

    /**
     * Nullable, so every use goes through safe calls; it supplies userId, roomCursor and roomData
     * to the rest of the screen.
     */
    val mUserGiftWallViewModel: GiftRoomViewModel? by lazy(GiftRoomViewModelInitializer(this, null))

    val adapter by lazy {
        UserGiftRoomAdapter(mUserGiftWallViewModel)
    }

    /**
     * These lazy lookups must not run before setContentView in onCreate, or findViewById has no
     * layout to search.
     */
    val layoutTitleOut by lazy {
        findViewById<View>(R.id.view_title_out)
    }

    val appbarTopContent by lazy {
        findViewById<AppBarLayout>(R.id.appbar_top_content)
    }

    val layoutTitle by lazy {
        findViewById<View>(R.id.image_back_out)
    }

    val titleText by lazy {
        findViewById<TextView>(R.id.text_title_out)
    }

    override fun getPageName(): String {
        return "COLLECTION_HALL"
    }

    override fun getPageParam(): Bundle {
        // Reports an empty owner_id when the view model or its user id is missing.
        return bundleOf("owner_id" to mUserGiftWallViewModel?.userId.orEmpty())
    }

    override fun initData(intentData: Bundle?) {
        super.initData(intentData)
        mUserGiftWallViewModel?.readIntent(intent)
        // Without a user id there is no room to load, so the page closes.
        if (mUserGiftWallViewModel?.userId.isNullOrEmpty()) {
            finish()
        }
    }

    fun iniListener() {
        mIvBack.clickWithTrigger { finish() }
        layoutTitle.clickWithTrigger {
            finish()
        }
        appbarTopContent.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Cross-fade the two title bars over the first 120dp of scrolling
            var alpha = abs(verticalOffset.toFloat()) / ScreenUtils.dpToPx(120f)
            if (alpha > 1f) alpha = 1f
            layoutTitleOut.alpha = alpha
            layoutTitle.alpha = 1 - alpha


            // Only the title bar that is mostly visible stays enabled.
            if (alpha > 0.9f) {
                layoutTitle.isEnabled = false
                layoutTitleOut.isEnabled = true
            } else {
                layoutTitle.isEnabled = true
                layoutTitleOut.isEnabled = false
            }
        })
    }

    fun initObserver() {
        mUserGiftWallViewModel?.roomData?.observe(this) {
            // An empty cursor marks the first page, so the list is replaced; a non-empty cursor
            // means a later page, so it is appended.
            if (mUserGiftWallViewModel?.roomCursor.isNullOrEmpty()) {
                adapter.setData(it.props)
            } else {
                adapter.appendData(it.props)
            }
            val count = it?.totalCnt ?: 0
            val span = SpannableStringBuilder("累计收到 ${count} 个装扮")
            // The prefix "累计收到 " is five characters long, so the digits start at index 5. A count
            // of 12 colours indices 5 to 7.
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFC52C")),
                5,
                count.toString().length + 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            countTv.text = span
            userNameTv.text = "${it.userInfo?.nickName ?: "用户"}的珍藏馆"
            titleText.text = "${it.userInfo?.nickName ?: "用户"}的珍藏馆"
            avatar.bindUrl(it.userInfo?.headUrl)
        }
    }

    fun initView() {
        mIvBack = findViewById(R.id.image_back)
        giftList = findViewById(R.id.gift_list)
        avatar = findViewById(R.id.avatar)
        userNameTv = findViewById(R.id.user_name)
        countTv = findViewById(R.id.decoration_count)

        giftList.layoutManager = GridLayoutManager(this, 3)
        giftList.adapter = adapter
        adapter.onItemClickListener = object : UserGiftRoomAdapter.OnItemClickListener {
            override fun onItemClick(data: GiftProps, i: Int) {
                // Taps on items without a skuId are ignored; the detail view takes the owner's id,
                // avatar URL and nickname from the latest roomData, or empty strings.
                if (data.skuId == null) return
                GiftRoomDetailFragment.launch(
                    this@UserGiftRoomActivity,
                    mUserGiftWallViewModel?.userId.orEmpty(),
                    mUserGiftWallViewModel?.roomData?.value?.userInfo?.headUrl.orEmpty(),
                    mUserGiftWallViewModel?.roomData?.value?.userInfo?.nickName.orEmpty(),
                    data.skuId ?: ""
                )
            }
        }
        // Each title bar is registered with ImmersionBar so that both sit below the transparent
        // status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(layoutTitle).init()
        ImmersionBar.with(this).titleBar(layoutTitleOut).init()
        initObserver()
    }

    /**
     * The content view must be set before any view lookup, and initView attaches the observer
     * before loadRoom requests the first page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ktv_activity_gift_room)
        initView()
        iniListener()
        mUserGiftWallViewModel?.loadRoom()
    }
}
