/*
 * Loads the gift-sender ranking for one chosen member of a multi-PK session and publishes it
 * through LiveData. A caller must set currentInfo before calling selectItem, because that method
 * reads the pkId and pkSessionId from it. selectItem marks the state as loading, records the
 * position and fetches the board on the io scheduler. The result comes back on the main thread,
 * where it fills rankList and sets loadState to 1, or sets loadState to -1 on failure. Only the
 * newest request is held in rankDisposable.
 */
package com.kwai.hisense.live.module.room.priletec.v2.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.robust.PatchProxy
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util6.AppContextHolder
import app.network3.ErrorManager

class LiveOk2V2ScoreRankViewModel : BaseViewModel() {

    val selectedPos = MutableLiveData<Int>()
    val loadState = MutableLiveData<Int>()//0 loading 1 success -1 error
    val rankList = MutableLiveData<List<PrileTecRankInfo>>()
    var currentInfo: LiveMultiPkInfoModel? = null
    private var rankDisposable: Disposable? = null

    fun selectItem(pos: Int, userId: String) {
        if (PatchProxy.isSupport(LiveOk2V2ScoreRankViewModel::class.java) && PatchProxy.applyVoidTwoRefs(pos,
                userId,
                this,
                LiveOk2V2ScoreRankViewModel::class.java,
                "1")) {
            return
        }
        // Choosing the position that is already selected sends no new request. On the first call
        // selectedPos holds null, so any pos goes on.
        if (pos == selectedPos.value) {
            return
        }
        val pkInfoModel = currentInfo ?: return

        // When either id is missing, the method returns before loadState or selectedPos change, so
        // the previous selection stays shown. Only debug builds show the toast.
        if (pkInfoModel.pkId.isNullOrEmpty() || pkInfoModel.pkSessionId.isNullOrEmpty()) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("pkId ${pkInfoModel.pkId} 或者 pkSessionId ${pkInfoModel.pkSessionId} 为空")
            }
            return
        }

        loadState.value = 0
        selectedPos.value = pos

        // The earlier rank request is taken out of disposables before the new one is added, so
        // only the latest selection's request is tracked.
        rankDisposable?.let { disposables.remove(it) }
        addDisposable(IxreNixDataClient.dataClient.getMultiPkGiftBoard(pkInfoModel.pkId, pkInfoModel.pkSessionId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            if (PatchProxy.applyVoidOneRefs(it, this, LiveOk2V2ScoreRankViewModel::class.java, "1")) {
                                return@subscribe
                            }
                            // rankList is posted asynchronously while loadState is set at once.
                            // Observers can therefore see state 1 before the new list arrives.
                            rankList.postValue(it.senderList)
                            loadState.value = 1
                        },
                        {
                            if (PatchProxy.applyVoidOneRefs(it, this, LiveOk2V2ScoreRankViewModel::class.java, "1")) {
                                return@subscribe
                            }
                            ErrorManager.handleError(it)
                            loadState.value = -1
                        }
                ).also { rankDisposable = it })
    }


}
