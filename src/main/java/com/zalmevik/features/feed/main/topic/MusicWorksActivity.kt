/*
 * Shows a song's detail page: a collapsing header with the song's name, singer, cover, work count
 * and feature hints, above a pager of work and rank lists. onCreate inflates the layout, wires the
 * static listeners in initView, then fetchMusicInfo requests the song info off the main thread. On
 * success, fillInfo fills the header and initTabLayout builds the tabs and fragments from the
 * flags in the response. On failure the activity finishes. The musicId, referId, llsid and initTab
 * values come from the launch intent, and titles, categoryViewList and the fragment list are
 * filled in the same order, so index i means the same tab in all three.
 */
package com.zalmevik.features.feed.main.topic

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.calsavo.CalsaVoName
import app.calsavo.MidiTuneChecker
import app.analytics.KanasReporter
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
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.bridge6.showKtvPrepareActivity
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.model.MusicInfoResponse
import com.zalmevik.features.feed.module.aifeed.ui.AiFeedPreviewActivity
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import display.ScreenUtils
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import app.image.ImageLoadListener
import imageutils.ImageCompressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import service.ServiceLocator
import app.task3.EarbackSettings
import app.util6.ClickThrottle
import androidx.core.widget.ImageViewCompat
import kotlin.math.abs

