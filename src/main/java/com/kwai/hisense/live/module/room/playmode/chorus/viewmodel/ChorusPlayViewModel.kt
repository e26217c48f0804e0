/*
 * Keeps the chorus play state: the current singer, the chorus partner and a queue of applicants
 * tied to one pick id. The view model registers on the EventBus when it is built and unregisters
 * in onCleared, so its two onEvent handlers run on the main thread only while it is alive. Apply
 * events are accepted only when their pickId equals the one last set through updateSingingInfo. A
 * new pick id empties the queue.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.ApplyToChoristMessageModel
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel

import ktv.chorus.apply.ChorusRemoveApplyUser
import app.editor.viewmodel.PresenterViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChorusPlayViewModel : PresenterViewModel() {

    /**
     * Holds the newest applicant at index 0. queueData is given this same list instance each time,
     * not a copy.
     */
    val queue = arrayListOf<IxreNixUser>()

    init {
        EventBus.getDefault().register(this)
    }

    private val singerData: MutableLiveData<IxreNixUser> = MutableLiveData()
    val singer: LiveData<IxreNixUser>
        get() = singerData

    private val chorusUserData: MutableLiveData<IxreNixUser> = MutableLiveData()
    val chorusUser: LiveData<IxreNixUser>
        get() = chorusUserData

    val queueData = MutableLiveData<List<IxreNixUser>>()

    var chorusSingerResult: KtvChorusInfoModel.ChorusSingerResult? = null

    var pickId = ""
        private set

    /**
     * A missing pickInfo counts as an empty id. The queue is emptied only when the id actually
     * changes, so repeated updates for the same pick keep the applicants.
     */
    fun updateSingingInfo(singingInfo: RoomSingingInfo) {
        val tmpId = singingInfo.pickInfo?.pickId ?: ""
        if (tmpId != pickId) {
            pickId = tmpId
            queue.clear()
            queueData.value = queue
        }
    }

    /**
     * A singer is stored on the first call, even when it is null, or later only when a non-null
     * singer differs by areContentsTheSame. A null passed after a singer is stored is ignored.
     */
    fun setSinger(singer: IxreNixUser?) {
        if (this.singer.value == null) {
            singerData.value = singer
        } else if (singer != null && !singer.areContentsTheSame(this.singer.value)) {
            singerData.value = singer
        }
    }

    fun setChorusUser(chorusUser: IxreNixUser?) {
        if (this.chorusUser.value == null) {
            // The first call never stores null. A missing user becomes an empty IxreNixUser.
            chorusUserData.value = chorusUser ?: IxreNixUser()
        } else if (chorusUser == null) {
            //清空
            if (!this.chorusUser.value?.userId.isNullOrEmpty()) {
                chorusUserData.value = IxreNixUser()
            }
        } else if (!chorusUser.areContentsTheSame(this.chorusUser.value)) {
            chorusUserData.value = chorusUser
        }
    }

    override fun onCleared() {
        super.onCleared()
        queue.clear()
        EventBus.getDefault().unregister(this)
    }

    //用户加入合唱队列
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ApplyToChoristMessageModel) {

        // Duplicates are found with contains, so they depend on IxreNixUser equality, not on
        // userId.
        if (event.pickId == pickId && !queue.contains(event.user)) {
            queue.add(0, event.user)
            queueData.value = queue
        }
    }

    //用户从合唱队列中移除
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChorusRemoveApplyUser) {
        // Removes every entry with that userId whatever the pick is. Observers are notified only
        // when something was removed.
        if (queue.removeAll { it.userId == event.userId }) {
            queueData.value = queue
        }
    }

}
