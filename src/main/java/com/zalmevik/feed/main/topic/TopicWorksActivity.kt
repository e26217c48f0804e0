/*
 * Shows one topic's page: a collapsing header with the topic's name, background image, participant
 * avatars, counts and description, above two tabs of works held in a ViewPager. onCreate builds
 * the tabs and header listeners first, then requests the topic info on an IO thread and fills the
 * header on the main thread from the response. The hasBackgroundImage flag is set when the
 * response arrives and is read by the app bar offset listener to pick the status bar font color
 * while scrolling. A failed request reports the error and closes the page.
 */
package com.zalmevik.feed.main.topic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoadListener
import c0.ContextCompat
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feed.main.common.data.FeedDataClient
import com.zalmevik.feed.main.topic.model.TopicInfoResponse
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import app.util6.ClickThrottle
import gf.NumberFormatUtil
import hf.ColorUtil
import hg.FeedDetailPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lf.FontUtil
import service.ServiceLocator
import kds.network.util.StatsReporter
import app.bridge6.UserProfileProvider
import com.velbeno.utility.ScreenUtil
import app.network3.ErrorManager

/**
 * 话题作品展示页面
 */
@Router(scheme = "hisense", host = "feed", path = "/topic_works")
class TopicWorksActivity : BaseActivity() {

    /**
     * topicName and referId keep these defaults until initIntentParams reads the intent. initTabs
     * and loadTopicInfo both read them, so they must be set before onCreate reaches those calls.
     */
    private var topicName: String = "回森"
    private var referId = ""
    /**
     * tabTitles and tabViews are parallel lists: entry i of each belongs to tab i, and initTabs
     * relies on that index match when attaching custom views.
     */
    private var tabTitles: ArrayList<String> = arrayListOf()
    private var tabViews: ArrayList<TorreNorCatagoryView> = arrayListOf()

    /**
     * Assigned only in initTabs; reading these lateinit fields before that call throws.
     */
    private lateinit var hotFragment: TopicWorksFragment
    private lateinit var recentFragment: TopicWorksFragment
    private lateinit var fragmentTabAdapter: FeedDetailPagerAdapter

    private val ivTopicWorksPreview: ImageView by lazy { findViewById<ImageView>(R.id.iv_topic_works_preview) }
    private val vTopicWorksPreviewMask: View by lazy { findViewById<View>(R.id.v_topic_works_preview_mask) }

