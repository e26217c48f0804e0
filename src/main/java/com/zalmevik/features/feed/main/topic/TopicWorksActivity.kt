package com.zalmevik.features.feed.main.topic

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.view.BarrageFilterView
import com.zalmevik.features.feed.main.topic.adapter.TopicManagerAdapter
import com.zalmevik.features.feed.main.topic.model.TopicInfoResponse
import com.zalmevik.features.feed.main.topic.ui.TopicTrendingListFragment
import com.zalmevik.features.feed.main.topic.ui.TopicWorksWithFilterFragment
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import display.ScreenUtils
import app.font2.FontManager
import app.image.ImageLoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import imageutils.ImageCompressor
import service.ServiceLocator
import utils.StringUtils2
import app.util6.ClickThrottle
import app.util6.CollectionUtils2
import app.feed.audit.ReportViewModel

/**
 * 话题详情
 */
@Router(path = "/topic_works", scheme = "hisense", host = "feed")
class TopicWorksActivity : BaseActivity() {
    private val ivTopicWorksPreview: ImageView by lazy {
        findViewById(R.id.iv_topic_works_preview)
    }
    private val vTopicWorksPreviewMask: View by lazy {
        findViewById(R.id.v_topic_works_preview_mask)
    }
    private val ablTopicWorks: AppBarLayout by lazy {
        findViewById(R.id.abl_topic_works)
    }
    private val ctlTopicWorks: CollapsingToolbarLayout by lazy {
        findViewById(R.id.ctl_topic_works)
    }
    private val clTopicWorksTitle: ConstraintLayout by lazy {
        findViewById(R.id.cl_topic_works_title)
    }
    private val ivTopicWorksBack: ImageView by lazy {
        findViewById(R.id.iv_topic_works_back)
    }
    private val ivTopicWorksOutBack: ImageView by lazy {
        findViewById(R.id.iv_topic_works_out_back)
    }
    private val tvTopicWorksTitle: TextView by lazy {
        findViewById(R.id.tv_topic_works_title)
    }
    private val tvTopicWorksBigTitle: TextView by lazy {
        findViewById(R.id.tv_topic_works_big_title)
    }
    private val ivMsgUserImage1: KwaiImageView by lazy {
        findViewById(R.id.iv_msg_user_image_1)
    }
    private val ivMsgUserImage2: KwaiImageView by lazy {
        findViewById(R.id.iv_msg_user_image_2)
    }
    private val ivMsgUserImage3: KwaiImageView by lazy {
        findViewById(R.id.iv_msg_user_image_3)
    }
    private val tvTopicWorksPartnerInfoWorkCount: TextView by lazy {
        findViewById(R.id.tv_topic_works_partner_info_work_count)
    }
    private val tvTopicWorksPartnerInfoWorkSuffix: TextView by lazy {
        findViewById(R.id.tv_topic_works_partner_info_work_suffix)
    }
    private val tvTopicWorksPartnerInfoPersonCount: TextView by lazy {
        findViewById(R.id.tv_topic_works_partner_info_person_count)
    }
    private val tvTopicWorksPartnerInfoPersonSuffix: TextView by lazy {
        findViewById(R.id.tv_topic_works_partner_info_person_suffix)
    }
    private val tvTopicWorksDesc: TextView by lazy {
        findViewById(R.id.tv_topic_works_desc)
    }
    private lateinit var tlTopicWorks: TabLayout
    private val imageSingTips: ImageView by lazy { findViewById(R.id.iv_topic_sing_tips) }
    private val textSingTips: TextView by lazy { findViewById(R.id.tv_topic_sing_tips) }
    private val viewDivider: View by lazy { findViewById(R.id.tab_works_and_moment_divider) }
    private val tabFilterIndicatorFeed: TabLayout by lazy { findViewById(R.id.tab_filter_indicator_feed) }
    private val tabFilterIndicatorMoment: TabLayout by lazy { findViewById(R.id.tab_filter_indicator_moment) }
    private val vpTopicWorks: ViewPager by lazy {
        findViewById(R.id.vp_topic_works)
    }
    private val constraintTopicSing: ConstraintLayout by lazy {
        findViewById(R.id.constraint_topic_sing)
    }
    private val imageBanner: KwaiImageView by lazy {
        findViewById(R.id.image_banner)
    }

    private val listManager: RecyclerView by lazy {
        findViewById(R.id.list_manager)
    }
    private val textTitle: TextView by lazy {
        findViewById(R.id.text_manager_title)
    }

