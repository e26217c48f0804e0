/*
 * Loads the room's selectable scene types and changes its live type through the room service,
 * exposing the results as LiveData. Each request is added to the disposables inherited from
 * PresenterViewModel, and its result is handled on the main thread. A fetched scene list is both
 * posted and cached as JSON in preferences. When a live type change fails, the caller's previous
 * tab is posted back.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import app.room.api2.ServiceRegistry
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.util6.JsonUtils
import app.prefs2.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoomSceneViewModel2 : PresenterViewModel() {

    /**
     * Filled only by requestRoomScenes.
     */
    private val roomTypeListLiveData = MutableLiveData<List<RoomType>>()

    /**
     * Posted only when setLiveType fails, and then it carries the sourTab value.
     */
    private val liveTypeLiveData = MutableLiveData<Int>()

    fun requestRoomScenes(isShowError: Boolean) {
        disposables.add(
            ServiceRegistry.getRoomService().getManageInfo(
                "getRoomScenes", IxreNixManager.getInstance()
                    .getRoomId()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    roomTypeListLiveData.postValue(it.liveTypes)
                    // Each success overwrites the list cached under this fixed key.
                    AppPreferences.getInstance().putString("room_live_type_list", JsonUtils.toJson(it.liveTypes))
                }, {
                    // When isShowError is false the failure is silent, and the list keeps its
                    // previous value.
                    if (isShowError) {
                        ErrorManager.handleError(it)
                    }
                }))
    }

    fun getRoomTypeList(): MutableLiveData<List<RoomType>> {
        return roomTypeListLiveData
    }

    fun getLiveTypeLiveData(): MutableLiveData<Int> {
        return liveTypeLiveData
    }


    /**
     * 是否打开歌手坑位入口开关
     */
    fun isKaraokeSingerSeatEnabled(): Boolean {
        var isEnabled: Boolean = RoomModeChecker.isOrderSongOrCompanionMode()
        if (isEnabled) {
            // The config flag must be exactly true and the room must be auto-play or public;
            // missing room info, config or flag gives false. Example: order-song mode with the
            // flag true, but a room that is neither auto-play nor public, returns false.
            isEnabled = IxreNixManager.getInstance().getRoomInfo()?.roomInfoConfig?.enableSetKaraokeRoomSingerSeatCnt?.takeIf { it }?.let {
                if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) true else false
            } ?: false
        }
        return isEnabled
    }

    // 修改失败时通过 liveTypeLiveData 回传原来的类型
    fun updateLiveType(liveType : Int, sourTab : Int) {
        disposables.add(
            ServiceRegistry.getRoomService().setLiveType(hashMapOf<String, Any>("liveType" to liveType, "roomId" to IxreNixManager.getInstance().getRoomId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success only shows a toast; liveTypeLiveData is not posted, so its observers
                    // get nothing on success.
                    ToastUtil.showToast("修改成功")
                }, {
                    ErrorManager.handleError(it)
                    liveTypeLiveData.postValue(sourTab)
                }))

    }
}
