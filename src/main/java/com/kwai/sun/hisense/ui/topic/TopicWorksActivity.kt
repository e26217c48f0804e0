/*
 * Shows one topic's page: a collapsing header with a background image, titles, work and person
 * counts and a description, above two tabs, each backed by a TopicWorksFragment in a ViewPager.
 * onCreate reads the topic name and refer id from the intent, builds the pager and tab views,
 * binds the back buttons and the app bar scroll listener, then fetches topic info in the
 * background. When the response arrives, showTopicInfo fills the header and picks dark or light
 * styling depending on whether a background image exists. It records that choice in
 * hasBackgroundImage, which the scroll listener reads on every later offset change to pick the
 * status bar font.
 */
package com.kwai.sun.hisense.ui.topic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.topic.model.TopicInfoResponse
import com.kwai.sun.hisense.util.ToastUtils
import imageutils.ImageCompressor
import app.font2.FontManager
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import com.kwai.sun.hisense.util.user.UserInfoManager
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TopicWorksActivity : BaseActivity() {

    /**
     * Each lazy lookup runs on first access, so none of these views may be touched before
     * setContentView in onCreate.
     */
    private val ivTopicWorksPreview by lazy {
        findViewById<ImageView>(R.id.iv_topic_works_preview)
    }
    /**
     * Gets a gradient background built from the background image's dominant color once that image
     * has loaded.
     */
    private val vTopicWorksPreviewMask by lazy { findViewById<View>(R.id.v_topic_works_preview_mask) }


    private val ablTopicWorks by lazy {
        findViewById<AppBarLayout>(R.id.abl_topic_works)
    }

    private val ctlTopicWorks by lazy {
        findViewById<CollapsingToolbarLayout>(R.id.ctl_topic_works)
    }


    /**
     * Collapsed title bar: its alpha follows the scroll fraction, and ImmersionBar pads it below
     * the status bar.
     */
    private val clTopicWorksTitle by lazy {
        findViewById<ConstraintLayout>(R.id.cl_topic_works_title)
    }

    private val ivTopicWorksBack by lazy {
        findViewById<ImageView>(R.id.iv_topic_works_back)
    }

    /**
     * Back button over the expanded header; it fades out as the collapsed title bar fades in.
     */
    private val ivTopicWorksOutBack by lazy {
        findViewById<ImageView>(R.id.iv_topic_works_out_back)
    }

    private val tvTopicWorksTitle by lazy { findViewById<TextView>(R.id.tv_topic_works_title) }

    private val tvTopicWorksBigTitle by lazy { findViewById<TextView>(R.id.tv_topic_works_big_title) }

    private val ivMsgUserImage1 by lazy {
        findViewById<ImageView>(R.id.iv_msg_user_image_1)
    }

    private val ivMsgUserImage2 by lazy {
        findViewById<ImageView>(R.id.iv_msg_user_image_2)
    }

    private val ivMsgUserImage3 by lazy {
        findViewById<ImageView>(R.id.iv_msg_user_image_3)
    }

    private val tvTopicWorksPartnerInfoWorkCount by lazy {
        findViewById<TextView>(R.id.tv_topic_works_partner_info_work_count)
    }

    private val tvTopicWorksPartnerInfoWorkSuffix by lazy {
        findViewById<TextView>(R.id.tv_topic_works_partner_info_work_suffix)
    }


    private val tvTopicWorksPartnerInfoPersonCount by lazy {
        findViewById<TextView>(R.id.tv_topic_works_partner_info_person_count)
    }

    private val tvTopicWorksPartnerInfoPersonSuffix by lazy {
        findViewById<TextView>(R.id.tv_topic_works_partner_info_person_suffix)
    }

    private val tvTopicWorksDesc by lazy {
        findViewById<TextView>(R.id.tv_topic_works_desc)
    }

    private val tlTopicWorks by lazy {
        findViewById<TabLayout>(R.id.tl_topic_works)
    }

    private val vpTopicWorks by lazy {
        findViewById<ViewPager>(R.id.vp_topic_works)
    }


    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads, or the page falls back
         * to its defaults.
         */
        fun launch(context: Context, name: String, id: String) {
            val intent = Intent(context, TopicWorksActivity::class.java)
            intent.putExtra("topic_name", name)
            intent.putExtra("refer_id", id)
            context.startActivity(intent)
        }


    }

    /**
     * Default used when the intent carries no name; it is also what fragments, the fetch and
     * getPageParam receive.
     */
    private var topicName: String = "回森"
    private var referId: String = ""
    /**
     * Index i of categoryTitles, categoryViews and the fragment list all describe the same tab.
     */
    private var categoryTitles: ArrayList<String> = ArrayList()

    private var categoryViews: ArrayList<TorreNorCatagoryView> = ArrayList<TorreNorCatagoryView>()

    /**
     * Starts true, so before the response arrives the scroll listener switches to a light status
     * bar font whenever the header is not fully collapsed; only showTopicInfo sets it false, when
     * the image URL is empty.
     */
    private var hasBackgroundImage: Boolean = true

    /**
     * index must be a valid position in categoryTitles or this throws; tabIndex records the
     * position for the view itself.
     */
    fun createCategoryView(index: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(this@TopicWorksActivity);
        view.setText(categoryTitles[index])
        view.tabIndex = index
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_works)

        // Must run before setupViewPager, because the fragments are created with these values.
        topicName = intent.getStringExtra("topic_name") ?: "回森"
        referId = intent.getStringExtra("refer_id") ?: ""

        // The first call makes the status bar transparent and pads the title bar below it; the
        // second pads the outer back button the same way.
        ImmersionBar.with(this).transparentStatusBar().titleBar(clTopicWorksTitle).init();
        ImmersionBar.with(this).titleBar(ivTopicWorksOutBack).init();

        // Order matters: the tab views must exist before loadTopicInfo's response can restyle the
        // header around them.
        setupViewPager()
        bindListeners()
        loadTopicInfo()
    }


    private lateinit var hotFragment: TopicWorksFragment

    private lateinit var recentFragment: TopicWorksFragment

    private lateinit var fragmentTabAdapter: TabPagerAdapter

    private fun setupViewPager() {

        categoryTitles.add("最火")
        categoryTitles.add("最新")

        // Builds one custom tab view per title, two in total here.
        for (i in 0..(categoryTitles.size - 1)) {
            categoryViews.add(createCategoryView(i));
        }


        var fragmentList = mutableListOf<Fragment>();
        // Fragment order gives the tab positions: index 0 is the first title, index 1 the second.
        hotFragment = TopicWorksFragment.newInstance(0, topicName, referId);
        hotFragment.userId = UserInfoManager.getInstance().userId
        recentFragment = TopicWorksFragment.newInstance(1, topicName, referId);
        recentFragment.userId = UserInfoManager.getInstance().userId


        fragmentList.add(hotFragment)
        fragmentList.add(recentFragment)
        fragmentTabAdapter = TabPagerAdapter(supportFragmentManager, fragmentList)


        vpTopicWorks.adapter = fragmentTabAdapter
        vpTopicWorks.addOnPageChangeListener(PageChangeListener())
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        vpTopicWorks.offscreenPageLimit = 2
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views can only be
        // attached after it, in the loop below.
        tlTopicWorks.addOnTabSelectedListener(TabSelectionListener())
        tlTopicWorks.setupWithViewPager(vpTopicWorks)

        // tabCount equals the adapter's fragment count, two, which must not exceed
        // categoryViews.size.
        for (i in 0..(tlTopicWorks.tabCount - 1)) {
            tlTopicWorks.getTabAt(i)?.setCustomView(categoryViews[i]);
        }

        // Any selection callback fired during setupWithViewPager found no custom view yet, so the
        // first tab's view is marked selected by hand.
        vpTopicWorks.setCurrentItem(0)
        if (categoryViews.size > 0) {
            categoryViews[0].setTabSelected((true));
        }

    }

    private fun bindListeners() {
        ivTopicWorksBack.setOnClickListener {
            finish();
        }

        ivTopicWorksOutBack.setOnClickListener {
            finish();
        }

        tvTopicWorksPartnerInfoWorkCount.typeface = FontManager.getOswaldSemiBold()
        tvTopicWorksPartnerInfoPersonCount.typeface = FontManager.getOswaldSemiBold()

        // i is 0 when fully expanded and grows negative while collapsing; e.g. with
        // totalScrollRange 400 and i = -100, fra = 0.25, so the title bar shows at 0.25 alpha and
        // the outer back button at 0.75.
        ablTopicWorks.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            var offset = Math.abs(i)
            var fra = offset / layout.totalScrollRange.toFloat()
            if (fra > 1) {
                fra = 1f
            }
            // Fully collapsed (fra = 1) always gets a dark status bar font over the title bar.
            if (fra == 1f) {
                ImmersionBar.with(this@TopicWorksActivity).statusBarDarkFont(true) //修改状态栏为亮色
                    .init()
            } else {
                // Without a background image the header is light, so the dark font set in
                // showTopicInfo is kept instead of being switched back.
                if (hasBackgroundImage) {
                    ImmersionBar.with(this@TopicWorksActivity).statusBarDarkFont(false).init() //修改状态栏为暗色
                }
            }
            clTopicWorksTitle.alpha = fra;
            ivTopicWorksOutBack.alpha = 1f - fra;
        })

        // The collapsing layout's minimum height includes the status bar height, because
        // ImmersionBar pads the title bar below it.
        ctlTopicWorks.minimumHeight = ScreenUtils.dpToPx(60f) + ScreenUtils.getStatusBarHeight(this);

    }

    /**
     * Mirrors tab selection onto the TorreNorCatagoryView custom views; reselecting a tab changes
     * nothing.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Tabs without a TorreNorCatagoryView custom view are ignored.
            if (tab.getCustomView() is TorreNorCatagoryView) {
                var view = tab.getCustomView() as TorreNorCatagoryView
                view.setTabSelected(false)
            }


        }

        /**
         * Tabs without a TorreNorCatagoryView custom view are ignored here as well.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                var view = tab.getCustomView() as TorreNorCatagoryView
                view.setTabSelected(true)

            }


        }
    }

    class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
        }
    }

    /**
     * bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so neither
     * callback runs against dead views.
     */
    @SuppressLint("CheckResult")
    private fun loadTopicInfo() {
        FeedDataClient.rxService.fetchTopicInfo(topicName, referId)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { dismissProgressDialog() }
            .subscribe(Consumer { response ->
                showTopicInfo(response)
            }, Consumer { throwable ->
                ErrorHandler.showError(throwable)
                // Without topic info the page cannot be shown, so a failed fetch closes it.
                finish()
            })
    }


    /**
     * An empty background image switches the header to dark text, a dark back icon and a dark
     * status bar font; otherwise only the back icon changes, to the white one.
     */
    @SuppressLint("SetTextI18n")
    private fun showTopicInfo(response: TopicInfoResponse) {
        if (TextUtils.isEmpty(response.backgroundImage)) {
            hasBackgroundImage = false;
            ImmersionBar.with(this).statusBarDarkFont(true) //修改状态栏为亮色
                .init()

            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back)
            tvTopicWorksBigTitle.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )
            tvTopicWorksBigTitle.isSelected = true

            tvTopicWorksPartnerInfoWorkCount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )
            tvTopicWorksPartnerInfoWorkSuffix.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )

            tvTopicWorksPartnerInfoPersonCount.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )
            tvTopicWorksPartnerInfoPersonSuffix.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )
            tvTopicWorksDesc.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hs_text_main
                )
            )
        } else {
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back_white)
        }
        // The two titles differ by a space: "#name" in the collapsed bar, "# name" in the big
        // header.
        tvTopicWorksTitle.text = "#${response.name}";
        tvTopicWorksBigTitle.text = "# ${response.name}";

        if (!TextUtils.isEmpty(response.backgroundImage)) {
            // The load is tied to the application, not to this activity's lifecycle.
            Glide.with(
                HisenseApplication.getInstance()
            )
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(response.backgroundImage).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        ivTopicWorksPreview.setImageBitmap(bitmap);

                        // The dominant color sits at the bottom of the mask and fades to
                        // transparent at the top, blending the image into the content below it.
                        val themeColor: Int = ImageCompressor.getDominantColor(bitmap, .6f, .4f);


                        var gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(themeColor, ContextCompat.getColor(this@TopicWorksActivity, R.color.transparent))
                        )

                        vTopicWorksPreviewMask.background = gradientDrawable;

                    }


                })
        }

        // Both counts are formatted the same way, through ToastUtils.formatCount.
        tvTopicWorksPartnerInfoWorkCount.text = ToastUtils.formatCount(response.videoCount)
        tvTopicWorksPartnerInfoPersonCount.text = ToastUtils.formatCount(response.userCount)

        // Only videoCount is checked: zero hides all four count views, and INVISIBLE keeps their
        // space in the layout.
        if (response.videoCount == 0L) {
            tvTopicWorksPartnerInfoWorkCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoWorkSuffix.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonSuffix.visibility = View.INVISIBLE
        }

        // An empty description leaves the view at whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(response.description)) {
            tvTopicWorksDesc.visibility = View.VISIBLE;
            tvTopicWorksDesc.text = response.description;
        }

    }

    /**
     * Only the topic name is reported with the page, not the refer id.
     */
    override fun getPageParam(): Bundle {
        return Bundle().apply {
            putString("topic_name", topicName)
        }
    }

    override fun getPageName(): String {
        return "TOPIC"
    }
}
