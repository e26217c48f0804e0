/*
 * Fetches the recommended duet template list for a music id once and exposes it, with an enabled
 * flag, through LiveData. loadWorkList ignores calls while a request is in flight or after a
 * result is stored, so only the first successful response is kept. On error the flag is cleared
 * and the message is toasted, which allows a later retry.
 */
package app.music.download

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetWorkListModel
import com.kwai.hisense.features.record.service.RecordDataService
import viewmodel.DisposableViewModel

class DuetWorkListViewModel : DisposableViewModel() {

    val workListLiveData = MutableLiveData<DuetWorkListModel>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val enabledLiveData = MutableLiveData<Boolean>(true)

    private var requesting = false

    fun setEnabled(enabled: Boolean) {
        // postValue lets callers on any thread change the flag, which starts as true.
        enabledLiveData.postValue(enabled)
    }

    fun loadWorkList(musicId: String) {
        if (requesting) return
        // 已加载过则不再重复请求
        if (workListLiveData.value != null) return
        requesting = true
        subscribeSafely(
            RecordDataService.apiService.getRecoTemplates(musicId),
            onNext = { workListModel ->
                requesting = false
                workListLiveData.setValue(workListModel)
            },
            onError = { throwable ->
                requesting = false
                ToastUtil.showToast(throwable.message)
            }
        )
    }
}
