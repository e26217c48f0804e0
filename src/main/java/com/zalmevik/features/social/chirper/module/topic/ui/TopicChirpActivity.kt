/*
 * Shows a topic page: a collapsing header with cover image, title, participant avatars, counts and
 * description, above two tabbed pages of chirp lists for the topic. onCreate inflates the layout,
 * builds the pager and tabs, wires header scrolling and buttons, then observes the TopicViewModel
 * before asking it to load the topic by name and refer id. Loaded data flows through the topicInfo
 * LiveData into bindTopicInfo, which styles and fills the header, while a posted error is logged
 * and closes the screen. topicName and referId come from the launch intent, which the companion
 * start method fills under the same keys.
 */
package com.zalmevik.features.social.chirper.module.topic.ui

import app.adapter.FragmentPagerAdapter2
import androidx.core.content.ContextCompat
import app.image.ImageLoadListener
import imageutils.ImageCompressor
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.ImageLoader
import com.selnovel.image.KwaiImageView
import com.facebook.imagepipeline.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.chirper.module.produce.ui.CreateChirpActivity
import com.zalmevik.features.social.chirper.module.topic.model.TopicChirpInfoResponse
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.font2.FontManager
import kotlin.math.abs
import com.kwai.modules.base.log.AppLog
import app.util6.ClickThrottle
import viewmodel.TopicViewModel

class TopicChirpActivity : BaseActivity() {

