/*
 * Supplies the friend-list version of AbsFriendFragment. It pages friends through getFriendList
 * and passes each result or error to the base handlers together with lastCursor. newInstance
 * stores init_tab 2 and the userId in the arguments Bundle. loadUsers and newInstance first offer
 * the call to PatchProxy and skip their own body when it takes over.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.os.Bundle
import android.text.TextUtils
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FriendsFragment : AbsFriendFragment() {

    override fun loadUsers(friendKey: String?, lastCursor: String?) {
        if (PatchProxy.applyVoidTwoRefs(friendKey, lastCursor, this, FriendsFragment::class.java, "1")) {
            return
        }
        // A null or empty key sends no request, so neither handleLoadResult nor onRequestError
        // runs.
        if (TextUtils.isEmpty(friendKey)) {
            return
        }
        // The request runs on the io scheduler and delivers on the main thread. Keeping the
        // Disposable in disposables lets the base class cancel it along with the others.
        disposables.add(
                UserCenterApiService.apiService.getFriendList(friendKey, lastCursor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ userInfoList ->
                            handleLoadResult(
                                    userInfoList,
                                    lastCursor
                            )
                        }, { throwable ->
                            onRequestError(
                                    throwable,
                                    lastCursor
                            )
                        })
        )
    }

    override fun getEmptyTip(): String {
        return "暂无好友"
    }

    override fun getSearchType(): Int {
        return 3
    }

    companion object {
        fun newInstance(userId: String): FriendsFragment {
            val result = PatchProxy.applyOneRefs(
                userId,
                this,
                FriendsFragment.Companion::class.java,
                "1"
            )
            // Any value other than the PatchProxyResult class object is the patched result and is
            // returned as is.
            if (result != PatchProxyResult::class.java) {
                return result as FriendsFragment
            }
            val fragment = FriendsFragment()
            val bundle = Bundle()
            bundle.putInt("init_tab", 2)
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
