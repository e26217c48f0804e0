/*
 * Pages through a band's member list from DrabeFenDataService. Each request runs on the io
 * scheduler, and its result is published on the main thread through LiveData. pageCursor holds the
 * cursor returned by the last page, and an empty value marks the next fetch as a first page.
 * reload and reloadFrom clear it before fetching, while loadMore continues from it.
 */
package calrozo

import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.drabefen.data.DrabeFenDataService
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import quabefen.DrabeFenMemberListResponseV2
import viewmodel.DisposableViewModel
import app.network3.ErrorManager

class BandMembersViewModel : DisposableViewModel() {
    val cursorLiveData = MutableLiveData<String>().apply { value = "0" }
    /**
     * Next-page cursor from the last response; it is empty until a page arrives and is reset by
     * reload.
     */
    private var pageCursor = ""

    /**
     * First is whether the fetch began with an empty cursor; second is that page's list, or null
     * after an error.
     */
    val membersLiveData = MutableLiveData<Pair<Boolean, List<DrabeFenMemberInfo>?>>()
    val totalCountLiveData = MutableLiveData<Int>()
    val hasMoreLiveData = MutableLiveData<Boolean>()

    private fun applyMembersPage(isFirstPage: Boolean, data: DrabeFenMemberListResponseV2) {
        // A null nextCursor becomes empty, so the following fetch is again treated as a first
        // page.
        pageCursor = data.nextCursor ?: ""
        hasMoreLiveData.value = data.hasNextPage()
        totalCountLiveData.value = data.memberCount
        membersLiveData.value = Pair(isFirstPage, data.list)
    }

    private fun handleMembersError(isFirstPage: Boolean, throwable: Throwable) {
        ErrorManager.handleError(throwable)
        membersLiveData.value = Pair(isFirstPage, null)
    }

    fun fetchMembers(bandId: String) {
        // Captured before the request so the result is tagged with the cursor state at call time,
        // not the state when the response arrives.
        val isFirstPage = pageCursor.isEmpty()
        disposables.add(
            DrabeFenDataService.apiService.getBandMembers(bandId, cursorLiveData.value ?: "0", pageCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { applyMembersPage(isFirstPage, it) },
                    { handleMembersError(isFirstPage, it) }
                )
        )
    }

    fun loadMore(bandId: String) {
        fetchMembers(bandId)
    }

    fun reload(bandId: String) {
        pageCursor = ""
        fetchMembers(bandId)
    }

    fun reloadFrom(bandId: String, cursor: Int) {
        // For example, cursor 20 is sent as "20" in this and every later fetch until changed.
        cursorLiveData.value = cursor.toString()
        reload(bandId)
    }
}
