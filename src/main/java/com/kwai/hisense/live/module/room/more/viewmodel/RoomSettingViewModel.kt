/*
 * Loads the room's live-type choices and changes the room's live type through the data client.
 * Each request runs on the IO scheduler and its result is handled on the main thread. Fetched
 * types go to roomTypes and are also saved as JSON in preferences. A failed change posts the
 * caller's previous index to liveTypeIndex.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.RoomType
import app.prefs2.AppPreferences
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import app.util6.JsonUtils
import app.network3.ErrorManager

class RoomSettingViewModel : BaseViewModel() {
    val roomTypes = MutableLiveData<List<RoomType>>()
    val liveTypeIndex = MutableLiveData<Int>()

    fun getLiveRoomType(withToast: Boolean) {
        // When PatchProxy reports the call as handled, the rest of the method is skipped.
        if (PatchProxy.isSupport(RoomSettingViewModel::class.java) && PatchProxy.applyVoidOneRefs(withToast, this, RoomSettingViewModel::class.java, "1")) {
            return
        }

        disposables.add(
            IxreNixDataClient.dataClient.getManageInfo("getRoomScenes", IxreNixManager.getInstance().roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    roomTypes.postValue(it.liveTypes)
                    // The list is also cached as JSON under room_live_type_list, so it can be read
                    // back from preferences.
                    AppPreferences.getInstance().putString("room_live_type_list", JsonUtils.toJson(it.liveTypes))
                }, {
                    // Errors reach ErrorManager only when withToast is true; otherwise a failed
                    // load is dropped and roomTypes keeps its last value.
                    if (withToast) {
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    fun setLiveRoomType(type: Int, hisPos: Int) {
        if (PatchProxy.isSupport(RoomSettingViewModel::class.java) && PatchProxy.applyVoidTwoRefs(type, hisPos, this, RoomSettingViewModel::class.java, "2")) {
            return
        }

        disposables.add(
            IxreNixDataClient.dataClient.setLiveType(hashMapOf<String, Any>("liveType" to type, "roomId" to IxreNixManager.getInstance().roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("修改成功")
                },
                    {
                        ErrorManager.handleError(it)
                        // Posting hisPos back lets an observer of liveTypeIndex return the
                        // selection to where it was before the failed change.
                        liveTypeIndex.postValue(hisPos)
                    }
                )
        )
    }
}
