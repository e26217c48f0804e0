/*
 * Holds a room's apply-list state and runs the room-service requests that change it. Each request
 * runs on the io scheduler, delivers on the main thread and is added to _disposables. Results are
 * published through LiveData fields. The room id is read from IxreNixManager at call time.
 * fetchApplyList marks every returned user as applied and remembers its keyword; reloadApplyList
 * repeats the last keyword and resetApplyList uses an empty one.
 */
package room.apply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.locator.ServiceLocator
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.guest.applylist.model.ApplyUserListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * 申请列表ViewModel
 */
class ApplyListViewModel : ViewModel() {

    private val _disposables = CompositeDisposable()

    private var _loading: Boolean = false

    val applyCount = MutableLiveData<Int>()
    val applyList = MutableLiveData<ApplyUserListResponse>()
    val error = MutableLiveData<Throwable>()
    val applyCancelled = MutableLiveData<Boolean>()
    val appliedUserId = MutableLiveData<String>()
    val refreshing = MutableLiveData<Boolean>()
    val loadFailed = MutableLiveData<Boolean>()

    /**
     * Readable from outside but written only here. It starts empty and changes only after a
     * successful fetch (to that keyword) or a successful clear (back to empty).
     */
    var _currKeyword: String = ""
        private set

    fun reloadApplyList() {
        fetchApplyList(_currKeyword)
    }

    fun resetApplyList() {
        fetchApplyList("")
    }

    /**
     * Opens or closes the mic queue. On success, refreshing receives isOpen. On failure,
     * loadFailed receives isOpen, so it becomes true only when an open attempt fails.
     */
    fun setRoomOpen(isOpen: Boolean) {
        val map = LinkedHashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("open", isOpen)
        }
        _disposables.add(ServiceRegistry.getRoomService()
            .switchMicQueue(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshing.value = isOpen

                // On close, the count is zeroed and an empty response is published, so observers
                // show an empty list without another request.
                if (!isOpen) {
                    applyCount.value = 0
                    applyList.value = ApplyUserListResponse().apply {
                        users = ArrayList()
                    }
                }
            }, {
                loadFailed.value = isOpen
                ErrorManager.handleError(it)
            })
        )
    }

    fun applyUser(userId: String) {
        // Passes a no-op callback, so the toast and appliedUserId are the only signs of the
        // result.
        applyUserWithAction(userId, null) { _: Boolean, _: Any? -> }
    }

    /**
     * The action gets true or false with the caller's data passed through unchanged. For example,
     * applyUserWithAction("42", 3) { ok, d -> } receives (true, 3) once the apply is accepted.
     */
    fun applyUserWithAction(userId: String, data: Any?, action: (Boolean, Any?) -> Unit) {
        val map = HashMap<String, String>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("applyUserId", userId)
        }
        _disposables.add(ServiceRegistry.getRoomService()
            .acceptApply(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已通过申请")
                // appliedUserId is set only on success, before the caller's action runs.
                appliedUserId.value = userId
                action(true, data)
            }, {
                // The error is handled (shown) and the caller still gets false with its data.
                ErrorManager.handleError(it)
                action(false, data)
            })
        )
    }

    fun cancelApply() {
        val map = HashMap<String, String>().apply {
            // A null room id is sent as an empty string.
            put("roomId", IxreNixManager.getInstance().roomId ?: "")
        }
        // Failures are handled (shown), with no state change.
        _disposables.add(ServiceRegistry.getRoomService()
            .cancelApply(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("已取消申请")
                applyCancelled.value = true
                // The current user's own id is published, so appliedUserId observers also learn of
                // a cancel.
                appliedUserId.value = UserInfoProvider.getUserId()
            }, {
                ErrorManager.handleError(it)
            })
        )
    }

    fun clearApplyList() {
        val map = LinkedHashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        _disposables.add(ServiceRegistry.getRoomService()
            .clearApplies(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _currKeyword = ""
                _loading = false
                applyCount.value = 0
                // Empties the users list in place on the current response. If no response has been
                // loaded yet, nothing is cleared.
                applyList.value?.users?.clear()
                //刷新一次数据，清掉空数据占位
                applyList.value = applyList.value
            }, {
                ErrorManager.handleError(it)
            }))
    }

    fun fetchApplyList(keyword: String) {
        // The request takes only the room id. The keyword is recorded in _currKeyword only when
        // the response succeeds.
        _disposables.add(ServiceRegistry.getRoomService()
            .getAppliers(IxreNixManager.getInstance().roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _currKeyword = keyword
                _loading = false
                // The count comes from the response's users size and is published before the list
                // itself.
                applyCount.value = it.users.size
                it.users.forEach { item ->
                    item.applied = true
                }
                applyList.value = it
            }, {
                // Failures go only to the error field, not to ErrorManager, and _currKeyword keeps
                // its previous value.
                error.value = it
            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending subscriptions so no callback writes LiveData after the model is
        // cleared.
        _disposables.clear()
    }

}
