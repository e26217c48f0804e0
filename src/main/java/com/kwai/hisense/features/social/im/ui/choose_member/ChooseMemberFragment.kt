/*
 * Lets the user pick one member of an IM group and returns the choice to the calling activity. The
 * group id, and whether to offer an "everyone" entry, come from the host activity's intent. The
 * fragment first asks the IM SDK for the group's member list and keeps the ids of active members
 * other than the current user. It then pages through those ids twenty at a time, asking the server
 * for the user profiles of each page. Results go through processResult into userList and the
 * adapter, failures go to processErrorResult, and tapping a row stores the chosen user in
 * UserListCache and finishes the activity with RESULT_OK.
 */
package com.kwai.hisense.features.social.im.ui.choose_member

import app.account.AccountHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.feed2.UserListCache
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.api.social.im.model.ImUserInfoList
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.imsdk.KwaiGroupManager
import com.kwai.imsdk.KwaiValueCallback
import com.kwai.imsdk.internal.entity.KwaiGroupMember
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.chat.tracking.ImApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import xy.NetworkUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.ui.util.dpToPxRoundedInt

/**
 * Screen state lives in fields shared by the load callbacks: memberIds holds all candidate ids,
 * offset counts how many of them have been requested so far, and userList holds the rows shown.
 */
class ChooseMemberFragment : BaseFragment() {

    private var closeView: View? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var emptyView: GlobalEmptyView? = null

    private var listView: PullLoadMoreRecyclerView? = null

    /**
     * The profile query in flight; it is replaced on each loadMembers call and disposed before a
     * new load starts and in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Set in onDestroy so that group member callbacks from the IM SDK, which the disposable does
     * not cover, do nothing once the fragment is gone.
     */
    private var destroyed = false

    //是否展示“所有人”item
    private var showAll = false

    /**
     * Number of member ids already requested, counted from the start of memberIds; it grows by the
     * page's id count, not by how many profiles came back.
     */
    private var offset = 0

    private var pageSize = 20

    //列表数据
    var userList = mutableListOf<User>()

    private var adapter = ChooseMemberAdapter()

    private var groupId = ""

    /**
     * Ids of active group members without the current user, in the order the SDK returned them;
     * refilled only when a load goes back to the SDK.
     */
    private val memberIds = arrayListOf<String>()

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Missing extras fall back to an empty group id and no "everyone" row.
        groupId = activity?.intent?.getStringExtra("INTENT_GROUP_ID") ?: ""
        showAll = activity?.intent?.getBooleanExtra("INTENT_SHOW_ALL", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(view.findViewById(R.id.v_choose_friends_bar))
            .statusBarDarkFont(true)
            .init()
        closeView = view.findViewById(R.id.img_choose_friends_close)
        closeView?.setOnClickListener { activity?.finish() }
        refreshLayout = view.findViewById(R.id.refresh_srl)
        // Both gestures of the outer SmartRefreshLayout are turned off, so its listener stays idle
        // and loads are driven by the PullLoadMoreRecyclerView; the layout is still used for
        // visibility and its no-more-data state.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        emptyView = view.findViewById(R.id.empty_view)
        // The retry button on the empty view starts a fresh load from the group member list.
        emptyView?.setOnBtnActionClickListener {
            loadData()
        }
        listView = view.findViewById(R.id.rv_choose_friends)
        listView?.initLayoutManager()
        listView?.setAdapter(adapter)
        listView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                loadData()
            }

