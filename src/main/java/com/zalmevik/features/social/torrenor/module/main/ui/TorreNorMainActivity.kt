/*
 * Hosts the topic square screen, reached through the hisense torrenor main_topic_list route. It
 * loads square info through a view model scoped to this activity and builds one topic-list
 * fragment and one custom tab per topic type. It fades the top bar as the app bar collapses and
 * offers share and submit-topic actions from a bottom sheet. Data flows from loadSquareInfo into
 * the square-info LiveData, then into updateTorreNorInfo. That method rebuilds the pager only when
 * the number of types changes; otherwise it refreshes the visible page.
 */
package com.zalmevik.features.social.torrenor.module.main.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.features.social.torrenor.module.chat.ui.TorreNorSessionActivity
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSquareInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import service.ServiceLocator
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.ui.constants.WebUrls
import soldano.TorreNorSquareViewModel
import ui.clickwrap.OperationWrapper
import kotlin.math.abs
import kotlin.math.max

@Router(scheme = "hisense", host = "torrenor", path = "/main_topic_list")
class TorreNorMainActivity : BaseActivity(), OnRefreshListener, OnRefreshCompleteListener {
    private val viewTop by lazy {
        findViewById<View>(R.id.view_top)
    }

    private val viewTopWhite by lazy {
        findViewById<View>(R.id.view_top_white)
    }

    private val layoutTitleBar by lazy {
        findViewById<View>(R.id.layout_title_bar)
    }

    private val imageBack by lazy {
        findViewById<ImageView>(R.id.image_back)
    }

    private val textTitle by lazy {
        findViewById<TextView>(R.id.text_title)
    }

    private val imageMore by lazy {
        findViewById<ImageView>(R.id.image_more)
    }

    private val layoutRefresh by lazy {
        findViewById<SmartRefreshLayout>(R.id.layout_refresh)
    }

    private val layoutHeaderContent by lazy {
        findViewById<View>(R.id.layout_header_content)
    }

    private val topAppBar by lazy {
        findViewById<AppBarLayout>(R.id.top_appbar)
    }

    private val layoutDetailContainer by lazy {
        findViewById<View>(R.id.layout_detail_container)
    }

    private val textDescription by lazy {
        findViewById<TextView>(R.id.text_description)
    }

    private val layoutTab by lazy {
        findViewById<View>(R.id.layout_tab)
    }

    private val layoutTabContent by lazy {
        findViewById<View>(R.id.layout_tab_content)
    }

    private val viewTabBackground by lazy {
        findViewById<View>(R.id.view_tab_background)
    }

    private val tabLayoutTopicType by lazy {
        findViewById<TabLayout>(R.id.tab_layout)
    }

    private val viewPagerTopic by lazy {
        findViewById<LazyInitViewPager>(R.id.view_pager_topic)
    }

    /**
     * Resolved on first access through TorreNorViewModelInitializer with no factory, so the view
     * model belongs to this activity.
     */
    private val torreNorViewModel by lazy(TorreNorViewModelInitializer(hostActivity = this))
    /**
     * Stays null until the first square info arrives. Its order matches the pager pages, so
     * viewPagerTopic.currentItem indexes it directly.
     */
    private var fragments: List<OnTopicListRefreshListener>? = null
    /**
     * Holds one tab view per topic type, in the same order as the tabs, and is refilled on each
     * pager rebuild.
     */
    val categoryViewList = ArrayList<TorreNorCatagoryView>()

    /**
     * Inflates against the content view with attachToRoot false, so layout params are resolved but
     * the view is not added to the screen.
     */
    private fun getOptionView(@DrawableRes iconRes: Int, @StringRes titleRes: Int): View {
        val parentView = findViewById<ViewGroup?>(android.R.id.content)
        val sharedView = LayoutInflater.from(this)
            .inflate(R.layout.share_item, parentView, false)
        //设置分享项icon
        val shareIcon = sharedView.findViewById<ImageView>(R.id.share_item_icon)
        shareIcon.setImageResource(iconRes)
        //设置分享项title
        val shareTitle = sharedView.findViewById<TextView>(R.id.share_item_title)
        shareTitle.setText(titleRes)
        return sharedView
    }

