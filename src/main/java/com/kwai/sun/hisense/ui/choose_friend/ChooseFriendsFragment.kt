/*
 * Lets the user pick one person from a sectioned list of recent contacts, friends and follows, or
 * from keyword search results, and hands the choice back to its activity. loadFriendsFromCursor
 * fetches the list page by page and searchFriends fetches search hits. Both fill the shared items
 * list, which the inner adapter holds by reference and draws, and each disposes the other's
 * pending request first so a late reply from the other mode cannot overwrite the rows. The
 * isSearching flag follows the search box text, picks the active mode and blocks paging while
 * searching. A scroll listener keeps a floating section title in step with the first visible row.
 */
package com.kwai.sun.hisense.ui.choose_friend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.util.ToastUtils

import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.choose_friend.model.FriendsResponse.FriendItem
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.service.api.NetworkClient
import app.network3.ErrorManager
import app.feed2.UserListCache

class ChooseFriendsFragment : BaseFragment() {

    private var closeButton: View? = null
    private var clearButton: View? = null
    private var cancelButton: View? = null
    private lateinit var fakeTitleView: TextView
    private var searchEdit: EditText? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: GlobalEmptyView? = null
    private var searchEmptyLayout: View? = null
    private var searchEmptyText: TextView? = null
    private var recyclerView: PullLoadMoreRecyclerView? = null
    /**
     * Handles of the pending list and search requests; both loaders dispose both handles before
     * subscribing, so at most one reply can still arrive.
     */
    private var loadDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    /**
     * True while the search box holds text; both load-more callbacks check it so follow pages are
     * never appended under search results, and the scroll listener hides the floating title while
     * it is set.
     */
    private var isSearching = false

