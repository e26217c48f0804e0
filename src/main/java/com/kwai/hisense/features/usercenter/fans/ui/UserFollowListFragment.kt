/*
 * Shows the users someone follows as an AbsFriendFragment. Pages come from getFollowerList and
 * pass to handleLoadResult or onRequestError with lastCursor, as in the friend list. Once the view
 * exists it hides the linear_search_friend container. observeViewModel adds a searchResults
 * observer that either shows an empty tip or fills searchFriendAdapter. onFriendsLoaded reports
 * followingCnt to a parent FollowsFragment. Most overrides first let PatchProxy handle the call
 * and return early when it does.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.data.model.UserInfoList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserFollowListFragment: AbsFriendFragment() {

    override fun getEmptyTip(): String {
        val result = PatchProxy.apply(null, this, UserFollowListFragment::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return getString(R.string.no_follow)
    }

    override fun loadUsers(friendKey: String?, lastCursor: String?) {
        if (PatchProxy.applyVoidTwoRefs(friendKey, lastCursor, this, UserFollowListFragment::class.java, "2")) {
            return
        }
        // A null or empty key sends no request and leaves the list unchanged.
        if (TextUtils.isEmpty(friendKey)) {
            return
        }
        disposables.add(
            UserCenterApiService.apiService.getFollowerList(
                friendKey,
                lastCursor
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleLoadResult(
                        it,
                        lastCursor
                    )
                }, {
                    onRequestError(
                        it,
                        lastCursor
                    )
                })
        )
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, UserFollowListFragment::class.java, "4")) {
            return
        }
        // super builds the base views first, so the search container exists before it is hidden.
        super.onLazyViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.linear_search_friend).visibility = View.GONE
    }

    override fun observeViewModel() {
        if (PatchProxy.applyVoid(null, this, UserFollowListFragment::class.java, "5")) {
            return
        }
        // super keeps the base observers. searchResults pairs the query text with its matching
        // users and is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        super.observeViewModel()
        viewModel.searchResults.observe(viewLifecycleOwner, Observer {
            it?.also {result ->
                if (result.second.isEmpty()) {
                    // With no matches, the empty view moves up by 30dp converted to pixels and
                    // puts the query into its message.
                    searchEmptyView.translationY = -ScreenUtils.dpToPx(30f).toFloat()
                    searchEmptyView.showTipDescIcon("", "搜不到包含“${result.first}”的相关结果", R.drawable.image_placeholder_at_message)
                    searchEmptyView.visibility = View.VISIBLE
                } else {
                    // clearAuthors runs before addAuthors, so users from an earlier query never
                    // stay in the list.
                    searchEmptyView.visibility = View.GONE
                    searchRecycler.visibility = View.VISIBLE
                    searchFriendAdapter.setHighlightText(result.first)
                    searchFriendAdapter.clearAuthors()
                    searchFriendAdapter.addAuthors(result.second)
                }
            }

        })
    }

    override fun onFriendsLoaded(userInfoList: UserInfoList) {
        if (PatchProxy.applyVoidOneRefs(userInfoList, this, UserFollowListFragment::class.java, "1")) {
            return
        }
        (parentFragment as? FollowsFragment)?.also {
            it.setFriendCount(userInfoList.followingCnt)
        }
    }

    override fun getSearchType(): Int {
        return 1
    }

    companion object {
        fun newInstance(userId: String): UserFollowListFragment {
            val result = PatchProxy.applyOneRefs(userId, this, UserFollowListFragment.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as UserFollowListFragment
            }
            val args = Bundle()
            // init_tab is 1 here, where FriendsFragment.newInstance uses 2.
            args.putInt("init_tab", 1)
            args.putString("userId", userId)
            val fragment = UserFollowListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