    private var currentSelectPos: Int = -1
    private var selectTab = 0
    private var fromItemType = 0

    private val topicDetailViewModel: ReportViewModel by lazy(
        TopicDetailViewModelInitializer(
            null, this
        )
    )

    private val isAllTrendingExp =
        ServiceLocator.getService(UserProfileProvider::class.java).getConfig(
            "enableMomentSquareStyle",
            false
        )

    private var topicName = ""
    private var referId = ""

    private val mTitles = ArrayList<String>()
    private lateinit var fragmentTabAdapter: TabPagerAdapter

    class TopicDetailViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val activity: FragmentActivity
    ) :
        () -> ReportViewModel {
        override fun invoke(): ReportViewModel {
            return if (null == factory) {
                ViewModelProvider(activity).get(
                    ReportViewModel::class.java,
                )
            } else {
                ViewModelProvider(activity, factory).get(
                    ReportViewModel::class.java,
                )
            }
        }
    }

    private val categoryViewList = ArrayList<TorreNorCatagoryView>()
    private var revertStatusFont = true

    override fun getPageParam(): Bundle {
        val bundle = Bundle()
        bundle.putString(KEY_TOPIC_NAME, topicName)
        return bundle
    }

    override fun getPageName(): String = "TOPIC"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_works)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
            .titleBar(clTopicWorksTitle).init()
        ImmersionBar.with(this).titleBar(ivTopicWorksOutBack).init()
        if (isAllTrendingExp) {
            tlTopicWorks = findViewById(R.id.tab_works_and_moment)
            initTabLayoutWithTrending()
            dealWithFilter(tabFilterIndicatorFeed, 0)
            dealWithFilter(tabFilterIndicatorMoment, 1)
            tabFilterIndicatorFeed.visibility = View.VISIBLE
            tabFilterIndicatorMoment.visibility = View.INVISIBLE
        } else {
            tlTopicWorks = findViewById(R.id.tl_topic_works)
            initTabLayout()
        }
        tlTopicWorks.visibility = View.VISIBLE
        initView()
        fetchTopicInfo()
    }

    private fun dealWithFilter(tab: TabLayout, index: Int) {
        val shadowRoundDrawable = ShadowRoundDrawable()
        shadowRoundDrawable.setColor(Color.WHITE)
        shadowRoundDrawable.cornerRadius = ScreenUtils.dpToPx(14f).toFloat()
        shadowRoundDrawable.setStroke(2, Color.parseColor(""))
        tab.setSelectedTabIndicator(shadowRoundDrawable)
        val breakTab1 = tab.newTab()
        breakTab1.customView = getFilterView(0)
        tab.addTab(breakTab1)
        val collectionTab1 = tab.newTab()
        collectionTab1.customView = getFilterView(1)
        tab.addTab(collectionTab1)
        tab.addOnTabSelectedListener(FilterTabSelectedListener(index, this))
    }

    private fun initView() {
        ivTopicWorksBack.setOnClickListener {
            finish()
        }
        ivTopicWorksOutBack.setOnClickListener {
            finish()
        }

        tvTopicWorksPartnerInfoWorkCount.typeface = FontManager.getOswaldSemiBold()
        tvTopicWorksPartnerInfoPersonCount.typeface = FontManager.getOswaldSemiBold()

        ablTopicWorks.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            var value: Float = Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
            // 对值进行修正
            if (value > 1f) {
                value = 1f
            }
            clTopicWorksTitle.alpha = value
            ivTopicWorksOutBack.alpha = 1 - value
        }

        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        ctlTopicWorks.minimumHeight =
            ScreenUtils.dpToPx(60f) + statusBarHeight

        if (isAllTrendingExp) {
            tvTopicWorksPartnerInfoWorkSuffix.text = ""
            vpTopicWorks.setPadding(0, 0, 0, 0)
        } else {
            tvTopicWorksPartnerInfoWorkSuffix.text = ""
        }
    }

    private fun initTabLayoutWithTrending() {
        mTitles.add("")
        mTitles.add("")
        viewDivider.visibility = View.VISIBLE
        for (i in mTitles.indices) {
            categoryViewList.add(getTitleView(i))
        }
        val fragmentList = ArrayList<Fragment>()
        val topicWorksFragment = TopicWorksWithFilterFragment.newInstance()
        topicWorksFragment.userId =
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

        val topicTrendingListFragment = TopicTrendingListFragment()

        fragmentList.add(topicWorksFragment)
        fragmentList.add(topicTrendingListFragment)
        fragmentTabAdapter = TabPagerAdapter(supportFragmentManager, fragmentList)
        vpTopicWorks.adapter = fragmentTabAdapter
        vpTopicWorks.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                updatePublishState(position)
                if (isAllTrendingExp) {
                    when (position) {
                        0 -> {
                            tabFilterIndicatorFeed.visibility = View.VISIBLE
                            tabFilterIndicatorMoment.visibility = View.INVISIBLE
                            KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_SELECT",
                                Bundle().apply {
                                    putString("type", "")
                                })
                        }
                        1 -> {
                            tabFilterIndicatorFeed.visibility = View.INVISIBLE
                            tabFilterIndicatorMoment.visibility = View.VISIBLE
                            KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_SELECT",
                                Bundle().apply {
                                    putString("type", "")
                                })
                        }
                        else -> {
                            tabFilterIndicatorFeed.visibility = View.GONE
                            tabFilterIndicatorMoment.visibility = View.GONE
                        }
                    }
                }
            }
        })
        vpTopicWorks.setOffscreenPageLimit(2)
        tlTopicWorks.addOnTabSelectedListener(TrendingTabSelectedListener())
        tlTopicWorks.setupWithViewPager(vpTopicWorks)
        for (i in 0 until tlTopicWorks.tabCount) {
            val tab = tlTopicWorks.getTabAt(i)
            tab?.customView = categoryViewList[i]
        }
        vpTopicWorks.currentItem = selectTab
        if (selectTab < categoryViewList.size) {
            //初始化state
            categoryViewList[selectTab].setTabSelected(true)
        }
        updatePublishState(selectTab)
    }

    private fun initTabLayout() {
        mTitles.add("")
        mTitles.add("")
        for (i in mTitles.indices) {
            categoryViewList.add(getTitleView(i))
        }
        val fragmentList = ArrayList<Fragment>()
        val topicWorksFragment = TopicWorksFragment.newInstance(0, topicName, referId)
        topicWorksFragment?.userId =
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

        val topicMomentFragment = TopicWorksFragment.newInstance(1, topicName, referId)
        topicMomentFragment.userId =
            ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()

        fragmentList.add(topicWorksFragment)
        fragmentList.add(topicMomentFragment)
        fragmentTabAdapter = TabPagerAdapter(supportFragmentManager, fragmentList)
        vpTopicWorks.adapter = fragmentTabAdapter
        vpTopicWorks.addOnPageChangeListener(EmptyPageChangeListener())
        vpTopicWorks.setOffscreenPageLimit(2)
        tlTopicWorks.addOnTabSelectedListener(CategoryTabSelectedListener())
        tlTopicWorks.setupWithViewPager(vpTopicWorks)
        for (i in 0 until tlTopicWorks.tabCount) {
            val tab = tlTopicWorks.getTabAt(i)
            tab?.customView = categoryViewList[i]
        }
        vpTopicWorks.currentItem = 0
        if (categoryViewList.size > 0) {
            //初始化state
            categoryViewList[0].setTabSelected(true)
        }

    }

    @SuppressLint("CheckResult")
    private fun fetchTopicInfo() {
        val dataFlowable = if (isAllTrendingExp) {
            FeedDataClient.rxService.fetchTopicInfoV2(
                topicName, referId, if (fromItemType == 23) "1" else "0"
            )
        } else {
            FeedDataClient.rxService.fetchTopicInfo(topicName, referId)
        }
        dataFlowable.compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                dismissProgressDialog()
            }.subscribe({ response ->
                fillInfo(response)
            }, { t ->
                ErrorManager.handleError(t)
                finish()
            })
    }

    @SuppressLint("")
    private fun fillInfo(response: TopicInfoResponse) {
        if (TextUtils.isEmpty(response.backgroundImage)) {
            revertStatusFont = false
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back)
            tvTopicWorksBigTitle.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))

            tvTopicWorksBigTitle.isSelected = true

            tvTopicWorksPartnerInfoWorkCount.setTextColor(
                ContextCompat.getColor(
                    this, R.color.hs_text_main
                )
            )
            tvTopicWorksPartnerInfoWorkSuffix.setTextColor(
                ContextCompat.getColor(
                    this, R.color.hs_text_main
                )
            )
            tvTopicWorksPartnerInfoPersonCount.setTextColor(
                ContextCompat.getColor(
                    this, R.color.hs_text_main
                )
            )
            tvTopicWorksPartnerInfoPersonSuffix.setTextColor(
                ContextCompat.getColor(
                    this, R.color.hs_text_main
                )
            )
            tvTopicWorksDesc.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))

        } else {
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back_white)
        }

        val banner: Banner? = response.banner
        if (banner != null && !TextUtils.isEmpty(banner.imageUrl)) {
            imageBanner.visibility = View.VISIBLE
            imageBanner.bindUrl(response.banner.imageUrl)
            imageBanner.setOnClickListener {
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                ServiceLocator.build("hisense://app/link")
                    .withString(
                        "router_request_build_uri",
                        response.banner.link).navigate(this)
            }
        } else {
            imageBanner.visibility = View.GONE
        }
        tvTopicWorksTitle.text = "#${response.name}"
        tvTopicWorksBigTitle.text = "# ${response.name}"
        if (!TextUtils.isEmpty(response.backgroundImage)) {
            ImageLoader.load(ImageRequest.fromUri(response.backgroundImage)!!,
                object : ImageLoadListener {
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        ivTopicWorksPreview.setImageBitmap(bitmap)
                        val colorDarkest =
                            ImageCompressor.getDominantColor(bitmap ?: return, 0.6f, 0.4f)
                        val mask = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(colorDarkest, ContextCompat.getColor(this@TopicWorksActivity, R.color.transparent))
                        )
                        vTopicWorksPreviewMask.background = mask

                    }

                })

        }

        if (!response.userHeads.isNullOrEmpty()) {
            ivMsgUserImage1.bindUrl(response.userHeads[0])
            if (response.userHeads.size > 1) {
                ivMsgUserImage2.visibility = View.VISIBLE
                ivMsgUserImage2.bindUrl(response.userHeads[1])
            }
            if (response.userHeads.size > 2) {
                ivMsgUserImage3.visibility = View.VISIBLE
                ivMsgUserImage3.bindUrl(response.userHeads[2])
            }
        } else {
            ivMsgUserImage1.bindResId(R.drawable.icon_register_user_info_avatar, 0, 0)
        }
        tvTopicWorksPartnerInfoWorkCount.text = UiStringUtils.formatWanCount(response.videoCount)

        tvTopicWorksPartnerInfoPersonCount.text = UiStringUtils.formatWanCount(response.userCount)
        if (response.videoCount == 0L) {
            tvTopicWorksPartnerInfoWorkCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoWorkSuffix.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonSuffix.visibility = View.INVISIBLE
        }
        if (!response.description.isNullOrEmpty()) {
            tvTopicWorksDesc.visibility = View.VISIBLE
            tvTopicWorksDesc.text = response.description
        }

        if (isAllTrendingExp) {
            vpTopicWorks.currentItem = response.defaultFeedType
            if (response.defaultFeedType < categoryViewList.size) {
                categoryViewList[response.defaultFeedType].setTabSelected(true)
            }
            updatePublishState(response.defaultFeedType)
        }

        if (!CollectionUtils2.isListEmpty(response.topicManagers)) {
            listManager.visibility = View.VISIBLE
            textTitle.visibility = View.VISIBLE

            listManager.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            val topicManagerAdapter = TopicManagerAdapter()
            topicManagerAdapter.setData(response.topicManagers)
            listManager.adapter = topicManagerAdapter
            val layoutParams = ivTopicWorksPreview.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.dimensionRatio = ""
            }
        } else {
            listManager.visibility = View.GONE
            textTitle.visibility = View.GONE
        }

        constraintTopicSing.visibility = View.VISIBLE
        KanasReporter.reportElementShow("NOW_JOIN_BUTTON")
        constraintTopicSing.setOnClickListener {

            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            KanasReporter.reportOperationTask("NOW_JOIN_BUTTON")
            if (currentSelectPos == 0 || !isAllTrendingExp) {
                SearchTopicMusicListFragment.show(this, response.id, topicName, "")
            } else {
                ServiceLocator.getService(AppFeatureApi::class.java)
                    .publishMomentWithAtUsers(this, "", "", arrayListOf(), arrayListOf(), topicName, "")
            }
        }

    }

    private fun getTitleView(position: Int): TorreNorCatagoryView {
        val title = TorreNorCatagoryView(this)
        title.text = mTitles[position]
        title.tabIndex = position
        if (isAllTrendingExp) {
            title.setTextSize(18)
        }
        return title
    }

    private fun getFilterView(filterIndex: Int): BarrageFilterView {
        val title = BarrageFilterView(this)
        title.setText(if (filterIndex == 0) "" else "")
        title.setTabSelected(filterIndex == 0)
        title.filterIndex = filterIndex
        return title
    }

    override fun initData(savedInstanceState: Bundle?) {
        topicName = intent.getStringExtra(KEY_TOPIC_NAME) ?: ""
        referId = intent.getStringExtra(KEY_REFER_ID) ?: ""
        if (isAllTrendingExp) {
            selectTab = StringUtils2.parseInt(intent.getStringExtra(KEY_REFER_SELECT_TAB))
            fromItemType = StringUtils2.parseInt(intent.getStringExtra(KEY_FROM_ITEM_TYPE))
        }
        topicDetailViewModel.sourceId = topicName
        topicDetailViewModel.sourceType = referId
    }

    private fun updatePublishState(position: Int) {
        if (!isAllTrendingExp) {
            return
        }
        currentSelectPos = position
        if (position == 0) {
            textSingTips.text = ""
            textSingTips.setTextColor(Color.parseColor(""))
            imageSingTips.setImageResource(R.drawable.icon_tab_btn_song_black_selected)
            constraintTopicSing.setBackgroundResource(R.drawable.bg_white_corner20)
        } else {
            textSingTips.text = ""
            imageSingTips.setImageResource(R.drawable.icon_album_add)
            textSingTips.setTextColor(Color.WHITE)
            constraintTopicSing.setBackgroundResource(R.drawable.bg_corner_fill_8965ff)
        }
    }

    class CategoryTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                val view = tab.customView as TorreNorCatagoryView
                view.setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                val view = tab.customView as TorreNorCatagoryView
                view.setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    class TrendingTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                val view = tab.customView as TorreNorCatagoryView?
                view?.apply {
                    setTabSelected(true)
                    setTextColor(Color.parseColor(""))
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView) {
                val view = tab.customView as TorreNorCatagoryView?
                view?.apply {
                    setTabSelected(false)
                    setTextColor(Color.parseColor(""))
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    class FilterTabSelectedListener(
        private val index: Int, private val activity: TopicWorksActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView is BarrageFilterView) {
                val view = tab.customView as BarrageFilterView?
                view?.setTabSelected(true)
                val filterView = tab.customView as BarrageFilterView?
                if (filterView?.filterIndex == 0) {
                    if (index == 0) {
                        activity.topicDetailViewModel.primaryCountLiveData.postValue(0)
                        KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_FILTER",
                            Bundle().apply {
                                putString("type", "")
                                putString("tab_name", "")
                            })
                    } else {

                        activity.topicDetailViewModel.secondaryCountLiveData.postValue(0)
                        KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_FILTER",
                            Bundle().apply {
                                putString("type", "")
                                putString("tab_name", "")
                            })
                    }
                } else {

                    if (index == 0) {
                        activity.topicDetailViewModel.primaryCountLiveData.postValue(1)
                        KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_FILTER",
                            Bundle().apply {
                                putString("type", "")
                                putString("tab_name", "")
                            })
                    } else {
                        activity.topicDetailViewModel.secondaryCountLiveData.postValue(1)
                        KanasReporter.reportOperationTaskWithParams("TOPIC_ITEM_FILTER",
                            Bundle().apply {
                                putString("type", "")
                                putString("tab_name", "")
                            })
                    }

                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView is BarrageFilterView) {
                val view = tab.customView as BarrageFilterView?
                view?.setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    class EmptyPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
        }
    }

    class ShadowRoundDrawable : GradientDrawable() {
        private val shadowPaint = Paint()
        private val rectF = RectF()
        private val radius = ScreenUtils.dpToPx(14f)

        init {
            shadowPaint.color = Color.TRANSPARENT
            shadowPaint.setShadowLayer(
                ScreenUtils.dpToPx(8f).toFloat(), 0f, ScreenUtils.dpToPx(4f).toFloat(), Color.parseColor("")
            )
        }

        override fun draw(canvas: Canvas) {
            try {
                val rect = bounds
                rectF.set(
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.bottom.toFloat()
                )
                canvas.drawRoundRect(
                    rectF,
                    radius.toFloat(),
                    radius.toFloat(),
                    shadowPaint
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            super.draw(canvas)
        }
    }

    companion object {
        const val KEY_TOPIC_NAME = "topic_name"
        const val KEY_FROM_ITEM_TYPE = "from_item_type"
        const val KEY_REFER_SELECT_TAB = "select_tab"
        const val KEY_REFER_ID = "refer_id"
    }

}
