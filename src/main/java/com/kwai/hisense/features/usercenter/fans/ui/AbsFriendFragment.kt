/*
 * Shows a paged list of one user's relations with pull-to-refresh and load-more, a debounced
 * search over that list, and a bottom sheet of per-user actions (follow, special follow, remark,
 * private message). The view is created lazily. createLazyView reads userId, then
 * onLazyViewCreated registers for EventBus, builds the main and search FriendAdapters, subscribes
 * to the view model and requests the first page with an empty cursor. Page results come back
 * through handleLoadResult or onRequestError, where an empty cursor marks a first-page load and
 * any other cursor a load-more. Follow and special-follow changes arrive through EventBus events
 * and view-model LiveData, and each is applied to both adapters so the full list and the search
 * results stay in step.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Outline
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.SpecialFollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.usercenter.data.model.UserInfoList
import com.kwai.hisense.features.usercenter.remark.ui.UserEditRemarkFragment
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.trello.rxlifecycle3.android.FragmentEvent
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.network3.ErrorManager
import app.audio.buffer.ShareParams
import chatui.ChatFacade
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.pellelio.ClickEventReporter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kwai.hisense.features.usercenter.fans.viewmodel.FriendListViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import service.ServiceLocator
import log.RelationLogger
import notification.prompt.NotificationPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prompt.PromptStore
import app.editor.vm.EditorTabViewModel

/**
 * Subclasses supply the empty-list tip, the search type and the actual page request; this class
 * owns the adapters, the paging cursor and the refresh layout callbacks.
 */
