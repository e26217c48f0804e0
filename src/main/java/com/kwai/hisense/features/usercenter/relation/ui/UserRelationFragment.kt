/*
 * Shows a profile user's intimate-relation cards in a RecyclerView and reports clicks and card
 * exposures to analytics. After the lazy view is created, the fragment sets a layout manager,
 * attaches the adapter and the exposure scroll listener, and starts observing the parent profile's
 * author info. When the parent profile's companion count differs from the loaded list size, or
 * when a relation-change event or an external refresh arrives, the fragment asks
 * RelationListViewModel to load the list again. Each list emission is rendered into one of three
 * states: data, an empty card on the user's own page, or an empty card on another user's page.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.feature.apis.usercenter.event.UserIntimateRelationHintEvent
import com.zalmevik.framework.common.model.event.ProfileRelationsStateChangeEvent
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.refresh.RefreshListener
import service.ServiceLocator
import app.userrelation.RelationListViewModel
import app.relation.adapter.UserRelationListAdapter
import app.ui.constants.WebUrls
import decoration.GridSpacingItemDecoration
import com.kwai.sun.hisense.R

/**
 * Lazily initialised page of the user profile; its view exists only after createLazyView, so every
 * view lookup here depends on the lazy lifecycle.
 */
class UserRelationFragment : BaseLazyInitFragment() {

