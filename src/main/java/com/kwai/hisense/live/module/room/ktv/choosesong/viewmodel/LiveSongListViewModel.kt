/*
 * Keeps the karaoke room's picked-song queue for the song list screen and sends pick, unpick,
 * move-up and batch-pick requests through IxreNixDataClient. Room bus messages and room info
 * updates set refreshLiveData to true, and loadChosenList fetches the queue only while that flag
 * is true. The fetched list goes into pickedMusicList, is published through pickedMusicsLiveData
 * and can start a one-time DRM license request on a pool thread. Songs queued with addPrivateMusic
 * are sent in one batch when the user's role changes to GUEST.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.feature.record.util.security.SecurityHelper
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.async.Async
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.ValbeTecListParam
import com.kwai.hisense.live.data.model.ValbeTecParam
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.BatchValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.PickMusicsCountMessageModel
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.proto.common.SingStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import app.account.AccountHolder
import service.ServiceLocator
import app.analytics.KanasReporter
import drm.DrmCheckItem
import error.ErrorReporter
import callback.ValbeTecCallback

@SuppressLint("CheckResult")
class LiveSongListViewModel : BaseViewModel() {

    /**
     * Holds the internal pickedMusicList object itself rather than a copy, so later clear or
     * remove calls change the list an observer already received.
     */
    val pickedMusicsLiveData = MutableLiveData<List<ValbeTec>>()

    val singingMusicLiveData = MutableLiveData<ValbeTec>()

    /**
     * Starts as true so the first loadChosenList call fetches. A successful fetch sets it to
     * false, and the bus handlers set it back to true.
     */
    val refreshLiveData = MutableLiveData<Boolean>(true)

    val pickedCountLiveData = MutableLiveData<Int>()

    /**
     * Set while a getPickedMusics request is in flight so overlapping loadChosenList calls are
     * dropped.
     */
    private var loading: Boolean = false
    /**
     * Guards upMusic so that only one move-up request runs at a time. Both result callbacks and
     * onCleared reset it.
     */
    private var upMusicRunning: Boolean = false
    private val pickedMusicList: ArrayList<ValbeTec> = arrayListOf()
    /**
     * Allows the DRM check to run once. It is atomic because the pool thread sets it back to true
     * after a failed license request.
     */
    private val drmCheckPending = AtomicBoolean(true)
    /**
     * Songs added through addPrivateMusic wait here until pickPrivateMusicList sends them. The
     * list is cleared only after that request succeeds.
     */
    private val privateMusicList: ArrayList<ValbeTec> = arrayListOf()

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            if (userRole == IxreNixUserRole.GUEST) {
                pickPrivateMusicList()
            }
        }
    }

    /**
     * The registrations made here are undone in onCleared. Both must stay paired, or the bus and
     * IxreNixManager keep a reference to a cleared ViewModel.
     */
    init {
        EventBus.getDefault().register(this)

        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    fun addPrivateMusic(valbeTec: ValbeTec) {
        privateMusicList.add(valbeTec)
    }

    private fun scheduleDrmCheck(list: List<ValbeTec>) {
        // The flag is consumed before the role check, so a call made while the user is AUDIENCE
        // also uses up the single check.
        if (!drmCheckPending.getAndSet(false)) {
            return
        }
        if (IxreNixManager.getInstance().userRole == IxreNixUserRole.AUDIENCE) {
            return
        }
        Async.getCacheThreadPoolExecutor().execute {
            val drmCheckList = arrayListOf<DrmCheckItem>()
            val checkedTaskSet = hashSetOf<String>()
            // Each song is checked once by its music id. A song is skipped if it has no background
            // DRM info, is sung by someone other than the current account, or already has a
            // license for its background task id.
            list.forEach { item ->
                val songKey = item.musicInfo!!.id
                if (checkedTaskSet.contains(songKey)) {
                    return@forEach
                }
                val bgDrmCheckInfo = item.musicInfo!!.bgDrmInfo ?: return@forEach
                if (item.singer!!.userId != AccountHolder.getUserId()) {
                    return@forEach
                }
                if (SecurityHelper.getInstance().getLicense(bgDrmCheckInfo.taskId) != null) {
                    return@forEach
                }
                // Each song that passes adds two items, its background and its singing DRM info.
                // For example, two picks of one unlicensed song by the current user give a list of
                // 2.
                drmCheckList.add(item.musicInfo!!.bgDrmInfo)
                drmCheckList.add(item.musicInfo!!.singDrmInfo)
                checkedTaskSet.add(item.musicInfo!!.id)
            }
            if (drmCheckList.isNotEmpty()) {
                val drmCheckResult = SecurityHelper.getInstance().requestLicenses(drmCheckList)
                if (!drmCheckResult.isSuccess()) {
                    // allow the check to run again on the next list update
                    drmCheckPending.set(true)
                }
            }
        }
    }

    fun loadChosenList(roomId: String) {
        // Skips the fetch if a request is already running or no refresh is pending. On error the
        // flag stays true, so a later call tries again.
        if (loading || refreshLiveData.value == false) {
            return
        }
        loading = true
        IxreNixDataClient.dataClient.getPickedMusics(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    refreshLiveData.value = false
                    loading = false
                    updatePickedMusicList(it?.pickedMusics)
                }, Consumer {
                    loading = false
                })
    }

    fun submitValbeTec(
        roomId: String,
        karaokeOrderId: String,
        valbeTec: ValbeTec,
        selectTab: String,
        callback: ValbeTecCallback
    ) {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        map["musicId"] = valbeTec.musicInfo!!.id
        map["singBegin"] = valbeTec.singBegin
        map["singEnd"] = valbeTec.singEnd
        map["selectTab"] = selectTab
        map["karaokeOrderId"] = karaokeOrderId
        // On success the caller's callback runs before the toast. The pick is also reported to
        // analytics, but only when an order id was given.
        IxreNixDataClient.dataClient.valbeTec(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onSuccess(it)
                    ToastUtil.showToast("点歌成功")
                    if (karaokeOrderId.isNotEmpty()) {
                        val props = HashMap<String, Any>()
                        props["karaokeOrderId"] = karaokeOrderId
                        KanasReporter.reportOperationTaskWithParams(
                            "hisense_rn_karaoke_pick_success",
                            props
                        )
                    }
                },
                {
                    ServiceLocator.getService(ErrorReporter::class.java).get()
                        ?.reportError(it)
                    callback.onFailed()
                })
    }

    @SuppressLint("CheckResult")
    fun pickPrivateMusicList() {
        // Runs when the role listener sees a change to GUEST. All queued songs are sent in a
        // single ValbeTecListParam for the current room.
        if (privateMusicList.isNotEmpty()) {
            val valbeTecListParam = ValbeTecListParam()
            valbeTecListParam.roomId = IxreNixManager.getInstance().roomId

            val valbeTecParamList = arrayListOf<ValbeTecParam>()
            privateMusicList.forEach {
                valbeTecParamList.add(
                    ValbeTecParam(
                        it.musicInfo!!.id,
                        it.singBegin,
                        it.singEnd
                    )
                )
            }
            valbeTecListParam.musics = valbeTecParamList

            // retry(3) resubscribes up to three more times, so there are at most four attempts.
            // There is no observeOn, so the clear in the success handler runs on an io thread.
            IxreNixDataClient.dataClient.valbeTecList(valbeTecListParam)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        privateMusicList.clear()
                    },
                    {
                        // failures are ignored
                    })
        }
    }

    fun unValbeTec(
        roomId: String,
        valbeTec: ValbeTec,
        action: (Boolean, ValbeTec) -> Unit
    ) {
        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        // The server identifies the entry by pickId, not musicId, because the same song can be
        // picked more than once.
        map["pickId"] = valbeTec.pickId.toString()

        IxreNixDataClient.dataClient.unpickMusic(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    ToastUtil.showToast("已删除")
                    action.invoke(true, valbeTec)
                },
                {
                    ServiceLocator.getService(ErrorReporter::class.java).get()
                        ?.reportError(it)
                    action.invoke(false, valbeTec)
                })
    }

    fun upMusic(
        roomId: String,
        valbeTec: ValbeTec,
        action: (Boolean, ValbeTec) -> Unit
    ) {
        // A call made while a move-up request is pending returns at once without invoking action.
        if (upMusicRunning) {
            return
        }

        val map = HashMap<String, Any>()
        map["roomId"] = roomId
        map["pickId"] = valbeTec.pickId.toString()

        upMusicRunning = true
        IxreNixDataClient.dataClient.upMusic(
            map
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    upMusicRunning = false
                    action.invoke(true, valbeTec)
                },
                {
                    upMusicRunning = false
                    ServiceLocator.getService(ErrorReporter::class.java).get()
                        ?.reportError(it)
                    action.invoke(false, valbeTec)
                })
    }

    private fun updatePickedMusicList(pickedMusicList: List<ValbeTec>?) {
        this.pickedMusicList.clear()
        // A non-empty list is copied in, published and passed to scheduleDrmCheck. A null or empty
        // list publishes the emptied internal list.
        if (!pickedMusicList.isNullOrEmpty()) {
            this.pickedMusicList.addAll(pickedMusicList)
            pickedMusicsLiveData.value = this.pickedMusicList
            scheduleDrmCheck(pickedMusicList)
        } else {
            this.pickedMusicList.clear()
            pickedMusicsLiveData.value = this.pickedMusicList
        }
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo) {
        pickedCountLiveData.value = roomInfo.pickedMusicCount
        // A list that comes with the room info replaces the local one directly. Without a list, a
        // count that differs from the local size asks for a refetch instead. For example, a count
        // of 5 against 3 local picks sets refreshLiveData to true.
        if (!roomInfo.pickedMusics.isNullOrEmpty()) {
            updatePickedMusicList(roomInfo.pickedMusics)
        } else if (roomInfo.pickedMusicCount != pickedMusicList.size) {
            refreshLiveData.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        upMusicRunning = false
        // Undoes the bus registration from init and drops queued private songs. The role listener
        // is removed so it cannot call pickPrivateMusicList afterwards.
        EventBus.getDefault().unregister(this)
        privateMusicList.clear()
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
    }

    /**********************************消息监听********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PickMusicsCountMessageModel) {
        // Only a count that differs from the local list size triggers a refetch. The count is
        // published either way.
        if (event.count != pickedMusicList.size) {
            refreshLiveData.value = true
        }
        pickedCountLiveData.value = event.count
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: ValbeTecMessageModel) {
        // A new pick or batch pick message only marks the list stale. The actual fetch is left to
        // the next loadChosenList call.
        refreshLiveData.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: BatchValbeTecMessageModel) {
        refreshLiveData.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: SingingMessageModel) {
        // Only non-common messages with SINGING status update the current song. postValue delivers
        // the value on the main thread on a later loop pass.
        if (message.singingInfo.status == SingStatus.SINGING.number
            && !message.isCommonMessage
        ) {
            singingMusicLiveData.postValue(message.singingInfo.pickInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UnpickMusicMessageModel) {
        var target: ValbeTec? = null
        // The loop keeps the last entry whose pickId matches. With no match, target stays null and
        // remove finds nothing to remove.
        for (pick in pickedMusicList) {
            if (TextUtils.equals(event.pickId, pick.pickId)) {
                target = pick
            }
        }
        // The refetch is flagged before the local removal. pickedMusicsLiveData is not posted
        // again here, so observers see this change only after the next load.
        refreshLiveData.value = true
        pickedMusicList.remove(target)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PinTopMusicMessageModel) {
        // A pin-to-top message changes the order on the server, so the list is marked for a full
        // refetch.
        refreshLiveData.value = true
    }
}