    /**
     * Backing list for every row, header-only rows included; the adapter is given this same
     * instance, so clearing it also empties what the adapter reads until the next notify.
     */
    private var items: MutableList<FriendItem> = mutableListOf()
    private var adapter: FriendsAdapter = FriendsAdapter()
    /**
     * Paging cursor taken from the last reply; "-1" means no further pages, while the empty string
     * passed to loadFriendsFromCursor means fetch the first page and replace the list.
     */
    private var nextCursor = "-1"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_friends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
    }

    private fun initViews(view: View) {
        ImmersionBar.with(this).transparentStatusBar().titleBar(view.findViewById<View>(R.id.v_choose_friends_bar)).statusBarDarkFont(true)
                .init()

        closeButton = view.findViewById(R.id.img_choose_friends_close)
        closeButton?.setOnClickListener { onBackClick(it) }

        refreshLayout = view.findViewById(R.id.refresh_srl)
        // Pull-to-refresh always restarts from the first page; load more continues from
        // nextCursor, but only in list mode.
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFriendsFromCursor("")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (!isSearching) {
                    loadFriendsFromCursor(nextCursor)
                }
            }
        })
        fakeTitleView = view.findViewById(R.id.tv_choose_friends_title_fake)
        emptyView = view.findViewById(R.id.empty_view)
        emptyView?.setOnBtnActionClickListener { onEmptyActionClick(it) }
        searchEmptyText = view.findViewById(R.id.tv_choose_friends_search_empty)
        searchEmptyLayout = view.findViewById(R.id.ll_choose_friends_search_empty)

        recyclerView = view.findViewById(R.id.rv_choose_friends)
        recyclerView?.initLayoutManager()
        recyclerView?.setAdapter(adapter)
        // Same handlers as the refresh layout, so either widget can start the first-page reload or
        // fetch the next page.
        recyclerView?.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                loadFriendsFromCursor("")
            }

            override fun onLoadMore() {
                if (!isSearching) {
                    loadFriendsFromCursor(nextCursor)
                }
            }
        })

        // Moves the floating title so it shows the section of the first visible row and is pushed
        // up when the next row starts a different section.
        recyclerView?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (items.isEmpty() || isSearching) {
                    fakeTitleView.visibility = View.GONE
                    return
                }

                fakeTitleView.visibility = View.VISIBLE
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                val nextPos = firstPos + 1
                // With no row after the first visible one there is no next section to push
                // against, so the title keeps its last text and offset.
                if (nextPos > items.size - 1) {
                    return
                }
                // The first visible position may have no laid-out view yet; the update is skipped
                // until it does.
                val selectView = layoutManager.findViewByPosition(firstPos) ?: return
                val item = items[firstPos]
                val nextItem = items[nextPos]
                val top = selectView.top
                fakeTitleView.text = item.alphaKey
                // Pushes only when the next row is in another section. Example: title height 40,
                // row height 60, so the threshold is -20; with top -30 the title moves by -((40 -
                // 60) - (-30)) = -10, i.e. up 10 px. Otherwise any earlier offset is reset to 0.
                if (top < fakeTitleView.height - selectView.height && item.alphaKey != nextItem.alphaKey) {
                    fakeTitleView.translationY = -((fakeTitleView.height - selectView.height) - top).toFloat()
                } else if (fakeTitleView.translationY != 0f) {
                    fakeTitleView.translationY = 0f
                }
            }
        })

        searchEdit = view.findViewById(R.id.et_choose_friends)
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Drops CharacterStyle spans, for example styling carried in by a paste, so only
                // plain text stays in the box before it is read.
                editable?.getSpans(0, editable.length, CharacterStyle::class.java)?.forEach {
                    editable.removeSpan(it)
                }
                // Every edit fires a request: an empty box returns to list mode and reloads the
                // first page, any other text starts a new search that disposes the previous one.
                if (editable.toString().isEmpty()) {
                    isSearching = false
                    clearButton?.visibility = View.GONE
                    loadFriendsFromCursor("")
                } else {
                    isSearching = true
                    cancelButton?.visibility = View.VISIBLE
                    clearButton?.visibility = View.VISIBLE
                    searchFriends(editable.toString())
                }
            }

        })

        // The cancel button is visible only while the box has focus or has just been given text.
        searchEdit?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                cancelButton?.visibility = View.VISIBLE
            } else {
                cancelButton?.visibility = View.GONE
            }
        }
        clearButton = view.findViewById(R.id.tv_choose_friends_clear)
        clearButton?.setOnClickListener { onClearClick(it) }
        cancelButton = view.findViewById(R.id.tv_choose_friends_cancel)
        cancelButton?.setOnClickListener { onCancelClick(it) }

        // 先加载一次数据
        loadFriendsFromCursor("")
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * The empty view's retry button repeats whichever request the current mode last made, using
     * the text currently in the box.
     */
    private fun onEmptyActionClick(view: View) {
        if (isSearching) {
            searchFriends(searchEdit?.text?.toString() ?: "")
        } else {
            loadFriendsFromCursor("")
        }
    }

    /**
     * Setting empty text runs afterTextChanged, which leaves search mode and reloads the first
     * page.
     */
    private fun onClearClick(view: View) {
        searchEdit?.setText("")
        clearButton?.visibility = View.GONE
    }

    /**
     * Only hides the keyboard and drops focus; the typed text and the rows shown stay as they are.
     */
    private fun onCancelClick(view: View) {
        cancelButton?.visibility = View.GONE
        ToastUtils.hideSoftInput(searchEdit)
        searchEdit?.clearFocus()
    }

    /**
     * Fetches one page of the list; an empty cursor rebuilds items from recent contacts, friends
     * and follows, while any other cursor appends only further follows. Item flags are set here
     * for the adapter: alphaKey is the section title and selected means the row shows that title
     * above it.
     */
    private fun loadFriendsFromCursor(cursor: String) {
        // Paging is turned back on because searchFriends switches it off.
        refreshLayout?.setEnableLoadMore(true)
        searchDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        loadDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        // The subscription ends when the fragment's view is destroyed, so the handlers below do
        // not touch released views; the call runs on the io scheduler and replies arrive on the
        // main thread.
        loadDisposable =
            NetworkClient.getInstance().apiService.getAtUserList(cursor)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        nextCursor = it.nextCursor
                        recyclerView?.resetFooter()
                        // Both widgets learn whether another page exists from the "-1" cursor
                        // value.
                        recyclerView?.setHasMore(nextCursor != "-1")
                        refreshLayout?.setNoMoreData(nextCursor == "-1")
                        // First-page reply: the list is rebuilt from scratch, so earlier pages and
                        // search results are dropped.
                        if (cursor.isNullOrEmpty()) {
                            refreshLayout?.finishRefresh()
                            items.clear()

                            // 装填最近联系人
                            if (!it.recentTalk.isNullOrEmpty()) {
                                it.recentTalk.forEach {
                                    it.alphaKey = "最近联系人"
                                    it.selected = false
                                }
                                it.recentTalk[0].selected = true
                                items.addAll(it.recentTalk)
                            }

                            // 装填好友
                            if (!it.friends.isNullOrEmpty()) {
                                it.friends.forEach { friend ->
                                    friend.alphaKey = "${it.friends.size}个好友"
                                    friend.selected = false
                                }
                                it.friends[0].selected = true
                                items.addAll(it.friends)
                            }

                            // 装填关注
                            if (!it.officials.isNullOrEmpty() || !it.follows.isNullOrEmpty()) {
                                // Header-only row: it has no userId, so the adapter hides its
                                // content area and ignores taps, leaving just the follow-count
                                // title.
                                val followTitleItem = FriendItem()
                                followTitleItem.alphaKey = "${it.followCnt}个关注"
                                followTitleItem.selected = true
                                items.add(followTitleItem)

                                if (!it.officials.isNullOrEmpty()) {
                                    // Officials reuse the follow title but never show it
                                    // themselves, so they sit under the header row added above.
                                    it.officials.forEach { official ->
                                        official.alphaKey = "${it.followCnt}个关注"
                                        official.selected = false
                                    }
                                    items.addAll(it.officials)
                                }

                                if (!it.follows.isNullOrEmpty()) {
                                    // Follows are grouped by startAlpha and a title shows where
                                    // the letter changes. Example: letters A, A, B give selected
                                    // true, false, true.
                                    it.follows.forEachIndexed { index, item ->
                                        item.alphaKey = item.startAlpha
                                        if (index == 0) {
                                            item.selected = true
                                        } else {
                                            item.selected =
                                                it.follows[index - 1].startAlpha != item.startAlpha
                                        }
                                    }
                                    items.addAll(it.follows)
                                }
                            }
                        } else {
                            refreshLayout?.finishLoadMore()
                            // A later page carries only follows, appended after the rows already
                            // loaded.
                            if (!it.follows.isNullOrEmpty()) {
                                it.follows.forEachIndexed { index, item ->
                                    item.alphaKey = item.startAlpha
                                    if (index == 0) {
                                        // The first follow of a later page compares against the
                                        // last row already loaded, so a group split across pages
                                        // gets one title. Example: last row key B and new letters
                                        // B, C give false, true.
                                        item.selected = items.lastOrNull()?.alphaKey != item.startAlpha
                                    } else {
                                        item.selected =
                                            it.follows[index - 1].startAlpha != item.startAlpha
                                    }
                                }
                                items.addAll(it.follows)
                            }
                        }

                        // An empty result hides the list and shows the empty view with a retry
                        // button.
                        if (items.isEmpty()) {
                            fakeTitleView.visibility = View.GONE
                            refreshLayout?.visibility = View.GONE
                            emptyView?.visibility = View.VISIBLE
                            emptyView?.showTipIconBtn(
                                "还没有好友哦",
                                "点击重试",
                                R.drawable.image_placeholder_moment
                            )
                        } else {
                            fakeTitleView.visibility = View.VISIBLE
                            refreshLayout?.visibility = View.VISIBLE
                            emptyView?.visibility = View.GONE
                        }
                        // Any search-empty notice left from search mode is hidden once list rows
                        // are shown.
                        searchEmptyLayout?.visibility = View.GONE
                        adapter.setItems(items)
                        adapter.notifyDataSetChanged()
                    },
                    {
                        // A first-page failure replaces the whole screen with the retry view; a
                        // failed later page keeps the rows and passes the error to ErrorManager.
                        recyclerView?.resetFooter()
                        if (cursor.isNullOrEmpty()) {
                            refreshLayout?.finishRefresh()
                            fakeTitleView.visibility = View.GONE
                            searchEmptyLayout?.visibility = View.GONE
                            refreshLayout?.visibility = View.GONE
                            emptyView?.visibility = View.VISIBLE
                            emptyView?.showTipIconBtn(
                                "网络错误，请重试",
                                "点击重试",
                                R.drawable.image_placeholder_moment
                            )
                        } else {
                            refreshLayout?.finishLoadMore()
                            ErrorManager.handleError(it)
                        }
                    }
                )
    }

    /**
     * Runs a keyword search and replaces every row with the hits; results come as a single page,
     * so paging stays off and no section titles are shown.
     */
    private fun searchFriends(content: String) {
        fakeTitleView.visibility = View.GONE
        refreshLayout?.setEnableLoadMore(false)
        loadDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        searchDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        val params = hashMapOf<String, String>()
        params["keyword"] = content
        searchDisposable =
            NetworkClient.getInstance().apiService.searchAtUser(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        nextCursor = it.nextCursor
                        recyclerView?.resetFooter()
                        // Search has no further pages, so both widgets are told there is nothing
                        // more to load.
                        recyclerView?.setHasMore(false)
                        refreshLayout?.setNoMoreData(true)

                        items.clear()
                        // With hits the list is shown; with none, the search-empty notice names
                        // the typed text. Either way items was cleared above, so the old rows
                        // disappear on the notify.
                        if (!it.searchRes.isNullOrEmpty()) {
                            searchEmptyLayout?.visibility = View.GONE
                            emptyView?.visibility = View.GONE
                            refreshLayout?.visibility = View.VISIBLE

                            items.addAll(it.searchRes)
                            adapter.setItems(items)
                        } else {
                            searchEmptyLayout?.visibility = View.VISIBLE
                            emptyView?.visibility = View.GONE
                            refreshLayout?.visibility = View.GONE
                            searchEmptyText?.text = "搜不到包含“${searchEdit?.text}”的相关结果"
                        }
                        adapter.notifyDataSetChanged()
                    },
                    {
                        // A failed search shows the retry view; its button calls searchFriends
                        // again because isSearching is still true.
                        searchEmptyLayout?.visibility = View.GONE
                        refreshLayout?.visibility = View.GONE
                        emptyView?.visibility = View.VISIBLE
                        emptyView?.showTipIconBtn(
                            "网络错误，请重试",
                            "点击重试",
                            R.drawable.image_placeholder_moment
                        )
                    }
                )
    }

    /**
     * Draws each row from the flags set by the loaders and returns the tapped user to the
     * activity.
     */
    private inner class FriendsAdapter : RecyclerView.Adapter<FriendViewHolder>() {
        private var items: MutableList<FriendItem> = mutableListOf()

        /**
         * Keeps the caller's list instance, not a copy, so later changes to the fragment's list
         * appear after notifyDataSetChanged.
         */
        fun setItems(items: MutableList<FriendItem>) {
            this.items = items
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_choose_friend, parent, false)
            return FriendViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
            val item = items[position]
            // selected decides whether the section title is drawn above this row.
            holder.getTitleText().visibility = if (item.selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.getTitleText().text = item.alphaKey

            // Rows without a userId are header-only, so their user content is hidden.
            holder.getContentView().visibility =
                if (item.userId.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.getNameText().text = item.nickName
            holder.getAvatarView().bindUrl(item.headUrl)

            if (item.official) {
                holder.getOfficialView().visibility = View.VISIBLE
            } else {
                holder.getOfficialView().visibility = View.GONE
            }
            // The vip badge shows only when mvp equals 1.
            if (item.mvp == 1) {
                holder.getVipView().visibility = View.VISIBLE
            } else {
                holder.getVipView().visibility = View.GONE
            }
            holder.getGenderView().visibility = View.VISIBLE
            // Gender 1 and 2 pick the male and female icons; any other value hides the icon.
            when {
                item.gender == 1 -> holder.getGenderView()
                    .setImageResource(R.drawable.icon_choose_friends_male)
                item.gender == 2 -> holder.getGenderView()
                    .setImageResource(R.drawable.icon_choose_friends_female)
                else -> holder.getGenderView().visibility = View.GONE
            }

            // Taps on header-only rows do nothing; others end the screen with a result.
            holder.getItemView().setOnClickListener {
                if (item.userId.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                // The chosen user is wrapped in a one-element list and stored in UserListCache;
                // whatever save returns goes under the "result" extra for the caller to read back.
                val intent = Intent().apply {
                    putExtra(
                        "result",
                        UserListCache.getInstance().save(listOf(User().apply {
                            name = item.realNickname
                            userId = item.userId
                        }))
                    )
                }
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }

    }

    /**
     * Looks up every row view once at creation so binding does not repeat findViewById calls.
     */
    private class FriendViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        private var titleText = rootView.findViewById<View>(R.id.tv_choose_friends_title) as TextView
        private var nameText: TextView = rootView.findViewById<View>(R.id.tv_choose_friends_name) as TextView
        private var avatarView: KwaiImageView = rootView.findViewById<View>(R.id.img_choose_friends_avatar) as KwaiImageView
        private var genderView: ImageView = rootView.findViewById<View>(R.id.img_choose_friends_gender) as ImageView
        private var vipView: ImageView = rootView.findViewById<View>(R.id.img_choose_friends_vip) as ImageView
        private var officialView: ImageView = rootView.findViewById<View>(R.id.img_choose_friends_official) as ImageView
        private var contentView: View = rootView.findViewById<View>(R.id.v_choose_friends_content) as View

        fun getTitleText(): TextView {
            return titleText
        }

        fun getNameText(): TextView {
            return nameText
        }

        fun getAvatarView(): KwaiImageView {
            return avatarView
        }

        fun getGenderView(): ImageView {
            return genderView
        }

        fun getVipView(): ImageView {
            return vipView
        }

        fun getContentView(): View {
            return contentView
        }

        fun getOfficialView(): ImageView {
            return officialView
        }

        fun getItemView(): View {
            return rootView
        }
    }
}
