/*
 * Loads the gift ranking for one selected position of a PK and exposes the list, a load state and
 * the selected position as LiveData. The request is keyed by pkId and pkSessionId from
 * prileTecInfo, which must be set beforehand. Each new position cancels the previous rank request
 * through rankDisposable.
 */
package app.live.pk

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * PK 页榜单 ViewModel
 */
class PrileTecRankViewModel : PresenterViewModel() {
    /**
     * While null, loadRank returns without changing any state.
     */
    var prileTecInfo: LiveMultiPkInfoModel? = null
    private val selectedPosition = MutableLiveData<Int>()
    /**
     * 0 while loading, 1 after success, -1 after failure.
     */
    private val loadState = MutableLiveData<Int>()

    private val rankListLiveData = MutableLiveData<List<PrileTecRankInfo>?>()
    private var rankDisposable: Disposable? = null

    fun getRankListLiveData() = rankListLiveData
    fun getLoadStateLiveData() = loadState
    fun getSelectedPositionLiveData() = selectedPosition

    fun loadRank(position: Int, userId: String) {
        // This check runs before validation, and the position is stored before the request
        // returns, so choosing the current position again never reloads, even after a failed load.
        selectedPosition.value?.let {
            if (position == it) {
                return
            }
        }

        val pkInfo = prileTecInfo ?: return

        // Missing ids abort before the state or position changes, and the toast appears only in
        // debuggable builds.
        if (pkInfo.pkId.isNullOrEmpty() || pkInfo.pkSessionId.isNullOrEmpty()) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("pkId ${pkInfo.pkId} 或者 pkSessionId ${pkInfo.pkSessionId} 为空")
            }
            return
        }

        loadState.value = 0

        selectedPosition.value = position

        // Disposing the earlier request drops its pending response, so a slow earlier position
        // cannot overwrite the newer list.
        rankDisposable?.dispose()
        addDisposable(
            ServiceRegistry.getRoomService().getMultiPkGiftBoard(
                pkInfo.pkId,
                pkInfo.pkSessionId, userId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    rankListLiveData.value = it.senderList
                    loadState.value = 1
                }, {
                    ErrorManager.handleError(it)
                    loadState.value = -1
                }).also { rankDisposable = it }
        )
    }

}
