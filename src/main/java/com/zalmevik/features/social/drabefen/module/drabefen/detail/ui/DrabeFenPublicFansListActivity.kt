/*
 * Shows a band's public fans in a paged list, with a delayed search box and follow and unfollow
 * buttons on each row. The band id comes from the intent and goes to DrabeFenPublicFansViewModel,
 * which is then asked for the first page. Three LiveData streams drive the adapter and the
 * pull-to-load-more footer: the full list, an appended page and a has-more flag. Typing schedules
 * a search 300 ms later, and a newer keystroke or the clear button cancels the one still waiting.
 * Follow and unfollow go through AppFeatureApi; on success the row's AuthorInfo is changed in
 * place and redrawn at its position. Most methods first call PatchProxy and return early when that
 * call returns true.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.list.DrabeFenPublicFansAdapter
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.bridge6.AppFeatureApi
import app.analytics.KanasReporter
import app.util6.ListenerHelper
import calrozo.DrabeFenPublicFansViewModel
import sellaria.FeatureFlags
import service.ServiceLocator

/**
 * Registers the screen with the router under this scheme, host and path, as a second way in
 * besides start.
 */
@Router(
    scheme = "hisense",
    host = "social",
    path = "/super_team_public_fans"
)
class DrabeFenPublicFansListActivity : BaseActivity() {

