/*
 * Exposes a loading flag, an enabled flag and the current room task as LiveData. updateRoomTask
 * queries the task list on the io scheduler, delivers the result on the main thread into task, and
 * passes failures to ErrorManager. Each subscription is held in disposables, which onCleared
 * disposes when the ViewModel ends.
 */
package com.kwai.hisense.live.module.room.task.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.data.model.RoomTask
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.network3.ErrorManager

class RoomTaskViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val enabled = MutableLiveData<Boolean>()
    val task = MutableLiveData<RoomTask?>()
    var disposables = CompositeDisposable()

    fun updateRoomTask() {
        // Each method first asks PatchProxy, and when that call returns true the rest of the body
        // is skipped.
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel::class.java, "1")) {
            return
        }
        disposables.add(
            IxreNixDataClient.dataClient.queryRoomTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // This runs on the main thread because of observeOn, so setting value
                        // directly is allowed here.
                        task.value = it
                    },
                    {
                        ErrorManager.handleError(it)
                    }
                )
        )
    }

    fun setEnabled(it: Boolean) {
        if (PatchProxy.isSupport(RoomTaskViewModel::class.java) &&
            PatchProxy.applyVoidOneRefs(it, this, RoomTaskViewModel::class.java, "4")
        ) {
            return
        }
        enabled.value = it
    }

    fun dismissLoading() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel::class.java, "3")) {
            return
        }
        loading.value = false
    }

    fun toggleLoading() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel::class.java, "2")) {
            return
        }
        // An unset loading value counts as false, so the first toggle sets it to true.
        loading.value = !(loading.value ?: false)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomTaskViewModel::class.java, "5")) {
            return
        }
        super.onCleared()
        // dispose is skipped if the container is already disposed, and clear runs in either case.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        disposables.clear()
    }
}
