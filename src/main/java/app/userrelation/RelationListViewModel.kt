/*
 * Loads the relation list of one user, chosen with setUserId, and publishes it through
 * listLiveData. setUserId ignores a repeated user and type unless clear is true. Otherwise it
 * cancels any pending request, resets the loading flag, and then either publishes null for type 0
 * or calls loadList. loadList drops calls while a request is in flight, runs the request on the io
 * scheduler and handles the result on the main thread. Both success and error clear loading again.
 */
package app.userrelation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RelationListViewModel : ViewModel() {

    val listLiveData = MutableLiveData<UserRelationListModel>()

    private val disposables = CompositeDisposable()

    /**
     * Selected list type; with 0, no request is made and the list is cleared to null.
     */
    private var type: Int = 0

    private var userId: String = ""

    /**
     * True from the start of a request until its success or error callback runs; it blocks
     * overlapping loadList calls.
     */
    private var loading: Boolean = false

    fun setUserId(userId: String, type: Int, clear: Boolean = false) {
        if (PatchProxy.isSupport(RelationListViewModel::class.java)
            && PatchProxy.applyVoidThreeRefs(userId, type, clear, this, RelationListViewModel::class.java, "1")
        ) {
            return
        }
        // Example: after setUserId("a", 1), a second setUserId("a", 1) returns here, while
        // setUserId("a", 1, true) goes on and reloads.
        if (!clear && this.userId == userId && this.type == type) return
        this.userId = userId
        this.type = type
        // Disposed requests never call back, so loading is reset here. Otherwise it would stay
        // true and block every later loadList.
        disposables.clear()
        loading = false
        // The check uses the newly stored type, so a switch to 0 clears the list even if a request
        // was pending.
        if (this.type == 0) {
            listLiveData.value = null
        } else {
            loadList(userId)
        }
    }

    fun loadList(userId: String?) {
        if (PatchProxy.applyVoidOneRefs(userId, this, RelationListViewModel::class.java, "2")) {
            return
        }
        // A null userId ends the call before loading is set.
        userId ?: return
        if (loading) return
        loading = true
        val disposable = UserCenterApiService.getApiService().getUserRelationList(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleListSuccess(it)
            }, {
                handleListError(it)
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RelationListViewModel::class.java, "3")) {
            return
        }
        super.onCleared()
        disposables.clear()
    }

    private fun handleListSuccess(result: UserRelationListModel) {
        if (PatchProxy.applyTwoRefsWithListener(this, result, null, RelationListViewModel::class.java, "4")
            != PatchProxyResult::class.java
        )
            return

        // Cleared before publishing, so an observer that reacts to the new list can start another
        // load.
        loading = false
        listLiveData.value = result
        PatchProxy.onMethodExit(RelationListViewModel::class.java, "4")
    }

    private fun handleListError(throwable: Throwable) {
        if (PatchProxy.applyTwoRefsWithListener(this, throwable, null, RelationListViewModel::class.java, "6")
            != PatchProxyResult::class.java
        )
            return

        loading = false
        // On failure listLiveData keeps its previous value; only loading is reset, so the list can
        // be requested again.
        ErrorManager.handleError(throwable)
        PatchProxy.onMethodExit(RelationListViewModel::class.java, "6")
    }

}