    companion object {
        /**
         * Intent key shared by start and initData; both must use the same string, or the view
         * model receives a null band id.
         */
        private const val EXTRA_BAND_ID = "extra_band_id"
        /**
         * Delay after the last keystroke before a search runs: typing "a" and then "ab" 200 ms
         * apart sends only one request, for "ab", 300 ms after the second key.
         */
        private const val SEARCH_DEBOUNCE_MILLIS = 300L

        /**
         * The bandId travels only as an intent extra, and nothing here checks that it is
         * non-empty.
         */
        fun start(context: Context, bandId: String) {
            if (PatchProxy.applyVoidTwoRefs(context, bandId, this, Companion::class.java, "1")) {
                return
            }
            val intent = Intent(context, DrabeFenPublicFansListActivity::class.java).apply {
                putExtra(EXTRA_BAND_ID, bandId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Views are looked up lazily, so none is touched before setContentView in onCreate, and none
     * is resolved at all when onCreate finishes early.
     */
    private val toolbar by lazy { findViewById<CustomToolBar>(com.kwai.sun.hisense.R.id.tool_bar) }
    private val tvEmpty by lazy { findViewById<TextView>(com.kwai.sun.hisense.R.id.tv_fans_empty) }
    private val editSearch by lazy { findViewById<EditText>(com.kwai.sun.hisense.R.id.edit_search) }
    private val imageClearSearch by lazy { findViewById<ImageView>(com.kwai.sun.hisense.R.id.image_clear_search) }
    private val listFans by lazy { findViewById<PullLoadMoreRecyclerView>(com.kwai.sun.hisense.R.id.list_fans) }
    /**
     * The inner RecyclerView of the pull-to-load-more wrapper, which initView configures directly.
     */
    private val recyclerView by lazy { listFans.recyclerView }
    private val adapter = DrabeFenPublicFansAdapter()

    /**
     * Resolved on first use through ViewModelInitializer with no factory, so the default provider
     * scoped to this activity creates or reuses the instance.
     */
    private val viewModel by lazy(ViewModelInitializer(null, this))

    /**
     * Uses the main looper, so delayed searches run on the UI thread, where the view model is
     * called.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the search still queued so it can be removed; null when nothing is waiting.
     */
    private var pendingSearchRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DrabeFenPublicFansListActivity::class.java, "9")) {
            return
        }
        super.onCreate(savedInstanceState)
        // When the follow feature is off, the screen closes before it inflates the layout or loads
        // any data.
        if (!FeatureFlags.isFollowFeatureEnabled) {
            finish()
            return
        }
        setContentView(com.kwai.sun.hisense.R.layout.activity_super_team_public_fans_list)
        initView()
        initListener()
        initObserver()
        // Starts the unfiltered first page, whose result reaches the fansList observer set up just
        // before.
        viewModel.loadFirstPage()
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DrabeFenPublicFansListActivity::class.java, "8")) {
            return
        }
        super.initData(savedInstanceState)
        // getStringExtra yields null when the extra is absent, and setBandId receives that null as
        // is.
        viewModel.setBandId(intent.getStringExtra(EXTRA_BAND_ID))
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DrabeFenPublicFansListActivity::class.java, "19")) {
            return
        }
        // Drops a queued search so it cannot reach the view model after the activity is gone.
        cancelPendingSearch()
        super.onDestroy()
    }

    override fun getPageName(): String = "OBVEREX_FANS"

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, DrabeFenPublicFansListActivity::class.java, "10")) {
            return
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarView(com.kwai.sun.hisense.R.id.view_status_bar)
            .init()
        toolbar.setNavLeftClickListener { finish() }
        toolbar.setMidTitle("天团粉丝列表")
        // Left-aligns the middle title: a bias of 0 pins it to the start constraint, and the 44 dp
        // margin becomes pixels, e.g. 132 px at density 3; assigning layoutParams back applies the
        // change.
        toolbar.findViewById<TextView>(com.kwai.sun.hisense.R.id.nav_mid_tv).apply {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.horizontalBias = 0f
                it.marginStart = (resources.displayMetrics.density * 44).toInt()
            }.also {
                layoutParams = it
            }
        }

        listFans.setAdapter(adapter)
        recyclerView.layoutManager = SafeLinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        // With no item animator, in-place updateAuthor calls redraw rows without change
        // animations.
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initListener() {
        if (PatchProxy.applyVoid(null, this, DrabeFenPublicFansListActivity::class.java, "11")) {
            return
        }
        listFans.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
            }

            // Each scroll to the end asks for the next page, which comes back through
            // moreFansList.
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        imageClearSearch.setOnClickListener {
            // Cancels first, then clearing the text fires onTextChanged, which schedules an empty
            // keyword; 300 ms later that reloads the first page.
            cancelPendingSearch()
            editSearch.setText("")
        }
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the box holds text.
                imageClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                scheduleSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        adapter.setOnItemClickListener(object : DrabeFenPublicFansAdapter.OnItemClickListener {
            override fun onUserClick(author: AuthorInfo, position: Int) {
                ServiceLocator.route("hisense://user/user_center")
                    .withParam("userId", author.id)
                    .open(this@DrabeFenPublicFansListActivity)
            }

            override fun onFollowClick(author: AuthorInfo, position: Int) {
                // Maps the current status to a report label: 0 gives "follow", 1 "cancel_f", 3
                // "cancel_ff" and 4 "f_back"; any other status is reported with an empty label.
                val followBtn = when (author.followStatus) {
                    0 -> "follow"
                    1 -> "cancel_f"
                    3 -> "cancel_ff"
                    4 -> "f_back"
                    else -> ""
                }
                KanasReporter.reportOperationTaskWithParams("FOLLOW_TTFANS",
                    Bundle().apply {
                        putString("follow_btn", followBtn)
                    })

                // Statuses 0 and 4 lead to a follow, 1 and 3 to an unfollow; any other status is
                // reported above but changes nothing.
                when (author.followStatus) {
                    0,
                    4 -> {
                        doFollow(author, position)
                    }
                    1,
                    3 -> {
                        confirmCancelFollow(author, position)
                    }
                }
            }
        })
    }

    private fun initObserver() {
        if (PatchProxy.applyVoid(null, this, DrabeFenPublicFansListActivity::class.java, "15")) {
            return
        }
        viewModel.fansList.observeLiveData(this) {
            // A null list counts as empty, which clears the adapter and shows the empty text.
            val currentList = it ?: emptyList()
            adapter.setData(currentList)
            updateEmptyView(currentList.isEmpty())
            listFans.resetFooter()
        }
        viewModel.moreFansList.observeLiveData(this) {
            // A null page is ignored; otherwise its authors are added after the rows already
            // shown.
            if (it == null) {
                return@observeLiveData
            }
            adapter.appendAuthors(it)
        }
        viewModel.hasMore.observeLiveData(this) {
            listFans.resetFooter()
            // A null flag counts as false, so the footer stops offering more.
            listFans.setHasMore(it == true)
        }
    }

    /**
     * Each call cancels the waiting runnable and posts a new one. The keyword is trimmed only when
     * the runnable runs, so "  " reloads the first page instead of searching, and " ab " searches
     * for "ab".
     */
    private fun scheduleSearch(keyword: String) {
        if (PatchProxy.applyVoidOneRefs(keyword, this, DrabeFenPublicFansListActivity::class.java, "17")) {
            return
        }
        cancelPendingSearch()
        val runnable = Runnable {
            val finalKeyword = keyword.trim()
            if (finalKeyword.isEmpty()) {
                viewModel.loadFirstPage()
            } else {
                viewModel.search(finalKeyword)
            }
        }
        pendingSearchRunnable = runnable
        searchHandler.postDelayed(runnable, SEARCH_DEBOUNCE_MILLIS)
    }

    private fun cancelPendingSearch() {
        if (PatchProxy.applyVoid(null, this, DrabeFenPublicFansListActivity::class.java, "18")) {
            return
        }
        pendingSearchRunnable?.let {
            searchHandler.removeCallbacks(it)
        }
        pendingSearchRunnable = null
    }

    /**
     * Picks the text by whether the view model reports search mode, then shows either that text or
     * the list, never both.
     */
    private fun updateEmptyView(isEmpty: Boolean) {
        if (PatchProxy.isSupport(DrabeFenPublicFansListActivity::class.java) &&
            PatchProxy.applyVoidOneRefs(isEmpty, this, DrabeFenPublicFansListActivity::class.java, "16")) {
            return
        }
        tvEmpty.text = if (viewModel.isSearching()) "暂无搜索结果" else "暂无粉丝"
        tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        listFans.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun doFollow(author: AuthorInfo, position: Int) {
        if (PatchProxy.isSupport(DrabeFenPublicFansListActivity::class.java) &&
            PatchProxy.applyVoidTwoRefs(author, position, this, DrabeFenPublicFansListActivity::class.java, "12")) {
            return
        }
        // The callback updates the row only when isSuccess is true; a false or null result leaves
        // both the row and the status as they were.
        ServiceLocator.getService(AppFeatureApi::class.java).showConfirmDialog(
            viewModel.compositeDisposable,
            author.id,
            "",
            { isSuccess, data -> 
                if (isSuccess == true) {
                    // The new status comes from resolveFollowStatus, given true and the old
                    // status. The same AuthorInfo object is changed before the row at position is
                    // redrawn.
                    author.followStatus = ServiceLocator.getService(AppFeatureApi::class.java)
                        .resolveFollowStatus(true, author.followStatus)
                    adapter.updateAuthor(position, author)
                    ToastUtil.showToast("关注成功")
                }
            },
            "", "", ""
        )
    }

    /**
     * Goes straight to the unfollow request; no dialog is shown here.
     */
    private fun confirmCancelFollow(author: AuthorInfo, position: Int) {
        if (PatchProxy.isSupport(DrabeFenPublicFansListActivity::class.java) &&
            PatchProxy.applyVoidTwoRefs(author, position, this, DrabeFenPublicFansListActivity::class.java, "13")) {
            return
        }
        doCancelFollow(author, position)
    }

    private fun doCancelFollow(author: AuthorInfo, position: Int) {
        if (PatchProxy.isSupport(DrabeFenPublicFansListActivity::class.java) &&
            PatchProxy.applyVoidTwoRefs(author, position, this, DrabeFenPublicFansListActivity::class.java, "14")) {
            return
        }
        // The result arrives on CancelFollowCallback, which is bound to this author, this activity
        // and the row position.
        ServiceLocator.getService(AppFeatureApi::class.java).unfollowUser(
            viewModel.compositeDisposable,
            author.id,
            CancelFollowCallback(author, this, position), "", "", "", "", true, 0
        )
    }

    /**
     * The position is the one captured at click time, and it is used unchanged when the reply
     * arrives.
     */
    private class CancelFollowCallback(
        private val author: AuthorInfo,
        private val activity: DrabeFenPublicFansListActivity,
        private val position: Int
    ) : CommonListener {
        override fun onSuccess(data: Any?) {
            if (PatchProxy.applyVoidOneRefs(data, this, CancelFollowCallback::class.java, "1")) {
                return
            }
            // Marks the author as unfollowed in place, then redraws the row from the same object.
            author.follow(false)
            activity.adapter.updateAuthor(position, author)
            ToastUtil.showToast("已取消关注")
        }

        override fun onFailed(data: Any?) {
            // Failures are passed with their data to ListenerHelper.bindListener, and the row is
            // left unchanged.
            ListenerHelper.bindListener(this, data)
        }
    }

    private class ViewModelInitializer(
        private val factory: ViewModelProvider.Factory?,
        private val activity: androidx.fragment.app.FragmentActivity
    ) : Function0<DrabeFenPublicFansViewModel> {
        /**
         * A PatchProxy result other than the PatchProxyResult class is returned as the view model.
         * Otherwise a provider is built, using the factory when one is set.
         */
        override fun invoke(): DrabeFenPublicFansViewModel {
            val result = PatchProxy.apply(null, this, ViewModelInitializer::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as DrabeFenPublicFansViewModel
            }
            return if (factory == null) {
                ViewModelProvider(activity).get(DrabeFenPublicFansViewModel::class.java)
            } else {
                ViewModelProvider(activity, factory).get(DrabeFenPublicFansViewModel::class.java)
            }
        }
    }
}
