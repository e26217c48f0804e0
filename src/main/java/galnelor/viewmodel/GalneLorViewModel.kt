/*
 * Holds state for one page: the target user id read from the launching Intent, and page info
 * fetched from UserCenterApiService, with success and failure reported through separate LiveData.
 */
package galnelor.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.module.galnelor.model.GalneLorPageInfo
import viewmodel.DisposableViewModel

class GalneLorViewModel : DisposableViewModel() {
    private val pageInfo = MutableLiveData<GalneLorPageInfo>()
    private val error = MutableLiveData<Throwable>()
    private val loading = MutableLiveData<Boolean>()

    var targetUserId: String = ""
        private set

    fun initFromIntent(intent: Intent) {
        // A missing extra becomes an empty string rather than null.
        targetUserId = intent.getStringExtra("targetUserID").orEmpty()
    }

    fun loadGalneLorPageInfo() {
        // Each call subscribes anew through subscribeSafely. A result replaces pageInfo, and a
        // failure is posted to error.
        subscribeSafely(
            UserCenterApiService.getApiService().getGalneLorPageInfo(),
            { value -> pageInfo.value = value },
            { throwable -> error.value = throwable }
        )
    }

    fun getPageInfo(): MutableLiveData<GalneLorPageInfo> = pageInfo

    fun getError(): MutableLiveData<Throwable> = error

    override fun onCleared() {
        super.onCleared()
    }
}
