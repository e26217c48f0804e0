/*
 * Backs creating and renaming a playlist: createPlayList posts the new playlist from the server to
 * playListDetail, and renamePlayList renames the playlist whose id loadArguments read from the
 * screen arguments. Each call shows a toast on success. On failure it both passes the error to
 * ErrorManager and posts it to its own error LiveData. Pending requests are disposed in onCleared.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.ktv.playlist.model.PlayListDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PlayListEditViewModel :ViewModel(){
    private val disposables=CompositeDisposable()
    val playListDetail=MutableLiveData<PlayListDetail?>()
    val updatedName=MutableLiveData<String?>()
    val createError=MutableLiveData<Throwable?>()
    val renameError=MutableLiveData<Throwable?>()
    var playListName=""
    var playListId=""

    fun createPlayList(name:String){
        val disposable =ServiceRegistry.getRoomService()
            .createPlaylist(
                mapOf("name" to name)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("创建成功")
                    // The returned detail gets type 2 before observers receive it.
                    it.type = 2
                    playListDetail.value=it
                },
                {
                    ErrorManager.handleError(it)
                    createError.value=it
                }
            )
        disposables.add(disposable)
    }

    fun loadArguments(argument: Bundle?){
        // Missing arguments or keys leave both fields as empty strings.
        playListName=argument?.getString("name")?:""
        playListId=  argument?.getString("list_id")?:""
    }

    fun renamePlayList(name: String) {
        // Without an id from loadArguments, no request is sent and no LiveData changes.
        if (playListId.isEmpty()) {
            return
        }
        val disposable =ServiceRegistry.getRoomService()
            .updatePlaylist(
                mapOf("name" to name, "listId" to playListId)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("修改成功")
                    // Posts the name that was sent, not a value read from the response.
                    updatedName.value=name
                },
                {
                    ErrorManager.handleError(it)
                    renameError.value=it
                }
            )
        disposables.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