@Router(scheme = "hisense", host = "feed", path = "/music_works")
class MusicWorksActivity : BaseActivity() {
    /**
     * These view lookups are lazy, so they resolve only on first use; touching any of them before
     * setContentView in onCreate would find no view.
     */
    private val ivMusicWorksPreview by lazy { findViewById<ImageView>(R.id.iv_music_works_preview) }//预览
    private val vMusicWorksPreviewMask by lazy { findViewById<View>(R.id.v_music_works_preview_mask) }//预览蒙版
    private val ablMusicWorks by lazy { findViewById<AppBarLayout>(R.id.abl_music_works) }
    private val ctlMusicWorks by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_music_works) }
    private val ivMusicWorksOutBack by lazy { findViewById<ImageView>(R.id.iv_music_works_out_back) }//外部标题栏返回
    private val clMusicWorksTitle by lazy { findViewById<ConstraintLayout>(R.id.cl_music_works_title) }//标题
    private val ivMusicWorksBack by lazy { findViewById<ImageView>(R.id.iv_music_works_back) }//内部标题栏返回
    private val tvMusicWorksTitle by lazy { findViewById<TextView>(R.id.tv_music_works_title) }//内部标题栏歌曲标题
    private val clMusicWorksTitleSing by lazy { findViewById<ConstraintLayout>(R.id.cl_music_works_title_sing) }//演唱该作品
    private val ivMusicWorksCover by lazy { findViewById<KwaiImageView>(R.id.iv_music_works_cover) }//封面
    private val tvMusicWorksBigTitle by lazy { findViewById<TextView>(R.id.tv_music_works_big_title) }//标题
    private val tvMusicWorksSinger by lazy { findViewById<TextView>(R.id.tv_music_works_singer) }//明星
    private val imageSupportAiSong by lazy { findViewById<TextView>(R.id.image_support_ai_song) }  // AI伴奏
    private val ivMusicWorksTuneTips by lazy { findViewById<ImageView>(R.id.iv_music_works_tune_tips) }  // AI调音tips
    private val imageMusicWorksScoreTips by lazy { findViewById<ImageView>(R.id.image_music_works_score_tips) } //评分tips
    private val tvMusicWorksPartnerInfoWorkCount by lazy { findViewById<TextView>(R.id.tv_music_works_partner_info_work_count) }//作品数字
    private val tvMusicWorksPartnerInfoWorkSuffix by lazy {
        findViewById<TextView>(
            R.id.tv_music_works_partner_info_work_suffix
        )
    }//作品后缀
    private val clMusicWorksSing by lazy { findViewById<ConstraintLayout>(R.id.cl_music_works_sing) }//演唱该作品背景
    private val ivMusicWorksSing by lazy { findViewById<ImageView>(R.id.iv_music_works_sing) }//演唱该作品麦克风图标
    private val tvMusicWorksSing by lazy { findViewById<TextView>(R.id.tv_music_works_sing) }//演唱该作品文字
    private val tvMusicWorksTitleSing by lazy { findViewById<TextView>(R.id.tv_music_works_title_sing) }//内部标题栏演唱该作品文字

    private val imageMusicRankHelpTips by lazy { findViewById<ImageView>(R.id.image_music_rank_help_tips) }//榜单帮助 icon
    private val imageAiSong by lazy { findViewById<ImageView>(R.id.image_ai_song) }//AI唱歌
    private val tlMusicWorks by lazy { findViewById<TabLayout>(R.id.tl_music_works) }
    private val vpMusicWorks by lazy { findViewById<ViewPager>(R.id.vp_music_works) }
    /**
     * Evaluated once when the activity object is built. It gates the AI song entry in initView and
     * the offset listener, and the AI accompaniment badge in fillInfo.
     */
    val isOpenAiSong: Boolean =  ServiceLocator.getService(FeatureFlags::class.java).isSilent()

    /**
     * The tab index requested by the caller. initTabLayout may reset it to 0 when the requested
     * tab does not exist.
     */
    private var initTab: Int = 0
    private var musicId: String = ""
    private var referId: String = ""
    private var llsid: String = ""

    /**
     * Assigned only in initTabLayout, so any access before the info request succeeds would throw.
     */
    private lateinit var fragmentTabAdapter: TabPagerAdapter
    private lateinit var hotFragment: MusicWorksFragment// 热门歌曲
    /**
     * Tab labels in pager order. getTitleView reads them by index, so they must be added before
     * the views are built.
     */
    private val titles = ArrayList<String>()//标题列表
    /**
     * One custom tab view per title, at the same index. initTabLayout attaches them to the tabs
     * and marks the starting one selected.
     */
    private val categoryViewList = ArrayList<TorreNorCatagoryView>()

    companion object {
        // Same as start, but also puts province, city and cityCode under literal keys; initData
        // reads only the four keyed extras.
        fun startWithLocation(context: Context, musicId: String, id: String, llsid: String?, initTab: Int,province: String?,city: String?,cityCode: String?) {
            val intent = Intent(context, MusicWorksActivity::class.java)
            intent.putExtra(KEY_MUSIC_ID, musicId)
            intent.putExtra(KEY_REFER_ID, id)
            intent.putExtra(KEY_LLSID_ID, llsid)
            intent.putExtra(KEY_INIT_TAB, initTab)
            intent.putExtra("province", province)
            intent.putExtra("city", city)
            intent.putExtra("cityCode", cityCode)
            context.startActivity(intent)
        }

        // Packs the launch arguments under the KEY_ constants below, which initData reads back. A
        // null musicId or llsid becomes "" there.
        fun start(context: Context, musicId: String?, id: String, llsid: String?, initTab: Int) {
            val intent = Intent(context, MusicWorksActivity::class.java)
            intent.putExtra(KEY_MUSIC_ID, musicId)
            intent.putExtra(KEY_REFER_ID, id)
            intent.putExtra(KEY_LLSID_ID, llsid)
            intent.putExtra(KEY_INIT_TAB, initTab)
            context.startActivity(intent)
        }

        const val KEY_INIT_TAB = "init_tab"
        const val KEY_MUSIC_ID = "music_id"
        const val KEY_REFER_ID = "refer_id"
        const val KEY_LLSID_ID = "llsid_id"
    }

    override fun getPageName(): String {
        return "SONG_PORTFOLIOS"
    }

    /**
     * Built from the fields set in initData, so the values are empty strings until that has run.
     */
    override fun getPageParam(): Bundle {
        val params = Bundle()
        params.putString(KEY_MUSIC_ID, musicId)
        params.putString("item_id", referId)
        params.putString("llsid", llsid)
        return params
    }

    /**
     * Absent string extras fall back to "", and an absent tab falls back to 0, the recommend tab.
     */
    override fun initData(savedInstanceState: Bundle?) {
        musicId = intent.getStringExtra(KEY_MUSIC_ID) ?: ""
        referId = intent.getStringExtra(KEY_REFER_ID)?:""
        llsid = intent.getStringExtra(KEY_LLSID_ID) ?: ""
        initTab = intent.getIntExtra(KEY_INIT_TAB, 0)
    }

    @SuppressLint("CheckResult")
    private fun fetchMusicInfo() {
        // The subscription is disposed on DESTROY, so no callback reaches views after the activity
        // is destroyed. The progress dialog is dismissed on both success and error.
        FeedDataClient.rxService.fetchMusicInfo(musicId, referId)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { dismissProgressDialog() }
            .subscribe({
                // fillInfo runs before initTabLayout, but the two are independent: the header uses
                // only the response, and the tabs use the response plus musicId and referId.
                fillInfo(it)
                initTabLayout(it)
            }, { t: Throwable ->
                ErrorManager.handleError(t)
                // A failed request closes the page after ErrorManager has handled the error, so
                // the page is never shown without data.
                finish()
            })
    }

    @SuppressLint("SetTextI18n")
    private fun fillInfo(response: MusicInfoResponse) {
        ivMusicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back_white)//设置外部返回头
        tvMusicWorksTitle.text = response.name//设置内部标题歌名
        tvMusicWorksBigTitle.text = response.name//设置歌名
        tvMusicWorksSinger.text = response.singer//设置歌手

        tvMusicWorksSinger.setOnClickListener {
            // Drops taps that come too soon after a previous one, so one tap opens only one search
            // page.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            ClickEventReporter.reportSingerNameButton(response.singer)
            // The "searchHelpExp" value picks the search route: exactly 1 opens the new search
            // page, and any other value, including the default 0, opens the old one. Both get the
            // singer name as the search word.
            val isUseNewSearch = ServiceLocator.getService(UserProfileProvider::class.java).getIntOr("searchHelpExp", 0)
            if (isUseNewSearch==1) {
                ServiceLocator.build("hisense://search/new_search").putExtra("search_word", response.singer).start(this)
            } else {
                ServiceLocator.build("hisense://search/search").putExtra("search_word", response.singer).start(this)
            }
        }

        // 支持AI伴奏
        val supportSoundBeautify = response.supportSoundBeautify
        // The badge needs both the response flag and isOpenAiSong; either false hides it.
        imageSupportAiSong.visibility = if (supportSoundBeautify && isOpenAiSong) View.VISIBLE else View.GONE
        // With tuning enabled, the tune tip shows only for tunable songs whose vdCryptMidiType is
        // 0. The score tip depends on the group: group three shows it for any tunable song, group
        // two only for a nonzero type, and any other group hides it. Example: canTune true with
        // type 2 in group two hides the tune tip and shows the score tip.
        if (MidiTuneChecker.isTuneEnabled()) {
            ivMusicWorksTuneTips.visibility = if (response.canTune && response.vdCryptMidiType == 0) View.VISIBLE else View.GONE
            val showScoreTip =
                if (MidiTuneChecker.isGroupThree()) {
                    response.canTune
                } else if (MidiTuneChecker.isGroupTwo()) {
                    response.canTune && response.vdCryptMidiType != 0
                } else {
                    false
                }
            imageMusicWorksScoreTips.visibility = if (showScoreTip) View.VISIBLE else View.GONE
        } else {
            // In this branch the score tip's visibility is never set, so it keeps whatever the
            // layout gives it.
            ivMusicWorksTuneTips.visibility = if (response.canTune) View.VISIBLE else View.GONE
        }

        // A karableId of 0 means there is nothing to sing, so both sing buttons keep their layout
        // visibility and get no listeners.
        if (response.karableId != 0L) {//设置演唱作品 icon
            clMusicWorksTitleSing.visibility = View.VISIBLE
            clMusicWorksSing.visibility = View.VISIBLE
            // For materialType 1, both the header button and the title-bar button switch to the
            // dubbing text; other types keep the layout text.
            if (response.materialType == 1) {
                tvMusicWorksSing.setText(R.string.feed_dubbing_same_style)
                tvMusicWorksTitleSing.setText(R.string.feed_dubbing_same_style)
            }
            // The title-bar button and the header button below do the same thing. Each tap makes a
            // fresh task id and passes it to both the click report and the prepare screen, so the
            // two can be matched.
            clMusicWorksTitleSing.setOnClickListener {
                val taskId = EarbackSettings.generateTaskId()
                // 唱同款点击上报
                ClickEventReporter.reportSingMusic(response.karableId.toString(), "song_portfolio",
                    llsid,
                    referId, null, taskId)

                ServiceLocator.getService(AppFeatureApi::class.java).showKtvPrepareActivity(this, response.karableId.toString(), 0L, 0L, referId, null, null, taskId)
            }
            clMusicWorksSing.setOnClickListener {
                val taskId = EarbackSettings.generateTaskId()
                // 唱同款点击上报
                ClickEventReporter.reportSingMusic(response.karableId.toString(), "song_portfolio",
                    llsid,
                    referId, null, taskId)

                ServiceLocator.getService(AppFeatureApi::class.java).showKtvPrepareActivity(this, response.karableId.toString(), 0L, 0L, referId, null, null, taskId)
            }
        }

        // The cover is loaded twice: once sharp into the cover view, and once blurred for the
        // backdrop. The blur uses 4 box-blur iterations with a radius of 25.
        if (!TextUtils.isEmpty(response.coverUrl)) {//设置封面图片
            ivMusicWorksCover.bindUrl(response.coverUrl)
            val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(response.coverUrl)).setPostprocessor(IterativeBoxBlurPostProcessor(4, 25))
                    .build()
            ImageLoader.load(request, object :ImageLoadListener{
                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    // A failed load delivers no bitmap, so the backdrop and the sing button keep
                    // their default look.
                    if (bitmap == null) return
                    ivMusicWorksPreview.setImageBitmap(bitmap)
                    // The dominant color of the blurred cover is used to tint the sing microphone
                    // icon and its text, so they match the backdrop.
                    val extracted = ImageCompressor.getDominantColor(bitmap, 0.54f, 0.5f)
                    // Both gradient stops are the same color, so the mask is a flat black10 layer
                    // over the blurred image.
                    val previewGradientBackground = GradientDrawable(
                        GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                            ContextCompat.getColor(this@MusicWorksActivity, R.color.black10),
                            ContextCompat.getColor(this@MusicWorksActivity, R.color.black10)
                        )
                    )
                    vMusicWorksPreviewMask.background = previewGradientBackground

                    ImageViewCompat.setImageTintList(
                        ivMusicWorksSing,
                        ColorStateList.valueOf(extracted)
                    )
                    tvMusicWorksSing.setTextColor(extracted)

                }

                override fun onCompletedDrawable(drawable: Drawable?) {}

                override fun onProgress(progress: Float) {}
            })

        }

        // The count text is set even when it is zero; the check below then hides it.
        tvMusicWorksPartnerInfoWorkCount.text = UiStringUtils.formatWanCount(response.feedCount)//设置作品数

        // INVISIBLE rather than GONE keeps the space, so the header layout does not shift when
        // there are no works.
        if (response.feedCount == 0L) {//作品数为0，则后缀和数字不展示
            tvMusicWorksPartnerInfoWorkCount.visibility = View.INVISIBLE
            tvMusicWorksPartnerInfoWorkSuffix.visibility = View.INVISIBLE
        }
    }

    private fun initTabLayout(response: MusicInfoResponse) {
        // The rank help icon and its rules dialog exist only when the song has rank tabs.
        if(response.hasRankInfo){
            imageMusicRankHelpTips.visibility = View.VISIBLE
            imageMusicRankHelpTips.setOnClickListener {
                MusicRankHelpDialog(this@MusicWorksActivity).show()
                ClickEventReporter.reportRulePopup("normal_rank")
            }
        }
        // Tabs are always the recommend tab first, then three rank tabs if hasRankInfo, then a
        // score tab if hasScoreRank. That gives 1, 2, 4 or 5 tabs.
        titles.add("\u63a8\u8350")
        if (response.hasRankInfo) {
            titles.add("\u65b0\u699c")
            titles.add("\u603b\u699c")
            titles.add("\u9b45\u529b\u699c")
        }
        if (response.hasScoreRank) {
            titles.add("\u8bc4\u5206\u699c")
        }
        // Builds the custom views now, while titles is complete, so each view's tabIndex equals
        // its title's index.
        for (i in 0 until titles.size) {
            categoryViewList.add(getTitleView(i))
        }

        // Fragments are added under the same flags and in the same order as titles, which keeps
        // page i, title i and categoryViewList[i] aligned.
        val fragments: ArrayList<Fragment> = ArrayList<Fragment>()// 将Fragment集合传递给适配器
        hotFragment = MusicWorksFragment.newInstance(0, musicId, referId)
        hotFragment.userId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        fragments.add(hotFragment)

        // The three rank pages use types 0, 1 and 2. They match the new, overall and charm rank
        // titles, in that order.
        if (response.hasRankInfo) {
            fragments.add(MusicRankFragment.newInstance(0, musicId,response.karableId))
            fragments.add(MusicRankFragment.newInstance(1, musicId,response.karableId))
            fragments.add(MusicRankFragment.newInstance(2, musicId,response.karableId))
        }

        if (response.hasScoreRank) {//评分榜单
            fragments.add(MusicScoreRankFragment.newInstance(3, musicId,response.karableId))
        }
        // The adapter is built over the finished list, so the page count equals titles.size.
        fragmentTabAdapter = TabPagerAdapter(supportFragmentManager, fragments)
        vpMusicWorks.adapter = fragmentTabAdapter
        vpMusicWorks.addOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        })
        // With at most 5 pages, a limit of 4 keeps every page alive after it is first created.
        vpMusicWorks.offscreenPageLimit = 4
        tlMusicWorks.addOnTabSelectedListener(TabSelectedListener())
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // attached after this call, not before.
        tlMusicWorks.setupWithViewPager(vpMusicWorks)
        // Indexing categoryViewList by tab position relies on the tab count equalling the number
        // of views; both come from the same flags.
        var i = 0
        val cnt: Int = tlMusicWorks.tabCount
        while (i < cnt) {
            val tab: TabLayout.Tab? = tlMusicWorks.getTabAt(i)
            tab?.setCustomView(categoryViewList[i])
            i++
        }
        // Resets a requested rank tab (1 to 3) that does not exist. With only the recommend tab,
        // the size is 1 and tabs 1 to 3 become 0. With 4 or 5 tabs the range is empty and nothing
        // changes. Tab 4 is never reset here.
        if (initTab in categoryViewList.size..3) {
            initTab = 0
        }
        // Tab 4 means the score rank. With rank info and a score rank there are 5 pages, and page
        // 4 is that tab.
        if (initTab == 4) {
            if(response.hasRankInfo){
                vpMusicWorks.setCurrentItem(initTab)
                if(initTab<categoryViewList.size){
                    categoryViewList[initTab].setTabSelected(true)
                }
            }else if(response.hasScoreRank){
                vpMusicWorks.setCurrentItem(initTab)
                if(categoryViewList.size>1){
                    categoryViewList[1].setTabSelected(true)
                }
            }
        }else{
            // For tabs 0 to 3 the index is used as given. The size check guards the selection mark
            // against an index past the list.
            vpMusicWorks.setCurrentItem(initTab)
            if(initTab<categoryViewList.size){
                categoryViewList[initTab].setTabSelected(true)
            }
        }
        // Reports the starting tab only when the pager stays on page 0, because staying on the
        // already current page raises no onPageSelected.
        if (vpMusicWorks.currentItem == 0) {
            onPageChanged(0) // 首次手动上报当前页
        }
    }

    /**
     * Sets up behavior that does not depend on the response. It runs before the request starts, so
     * the back buttons work while the page is loading.
     */
    private fun initView() {
        ivMusicWorksBack.setOnClickListener {//返回
            finish()
        }
        ivMusicWorksOutBack.setOnClickListener {//外部返回
            finish()
        }

        tvMusicWorksPartnerInfoWorkCount.typeface = FontManager.getOswaldSemiBold()

        // The entry is reported as shown once, when the view is set up, not on each appearance.
        if (isOpenAiSong) {
            imageAiSong.visibility = View.VISIBLE
            KanasReporter.reportElementShow("AI_VOCAL_SHOWPAGE_ENTRANCE")
            imageAiSong.setOnClickListener {
                if(ClickThrottle.isShortInterval()){
                    return@setOnClickListener
                }
                // AI 唱歌
                startActivity(Intent(this@MusicWorksActivity, AiFeedPreviewActivity::class.java))
                KanasReporter.reportOperationTask("AI_VOCAL_SHOWPAGE_ENTRANCE")
            }
        }
        // ratio is how far the header has collapsed, as a fraction. Example: an offset of -150
        // with a scroll range of 300 gives 0.5, so the inner title bar is half opaque and the
        // outer back button is half transparent. The ratio is capped at 1.
        ablMusicWorks.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val ratio = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            val alpha = if (ratio > 1) {
                1f
            } else {
                ratio
            }
            clMusicWorksTitleSing.alpha = alpha
            // The title-bar sing button only takes taps once it is more than 20% opaque, so a
            // barely visible button cannot be hit by accident.
            clMusicWorksTitleSing.isEnabled = alpha > 0.2
            clMusicWorksTitle.alpha = alpha
            ivMusicWorksOutBack.alpha = 1-alpha
            if (isOpenAiSong) {
                imageAiSong.alpha = 1 - alpha
                // The AI song button fades out as the header collapses. It takes taps only while
                // it is more than 80% opaque (collapse under 0.2), and it hides once it is less
                // than 20% opaque (collapse over 0.8).
                imageAiSong.isEnabled = 1 - alpha > 0.8f
                if (1 - alpha < 0.2) {
                    imageAiSong.visibility = View.INVISIBLE
                } else {
                    imageAiSong.visibility = View.VISIBLE
                }
            }
        })
         // collapsingToolbarLayout 最小高度 + 状态栏高度
        ctlMusicWorks.minimumHeight= ScreenUtils.dpToPx(60f) + ScreenUtils.getStatusBarHeight()
        // Combined with the clip flag, the cover image is drawn only inside the shape the outline
        // provider returns.
        ivMusicWorksCover.setOutlineProvider(CornerOutlineProvider())
        ivMusicWorksCover.setClipToOutline(true)
        // AI伴奏相关
        imageSupportAiSong.text = CalsaVoName.INSTANCE.getChName()
        // The badge always shows getChName. The AI song icon is swapped for the new artwork only
        // when hasChName is true.
        if (CalsaVoName.INSTANCE.hasChName()) {
            imageAiSong.setImageResource(R.drawable.uc_ic_music_detail_ai_song_new)
        }
    }

    /**
     * Maps a page position to a tab-switch report name. The report is posted to the pager, so it
     * runs after the current page change or setup has finished.
     */
    private fun onPageChanged(position: Int) {
        vpMusicWorks.post {
            when (position) {
                0 -> {
                    ClickEventReporter.reportSwitchTabType("song_portfolios_reco")
                }
                // Position 1 is the score tab only when there are exactly two tabs, recommend and
                // score. With rank tabs it is the new rank tab.
                1 -> {
                    if (titles.size == 2) {
                        ClickEventReporter.reportSwitchTabType("song_portfolios_score")
                    } else {
                        ClickEventReporter.reportSwitchTabType("song_portfolios_hot")
                    }
                }
                2 -> ClickEventReporter.reportSwitchTabType("song_portfolios_all")
                3 -> ClickEventReporter.reportSwitchTabType("song_portfolios_gift")
                // Position 4 exists only with all five tabs, and it is always the score tab.
                4 -> ClickEventReporter.reportSwitchTabType("song_portfolios_score")
            }
        }
    }

    /**
     * Reads titles[index], so titles must already hold that index. The tabIndex stored in the view
     * is this same position.
     */
    private fun getTitleView(index: Int): TorreNorCatagoryView {
        val catagoryView = TorreNorCatagoryView(this)
        catagoryView.setText(titles[index])
        catagoryView.tabIndex = index
        return catagoryView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before any of the lazy view properties are first read, because they
        // resolve against this layout.
        setContentView(R.layout.activity_music_works)
        // The three calls pad the inner title bar, the outer back button and the AI song button
        // below the transparent status bar. Only the first one sets dark status bar icons.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(clMusicWorksTitle)
            .init()
        ImmersionBar.with(this)
            .titleBar(ivMusicWorksOutBack)
            .init()
        ImmersionBar.with(this)
            .titleBar(imageAiSong)
            .init()
        // initView runs first, so the offset listener and back buttons exist before fetchMusicInfo
        // fills the header and tabs.
        initView()
        fetchMusicInfo()
    }
}