    /**
     * Looked up on each access, so it must not be read before the view is created.
     */
    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recycler_relation_list)
    /**
     * Null when the parent is not a UserPageFragment; then userId is null and isSelfPage() checks
     * fail, so empty lists render as another user's page.
     */
    private val profileViewModel by lazy {
        (parentFragment as? UserPageFragment)?.viewModel
    }
    /**
     * Scoped to this fragment, so the loaded list survives view recreation while the fragment
     * lives.
     */
    private val relationViewModel by lazy {
        ViewModelProvider(this).get(RelationListViewModel::class.java)
    }
    private val rootContainer: View
        get() = requireView().findViewById(R.id.root_container)

    /**
     * True only when the experiment value is 1 or 2, e.g. 2 → true and 0 or 3 → false; the value
     * is read once, when the fragment is constructed.
     */
    private val companionEntranceEnabled: Boolean = ServiceLocator.getService(UserProfileProvider::class.java)
        .getIntOr("companionEntranceExp", 0) == 1 || ServiceLocator.getService(UserProfileProvider::class.java)
        .getIntOr("companionEntranceExp", 0) == 2
    /**
     * Read once at construction; it decides which intimate-space URL format a card click builds.
     */
    private val intimateSpaceEnabled: Boolean =
        ServiceLocator.getService(UserProfileProvider::class.java).isRefreshing()

    /**
     * onLazyViewCreated binds it to each new recyclerView and adds the 3-column spacing decoration.
     */
    private val adapter by lazy {
        // Clicks act only for itemType 0 (a relation card) and 3; the empty placeholders of type 1
        // and 2 do nothing here.
        UserRelationListAdapter().apply {
            setOnItemClickListener { _, _, model, _ ->
                if (model.itemType == 0) {
                    // With the flag on, companionId "c1" and type 2, this appends "&id=c1&type=2"
                    // to the new base URL; with the flag off, only "&id=c1" is appended to the old
                    // one.
                    val webUrl = if (intimateSpaceEnabled) {
                        "${WebUrls.NEW_RELATION_SPACE_URL}&id=${model.companionId}&type=${model.type}"
                    } else {
                        "${WebUrls.RELATION_SPACE_URL}&id=${model.companionId}"
                    }
                    ServiceLocator.build("hisense://common/webview")
                        .withString("web_view_url", webUrl)
                        .withString("web_view_title", "亲密空间")
                        .navigate(context)

                    // Carries the same keys as the exposure bundle below, so click and show events
                    // can be matched per card.
                    val bundle = Bundle()
                    bundle.putString(
                        "current_profile_user_id",
                        profileViewModel?.userId
                    )
                    bundle.putString("bind_user_id", model.userInfo?.id)
                    bundle.putString("bind_type", model.typeName)
                    bundle.putString("bind_item_id", model.keepsakeId)
                    KanasReporter.reportOperationTaskWithParams("RELATIONSHIP_CARD", bundle
                    )
                }
                // Same permission request, with code 2, as the "see my view" button on other
                // users' pages.
                if (model.itemType == 3) {
                    ServiceLocator.getService(AppFeatureApi::class.java)
                        .requestPermission(
                            requireActivity(),
                            2
                        )
                }
            }
        }
    }

    /**
     * Reports each card as it becomes visible; reporting only runs while setVisibleToUser(true) is
     * in effect, which renderList sets in the data state.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<UserRelationModel> {
            // A null companionId becomes the empty string, so cards without an id share one key.
            override fun getExposeKey(model: UserRelationModel): String = model.companionId ?: ""

            override fun onExpose(model: UserRelationModel, position: Int) {
                val bundle = Bundle()
                bundle.putString(
                    "current_profile_user_id",
                    profileViewModel?.userId
                )
                bundle.putString("bind_user_id", model.userInfo?.id)
                bundle.putString("bind_type", model.typeName)
                bundle.putString("bind_item_id", model.keepsakeId)
                KanasReporter.reportElementShowWithBundle(
                    "RELATIONSHIP_CARD",
                    bundle
                )
            }
        })

    /**
     * Must run after the lazy view exists, because recyclerView calls requireView(); it is called
     * from onLazyViewCreated.
     */
    private fun setupScrollListener() {
        scrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with each view and added
     * again in the next onLazyViewCreated.
     */
    private fun observeViewModels() {
        profileViewModel?.authorInfoLive?.observe(
            viewLifecycleOwner
        ) {
            // Reloads when the counts differ: 3 loaded cards and companionCnt 4 trigger a load,
            // and so does no list yet with companionCnt 4; a null list with a null count does not.
            if (relationViewModel.listLiveData.value?.list?.size != it?.companionCnt) {
                relationViewModel.loadList(profileViewModel?.userId)
            }
        }
        relationViewModel.listLiveData.observe(
            viewLifecycleOwner
        ) {
            it?.renderList()
        }
    }

    /**
     * Ends the external pull-to-refresh and the loading view, then chooses placeholder or data
     * content and records the result in listState.
     */
    private fun UserRelationListModel.renderList() {
        // 根据列表是否为空更新布局管理器
        updateLayoutManager(!list.isNullOrEmpty())
        recyclerView.visibility = View.VISIBLE

        refreshLayout?.refreshComplete()
        removeLoadingView()
        if (list.isNullOrEmpty()) {
            if (profileViewModel?.isSelfPage() == true) {
                adapter.setData(
                    arrayListOf(
                        UserRelationModel().apply {
                            itemType = 1
                        }
                    )
                )
                // Reports the bind-relationship item only on entering state 1, so repeated empty
                // renders of the user's own page report it once.
                if (this@UserRelationFragment.listState != 1) {
                    val bundle = Bundle()
                    bundle.putString("style", "module")
                    KanasReporter.reportElementShowWithBundle(
                        "BIND_RELATIONSHIP_ITEM",
                        bundle
                    )
                }
                this@UserRelationFragment.listState = 1
            } else {
                adapter.setData(
                    arrayListOf(
                        UserRelationModel().apply {
                            itemType = 2
                        }
                    )
                )
                this@UserRelationFragment.listState = 2
            }
        } else {
            // The preference flag makes the hint event post only once per preference storage, on
            // the first non-empty list.
            if (!AppPreferences.getInstance().getBoolean("USER_INTIMATE_RELATION_HINT", false)) {
                AppPreferences.getInstance().putBoolean("USER_INTIMATE_RELATION_HINT", true)
                EventBus.getDefault().post(UserIntimateRelationHintEvent())
            }
            val items = ArrayList<UserRelationModel>()
            items.addAll(list)
            if (companionEntranceEnabled) {
                if (profileViewModel?.isSelfPage() == true) {
                    // The button is hidden on the user's own page and only shown on other users'
                    // pages when the entrance flag is on.
                    rootContainer.findViewById<View>(R.id.see_my_view).isVisible = false
                } else {
                    rootContainer.findViewById<View>(R.id.see_my_view)
                        .clickWithTrigger {
                            ServiceLocator.getService(AppFeatureApi::class.java)
                                .requestPermission(
                                    requireActivity(),
                                    2
                                )
                        }
                    rootContainer.findViewById<View>(R.id.see_my_view).isVisible = true
                }
            } else {
                rootContainer.findViewById<View>(R.id.see_my_view).isVisible = false
            }
            adapter.setData(items)
            this@UserRelationFragment.listState = 0
            // Exposure logging is enabled only in the data state; loadFirstTime reports the cards
            // already on screen without waiting for a scroll.
            scrollListener.setVisibleToUser(true)
            scrollListener.loadFirstTime()
        }
    }

    /**
     * -1 before any render, 0 with data, 1 when the user's own list is empty, 2 when another
     * user's list is empty.
     */
    private var listState = -1

    /**
     * The default false gives the linear manager used for placeholders; the 3-column grid is used
     * only for real cards.
     */
    private fun updateLayoutManager(hasData: Boolean = false) {
        // 根据是否有数据选择不同布局
        if (hasData) {
            // 有数据时使用Grid布局（3列）
            if (recyclerView.layoutManager is GridLayoutManager) return
            val gridLayoutManager = GridLayoutManager(context, 3)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = gridLayoutManager
        } else {
            // 无数据时使用Linear布局
            if (recyclerView.layoutManager is SafeLinearLayoutManager) return
            val linearLayoutManager = SafeLinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = linearLayoutManager
        }
        // Reached only when the manager was replaced; an unchanged manager returns early and
        // leaves visibility alone.
        recyclerView.visibility = View.GONE
    }

    private var refreshLayout: RefreshListener? = null
    /**
     * Set by the host so that renderList can end its refresh animation; it may stay null.
     */
    fun setRefreshLayout(r: RefreshListener?) {
        refreshLayout = r
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The isRegistered check stops a second register call when the view is created again;
        // onLazyDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.uc_fragment_user_relation_list, container, false)
    }

    override fun onLazyDestroyView() {
        super.onLazyDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onLazyPause() {
        super.onLazyPause()
        // Stops exposure reports while the page is paused.
        scrollListener.setVisibleToUser(false)
    }

    override fun onLazyResume() {
        super.onLazyResume()
        // Resumes reporting only in the data state, because placeholder states have no cards to
        // expose.
        if (listState == 0) {
            scrollListener.setVisibleToUser(true)
        }
    }

    override fun onLazyViewCreated(lazyView: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(lazyView, savedInstanceState)
        // Starts with the linear manager until the first list arrives.
        updateLayoutManager()
        // The adapter instance outlives views, so this attaches it, with its spacing decoration,
        // once per new RecyclerView.
        if (recyclerView.adapter !== adapter) {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    3.dpToPxRoundedInt(),
                    true
                )
            )
        }
        setupScrollListener()
        observeViewModels()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isInitialized()) {
            // Rebinds every item after a configuration change, but only when the guard in the
            // previous line passes.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Delivered on the main thread, so loading starts without a thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: ProfileRelationsStateChangeEvent) {
        relationViewModel.loadList(profileViewModel?.userId)
    }

    /**
     * Called by the host's refresh; when the guard fails nothing loads, and the host's refresh is
     * not ended by renderList.
     */
    fun onRefresh() {
        if (isInitialized()) {
            relationViewModel.loadList(profileViewModel?.userId)
        }
    }

    companion object {
        fun newInstance(): UserRelationFragment {
            return UserRelationFragment()
        }
    }
}