    private val ivTopicWorksPreview by lazy { findViewById<ImageView>(R.id.iv_topic_works_preview) }
    private val vTopicWorksPreviewMask by lazy { findViewById<View>(R.id.v_topic_works_preview_mask) }
    private val ablTopicWorks by lazy { findViewById<AppBarLayout>(R.id.abl_topic_works) }
    private val ctlTopicWorks by lazy { findViewById<CollapsingToolbarLayout>(R.id.ctl_topic_works) }
    private val clTopicWorksTitle by lazy { findViewById<ConstraintLayout>(R.id.cl_topic_works_title) }
    private val ivTopicWorksBack by lazy { findViewById<ImageView>(R.id.iv_topic_works_back) }
    private val ivTopicWorksOutBack by lazy { findViewById<ImageView>(R.id.iv_topic_works_out_back) }
    private val tvTopicWorksTitle by lazy { findViewById<TextView>(R.id.tv_topic_works_title) }
    private val tvTopicWorksBigTitle by lazy { findViewById<TextView>(R.id.tv_topic_works_big_title) }
    private val ivMsgUserImage1 by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_1) }
    private val ivMsgUserImage2 by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_2) }
    private val ivMsgUserImage3 by lazy { findViewById<KwaiImageView>(R.id.iv_msg_user_image_3) }
    private val tvTopicWorksPartnerInfoWorkCount by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_work_count) }
    private val tvTopicWorksPartnerInfoWorkSuffix by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_work_suffix) }
    private val tvTopicWorksPartnerInfoPersonCount by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_person_count) }
    private val tvTopicWorksPartnerInfoPersonSuffix by lazy { findViewById<TextView>(R.id.tv_topic_works_partner_info_person_suffix) }
    private val tvTopicWorksDesc by lazy { findViewById<TextView>(R.id.tv_topic_works_desc) }
    private val tlTopicWorks by lazy { findViewById<TabLayout>(R.id.tl_topic_works) }
    private val vpTopicWorks by lazy { findViewById<ViewPager>(R.id.vp_topic_works) }
    private val imageJoinTopic by lazy { findViewById<ImageView>(R.id.image_join_topic) }

    /**
     * Scoped to this activity through ViewModelProvider, so the same TopicViewModel instance
     * survives configuration changes and keeps its LiveData values.
     */
    private val topicViewModel: TopicViewModel by lazy {
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }

    /**
     * Fallback topic name used when the intent carries no topic_name extra; it feeds the page
     * params, both fragments and the create button.
     */
    private var topicName: String = "回森"
    private var referId: String = ""
    private lateinit var fragmentTabAdapter: FragmentPagerAdapter2
    /**
     * tabTitles and tabViews are parallel lists: index i holds the title and the custom view for
     * tab i, and setupViewPager relies on both having one entry per adapter page.
     */
    private val tabTitles = ArrayList<String>()
    private val tabViews = ArrayList<TorreNorCatagoryView>()

    override fun getPageName(): String {
        return "AI_TOPIC"
    }

    /**
     * Built fresh on each call, so it reflects whatever topicName holds at that moment, including
     * the value read in initData.
     */
    override fun getPageParam(): Bundle {
        val pageParam = Bundle()
        pageParam.putString("topic_name", topicName)
        return pageParam
    }

    private fun createTabView(index: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(this)
        view.setText(tabTitles[index])
        return view
    }

    /**
     * Reads topicName and referId when creating the fragments, so those fields must already be set
     * before this runs.
     */
    private fun setupViewPager() {
        tabTitles.add("最火")
        tabTitles.add("最新")
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }
        val fragments = ArrayList<Fragment>()
        // The first argument is the page position, matching the tab order built above, so tab 0
        // and fragment 0 line up.
        val workFragment = TopicChirpFragment.newInstance(0, topicName, referId)
        val delFragment = TopicChirpFragment.newInstance(1, topicName, referId)
        fragments.add(workFragment)
        fragments.add(delFragment)
        fragmentTabAdapter =
            FragmentPagerAdapter2(supportFragmentManager, fragments)
        vpTopicWorks.adapter = fragmentTabAdapter
        vpTopicWorks.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
            }
        })
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        vpTopicWorks.offscreenPageLimit = 2
        // Registered before setupWithViewPager so selection changes after the tabs exist flip the
        // selected state of the custom tab views.
        tlTopicWorks.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TorreNorCatagoryView) {
                    customView.setTabSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView is TorreNorCatagoryView) {
                    customView.setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
        // attached after this call.
        tlTopicWorks.setupWithViewPager(vpTopicWorks)
        for (i in 0 until tlTopicWorks.tabCount) {
            val tab = tlTopicWorks.getTabAt(i)
            tab?.setCustomView(tabViews[i])
        }
        vpTopicWorks.currentItem = 0
        // The first tab is already selected when its custom view is attached, so no onTabSelected
        // fires for it and its selected state has to be set by hand here.
        if (tabViews.size > 0) {
            tabViews[0].setTabSelected(true)
        }
    }

    private fun observeViewModel() {
        // Null values are skipped, so only a real response reaches bindTopicInfo, which may run
        // again each time the LiveData posts.
        topicViewModel.topicInfo.observe(this, Observer<TopicChirpInfoResponse?> { topicInfo ->
            if (topicInfo == null) return@Observer
            bindTopicInfo(topicInfo)
        })
        // Any non-null error ends the screen after logging, so a failed load never leaves the
        // header half-filled.
        topicViewModel.error.observe(this, Observer<Throwable?> { throwable ->
            if (throwable == null) return@Observer
            AppLog.logger.error(throwable)
            finish()
        })
    }

    private fun initView() {
        ivTopicWorksBack.setOnClickListener { finish() }
        ivTopicWorksOutBack.setOnClickListener { finish() }
        tvTopicWorksPartnerInfoWorkCount.typeface = FontManager.getDigitTypeface()
        tvTopicWorksPartnerInfoPersonCount.typeface = FontManager.getDigitTypeface()
        // Maps header collapse to a 0..1 alpha; e.g. offset -150 with a scroll range of 300 gives
        // 0.5, so the title bar is half shown and the outer back button half faded, and at -300
        // the title bar is opaque and the outer back button gone.
        ablTopicWorks.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                var alpha = abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange
                // Clamps overshoot so the alpha never exceeds fully opaque.
                if (alpha > 1) {
                    alpha = 1f
                }
                clTopicWorksTitle.alpha = alpha
                ivTopicWorksOutBack.alpha = (1 - alpha).toFloat()
            }
        })
        // Sets the collapsed height to 60dp plus the status bar height, so the collapsed header
        // still leaves room for the title row under the transparent status bar.
        ctlTopicWorks.minimumHeight = ScreenUtils.dpToPx(60f) + ScreenUtils.getStatusBarHeight()
        imageJoinTopic.setOnClickListener {
            // Presses that the throttle reports as too fast are dropped, so a double tap opens the
            // create screen only once.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            CreateChirpActivity.start(this, topicName)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopicInfo(topicInfo: TopicChirpInfoResponse) {
        // With no cover image the header sits on a plain background, so the back icon and all
        // header texts switch to the main text color; with a cover, only the back icon changes, to
        // its white version.
        if (TextUtils.isEmpty(topicInfo.backgroundImage)) {
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back)
            tvTopicWorksBigTitle.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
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
            tvTopicWorksDesc.setTextColor(ContextCompat.getColor(this, R.color.hs_text_main))
        } else {
            ivTopicWorksOutBack.setImageResource(R.drawable.icon_detail_top_back_white)
        }
        tvTopicWorksTitle.text = "#" + topicInfo.name
        tvTopicWorksBigTitle.text = "# " + topicInfo.name
        if (!TextUtils.isEmpty(topicInfo.backgroundImage)) {
            // Only runs when a cover URL exists; the callback sets the bitmap, then stops early if
            // it is null, leaving the mask untouched.
            ImageLoader.load(
                ImageRequest.fromUri(topicInfo.backgroundImage)!!,
                object : ImageLoadListener {
                    override fun onCompletedBitmap(bitmap: Bitmap?) {
                        ivTopicWorksPreview.setImageBitmap(bitmap)
                        // Fade the mask from the cover's dominant color to transparent
                        val dominantColor = ImageCompressor.getDominantColor(bitmap ?: return, 0.6f, 0.4f)
                        // BOTTOM_TOP with colors [dominant, 0] paints the dominant color at the
                        // bottom fading to fully transparent at the top.
                        val toLeftOrientation = GradientDrawable(
                            GradientDrawable.Orientation.BOTTOM_TOP,
                            intArrayOf(dominantColor, 0)
                        )
                        vTopicWorksPreviewMask.background = toLeftOrientation
                    }
                })
        }
        // Fills up to three avatar slots from the list; e.g. two heads show slots 1 and 2, and
        // slot 3 keeps whatever visibility the layout gave it. With no heads, slot 1 shows a
        // default avatar.
        if (topicInfo.userHeads != null && topicInfo.userHeads.isNotEmpty()) {
            ivMsgUserImage1.bindUrl(topicInfo.userHeads[0])
            if (topicInfo.userHeads.size > 1) {
                ivMsgUserImage2.visibility = View.VISIBLE
                ivMsgUserImage2.bindUrl(topicInfo.userHeads[1])
            }
            if (topicInfo.userHeads.size > 2) {
                ivMsgUserImage3.visibility = View.VISIBLE
                ivMsgUserImage3.bindUrl(topicInfo.userHeads[2])
            }
        } else {
            ivMsgUserImage1.bindResId(R.drawable.icon_register_user_info_avatar, 0, 0)
        }
        tvTopicWorksPartnerInfoWorkCount.setText(UiStringUtils.formatCountShort(topicInfo.videoCount))
        tvTopicWorksPartnerInfoPersonCount.setText(UiStringUtils.formatCountShort(topicInfo.userCount))
        // A zero work count hides both the work and person counts with their suffixes; INVISIBLE
        // keeps their space so the header layout does not shift.
        if (topicInfo.videoCount == 0L) {
            tvTopicWorksPartnerInfoWorkCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoWorkSuffix.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonCount.visibility = View.INVISIBLE
            tvTopicWorksPartnerInfoPersonSuffix.visibility = View.INVISIBLE
        }

        // The description view is only made visible when there is text, so an empty description
        // leaves the layout default in place.
        if (!(TextUtils.isEmpty(topicInfo.description))) {
            tvTopicWorksDesc.visibility = View.VISIBLE
            tvTopicWorksDesc.text = (topicInfo.description)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras fall back to the same defaults as the field initializers.
        topicName = intent.getStringExtra("topic_name") ?: "回森"
        referId = intent.getStringExtra("refer_id") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chirper_activity_topic_chirp_list)
        // Makes the status bar transparent with dark icons and offsets the title bar below it; the
        // second call applies the same offset to the outer back button.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(clTopicWorksTitle)
            .init()
        ImmersionBar.with(this)
            .titleBar(ivTopicWorksOutBack)
            .init()
        setupViewPager()
        initView()
        observeViewModel()
        // Observers are attached before the load is requested, so a result posted during loadTopic
        // is still delivered to this activity.
        topicViewModel.loadTopic(topicName, referId)
    }

    companion object {
        /**
         * Writes the same extra keys that initData reads back.
         */
        fun start(context: Context, name: String, id: String) {
            val intent = Intent(context, TopicChirpActivity::class.java)
            intent.putExtra("topic_name", name)
            intent.putExtra("refer_id", id)
            context.startActivity(intent)
        }
    }
}
