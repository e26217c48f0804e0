/*
 * Loads a cursor-paged list of user relation candidates and publishes each page through
 * inviteUserListLiveData. loadCandidates sends the stored cursor, resetting it first on a reload.
 * The request runs on the io scheduler and its result returns on the main thread, where
 * handleCandidateResult posts the page with the reload flag and stores result.nextCursor for the
 * next call. Failures go to ErrorManager and leave the cursor alone. Pending requests are held in
 * a CompositeDisposable that onCleared clears.
 */
package app.userrelation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUserList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RelationCandidateViewModel : ViewModel() {

    /**
     * The Boolean is the isReload flag of the request, so observers can tell a reload result from
     * a follow-up page.
     */
    val inviteUserListLiveData = MutableLiveData<Pair<UserRelationInviteUserList, Boolean>>()

    private val disposables = CompositeDisposable()

    /**
     * Cursor for the next request. A reload resets it, and each success replaces it with
     * result.nextCursor.
     */
    private var cursor: String = ""

    /**
     * 加载候选列表
     *
     * @param isReload 是否是刷新操作
     */
    fun loadCandidates(isReload: Boolean) {
        if (PatchProxy.isSupport(RelationCandidateViewModel::class.java)
            && PatchProxy.applyVoidOneRefs(isReload, this, RelationCandidateViewModel::class.java, "1")
        ) {
            return
        }
        // Resetting before the request is built makes a reload ask with the reset cursor, not the
        // one from the last page.
        if (isReload) {
            cursor = ""
        }
        val disposable = UserCenterApiService.getApiService().getUserRelationCandidateList(cursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleCandidateResult(isReload, it)
            }, {
                handleError(it)
            })
        // Tracked so that onCleared can dispose of it before it delivers.
        disposables.add(disposable)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RelationCandidateViewModel::class.java, "2")) {
            return
        }
        super.onCleared()
        // Disposing pending subscriptions stops their callbacks from touching the LiveData or the
        // cursor after the ViewModel is cleared.
        disposables.clear()
    }

    /**
     * 处理候选列表响应结果
     *
     * @param isReload 是否是刷新操作
     * @param result 请求结果
     */
    private fun handleCandidateResult(isReload: Boolean, result: UserRelationInviteUserList) {
        if (PatchProxy.isSupport2(RelationCandidateViewModel::class.java, "3")) {
            val proxyResult = PatchProxy.applyThreeRefsWithListener(
                this,
                isReload,
                result,
                null,
                RelationCandidateViewModel::class.java,
                "3"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return
            }
        }

        inviteUserListLiveData.value = Pair(result, isReload)
        // Advanced only on success; this response's value is what the next non-reload call sends.
        cursor = result.nextCursor
        PatchProxy.onMethodExit(RelationCandidateViewModel::class.java, "3")
    }

    /**
     * 处理错误
     *
     * @param throwable 错误
     */
    private fun handleError(throwable: Throwable) {
        if (PatchProxy.applyOneRefsWithListener(throwable, null, RelationCandidateViewModel::class.java, "5")
            != PatchProxyResult::class.java
        )
            return

        // The cursor is not changed on failure, so calling loadCandidates(false) again repeats the
        // same page request.
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(RelationCandidateViewModel::class.java, "5")
    }

}
