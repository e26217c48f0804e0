/*
 * Shows the list of teams a user follows, with pull-to-refresh, cursor paging, keyword search and
 * follow or unfollow actions. The user id comes from the fragment arguments. Each load, search and
 * follow action is sent to FollowBandViewModel, and the results come back through LiveData
 * observers that update the adapter, the empty view and the refresh indicators. The cursor from
 * each page response feeds the next load-more call. A refresh clears the adapter and also reports
 * the team count to a parent FollowsFragment.
 */
package com.kwai.hisense.features.usercenter.teamfollows.ui

import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.editor.vm.EditorTabViewModel
import band.follow.FollowBandViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.usercenter.fans.ui.FollowsFragment
import com.kwai.hisense.features.usercenter.teamfollows.model.FollowedTeamListResponse
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import display.ScreenUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import service.ServiceLocator
import sellaria.DrabeFenNavigator

class TeamFollowListFragment : BaseLazyInitFragment(),
    OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        /**
         * Puts the user id in the arguments bundle so createLazyView can read it back under the
         * same key.
         */
        fun newInstance(userId: String): TeamFollowListFragment {
            return TeamFollowListFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                }
            }
        }
    }

    private lateinit var refreshSrl: SmartRefreshLayout
    private lateinit var rvTeamList: RecyclerView
    private lateinit var emptyView: GlobalEmptyView

    private lateinit var teamAdapter: TeamFollowListAdapter
    /**
     * Paging cursor for the next load-more request; an empty string requests the first page again.
     */
    private var cursor: String = ""
    private var userId: String? = null

    private val teamViewModel: FollowBandViewModel by lazy {
        ViewModelProvider(this).get(
            FollowBandViewModel::class.java
        )
    }
    /**
     * Scoped to the activity rather than the fragment, so it is shared with other fragments of the
     * same activity.
     */
    private val sharedViewModel: EditorTabViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            EditorTabViewModel::class.java
        )
    }

    /**
     * Uses TextUtils.equals, which also returns true when both ids are null. The adapter receives
     * this flag once, when it is built.
     */
    private fun isSelf(): Boolean {
        return TextUtils.equals(
            userId,
            ServiceLocator.get(UserProfileProvider::class.java).currentUserId
        )
    }

    override fun shouldLazyInit(): Boolean {
        return false
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onLazyViewCreated, because initViews and the first load both read
        // userId.
        userId = arguments?.getString("userId")
        val view = inflater.inflate(R.layout.uc_fragment_team_follow_list, container, false)
        return view
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Views are bound before the observers are registered, since every observer callback
        // touches the lateinit views.
        initViews(view)
        observeViewModel()
        // An empty cursor loads the first page; the result arrives in onFollowListLoaded.
        teamViewModel.loadFollowedBands("", userId)
    }

    private fun initViews(root: View) {
        refreshSrl = root.findViewById(R.id.refresh_srl)
        rvTeamList = root.findViewById(R.id.rv_team_list)
        emptyView = root.findViewById(R.id.empty_view)

        teamAdapter = TeamFollowListAdapter(context, isSelf()).apply {
            onItemClickListener = createItemClickListener(false)
        }
        rvTeamList.layoutManager = LinearLayoutManager(context)
        rvTeamList.adapter = teamAdapter
        (rvTeamList.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        refreshSrl.setOnRefreshListener(this)
        refreshSrl.setOnLoadMoreListener(this)

        // The empty view stays visible until the first page result decides whether the list or the
        // empty state is shown.
        showEmptyState()
    }

    fun reloadData() {
        // Clears the search highlight keyword and reloads page one. Passing isSearch=true restores
        // the default empty-state content but leaves its current visibility unchanged.
        teamAdapter.setKeyword("")
        teamViewModel.loadFollowedBands("", userId)
        showEmptyState(true)
    }

    fun search(keyword: String) {
        // Search results are delivered through drabeFenInfos to onSearchResultChanged, not through
        // the paged list observer.
        teamViewModel.searchFollowedBands(keyword, userId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset so that the cursor left by load-more does not carry over into the refreshed list.
        cursor = ""
        teamViewModel.loadFollowedBands("", userId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        teamViewModel.loadFollowedBands(cursor, userId)
    }

    private fun observeViewModel() {
        // Each result is a Pair whose first value tells whether it answers a refresh (true) or a
        // load-more (false).
        teamViewModel.followedListResult.observe(viewLifecycleOwner) { result ->
            onFollowListLoaded(result)
        }
        teamViewModel.followedListError.observe(viewLifecycleOwner) { event ->
            onRefreshFinished(event)
        }
        teamViewModel.drabeFenInfos.observe(viewLifecycleOwner) { result ->
            onSearchResultChanged(result)
        }
        teamViewModel.cancelResult.observe(viewLifecycleOwner) { result ->
            onUnfollowResult(result)
        }
        teamViewModel.followResult.observe(viewLifecycleOwner) { result ->
            onFollowResult(result)
        }
    }

    private fun onFollowListLoaded(result: Pair<Boolean, FollowedTeamListResponse>) {
        val isRefresh = result.first
        val response = result.second

        removeLoadingView()
        if (isRefresh) {
            refreshSrl.finishRefresh()
            // A refresh replaces the whole list. For example, if bandInfos is null or empty, the
            // empty view is shown, the list is hidden and nothing is appended.
            teamAdapter.clearTeams()
            val isEmpty = response.bandInfos.isNullOrEmpty()
            emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            rvTeamList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        } else {
            refreshSrl.finishLoadMore()
        }
        // Load-more is turned off when the server reports that no pages remain, so the footer
        // stops asking for more.
        refreshSrl.setEnableLoadMore(response.isHasMore)

        // A null cursor becomes an empty string, so a later load-more would fetch the first page.
        cursor = response.cursor ?: ""
        response.bandInfos?.takeIf { it.isNotEmpty() }?.also {
            teamAdapter.appendTeams(it)
        }

        // Only a refresh carries the total that the parent tab shows; load-more pages do not
        // update it.
        if (isRefresh) {
            (parentFragment as? FollowsFragment)?.setTeamCount(response.bandCnt)
        }
    }

    /**
     * Error path: only the refresh flag is used, to stop the matching indicator. The list keeps
     * its current contents.
     */
    private fun onRefreshFinished(result: Pair<Boolean, *>) {
        val isRefresh = result.first
        removeLoadingView()
        if (isRefresh) {
            refreshSrl.finishRefresh()
        } else {
            refreshSrl.finishLoadMore()
        }
    }

    private fun onSearchResultChanged(result: Pair<String, List<AuthorDrabeFenInfo>>) {
        val keyword = result.first
        val infos = result.second

        if (infos.isEmpty()) {
            // Shifts the empty view up by 30dp and shows a no-results tip that quotes the keyword.
            emptyView.translationY = -ScreenUtils.dpToPx(30F).toFloat()
            emptyView.showTipDescIcon(
                "",
                "搜不到包含“$keyword”的相关结果",
                R.drawable.image_placeholder_at_message
            )
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            // Sets the keyword before the data, so the adapter holds the keyword when the new rows
            // arrive.
            teamAdapter.setKeyword(keyword)
            teamAdapter.setData(infos)
        }
    }

    private fun onUnfollowResult(result: Pair<String, Boolean>) {
        val bandId = result.first
        if (result.second) {
            // Updates only the row whose bandId matches; the toast reports success or failure.
            teamAdapter.updateFollowState(bandId, false)
            ToastUtil.showToast("已取消关注")
        } else {
            ToastUtil.showToast("操作失败，请重试")
        }
    }

    private fun onFollowResult(result: Pair<String, Boolean>) {
        val bandId = result.first
        if (result.second) {
            teamAdapter.updateFollowState(bandId, true)
            ToastUtil.showToast("关注成功")
        } else {
            ToastUtil.showToast("关注失败，请重试")
        }
    }

    private fun showEmptyState(isSearch: Boolean = false) {
        // When isSearch is true, only the tip content and its button are reconfigured; visibility
        // is left to the caller.
        if (!isSearch) {
            emptyView.visibility = View.VISIBLE
        }
        emptyView.showTipIconBtn(
            "暂无关注的天团，去广场瞧瞧吧",
            "去天团广场",
            R.drawable.image_placeholder_at_message
        )
        // The tip icon size and button height are passed as raw numbers, while the button top
        // margin is converted from 16dp to pixels first.
        emptyView.setIvTipSize(140, 140)
        emptyView.setTvTipTopMargin(0)
        emptyView.setBtnActionTopMargin(ScreenUtils.dpToPx(16F))
        emptyView.setBtnActionHeight(32)
        emptyView.setBtnActionBold(true)
        emptyView.setOnBtnActionClickListener {
            openTeamSquare()
        }
    }

    private fun openTeamSquare() {
        // Opens the team square in the common webview route, with a URL built for the follow_list
        // source.
        val url = DrabeFenNavigator.buildDetailUrl("follow_list")
        ServiceLocator.route("hisense://common/webview")
            .putExtra("web_view_url", url)
            .putExtra("web_view_title", "天团广场")
            .start(requireContext())
    }

    private fun openTeamProfile(teamId: String?) {
        // A null team id opens nothing.
        teamId?.also {
            ServiceLocator.route(DrabeFenNavigator.getDetailSchemeUrl())
                .putExtra("extra_id", it)
                .putExtra("extra_from", "follow_tab")
                .start(requireContext())
        }
    }

    private fun createItemClickListener(isSearch: Boolean): TeamFollowListAdapter.OnItemClickListener {
        return object : TeamFollowListAdapter.OnItemClickListener {
            override fun onTeamClick(teamInfo: AuthorDrabeFenInfo) {
                openTeamProfile(teamInfo.bandId)
            }

            override fun onFollowClick(teamInfo: AuthorDrabeFenInfo) {
                // Rows without a bandId ignore the follow tap.
                teamInfo.bandId?.let {
                    teamViewModel.follow(it)
                }
            }

            override fun onMoreClick(teamInfo: AuthorDrabeFenInfo) {
                showTeamOptionDialog(teamInfo)
            }
        }
    }

    private fun showTeamOptionDialog(teamInfo: AuthorDrabeFenInfo) {
        // Returns early when the fragment is detached, because inflating the dialog needs a
        // context.
        val ctx = context ?: return
        val dialogView = View.inflate(ctx, R.layout.uc_dialog_team_option, null)
        val root = dialogView.findViewById<View>(R.id.vw_team_dialog)
        // Clips the sheet to a rectangle with 16dp rounded corners, computed from the view's own
        // size each time the outline is requested.
        root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height, ScreenUtils.dpToPx(16F).toFloat()
                )
            }
        }
        root.clipToOutline = true

        val dialog = BottomSheetDialog(ctx, R.style.TranslucentBottomSheet)

        val name = dialogView.findViewById<TextView>(R.id.dialog_team_name)
        name.text = teamInfo.name

        val followAction = dialogView.findViewById<TextView>(R.id.dialog_team_cancel_follow)
        // The follow state is read once, when the dialog opens, and the label, the color and the
        // click action all depend on that snapshot.
        val followed = teamInfo.followed
        followAction.text = if (followed) "取消关注" else "关注"
        followAction.setTextColor(
            if (followed) Color.parseColor("#FF3D89") else ContextCompat.getColor(
                ctx,
                R.color.hs_main_theme
            )
        )
        followAction.setOnClickListener {
            // Dismisses the sheet first, then sends cancelFollow or follow. The result arrives
            // through cancelResult or followResult.
            dialog.dismiss()
            teamInfo.bandId?.let { id ->
                if (followed) teamViewModel.cancelFollow(id) else teamViewModel.follow(id)
            }
        }

        dialogView.findViewById<View>(R.id.dialog_team_close).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.show()
    }
}
