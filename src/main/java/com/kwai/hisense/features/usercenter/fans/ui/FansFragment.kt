/*
 * Supplies a fans list to the friend-list screen inherited from AbsFriendFragment: newInstance
 * packs the user id into the fragment arguments, and loadUsers fetches that user's fans,
 * optionally filtered by a keyword, then hands the result or error to the inherited handlers.
 * newInstance, getEmptyTip and loadUsers first ask PatchProxy and return early whenever it yields
 * something other than its sentinel.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.os.Bundle
import android.text.TextUtils
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FansFragment : AbsFriendFragment() {
    companion object {
        fun newInstance(userId: String): FansFragment {
            // Any result other than the PatchProxyResult class is cast and returned as the
            // fragment, so no arguments are built.
            val proxyResult = PatchProxy.applyOneRefs(userId, this, FansFragment.Companion::class.java, "1")
            if (proxyResult !== PatchProxyResult::class.java) {
                return proxyResult as FansFragment
            }

            val fragment = FansFragment()
            val bundle = Bundle()
            bundle.putInt("init_tab", 0)
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getEmptyTip(): String {
        val proxyResult = PatchProxy.apply(null, this, FansFragment::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }

        return getString(R.string.no_fans)
    }

    override fun loadUsers(userId: String?, keyword: String?) {
        if (PatchProxy.applyVoidTwoRefs(userId, keyword, this, FansFragment::class.java, "1")) {
            return
        }

        // A null or empty userId ends the call with no request and no callback.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // The subscription is kept in disposables. The request runs on the io scheduler, callbacks
        // run on the main thread, and both callbacks receive the same keyword.
        disposables.add(UserCenterApiService.apiService.getFansList(userId, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    handleLoadResult(result, keyword)
                }) { throwable ->
                    onRequestError(throwable, keyword)
                })
    }

    override fun getSearchType(): Int {
        return 2
    }

}
