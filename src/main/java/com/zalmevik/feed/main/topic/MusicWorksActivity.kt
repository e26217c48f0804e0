/*
 * Shows a song's portfolio page: it fetches the song info for the music id and refer id taken from
 * the launching intent, then fills a collapsing header and builds one recommendation tab plus
 * three rank tabs when the response has rank info. The request runs on an IO thread and both
 * binding steps run on the main thread, only after a successful response. The header's collapse
 * offset drives the alpha of both title bars and the outer back button, and it switches the
 * status-bar font colour. Titles, custom tab views and fragments are kept in matching order, so
 * index i in each refers to the same page.
 */
package com.zalmevik.feed.main.topic

import app.bridge6.UserProfileProvider
import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.topic.model.MusicInfoResponse
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity
import com.kwai.sun.hisense.util.dialog.MusicRankHelpDialog
import com.trello.rxlifecycle3.android.ActivityEvent
import app.util6.ClickThrottle
import commonutil.NumberFormatUtil
import app.network3.ErrorManager
import font.FontUtil
import imageblur.CoverBlurPostProcessor
import imagecolor.BitmapColorUtil
import imageload.ImageLoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import pager.FeedDetailPagerAdapter
import produce.ProduceTaskManager
import service.ServiceLocator
import com.kwai.sun.hisense.util.util.DisplayUtils
import tracking.SearchEntryLogger
import tracking.TrackingLogger

@Router(scheme = "hisense", host = "feed", path = "/music_works")
class MusicWorksActivity : BaseActivity() {

    /**
     * Every view below is looked up on first access, so none of them may be read before
     * setContentView has run in onCreate.
     */
    private val previewImage by lazy {
        findViewById<ImageView>(R.id.iv_music_works_preview)
    }

    private val previewMask by lazy {
        findViewById<View>(R.id.v_music_works_preview_mask)
    }

    private val appBarLayout by lazy {
        findViewById<AppBarLayout>(R.id.abl_music_works)
    }

    private val collapsingToolbar by lazy {
        findViewById<CollapsingToolbarLayout>(R.id.ctl_music_works)
    }

    private val outBackImage by lazy {
        findViewById<ImageView>(R.id.iv_music_works_out_back)
    }

