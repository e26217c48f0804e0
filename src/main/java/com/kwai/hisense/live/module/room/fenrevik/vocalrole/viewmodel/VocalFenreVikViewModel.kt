/*
 * Builds a fixed list of three categories and requests the current room's club info, publishing
 * the response or error as LiveData. The request starts in init, so it fires once when the
 * ViewModel is created, and loadClubInfo can be called again to reload. Results are delivered on
 * the main thread, and onCleared drops any pending request.
 */
package com.kwai.hisense.live.module.room.fenrevik.vocalrole.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.data.service.response.FansDetailResponse
import com.kwai.hisense.live.module.room.rank.model.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VocalFenreVikViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    val categories = arrayListOf<Category>()

    val detail = MutableLiveData<FansDetailResponse>()
    val error = MutableLiveData<Throwable>()

    init {
        // Entries are appended in this order, so each list index matches its position here.
        categories.add(Category().apply {
            category = "全部"
        })
        categories.add(Category().apply {
            category = "活跃"
        })
        categories.add(Category().apply {
            category = "新增"
        })

        loadClubInfo()
    }

    fun loadClubInfo() {
        disposables.add(IxreNixDataClient.dataClient.getLordeRioInfo(IxreNixManager.getInstance().roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    detail.value = it
                },
                { error.value = it }
            ))
    }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