    private val ablTopicWorks: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.abl_topic_works) }
    private val ctlTopicWorks: CollapsingToolbarLayout by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_topic_works) }
    private val clTopicWorksTitle: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_topic_works_title) }
    private val ivTopicWorksBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_topic_works_back) }
    private val ivTopicWorksOutBack: ImageView by lazy { findViewById<ImageView>(R.id.iv_topic_works_out_back) }
    private val tvTopicWorksTitle: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_title) }

    private val tvTopicWorksBigTitle: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_big_title) }
    private val ivMsgUserImage1: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_1) }
    private val ivMsgUserImage2: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_2) }
    private val ivMsgUserImage3: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_3) }
    private val tvTopicWorksPartnerInfoWorkCount: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_work_count) }
    private val tvTopicWorksPartnerInfoWorkSuffix: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_work_suffix) }
    private val tvTopicWorksPartnerInfoPersonCount: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_person_count) }
    private val tvTopicWorksPartnerInfoPersonSuffix: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_person_suffix) }
    private val tvTopicWorksDesc: TextView by lazy { findViewById<TextView>(R.id.tv_topic_works_desc) }

    private val tlTopicWorks: TabLayout by lazy { findViewById<TabLayout>(R.id.tl_topic_works) }
    private val vpTopicWorks: ViewPager by lazy { findViewById<ViewPager>(R.id.vp_topic_works) }

    private val constraintTopicSing: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.constraint_topic_sing) }

    // 页面是否有背景图片
    private var hasBackgroundImage = true

    /**
     * Each missing extra falls back to the same default the field starts with, so neither value is
     * ever null.
     */
    override fun initIntentParams(bundle: Bundle?) {
        topicName = intent.getStringExtra("topic_name") ?: "回森"
        referId = intent.getStringExtra("refer_id") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topic_works)

        // titleBar offsets the given view by the status bar height, so the collapsed title bar and
        // the floating back button both sit below the status bar.
        ImmersionBar.with(this).transparentStatusBar().titleBar(clTopicWorksTitle).init()
        ImmersionBar.with(this).titleBar(ivTopicWorksOutBack).init()

        // The order matters: the tabs and fragments need topicName and referId, and initView must
        // add the offset listener before the response can change hasBackgroundImage.
        initTabs()
        initView()
        loadTopicInfo()
    }

    @SuppressLint("CheckResult")
    private fun loadTopicInfo() {
        // The stream is disposed on DESTROY, so a late response or error never reaches a destroyed
        // activity; the work runs on IO and the result is handled on the main thread.
        FeedDataClient.rxService.fetchTopicInfo(topicName, referId)
                .compose(bindUntilEvent<TopicInfoResponse>(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    // Runs on both success and error, before the subscriber's callbacks.
                    dismissProgressDialog()
                }.subscribe({
                    showTopicInfo(it)
                }, {
                    ErrorManager.handleError(it)
                    // Any request failure leaves the page: the error is passed to ErrorManager,
                    // then the activity closes.
                    finish()
                })
    }

    @SuppressLint("SetTextI18n")
    private fun showTopicInfo(topicInfoResponse: TopicInfoResponse) {
        // With no background image, the flag is cleared, the status bar font turns dark for good
        // and the header text switches to hs_text_main; the offset listener then never sets a
        // light font again.
        if (TextUtils.isEmpty(topicInfoResponse.backgroundImage)) {
            // 没有背景图片
            hasBackgroundImage = false

            ImmersionBar.with(this).statusBarDarkFont(true).init()
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back)
            tvTopicWorksBigTitle.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
            tvTopicWorksBigTitle.setSelected(true)
            tvTopicWorksPartnerInfoWorkCount.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
            tvTopicWorksPartnerInfoWorkSuffix.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
            tvTopicWorksPartnerInfoPersonCount.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
            tvTopicWorksPartnerInfoPersonSuffix.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
            tvTopicWorksDesc.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
        } else {
            // With an image, the floating back button uses the white icon and the default text
            // colors stay.
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back_white)
        }

        tvTopicWorksTitle.text = "#" + topicInfoResponse.name
        tvTopicWorksBigTitle.text = "# " + topicInfoResponse.name

        // The bitmap is shown when loading completes; a gradient mask is then built from a color
        // that ColorUtil extracts from that bitmap.
        if (!TextUtils.isEmpty(topicInfoResponse.backgroundImage)) {
            ImageLoader.loadImage(ImageRequest.fromUri(topicInfoResponse.backgroundImage), object : ImageLoadListener {
                override fun onCompletedBitmap(bitmap: Bitmap?) {
                    ivTopicWorksPreview.setImageBitmap(bitmap)

                    val widthHeightSize = 0.4f
                    val startAlpha = 0.6f

                    val centerColor = ColorUtil.extractColor(bitmap, startAlpha, widthHeightSize)
                    val endColor = ContextCompat.getColor(this@TopicWorksActivity, R.color.transparent)
                    // BOTTOM_TOP puts the extracted color at the bottom edge of the mask and fades
                    // it to transparent at the top.
                    val topDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(centerColor, endColor))

                    vTopicWorksPreviewMask.background = topDrawable
                }
            })
        }
        // 用户头像处理
        if (topicInfoResponse.userHeads != null && topicInfoResponse.userHeads.isNotEmpty()) {
            // Up to three avatars are loaded, one per entry. With two entries, images 1 and 2 are
            // loaded and image 3 is left as it is; entries past the third are ignored.
            ivMsgUserImage1.loadUrl(topicInfoResponse.userHeads[0])

            if (topicInfoResponse.userHeads.size > 1) {
                ivMsgUserImage2.visibility = View.VISIBLE
                ivMsgUserImage2.loadUrl(topicInfoResponse.userHeads[1])
            }
            if (topicInfoResponse.userHeads.size > 2) {
                ivMsgUserImage3.visibility = View.VISIBLE
                ivMsgUserImage3.loadUrl(topicInfoResponse.userHeads[2])
            }
        } else {
            // A null or empty list shows the placeholder avatar in the first slot only.
            ivMsgUserImage1.loadResource(R.drawable.icon_register_user_info_avatar, 0, 0)
        }

        tvTopicWorksPartnerInfoWorkCount.text = NumberFormatUtil.formatCount(topicInfoResponse.videoCount)
        tvTopicWorksPartnerInfoPersonCount.text = NumberFormatUtil.formatCount(topicInfoResponse.userCount)
        // Zero videos hides both counts and both suffixes, including the person count even if it
        // is nonzero; INVISIBLE keeps their layout space.
        if (topicInfoResponse.videoCount == 0L) {
            tvTopicWorksPartnerInfoWorkCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoWorkSuffix.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonSuffix.visibility = View.INVISIBLE
        }

        // The description view is made visible only for a non-empty description; otherwise its
        // visibility from the layout stays.
        if (!topicInfoResponse.description.isNullOrEmpty()) {
            tvTopicWorksDesc.visibility = View.VISIBLE
            tvTopicWorksDesc.text = topicInfoResponse.description
        }

        // The join button appears only after a successful load, and its show event is reported
        // once per load.
        constraintTopicSing.visibility = View.VISIBLE
        StatsReporter.reportShow("NOW_JOIN_BUTTON")
        constraintTopicSing.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            StatsReporter.reportClick("NOW_JOIN_BUTTON")
            // Passes the response's id but the topicName from the intent, not the response's name;
            // throttled clicks return before reporting.
            SearchTopicMusicListFragment.launch(this@TopicWorksActivity, topicInfoResponse.id, topicName, "")
        }
    }

    /**
     * Builds one custom tab view per title, one fragment per tab, then binds TabLayout, ViewPager
     * and adapter.
     */
    private fun initTabs() {
        tabTitles.add("最火")
        tabTitles.add("最新")

        for (i in 0 until tabTitles.size) {
            tabViews.add(createTabView(i))
        }

        // 创建fragment，并设置数据
        val fs = arrayListOf<Fragment>()
        // Index 0 and 1 are passed to getInstance, matching the tab order; both fragments get the
        // current user's id from UserProfileProvider.
        hotFragment = TopicWorksFragment.getInstance(0, topicName, referId)
        hotFragment.userId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
        recentFragment = TopicWorksFragment.getInstance(1, topicName, referId)
        recentFragment.userId = ServiceLocator.getService(UserProfileProvider::class.java).currentUserId
        fs.add(hotFragment)
        fs.add(recentFragment)

        // 添加adapter到viewpager
        fragmentTabAdapter = FeedDetailPagerAdapter(supportFragmentManager, fs)
        vpTopicWorks.adapter = fragmentTabAdapter

        // 监听页面的滑动变化
        vpTopicWorks.addOnPageChangeListener(TopicPageChangeListener())
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        vpTopicWorks.offscreenPageLimit = 2
        // 处理选中事件
        tlTopicWorks.addOnTabSelectedListener(TopicTabSelectedListener())
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
        // attached after this call.
        tlTopicWorks.setupWithViewPager(vpTopicWorks)
        for (i in 0 until tlTopicWorks.getTabCount()) {
            val tab = tlTopicWorks.getTabAt(i)
            // tabViews[i] would go out of range if the adapter held more pages than titles; here
            // both lists have two entries.
            tab?.setCustomView(tabViews[i])
        }

        // 默认选中第一个
        vpTopicWorks.currentItem = 0
        // Tab 0 is already selected when its custom view is attached, so onTabSelected does not
        // run for it; its view is marked selected by hand.
        if (tabViews.size > 0) {
            tabViews[0].setTabSelected(true)
        }
    }

    /**
     * Makes one tab view labeled with tabTitles[i]; i must be a valid index into tabTitles.
     */
    private fun createTabView(i: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(this)
        tabView.setText(tabTitles[i])
        return tabView
    }

    private fun initView() {
        // Both back buttons close the page; only one is visible at a time as the header fades
        // between them.
        ivTopicWorksBack.setOnClickListener {
            finish()
        }
        ivTopicWorksOutBack.setOnClickListener {
            finish()
        }

        // 设置自定义字体
        tvTopicWorksPartnerInfoWorkCount.typeface = FontUtil.getNumberTypeface()
        tvTopicWorksPartnerInfoPersonCount.typeface = FontUtil.getNumberTypeface()

        ablTopicWorks.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alpha = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // alpha is the collapsed fraction: verticalOffset -150 with totalScrollRange 300 gives
            // 0.5. Values above 1 are clamped to 1.
            if (alpha > 1) {
                alpha = 1f
            }
            // Fully collapsed always uses a dark status bar font; any less collapsed state
            // switches to a light font only when a background image is present.
            if (alpha == 1f) {
                ImmersionBar.with(this@TopicWorksActivity).statusBarDarkFont(true).init()
            } else {
                if (hasBackgroundImage) {
                    ImmersionBar.with(this@TopicWorksActivity).statusBarDarkFont(false).init()
                }
            }
            // 展开状态下，为0；收缩状态，为1；中间状态，在0-1之间。
            clTopicWorksTitle.setAlpha(alpha)
            // The title bar and the floating back button cross-fade: at alpha 0.5 both are half
            // visible, at 1 only the title bar shows.
            ivTopicWorksOutBack.setAlpha(1 - alpha)
        })
        // The collapsing layout stops shrinking at 60dp plus the status bar height, leaving room
        // for the title bar below the status bar.
        ctlTopicWorks.setMinimumHeight(ScreenUtil.dp2px(60f) + ScreenUtil.getStatusBarHeight())
    }

    class TopicPageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
        }
    }

    override fun getPageName(): String {
        return "TOPIC"
    }

    /**
     * Returns a new Bundle holding only the topic name, under the same key the intent uses.
     */
    override fun getPageParam(): Bundle {
        val param = Bundle()
        param.putString("topic_name", topicName)
        return param
    }

    /**
     * Keeps each tab's custom view in step with TabLayout selection; tabs without a
     * TorreNorCatagoryView are ignored.
     */
    class TopicTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                val uv = tab.getCustomView() as TorreNorCatagoryView
                uv.setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                val uv = tab.getCustomView() as TorreNorCatagoryView
                uv.setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {
        /**
         * The extras written here use the keys that initIntentParams reads for name and id.
         */
        fun launch(context: Context, name: String, id: String, from: String?) {
            val intent = Intent(context, TopicWorksActivity::class.java)
            intent.putExtra("topic_name", name)
            intent.putExtra("refer_id", id)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