    /**
     * The tab shows the type's name, and tabIndex holds the numeric type value, not the tab
     * position.
     */
    private fun getTitleView(type: TorreNorSquareInfo.TorreNorTopicType) = TorreNorCatagoryView(
        this
    ).apply {
        text = type.typeName
        tabIndex = type.type
        setTextSize(16)
    }

    private fun initListener() {
        imageBack.setOnClickListener { finish() }
        imageMore.setOnClickListener {
            showMoreDialog()
        }
        // Selection state is drawn by the custom tab view itself, so selecting or unselecting a
        // tab only toggles that view. Reselecting a tab does nothing.
        tabLayoutTopicType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.getCustomView() as TorreNorCatagoryView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. For
        // example, a range of 300 and an offset of -150 give an alpha of 0.5 for the white top,
        // the title and the tab background.
        topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout?.totalScrollRange ?: run {
                return@OnOffsetChangedListener
            }
            val percent = abs(verticalOffset) / totalScrollRange.toFloat()
            viewTopWhite.alpha = percent
            textTitle.alpha = percent
            viewTabBackground.alpha = percent
        })

    }

    /**
     * Observers are registered before the first loadSquareInfo call in onCreate.
     */
    private fun initObservers() {
        torreNorViewModel.getSquareInfo().observeLiveData(this) {
            it?.let {
                updateTorreNorInfo(it)
            }
        }
        // The pair's first and second values are passed unchanged to the session activity.
        torreNorViewModel.getSessionInfo().observeLiveData(this) {
            it?.let {
                TorreNorSessionActivity.start(
                    this,
                    it.first,
                    it.second
                )
            }
        }
        // Only a true flag reloads; false or null is ignored.
        torreNorViewModel.getRefreshFlag().observeLiveData(this) {
            if (true == it) {
                torreNorViewModel.loadSquareInfo()
            }
        }
        torreNorViewModel.getResultEvent().observeLiveData(this) {
            // Only refreshes the visible page, and only when it is a TorreNorTopicListFragment.
            if ((fragments?.size ?: 0) > 0) {
                (fragments?.get(viewPagerTopic.currentItem) as? TorreNorTopicListFragment)?.onRefresh()
            }
        }
    }

    private fun initView() {
        // The pull gesture is turned off, but this activity is still registered as the refresh
        // listener.
        layoutRefresh.setEnableRefresh(false)
        layoutRefresh.setOnRefreshListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.torrenor_activity_main_topic_list)
        // titleBar lets the title bar account for the status-bar height once the status bar is
        // made transparent.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(layoutTitleBar)
            .init()
        // Views and listeners are set up before observers and the first load, so incoming data
        // finds the layout ready.
        initView()
        initListener()
        initObservers()
        torreNorViewModel.loadSquareInfo()
    }

    /**
     * Reloads the header info and also asks the visible page to refresh. The size check keeps
     * currentItem within the list and skips the call while fragments is null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        torreNorViewModel.loadSquareInfo()
        if ((fragments?.size ?: 0) > viewPagerTopic.currentItem) {
            fragments?.get(viewPagerTopic.currentItem)?.onRefresh()
        }
    }

    /**
     * Called when a refresh finishes, to stop the refresh layout's indicator.
     */
    override fun refreshComplete() {
        layoutRefresh.finishRefresh()
    }

    /**
     * The share item is always shown. The submit-topic item is added only when the current square
     * info says allowSubmitTopic is true, so a missing value or false hides it.
     */
    private fun showMoreDialog() {
        val builder = BottomSheetBuilder(this)
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("分享").setListener {
                showShareDialog()
            }.build()
        )
        if (torreNorViewModel.getSquareInfo().value?.allowSubmitTopic == true) {
            builder.addItem(
                BottomSheetBuilder.ItemBuilder("提交聊天话题").setListener {
                    // The user name is encoded with Uri.encode so that characters such as spaces
                    // or ampersands cannot break the query string of the web page URL.
                    ServiceLocator.route("hisense://common/webview")
                        .putExtra(
                            "web_view_url",
                            WebUrls.getBaseUrl() + "app/honghong/submitTopic/index.html?__titlebar=0&userName=" +
                                Uri.encode(AccountHolder.getUserName())
                        )
                        .putExtra("web_view_title", "")
                        .start(this@TorreNorMainActivity)
                }.build()
            )
        }
        builder.create(this).show()
    }

    /**
     * Passes share type 6 with empty item and user ids, an empty map and bundle, and a single
     * copy-link operation to the app's share service.
     */
    private fun showShareDialog() {
        val shareInfo = ShareInfo()
        shareInfo.itemId = ""
        shareInfo.userId = ""
        shareInfo.shareType = 6

        val linkInfo = Bundle()
        val shareOperateList = ArrayList<OperationWrapper>()
        //复制链接
        val copyLink = getOptionView(
            R.drawable.icon_operation_copy_link, R.string.menu_copy_link
        )
        val copyLinkOperation = OperationWrapper(copyLink) {
        }
        copyLinkOperation.enabled = true
        shareOperateList.add(copyLinkOperation)
        ServiceLocator.getService(AppFeatureApi::class.java).shareLink(
            this, shareInfo,
            hashMapOf(),
            linkInfo,
            shareOperateList, null
        )
    }

    /**
     * Acts as a function object so it can be handed to lazy. Without a factory it uses the
     * activity's default provider. Either way, the instance is scoped to hostActivity and is
     * reused for the activity's lifetime.
     */
    internal class TorreNorViewModelInitializer(
        private val viewModelFactory: ViewModelProvider.Factory? = null,
        private val hostActivity: FragmentActivity
    ) : () -> TorreNorSquareViewModel {

        override fun invoke(): TorreNorSquareViewModel =
            if (viewModelFactory == null) ViewModelProvider(hostActivity).get(
                TorreNorSquareViewModel::class.java
            ) else ViewModelProvider(
                hostActivity, viewModelFactory
            ).get(TorreNorSquareViewModel::class.java)

    }

    /**
     * Rebuilding depends only on the count. On the first call, fragments is null, so it counts as
     * 0, and three types build three pages. If the types later change but keep the same count,
     * nothing is rebuilt and only the current page refreshes.
     */
    private fun updateTorreNorInfo(info: TorreNorSquareInfo) {
        textDescription.text = info.gameDescription
        if (info.types.size != (fragments?.size ?: 0)) {
            val refreshListeners = ArrayList<OnTopicListRefreshListener>(info.types.size)
            val list = ArrayList<Fragment>(info.types.size)
            info.types.forEach {
                val fragment = TorreNorTopicListFragment.newInstance(it.type, it.typeName)
                list.add(fragment)
                refreshListeners.add(fragment)
            }
            fragments = refreshListeners

            val adapter = TabPagerAdapter(supportFragmentManager, list)
            viewPagerTopic.adapter = adapter
            viewPagerTopic.visibility = View.VISIBLE
            // Keeps every other page alive, with a floor of 1. For example, 4 types give a limit
            // of 3, and 1 type gives 1.
            viewPagerTopic.offscreenPageLimit = max(info.types.size - 1, 1);
            // Creates one tab per adapter page. The custom views are then attached to those tabs
            // in the same index order.
            tabLayoutTopicType.setupWithViewPager(viewPagerTopic, false)

            // Both this list and the tabs come from info.types, so the index used in the loop
            // below lines up.
            categoryViewList.clear()
            info.types?.forEach {
                categoryViewList.add(getTitleView(it))
            }

            for (tabIndex in 0 until tabLayoutTopicType.tabCount) {
                tabLayoutTopicType.getTabAt(tabIndex)?.setCustomView(categoryViewList[tabIndex])
            }
            // The custom views are attached after the tabs are created, so the first one is marked
            // selected here directly.
            if (categoryViewList.size > 0) {
                categoryViewList[0].setTabSelected(true)
            }
        } else {
            // If the count is unchanged but zero, for example no types and no fragments yet,
            // nothing is refreshed.
            if ((fragments?.size ?: 0) > 0) {
                (fragments?.get(viewPagerTopic.currentItem) as? TorreNorTopicListFragment)?.onRefresh()
            }
        }

    }
}