    private val titleLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_music_works_title)
    }

    private val backImage by lazy {
        findViewById<ImageView>(R.id.iv_music_works_back)
    }

    private val titleText by lazy {
        findViewById<TextView>(R.id.tv_music_works_title)
    }

    private val titleSingLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_music_works_title_sing)
    }

    private val coverImage by lazy {
        findViewById<KwaiImageView>(R.id.iv_music_works_cover)
    }

    private val bigTitleText by lazy {
        findViewById<TextView>(R.id.tv_music_works_big_title)
    }

    private val singerText by lazy {
        findViewById<TextView>(R.id.tv_music_works_singer)
    }

    private val tuneTipsImage by lazy {
        findViewById<ImageView>(R.id.iv_music_works_tune_tips)
    }

    private val partnerWorkCountText by lazy {
        findViewById<TextView>(R.id.tv_music_works_partner_info_work_count)
    }

    private val partnerWorkSuffixText by lazy {
        findViewById<TextView>(R.id.tv_music_works_partner_info_work_suffix)
    }

    private val singLayout by lazy {
        findViewById<ConstraintLayout>(R.id.cl_music_works_sing)
    }

    private val singImage by lazy {
        findViewById<ImageView>(R.id.iv_music_works_sing)
    }

    private val singText by lazy {
        findViewById<TextView>(R.id.tv_music_works_sing)
    }

    private val rankHelpTipsImage by lazy {
        findViewById<ImageView>(R.id.image_music_rank_help_tips)
    }

    private val rankHelpKwaiTipsImage by lazy {
        findViewById<ImageView>(R.id.image_music_rank_help_kwai_tips)
    }

    private val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tl_music_works)
    }

    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.vp_music_works)
    }

    /**
     * Assigned only in setupTabs, which runs after a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotFragment: MusicWorksFragment
    private lateinit var fragmentTabAdapter: FeedDetailPagerAdapter
    /**
     * Requested starting page, read from the "init_tab" extra; setupTabs may reset it to 0 before
     * using it as a pager index.
     */
    private var initTab = 0
    private var musicId = ""
    private var referId = ""
    private var llsid: String = ""
    /**
     * setupTabs appends to both lists and never clears them, which holds because the fetch starts
     * only from onCreate.
     */
    private var tabTitles: ArrayList<String> = ArrayList()
    private var tabViews: ArrayList<TorreNorCatagoryView> = ArrayList()
    /**
     * Starts true and is not changed in this file, so on every offset callback where the header is
     * not fully collapsed the status-bar font is set to light.
     */
    private var darkStatusBar = true

    /**
     * Called from onCreate after setContentView and before any data arrives, so only listeners and
     * static styling are set here.
     */
    private fun initView() {
        backImage.setOnClickListener {
            finish()
        }

        outBackImage.setOnClickListener {
            finish()
        }

        partnerWorkCountText.typeface = FontUtil.getNumberTypeface()

        // 随 AppBar 折叠渐显标题栏
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = {
                var p = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                if (p > 1f) {
                    // Clamps the collapse fraction to 1. For example, with a totalScrollRange of
                    // 600, an offset of -300 gives 0.5 and an offset of -600 gives 1.
                    p = 1f
                }
                p
            }()
            titleSingLayout.alpha = percent
            // Dark status-bar font is used only at full collapse, when the title bar fills the
            // top; each callback calls ImmersionBar init again.
            if (percent == 1f) {
                // title layout，完全折叠
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            } else if (darkStatusBar) {
                ImmersionBar.with(this).statusBarDarkFont(false).init()
            }
            // The sing button in the collapsed bar accepts taps only past 20% collapse, for
            // example not at 0.1, while it is still almost transparent.
            titleSingLayout.isEnabled = percent > 0.2
            titleLayout.alpha = percent
            // The outer back button fades out as the title bar's own back button fades in; both
            // buttons finish the activity.
            outBackImage.alpha = 1 - percent
        })


        // Collapse stops at 60dp plus the status-bar height, so the title bar stays fully visible
        // under the transparent status bar.
        collapsingToolbar.setMinimumHeight(DisplayUtils.dpToPx(60f) + DisplayUtils.getStatusBarHeight())

        // The cover is clipped to the outline that MusicWorksOutlineProvider supplies.
        coverImage.outlineProvider = MusicWorksOutlineProvider()
        coverImage.clipToOutline = true

    }

    /**
     * A missing string extra becomes an empty string, and a missing tab becomes 0. The keys match
     * those written by start().
     */
    override fun readIntentExtras(savedInstanceState: Bundle?) {
        musicId = intent.getStringExtra("music_id") ?: ""
        referId = intent.getStringExtra("refer_id") ?: ""
        llsid = intent.getStringExtra("llsid_id") ?: ""
        initTab = intent.getIntExtra("init_tab", 0)
    }

    override fun getPageName(): String {
        return "SONG_PORTFOLIOS"
    }

    /**
     * The refer id is reported under "item_id" next to the music id and llsid.
     */
    override fun getPageParam(): android.os.Bundle {
        return Bundle().apply {
            putString("music_id", musicId)
            putString("item_id", referId)
            putString("llsid", llsid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_works)
        // The status bar is made transparent, and titleBar fits both the title layout and the
        // outer back button below it, because the header draws behind the status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(titleLayout)
            .init()
        ImmersionBar.with(this).titleBar(outBackImage)
            .init()
        initView()
        // The header and tabs stay empty until this request returns.
        fetchMusicInfo2()
    }

    /**
     * position must be below tabTitles.size; callers pass only indexes from 0 until that size.
     */
    private fun createTabView(position: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(this)
        view.setText(tabTitles[position])
        return view
    }

    /**
     * Positions 0 to 3 map to the show events of the four tabs in setupTabs order; any other
     * position logs nothing.
     */
    private fun reportPortfolioTab(position: Int) {
        when (position) {
            0 -> {
                TrackingLogger.logShowEvent("song_portfolios_reco")
            }
            1 -> {
                TrackingLogger.logShowEvent("song_portfolios_hot")
            }
            2 -> {
                TrackingLogger.logShowEvent("song_portfolios_all")
            }
            3 -> {
                TrackingLogger.logShowEvent("song_portfolios_gift")
            }
            else -> {
            }
        }
    }

    /**
     * The report is posted to the pager's queue, so it runs after the current selection or layout
     * pass rather than inside it. Both onPageSelected and the initial page-0 case go through this
     * method.
     */
    private fun scheduleTabSelect(position: Int) {
        viewPager.post {
            reportPortfolioTab(position)
        }
    }

    /**
     * The returned Disposable is not kept; bindUntilEvent ends the stream when the activity is
     * destroyed.
     */
    @SuppressLint("CheckResult")
    private fun fetchMusicInfo2() {
        FeedDataClient.rxService.fetchMusicInfo(musicId, referId)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { dismissProgressDialog() }
            .subscribe(
                { response ->
                    bindMusicInfo(response)
                    // bindMusicInfo runs before setupTabs; both run only on success, and on error
                    // the activity closes after ErrorManager has handled the throwable.
                    setupTabs(response)
                },
                { throwable ->
                    ErrorManager.handleError(throwable)
                    finish()
                })
    }

    @SuppressLint("SetTextI18n")
    private fun bindMusicInfo(info: MusicInfoResponse) {
        outBackImage.setImageResource(R.drawable.icon_detail_top_back_white)
        titleText.text = info.name
        bigTitleText.text = info.name
        singerText.text = info.singer
        singerText.setOnClickListener {
            // Repeated quick taps are dropped by ClickThrottle, so only one search page is opened.
            if(ClickThrottle.isFastClick()){
                return@setOnClickListener
            }
            SearchEntryLogger.logSingerClick(info.singer)
            // Opens the search page with the singer name as the search word.
            ServiceLocator.build("hisense://search/search").putExtra("search_word", info.singer)
                .start(this)
        }
        tuneTipsImage.visibility = if (info.canReallyTune()) View.VISIBLE else View.GONE
        // The sing entries are shown and wired only for a non-zero karableId; otherwise their
        // visibility is left as the layout sets it.
        if (info.karableId != 0L) {
            titleSingLayout.visibility = View.VISIBLE
            singLayout.visibility = View.VISIBLE

            // Both sing entries do the same thing. Each tap creates a fresh task id and passes
            // that same id to both the log call and KtvPrepareActivity.
            titleSingLayout.setOnClickListener {
                val taskId = ProduceTaskManager.newTaskId()
                AnalyticsLogger.logSingClick(info.karableId.toString(), "song_portfolio", llsid, referId, null, taskId)
                KtvPrepareActivity.show(
                    this, info.karableId.toString(),
                    0L, 0L,
                    referId,
                    null, null,
                    taskId
                )
            }
            singLayout.setOnClickListener {
                val taskId = ProduceTaskManager.newTaskId()
                AnalyticsLogger.logSingClick(info.karableId.toString(), "song_portfolio", llsid, referId, null, taskId)
                KtvPrepareActivity.show(
                    this, info.karableId.toString(),
                    0L, 0L,
                    referId,
                    null, null,
                    taskId
                )
            }
        }

        // A non-empty cover URL is loaded twice: once as is into the cover, and once through
        // CoverBlurPostProcessor for the header backdrop.
        if (!TextUtils.isEmpty(info.coverUrl)) {
            coverImage.bindUrl(info.coverUrl)

            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(info.coverUrl))
                .setPostprocessor(CoverBlurPostProcessor(4, 25))
                .build()
            ImageLoader.fetch(request, object : ImageLoadListener {
                override fun onCompletedDrawable(drawable: Drawable?) {
                }

                // A null bitmap is ignored. Otherwise the blurred bitmap becomes the backdrop, the
                // mask uses black10 at both gradient ends, and the colour picked from the bitmap
                // tints the sing icon and text.
                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    bitmap?.let {
                        previewImage.setImageBitmap(it)
                        val color = BitmapColorUtil.pickColor(it, 0.54f, 0.5f)
                        previewMask.background = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(
                                ContextCompat.getColor(
                                    this@MusicWorksActivity,
                                    R.color.black10
                                ),
                                ContextCompat.getColor(
                                    this@MusicWorksActivity,
                                    R.color.black10
                                )
                            )
                        )

                        ImageViewCompat.setImageTintList(
                            singImage,
                            ColorStateList.valueOf(color)
                        )
                        singText.setTextColor(color)
                    }
                }

                override fun onProgress(progress: Float) {
                }
            })
        }

        // With a zero count, both the number and its suffix become INVISIBLE rather than GONE, so
        // the header layout keeps its space.
        partnerWorkCountText.text = NumberFormatUtil.formatCount(info.feedCount)
        // 隐藏作品字样
        if (info.feedCount == 0L) {
            partnerWorkCountText.visibility = View.INVISIBLE
            partnerWorkSuffixText.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds the rank help icon, the tab titles, the tab views and the fragments. The order of
     * titles, views and fragments must match, because tabs are paired with views by index.
     */
    private fun setupTabs(info: MusicInfoResponse) {
        // The help icon that is shown depends on kwaiRankTips: when it is empty, the normal icon
        // opens the default help dialog; otherwise the tips text is passed to the dialog.
        if (info.hasRankInfo) {
            if (info.kwaiRankTips.isNullOrEmpty()) {
                rankHelpTipsImage.visibility = View.VISIBLE
                rankHelpKwaiTipsImage.visibility = View.INVISIBLE
                rankHelpTipsImage.setOnClickListener {
                    MusicRankHelpDialog(this).show()
                    AnalyticsLogger.logRankHelpClick("normal_rank")
                }
            } else {
                rankHelpKwaiTipsImage.visibility = View.INVISIBLE
                rankHelpKwaiTipsImage.visibility = View.VISIBLE
                rankHelpKwaiTipsImage.setOnClickListener {
                    MusicRankHelpDialog(this)
                        .setTips(info.kwaiRankTips)
                        .show()
                    AnalyticsLogger.logRankHelpClick("ks_rush_rank")
                }
            }
        }
        // The tab count is 1 without rank info and 4 with it, the same count the fragment list
        // below gets.
        tabTitles.add("推荐")
        if (info.hasRankInfo) {
            tabTitles.add("新榜")
            tabTitles.add("总榜")
            tabTitles.add("魅力榜")
        }

        var len = tabTitles.size
        for (i in 0 until len) {
            tabViews.add(createTabView(i))
        }

        val fragments = java.util.ArrayList<Fragment>()
        hotFragment = MusicWorksFragment.getInstance(0, musicId, referId)
        hotFragment.currentUserId =
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        fragments.add(hotFragment)
        if (info.hasRankInfo) {
            // The three rank fragments take types 0, 1 and 2 in the same order as the three rank
            // titles above.
            fragments.add(MusicRankFragment.newInstance(0, musicId, info.karableId))
            fragments.add(MusicRankFragment.newInstance(1, musicId, info.karableId))
            fragments.add(MusicRankFragment.newInstance(2, musicId, info.karableId))
        }
        fragmentTabAdapter = FeedDetailPagerAdapter(supportFragmentManager, fragments)
        viewPager.adapter = fragmentTabAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                scheduleTabSelect(position)
            }
        })
        // With at most four pages, a limit of 4 keeps every page's fragment alive while the user
        // switches tabs.
        viewPager.offscreenPageLimit = 4
        tabLayout.addOnTabSelectedListener(MusicWorksTabListener())
        // setupWithViewPager creates the tabs from the adapter, so the custom views can be
        // attached only after this call.
        tabLayout.setupWithViewPager(viewPager)

        len = tabLayout.tabCount
        for (i in 0 until len) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(tabViews[i])
            }
        }
        // With one tab, a requested tab from 1 to 3 falls in 1..3 and is reset to 0. With four
        // tabs, the range 4..3 is empty and the requested tab is kept.
        if (initTab in tabViews.size..3) {
            initTab = 0
        }
        viewPager.currentItem = initTab
        // Marks the custom view of the starting tab; an index at or beyond the tab count skips
        // this step.
        if (initTab < tabViews.size) {
            tabViews[initTab].setTabSelected(true)
        }
        // Staying on page 0 raises no onPageSelected, so only then is the first tab reported here.
        if (viewPager.currentItem == 0) {
            scheduleTabSelect(0)
        }
    }

    companion object {
        /**
         * A null llsid is stored as a null extra, and readIntentExtras turns it into an empty
         * string; id is sent as the refer id.
         */
        fun start(
            context: Context,
            musicId: String,
            id: String,
            llsid: String?,
            initTab: Int
        ) {
            val intent = Intent(context, MusicWorksActivity::class.java)
            intent.putExtra("music_id", musicId)
            intent.putExtra("refer_id", id)
            intent.putExtra("llsid_id", llsid)
            intent.putExtra("init_tab", initTab)
            context.startActivity(intent)
        }

    }

}
