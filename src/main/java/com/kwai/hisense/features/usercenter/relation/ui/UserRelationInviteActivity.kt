/*
 * Shows a paged list of users who can be invited to a relationship, and opens
 * UserRelationBindFragment for a tapped user. onCreate inflates the layout, sets up the status
 * bar, wires the list, subscribes to the view model's list LiveData, then asks for the first page.
 * Pull gestures on both the SmartRefreshLayout and the PullLoadMoreRecyclerView end in the same
 * loadCandidates call. Each emission pairs a page with a flag: true replaces the rows and updates
 * the empty state, false appends.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.userrelation.RelationCandidateViewModel
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import xy.NetworkUtil

@Router(scheme = "hisense",host = "open",path = "/relationInvite")
class UserRelationInviteActivity: BaseActivity(),OnRefreshListener,OnLoadMoreListener {

    /**
     * Each view below is found with findViewById on first access, so none may be touched before
     * setContentView in onCreate.
     */
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val ivBack: View by lazy { findViewById(R.id.iv_back) }
    val refreshSrl: SmartRefreshLayout by lazy { findViewById(R.id.refresh_srl) }
    val rvList: PullLoadMoreRecyclerView by lazy { findViewById(R.id.rv_list) }
    val mEmptyView: TextView by lazy { findViewById(R.id.empty_view) }
    val recyclerView: RecyclerView by lazy { rvList.recyclerView }
    val textTitleHint: TextView by lazy { findViewById(R.id.text_title_hint) }

    val inviteViewModel: RelationCandidateViewModel by lazy {
        ViewModelProvider(this).get(RelationCandidateViewModel::class.java)
    }
    /**
     * The adapter sets its click listener and attaches itself to the list on first access, so no
     * row holder can be created without the listener; that first access happens in the observer
     * when a page arrives.
     */
    val userRelationAdapter: UserRelationInviteAdapter by lazy {
        UserRelationInviteAdapter().apply {
            this.setItemViewClickListener(InviteClickListener(this@UserRelationInviteActivity))
            recyclerView.adapter = this
        }
    }

    override fun getPageName(): String {
        return "INVITE_BIND_RELATIONSHIP_PAGE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_user_relation_invite_list)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(tvTitle)
            .init()

        initView()
        initObserver()

        // True asks for a fresh first page, which comes back through the observer as a replacing
        // result.
        inviteViewModel.loadCandidates(true)
    }

    fun initObserver() {
        inviteViewModel.inviteUserListLiveData.observeLiveData(
                this
        ) {
            if (it != null) {
                // A true flag marks a refresh result: it ends the refresh animation and replaces
                // the rows; a null or empty list shows the empty text and hides both the list and
                // the hint.
                if (it.second) {
                    refreshSrl.finishRefresh()
                    userRelationAdapter.setData(it.first.list)
                    if (it.first.list.isNullOrEmpty()) {
                        mEmptyView.visibility = View.VISIBLE
                        rvList.visibility = View.GONE
                        textTitleHint.visibility = View.GONE
                    } else {
                        mEmptyView.visibility = View.GONE
                        rvList.visibility = View.VISIBLE
                        textTitleHint.visibility = View.VISIBLE
                    }
                } else {
                    // Otherwise the page continues the list: the footer and load-more state are
                    // reset and the new items go after the existing ones.
                    rvList.resetFooter()
                    refreshSrl.finishLoadMore()
                    userRelationAdapter.addItems(it.first.list)
                }
                // This runs for both kinds of result, so the list stops offering load-more once
                // any page reports no more data.
                rvList.setHasMore(it.first.isHasMore)
            }
        }
    }

    fun initView() {
        tvTitle.text = "邀请好友"

        rvList.initLayoutManager()
        // Gestures on the inner list go to the same view model calls as the SmartRefreshLayout
        // listeners below: false fetches the next page and true reloads.
        rvList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onLoadMore() {
                inviteViewModel.loadCandidates(false)
            }

            override fun onRefresh() {
                inviteViewModel.loadCandidates(true)
            }
        })
        refreshSrl.setOnRefreshListener(this)
        refreshSrl.setOnLoadMoreListener(this)

        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Passes a tapped row's user to UserRelationBindFragment, which is shown over this activity.
     */
    private class InviteClickListener(private val activity: UserRelationInviteActivity): UserRelationInviteAdapter.OnItemViewClickListener {

        override fun onInviteClick(inviteUser: UserRelationInviteUser) {
            UserRelationBindFragment.show(activity, inviteUser)
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        inviteViewModel.loadCandidates(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        inviteViewModel.loadCandidates(true)
    }

    companion object {

        /**
         * Opens the screen only when the context is non-null and the network is available; a null
         * context returns silently, and a missing network shows the network error toast and starts
         * nothing.
         */
        fun start(context: Context?) {
            context ?: return
            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtil.showToast(R.string.network_err)
                return
            }

            context.startActivity(Intent(context, UserRelationInviteActivity::class.java))
        }

    }
}