            override fun onLoadMore() {
                loadData(false)
            }
        })
        // The first load is a refresh, so it fetches the member list before any profile query.
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_member, container, false)
    }

    /**
     * Starts a load: refresh, the default, reloads member ids from the IM SDK and then requests
     * the first page, while refresh = false requests the next page from the cached ids. Without
     * network it goes straight to the error path with the same refresh flag.
     */
    private fun loadData(refresh: Boolean = true) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            processErrorResult(refresh, "暂无网络")
        } else {
            // Any pending profile query is cancelled first, so its response cannot arrive later
            // and overwrite the result of this newer load.
            if (disposable != null && !disposable!!.isDisposed) {
                val disposable1 = disposable
                if (disposable1 != null) {
                    disposable1.dispose()
                }
            }
            // A page load with no cached ids falls through to the SDK fetch below, still carrying
            // refresh = false.
            if (!refresh && memberIds.isNotEmpty()) {
                loadMembers(refresh)
            } else {
                KwaiGroupManager.getInstance()
                    .getMemberList(groupId, object : KwaiValueCallback<List<KwaiGroupMember>>() {
                        override fun onSuccess(list: List<KwaiGroupMember>?) {
                            if (destroyed) return
                            //群成员
                            val userIds = arrayListOf<String>()
                            list?.forEach { member ->
                                //排除自己
                                if ((member.status == 1) && (member.userId != AccountHolder.getUserId())) {
                                    userIds.add(member.userId)
                                }
                            }
                            // The list is replaced rather than appended, so a refresh drops
                            // members who are no longer returned.
                            memberIds.clear()
                            memberIds.addAll(userIds)
                            loadMembers(refresh)
                        }

                        override fun onError(errorCode: Int, errorMessage: String?) {
                            if (destroyed) return
                            processErrorResult(refresh, errorMessage)
                        }
                    })
            }
        }
    }

    /**
     * On a failed refresh the list is swapped for the empty view with a retry button and a fixed
     * network error text, whatever the message; on a failed page load the list stays and only the
     * error message is toasted.
     */
    private fun processErrorResult(refresh: Boolean, errorMessage: String?) {
        listView?.resetFooter()
        if (refresh) {
            // 加载失败，切换页面
            refreshLayout?.finishRefresh()
            refreshLayout?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            emptyView?.showTipIconBtn(
                "网络错误，请重试",
                "点击重试",
                R.drawable.image_placeholder_moment
            )
        } else {
            // 分页，提示toast
            refreshLayout?.finishLoadMore()
            ToastUtil.showToast(errorMessage)
        }
    }

    /**
     * Applies one page of profiles. userIds are the ids that page asked for and they drive the
     * offset, so paging stays in step with memberIds even when the server returns fewer profiles
     * than requested.
     */
    private fun processResult(
        refresh: Boolean,
        dataList: List<User>?,
        userIds: ArrayList<String>
    ) {
        if (refresh) {
            offset = 0
        }
        // Example with 45 member ids and pageSize 20: a refresh sets offset to 20 and there is
        // more; the next two page loads bring it to 40 and then 45, where offset >= memberIds.size
        // ends paging.
        offset += userIds.size
        listView?.resetFooter()
        listView?.setHasMore(offset < memberIds.size)
        refreshLayout?.setNoMoreData(offset >= memberIds.size)
        refreshLayout?.finishLoadMore()
        //刷新
        if (refresh) {
            userList.clear()
            // The "everyone" row is a blank User placed first; the adapter recognises it by its
            // empty userId. When it is present the list is never empty, so the empty view below is
            // not shown.
            if (showAll) {
                val firstItem = User()
                userList.add(firstItem)
            }
            dataList?.forEach {
                userList.add(it)
            }
            if (userList.isEmpty()) {
                refreshLayout?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
                emptyView?.showTipIconBtn(
                    "还没有好友哦",
                    "点击重试",
                    R.drawable.image_placeholder_moment
                )
            } else {
                adapter.setData(userList)
                refreshLayout?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            }
        } else {
            //加载
            dataList?.forEach {
                userList.add(it)
            }
            adapter.addItems(dataList)
        }

    }

    /**
     * Cuts the next page out of memberIds and queries profiles for it. A refresh takes ids 0 to
     * pageSize, or all of them if there are fewer; a page load takes up to pageSize ids from
     * offset, and an empty list once offset has reached the end.
     */
    private fun loadMembers(refresh: Boolean) {
        val userIds = arrayListOf<String>()
        if (refresh) {
            userIds.addAll(
                if (memberIds.size > pageSize) {
                    memberIds.subList(0, pageSize)
                } else {
                    memberIds
                }
            )
        } else {
            if (memberIds.size > offset + pageSize) {
                userIds.addAll(memberIds.subList(offset, offset + pageSize))
            } else {
                if (memberIds.size > offset) {
                    userIds.addAll(memberIds.subList(offset, memberIds.size))
                }
            }
        }
        val queryMap = HashMap<String, List<String>>()
        // The ids go to the server under the key userIds; the response is observed on the main
        // thread because both handlers touch views.
        queryMap["userIds"] = userIds
        disposable = ImApiClient.getInstance().api.queryImUsers(queryMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userInfoList: ImUserInfoList ->
                processResult(refresh, userInfoList.getUserInfoList(), userIds)
            }, { throwable: Throwable? ->
                processErrorResult(refresh, throwable?.message)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        disposable?.dispose()
    }

    /**
     * Binds each User to a row; an item with a null or empty userId is drawn as the "everyone"
     * entry.
     */
    inner class ChooseMemberAdapter : BaseRecyclerAdapter<User, ChooseMemberViewHolder>() {
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            i: Int
        ): ChooseMemberViewHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            val view = inflater.inflate(R.layout.item_choose_friend, viewGroup, false)
            return ChooseMemberViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ChooseMemberViewHolder, position: Int) {
            super.onBindViewHolder(viewHolder, position)
            val item: User? = getItem(position) ?: return
            // Every view property changed in one branch is set again in the other, because rows
            // are recycled between the "everyone" entry and ordinary members.
            viewHolder.titleText.visibility = View.GONE
            viewHolder.contentView.visibility = View.VISIBLE
            val isAll = item?.userId.isNullOrEmpty()
            if (isAll) {
                //标题
                viewHolder.titleText.text = item?.name
                //名称
                viewHolder.nameText.text = "所有人"
                //头像
                viewHolder.avatarView.bindResId(
                    R.drawable.icon_at_all,
                    24.dpToPxRoundedInt(),
                    24.dpToPxRoundedInt()
                )
                // The "everyone" icon gets a 24dp avatar slot with a 4dp gap before the name, and
                // ordinary members get 40dp with 8dp; assigning layoutParams back makes the view
                // lay out again with the new size.
                viewHolder.avatarView.layoutParams =
                    viewHolder.avatarView.layoutParams.also {
                        (it as? ConstraintLayout.LayoutParams)?.apply {
                            width = 24.dpToPxRoundedInt()
                            height = 24.dpToPxRoundedInt()
                        }
                    }
                viewHolder.nameText.layoutParams =
                    viewHolder.nameText.layoutParams.also {
                        (it as? ConstraintLayout.LayoutParams)?.marginStart = 4.dpToPxRoundedInt()
                    }
            } else {
                //标题
                viewHolder.titleText.text = item?.name
                //名称
                viewHolder.nameText.text = item?.name
                //头像
                viewHolder.avatarView.bindUrl(item?.avatar)
                viewHolder.avatarView.layoutParams =
                    viewHolder.avatarView.layoutParams.also {
                        (it as? ConstraintLayout.LayoutParams)?.apply {
                            width = 40.dpToPxRoundedInt()
                            height = 40.dpToPxRoundedInt()
                        }
                    }
                viewHolder.nameText.layoutParams =
                    viewHolder.nameText.layoutParams.also {
                        (it as? ConstraintLayout.LayoutParams)?.marginStart = 8.dpToPxRoundedInt()
                    }
            }
            //是否是官方
            if (item?.isOfficial == true) {
                viewHolder.officialView.visibility = View.VISIBLE
            } else {
                viewHolder.officialView.visibility = View.GONE
            }
            //性别
            viewHolder.genderView.visibility = View.VISIBLE
            // Gender 1 shows the male icon, 2 shows the female icon, and any other number hides
            // the icon.
            item?.gender?.let {
                when {
                    it == 1 -> {
                        viewHolder.genderView.setImageResource(R.drawable.icon_male)
                    }
                    it == 2 -> {
                        viewHolder.genderView.setImageResource(R.drawable.icon_female)
                    }
                    else -> {
                        viewHolder.genderView.visibility = View.GONE
                    }
                }
            }
            //点击
            viewHolder.rootView.setOnClickListener {
                // The chosen row is reduced to a new User holding only name and userId, saved in
                // UserListCache, and what save returns is sent back under the "result" extra; the
                // "everyone" row returns the name 所有人 with its null or empty userId, and other
                // members return realNickname.
                val intent = Intent()
                intent.putExtra(
                    "result",
                    UserListCache.getInstance().save(listOf(User().apply {
                        name = if (item?.userId.isNullOrEmpty()) "所有人" else item?.realNickname
                        userId = item?.userId
                    }))
                )
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    /**
     * Looks up each row view once by id when the holder is created, so binding does no view
     * searches.
     */
    class ChooseMemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val nameText = view.findViewById<TextView>(R.id.tv_choose_friends_name)
        val titleText = view.findViewById<TextView>(R.id.tv_choose_friends_title)
        val avatarView = view.findViewById<KwaiImageView>(R.id.img_choose_friends_avatar)
        val genderView = view.findViewById<ImageView>(R.id.img_choose_friends_gender)
        val vipView = view.findViewById<ImageView>(R.id.img_choose_friends_vip)
        val officialView = view.findViewById<ImageView>(R.id.img_choose_friends_official)
        val contentView = view.findViewById<View>(R.id.v_choose_friends_content)
    }
}