abstract class AbsFriendFragment : BaseLazyInitFragment(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Each lookup goes through requireView() on every access, so none of these may be touched
     * while no view exists. The view is looked up again each time, so a recreated view is
     * always the one used.
     */
    val searchLayout: LinearLayout get() = findSearchLayout()
    val searchEditText: EditText get() = findSearchEditText()
    val clearImage: ImageView get() = findClearImage()
    val cancelView: TextView get() = findCancelView()
    val searchRecycler: RecyclerView get() = findSearchRecycler()
    val searchEmptyView: GlobalEmptyView get() = findSearchEmptyView()
    val descView: View get() = findDescView()

    /**
     * Created in initSearch, which runs from initViews. The EventBus handlers and the view-model
     * observers use both adapters, so they depend on initViews having run first.
     */
    lateinit var searchFriendAdapter: FriendAdapter
    private lateinit var friendAdapter: FriendAdapter
    private lateinit var userRv: RecyclerView
    lateinit var refreshSrl: SmartRefreshLayout
    private lateinit var emptyView: GlobalEmptyView
    /**
     * An empty string requests the first page. After each successful load it holds
     * friends.nextCursor, which onLoadMore passes on.
     */
    private var cursor = ""
    /**
     * Filled from the "userId" argument in createLazyView, and null when the fragment has no
     * arguments bundle. isSelf compares it with the signed-in user's id.
     */
    var userId: String? = ""

    /**
     * Scoped to the activity rather than this fragment, so the counts posted in handleLoadResult
     * reach any other fragment of the same activity that reads it.
     */
    val statsHelper: EditorTabViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditorTabViewModel::class.java)
    }

    /**
     * Looks inside searchEmptyView, so each access does two lookups, and both need a live view.
     */
    private fun findDescView() = searchEmptyView.findViewById<View>(R.id.tv_desc)
    private fun findSearchEmptyView() =
        requireView().findViewById<GlobalEmptyView>(R.id.search_empty_view)

    private fun findSearchRecycler() =
        requireView().findViewById<RecyclerView>(R.id.recycler_user_search)

    private fun findCancelView() =
        requireView().findViewById<TextView>(R.id.tv_choose_friends_cancel)

    private fun findClearImage() =
        requireView().findViewById<ImageView>(R.id.image_choose_friends_clear)

    private fun findSearchEditText() =
        requireView().findViewById<EditText>(R.id.et_choose_friends)

    private fun findSearchLayout() =
        requireView().findViewById<LinearLayout>(R.id.linear_search_friend)

    /**
     * Scoped to this fragment, unlike statsHelper, so search and follow state are not shared
     * between sibling list fragments.
     */
    val viewModel: FriendListViewModel by lazy {
        ViewModelProvider(this).get(FriendListViewModel::class.java)
    }

    val disposables: CompositeDisposable
        get() = viewModel.disposables

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.uc_activity_friend, container, false)
        // getString with a default still yields null when arguments itself is null, because of the
        // safe call.
        userId = arguments?.getString("userId", "")
        return contentView
    }

    override fun onLazyDestroy() {
        super.onLazyDestroy()
        // Pairs with the register call in onLazyViewCreated, so events stop once the lazy content
        // is torn down.
        EventBus.getDefault().unregister(this)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // The order matters: initViews creates the adapters and the refresh layout that the
        // observers, event handlers and load callbacks use. Only then does loadUsers ask for the
        // first page.
        EventBus.getDefault().register(this)
        initViews(view)
        observeViewModel()
        loadUsers(userId, "")
    }

    /**
     * cancelView is left alone here. Its visibility follows the edit box focus instead.
     */
    fun hideSearchResults() {
        clearImage.isVisible = false
        searchRecycler.isVisible = false
        searchEmptyView.isVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        // The event is applied to both adapters, so a user who appears in the list and in the
        // search results shows the same follow state in each.
        friendAdapter.updateFollow(event.mTargetUserId, event.isFollowed)
        searchFriendAdapter.updateFollow(event.mTargetUserId, event.isFollowed)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Continues from the cursor stored by the last handleLoadResult. onRefresh below passes ""
        // to start over.
        loadUsers(userId, cursor)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadUsers(userId, "")
    }

    fun onRequestError(throwable: Throwable?, cursor: String?) {
        removeLoadingView()
        // The cursor tells which indicator is running. For example, a failed first load (cursor
        // "") stops the refresh spinner, while a failed page with cursor "c1" stops the load-more
        // footer.
        if (TextUtils.isEmpty(cursor)) {
            refreshSrl.finishRefresh()
        } else {
            refreshSrl.finishLoadMore()
        }
        ErrorManager.handleError(throwable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpecialFollowSucceed(event: SpecialFollowEvent) {
        friendAdapter.updateSpecialFollowAll(event.mTargetUserId, event.isFollowed)
        searchFriendAdapter.updateSpecialFollowAll(event.mTargetUserId, event.isFollowed)
    }

    /**
     * Receives the success payload from followAuthor and passes that string to refreshItem on both
     * adapters.
     */
    private fun updateAliasName(aliasName: String) {
        friendAdapter.refreshItem(aliasName)
        searchFriendAdapter.refreshItem(aliasName)

    }

    /**
     * Keyed by the user id, so every row for that user in either list gets the new remark.
     */
    private fun updateRemark(info: AuthorInfo, newRemark: String) {
        friendAdapter.setAliasName(info.id, newRemark)
        searchFriendAdapter.setAliasName(info.id, newRemark)
    }

    open fun observeViewModel() {
        (viewModel.followSuccessResults.observe(viewLifecycleOwner, {
            it?.run {
                if (second) {
                    // Suggest enabling notifications when they are off and no prompt was recorded yet
                    if (!NotificationPopup.areNotificationsEnabled() && PromptStore.getInstance().lastPromptTime == 0L) {
                        // The time is stored before the dialog shows, so a stored prompt time
                        // suppresses the next prompt even if the user ignores this one.
                        PromptStore.getInstance().lastPromptTime = System.currentTimeMillis()
                        // The positive button opens the system notification settings page for this
                        // app's package.
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n开启通知，对方发布作品和开播时会立即通知")
                            .setPositiveButton("去设置") { _, _ ->
                                startActivity(
                                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                                )
                            }
                            .setNegativeButton("忽略") { _, _ -> }
                            .show()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle("设置成功")
                            .setMessage("设置特别关注不会通知对方。\n对方发布作品和开播时会立即通知")
                            .setPositiveButton("知道了") { _, _ -> }
                            .show()
                    }
                }
                // Both adapters are updated whether or not a dialog was shown.
                friendAdapter.setSpecialFollow(it.first, it.second)
                searchFriendAdapter.setSpecialFollow(it.first, it.second)

            }
        }))

        // Each result pairs the searched keyword (first) with the matching users (second).
        viewModel.searchResults.observe(viewLifecycleOwner, {
            it?.run {
                val query = searchEditText.text?.toString()
                // Results that arrive after the box has been cleared are ignored, so a late
                // response does not reopen the search list over the full list.
                if (query.isNullOrEmpty().not()) {
                    if (this.second.isNullOrEmpty()) {
                        // For an empty result, the empty view's description is shifted up by 30dp
                        // and the message quotes the keyword that returned nothing.
                        descView.translationY = -(DisplayUtils.dpToPx(30f).toFloat())
                        searchEmptyView.showTipDescIcon( "", "搜不到包含“" + this.first + "”的相关结果", R.drawable.image_placeholder_at_message)
                        searchEmptyView.isVisible = true
                    } else {
                        searchEmptyView.isVisible = false
                        searchRecycler.isVisible = true
                        searchFriendAdapter.setHighlightText(first)
                        // Clearing before adding means each response replaces the previous results
                        // rather than appending to them.
                        searchFriendAdapter.clearAuthors()
                        searchFriendAdapter.addAuthors(second)
                    }
                }
            }
        })
    }


    open fun initViews(view: View) {
        this.userRv = view.findViewById(R.id.user_rv)
        this.refreshSrl = view.findViewById(R.id.refresh_srl)
        this.emptyView = view.findViewById(R.id.empty_view)
        // searchFriendAdapter in initSearch is built with the same four flags, so the two lists
        // render rows alike.
        friendAdapter = FriendAdapter(
            context,
            this is FansFragment || !isSelf(),
            !isSelf(),
            this is FriendsFragment
        )
        friendAdapter.setOnClickFollowListener(object : FriendAdapter.OnClickFollowListener {
            override fun doFollow(user: AuthorInfo) {
                followUser(user)
            }

            override fun moreAction(user: AuthorInfo) {
                showMoreDialog(user)
            }
        })
        userRv.layoutManager = LinearLayoutManager(null)
        userRv.adapter = friendAdapter
        (userRv.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        refreshSrl.setOnRefreshListener(this)
        refreshSrl.setOnLoadMoreListener(this)
        emptyView.showTipDescIcon(
            getEmptyTip(),
            "快去找森友一起玩",
            R.drawable.image_placeholder_at_message
        )
        // Runs last because it creates searchFriendAdapter and wires the search views that the
        // observers rely on.
        initSearch()

    }

    @SuppressLint("CheckResult")
    fun initSearch() {
        // The search bar is shown only when the list belongs to the signed-in user.
        searchLayout.isVisible = isSelf()
        // Each edit emits an event, and debounce keeps only the last one within 500 ms. Typing "a"
        // then "ab" quickly therefore searches once, for "ab". observeOn brings the result back to
        // the main thread for view work. The binding to DESTROY_VIEW ends the stream with the
        // view. The stream also emits the current text when subscribed, so an empty box calls
        // onSearchCleared once shortly after setup.
        RxTextView.afterTextChangeEvents(searchEditText)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val query = it.editable()?.toString()
                if (query.isNullOrEmpty()) {
                    hideSearchResults()
                    onSearchCleared()
                } else {
                    cancelView.isVisible = true
                    clearImage.isVisible = true
                    search(query)
                }
            }, {
                it.printStackTrace()
            })
        searchEditText.addTextChangedListener(SearchTextWatcher())
        // Cancel is shown while the box has focus. The stream above also shows it whenever a
        // non-empty query is searched.
        searchEditText.setOnFocusChangeListener { _, hasFocus ->
            cancelView.isVisible = hasFocus
        }
        clearImage.setOnClickListener {
            // Clearing the text goes through the debounced stream, which then calls
            // hideSearchResults and onSearchCleared.
            searchEditText.setText("")
            clearImage.isVisible = false
        }

        // Clearing focus at the end triggers the focus listener, which hides the cancel button
        // again.
        cancelView.setOnClickListener {
            UiStringUtils.hideKeyboard(searchEditText)
            searchEditText.setText("")
            searchEditText.clearFocus()
        }
        searchFriendAdapter = FriendAdapter(
            context,
            this is FansFragment || !isSelf(),
            !isSelf(),
            this is FriendsFragment
        )
        searchFriendAdapter.setOnClickFollowListener(object : FriendAdapter.OnClickFollowListener {
            override fun doFollow(user: AuthorInfo) {
                followUser(user)
            }

            override fun moreAction(user: AuthorInfo) {
                showMoreDialog(user)
            }
        })
        searchRecycler.layoutManager = LinearLayoutManager(null)
        searchRecycler.adapter = searchFriendAdapter
        searchRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting to drag the results hides the keyboard so more rows are visible, but
                // only if the box still has focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && searchEditText.hasFocus()) {
                    UiStringUtils.hideKeyboard(searchEditText)
                    searchEditText.clearFocus()
                }
            }
        })
        (searchRecycler.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

    }

    fun isSelf(): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null userId counts as self only if the
        // current user id is null too.
        return TextUtils.equals(userId, ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId())

    }

    /**
     * No-op hook that runs at the end of every successful page load, after the adapter already
     * holds the new users.
     */
    open fun onFriendsLoaded(friends: UserInfoList) {}

    open fun onSearchCleared() {}

    fun performSearch(keyword: String) {
        search(keyword)
    }

    /**
     * For example, a first page (cursor "") with 20 users and isHasMore true clears the list, adds
     * the 20 users and enables load-more. A later page with cursor "c1" only appends. The empty
     * view is updated only on first-page loads.
     */
    fun handleLoadResult(friends: UserInfoList, cursor: String?) {
        removeLoadingView()
        if (TextUtils.isEmpty(cursor)) {
            refreshSrl.finishRefresh()
            friendAdapter.clearAuthors()
            emptyView.isVisible = friends.userInfos.isNullOrEmpty()
        } else {
            refreshSrl.finishLoadMore()
        }
        refreshSrl.setEnableLoadMore(friends.isHasMore)

        if (!friends.userInfos.isNullOrEmpty()) {
            friendAdapter.addAuthors(friends.userInfos)
        }
        this.cursor = friends.nextCursor
        // The three counts from every page response are posted to the activity-scoped model.
        statsHelper.postTimeRange(friends.fansCnt, friends.followingCnt, friends.friendCnt)

        onFriendsLoaded(friends)

    }

    abstract fun getEmptyTip(): String?
    abstract fun getSearchType(): Int
    /**
     * Called with "" for the first page and with the stored cursor for later pages.
     */
    abstract fun loadUsers(userId: String?, cursor: String?)
    open fun search(keyword: String) {
        // Searches within the viewed user's list, using the subclass's search type. The results
        // arrive through searchResults.
        viewModel.doSearch(userId, getSearchType(), keyword)
    }

    override fun shouldLazyInit() = true

    fun setSpecialFollow(info: AuthorInfo) {
        // The view model receives the opposite of the current state, while the report gets the
        // state before the toggle. The outcome comes back through followSuccessResults.
        viewModel.setSpecialFollow(info.id, !info.specialFollow)
        ClickEventReporter.reportSpecialFollowButton(info.specialFollow, info.id, "user_relationship_list")
    }

    fun followUser(info: AuthorInfo) {
        // Used both to follow and to unfollow, since the sheet's follow button calls this whatever
        // its label. The direction is left to followAuthor. The success payload is treated as a
        // String for updateAliasName, and failures are not handled here.
        ServiceLocator.get(AppFeatureApi::class.java)
            .followAuthor(
                viewModel.disposables,
                info,
                object : CommonListener {
                    override fun onSuccess(data: Any?) {
                        updateAliasName(data as String)
                    }

                    override fun onFailed(errorMessage: Any?) {}
                },
                requireContext(),
                getPageName(),
                "item_card"
            )
    }

    /**
     * Builds a fresh bottom sheet on each call. The remark, message and special-follow actions
     * require the user to be followed first and show a toast otherwise. The follow button has no
     * such check.
     */
    fun showMoreDialog(authorInfo: AuthorInfo) {
        val contentView = View.inflate(requireContext(), R.layout.uc_dialog_fans_option, null)
        val vw = contentView.findViewById<View>(R.id.vw_dialog)
        vw.outlineProvider = DialogOutlineProvider()
        vw.clipToOutline = true
        val dialog = BottomSheetDialog(requireContext(), R.style.TranslucentBottomSheet)
        val remarkTv = contentView.findViewById<TextView>(R.id.dialog_remark)
        val remarkLayout = contentView.findViewById<View>(R.id.view_remark)
        remarkTv.text = authorInfo.nickname
        // The remark editor is a child fragment, and its callback writes the new remark into both
        // adapters.
        remarkLayout.setOnClickListener {
            if(!authorInfo.hasFollowed()) {
                ToastUtil.showToast("关注后才能设置备注名")
                return@setOnClickListener
            }
            dialog.dismiss()
            UserEditRemarkFragment.show(
                childFragmentManager, authorInfo.id, authorInfo.aliasName
            ) {
                updateRemark(authorInfo, it)
            }
        }

        val nicknameTv = contentView.findViewById<TextView>(R.id.dialog_nickname)
        // When no remark is set, this line invites the user to set one. Otherwise it shows the
        // real nickname beneath the remark.
        nicknameTv.text =
            if (TextUtils.isEmpty(authorInfo.aliasName)) "点击设置备注名" else "昵称：" + authorInfo.realNickname

        val sendIMView = contentView.findViewById<TextView>(R.id.dialog_send_im)
        // The message action is already hidden for unfollowed users. The click handler checks
        // again anyway.
        sendIMView.visibility = if (authorInfo.hasFollowed()) View.VISIBLE else View.GONE
        sendIMView.setOnClickListener {
            if(!authorInfo.hasFollowed()) {
                ToastUtil.showToast("关注后才能发私信")
                return@setOnClickListener
            }
            dialog.dismiss()
            val chat = ServiceLocator.get(ChatFacade::class.java)
            // The user is registered with the chat service before the listener is set up with
            // options that target this user's id.
            chat.updateUser(authorInfo.toIMUser())
            val option = ShareParams.Builder()
                .targetId(authorInfo.id)
                .from("0")
                .visible(false)
                .build()

            chat.registerListener(requireActivity(), option)
        }
        val specialFollowTv = contentView.findViewById<TextView>(R.id.dialog_special_follow)
        if (authorInfo.specialFollow) {
            specialFollowTv.text = "取消特别关注"
        } else {
            specialFollowTv.text = "设置特别关注"
        }
        specialFollowTv.setOnClickListener {
            if(!authorInfo.hasFollowed()) {
                ToastUtil.showToast("关注后才能设置特别关注")
                return@setOnClickListener
            }
            dialog.dismiss()
            setSpecialFollow(info = authorInfo)
        }

        val cancelFollowTv = contentView.findViewById<TextView>(R.id.dialog_cancel_follow)
        if (authorInfo.hasFollowed()) {
            cancelFollowTv.text = "取消关注"
        } else {
            cancelFollowTv.text = "关注"
        }
        cancelFollowTv.setOnClickListener {
            dialog.dismiss()
            followUser(authorInfo)
        }
        contentView.findViewById<View>(R.id.dialog_close)
            .setOnClickListener { dialog.dismiss() }
        dialog.setContentView(contentView)
        dialog.show()
        // Logged after the sheet is shown, keyed by the same page tag that the special-follow
        // report uses.
        RelationLogger.logMoreClick(authorInfo.id, "user_relationship_list")


    }


    /**
     * For example, if 16dp is 48px and the view is 300px tall, the rounded rect spans 0 to 348, so
     * its lower corners fall outside the view.
     */
    class DialogOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = DisplayUtils.dpToPx(16f)
            // Extends the outline below the view so only the top corners are rounded
            outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
        }
    }


    /**
     * Every callback is empty, so the search reacts only through the Rx stream set up in
     * initSearch.
     */
    class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

}
