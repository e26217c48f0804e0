/*
 * Adds and removes admins of the current room and fetches its admin list through
 * IxreNixDataClient, with each request run on the io scheduler and its result handled on the main
 * thread. The add and remove calls report their outcome to a caller-supplied callback. The fetch
 * publishes its response through the roomManagerList LiveData. Fetch subscriptions are held in a
 * CompositeDisposable that onCleared disposes.
 */
package com.kwai.hisense.live.module.room.managerlist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.managerlist.model.RoomManagerListResponse
import com.kwai.robust.PatchProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.network3.ErrorManager

import java.util.HashMap

class RoomManagerListViewModel : ViewModel() {
    /**
     * Holds the latest response from getRoomManagers; a failed fetch posts nothing, so observers
     * keep the previous list.
     */
    val roomManagerList: MutableLiveData<RoomManagerListResponse> = MutableLiveData()
    /**
     * Only getRoomManagers adds its subscriptions here, so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * A null or empty userId returns without a request and without calling action, so callers get
     * no callback in that case.
     */
    fun addRoomManager(userId: String?, action: (success: Boolean) -> Unit) {
        // When PatchProxy.applyVoidTwoRefs returns true, the method returns at once and does none
        // of its work.
        if (PatchProxy.applyVoidTwoRefs(userId, action, this, RoomManagerListViewModel::class.java, "1")) {
            return
        }
        val safeUid = userId ?: return
        if (safeUid.isNotEmpty()) {
            // The capacity of 2 matches the two entries put below.
            val params = HashMap<String, Any>(2)
            // The room ID is read at call time, so the request targets whichever room
            // IxreNixManager holds then.
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["userId"] = safeUid
            IxreNixDataClient.dataClient.addAdmin(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer<NONE> {
                                // On success a toast is shown first, then action receives true on
                                // the main thread.
                                ToastUtil.showToast("\u8bbe\u7f6e\u7ba1\u7406\u5458\u6210\u529f")
                                action.invoke(true)
                            },
                            Consumer<Throwable> {
                                ErrorManager.handleError(it)
                                // A failure goes to ErrorManager before action reports false.
                                action.invoke(false)
                            }
                    )
        }
    }

    /**
     * Works like addRoomManager but calls removeAdmin, with the same null and empty userId rule.
     */
    fun removeRoomManager(userId: String?, action: (success: Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(userId, action, this, RoomManagerListViewModel::class.java, "2")) {
            return
        }
        val safeUid = userId ?: return
        if (safeUid.isNotEmpty()) {
            val params = HashMap<String, Any>(2)
            params["roomId"] = IxreNixManager.getInstance().roomId
            params["userId"] = safeUid
            IxreNixDataClient.dataClient.removeAdmin(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                            Consumer<NONE> {
                                ToastUtil.showToast("\u89e3\u9664\u7ba1\u7406\u5458\u6210\u529f")
                                action.invoke(true)
                            },
                            Consumer<Throwable> {
                                ErrorManager.handleError(it)
                                action.invoke(false)
                            }
                    )
        }
    }

    /**
     * The room ID is read when this is called, so the list belongs to whichever room
     * IxreNixManager holds at that moment.
     */
    fun getRoomManagers() {
        if (PatchProxy.applyVoid(null, this, RoomManagerListViewModel::class.java, "3")) {
            return
        }
        disposables.add(IxreNixDataClient.dataClient.getRoomAdmins(IxreNixManager.getInstance().roomId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer<RoomManagerListResponse> {
                            // postValue queues the value for the main thread, so observers get it
                            // after this callback returns.
                            roomManagerList.postValue(it)
                        },
                        Consumer<Throwable> {
                            // Errors are only passed to ErrorManager; roomManagerList is left
                            // unchanged.
                            ErrorManager.handleError(it)
                        }
                ))
    }

    override fun onCleared() {
        // clear disposes the pending fetches, so a late response is not posted after the ViewModel
        // is cleared.
        disposables.clear()
        super.onCleared()
    }
}
