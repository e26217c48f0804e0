/*
 * Loads a band's member list one page at a time and publishes each result through LiveData for the
 * UI to observe. The request runs on the IO scheduler and its callbacks run on the main thread.
 * Calling loadMore continues from the stored cursor. Calling refresh clears the cursor, and
 * refreshAt also changes the offset that every later request sends. Each result is posted as a
 * pair of a first-page flag and the members.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class DrabeFenUserViewModel : BaseViewModel() {
    val offset = MutableLiveData<String>().apply { value = "0" }
    val memberList = MutableLiveData<Pair<Boolean, List<DrabeFenMemberInfo>?>>()
    val total = MutableLiveData<Int>()
    val hasMore = MutableLiveData<Boolean>()

    /**
     * An empty value means the next load counts as a first page. A response with a null cursor
     * resets it to empty, so the loadMore after that is again flagged as a first page.
     */
    private var nextCursor: String = ""

    /**
     * 加载超级战队用户列表
     */
    private fun loadMembers(bandId: String) {
        // This is read before the request because the success callback overwrites nextCursor, and
        // the flag must describe the cursor that was actually sent.
        val isFirstPage = nextCursor.isEmpty()
        disposables.add(
            DrabeFenDataService.apiService.getBandMembers(bandId, offset.value ?: "0", nextCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        nextCursor = it.nextCursor ?: ""
                        hasMore.value = it.hasMore
                        total.value = it.total
                        memberList.value = Pair(isFirstPage, it.members)
                    },
                    {
                        ErrorManager.handleError(it)
                        // On failure the same first-page flag is still posted, with a null list,
                        // so observers can tell whether a refresh or a load-more failed.
                        memberList.value = Pair(isFirstPage, null)
                    }
                )
        )
    }

    /**
     * 加载更多超级战队用户列表
     */
    fun loadMore(bandId: String) {
        loadMembers(bandId)
    }

    /**
     * 刷新超级战队用户列表
     */
    fun refresh(bandId: String) {
        nextCursor = ""
        loadMembers(bandId)
    }

    /**
     * @param targetPosition 作为位置参数传给成员列表请求，随后刷新列表
     */
    fun refreshAt(bandId: String, targetPosition: Int) {
        // The offset stays set for later loadMore calls too, because loadMembers reads
        // offset.value on every request. For example, refreshAt(id, 5) sends "5" with an empty
        // cursor.
        offset.value = targetPosition.toString()
        refresh(bandId)
    }

}
