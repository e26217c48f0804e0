/*
 * Holds chorus twin-mode state for the current song pick: two singer slots exposed as LiveData,
 * and a list of chorus applicants fed by EventBus. updateSingingInfo sets the pick, and only
 * applicant messages with that same pickId are added, newest first. Accept events remove
 * applicants by userId. The ViewModel registers with EventBus on creation and unregisters in
 * onCleared, so events reach it only between those two points.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.RoomSingingInfo
import com.kwai.hisense.live.data.model.message.ApplyToChoristMessageModel
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel
import event.DuetAcceptEvent
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvChorusTwinModeViewModel : BaseViewModel() {

    // 点歌Id
    var pickId = ""
        private set
    var chorusSingerResult: KtvChorusInfoModel.ChorusSingerResult? = null

    private val chorusUsers = ArrayList<IxreNixUser>()

    private val firstUserData = MutableLiveData<IxreNixUser>()
    val firstUser: LiveData<IxreNixUser> = firstUserData

    private val secondUserData = MutableLiveData<IxreNixUser>()
    val secondUser: LiveData<IxreNixUser> = secondUserData

    // 申请上台列表
    val usersData = MutableLiveData<List<IxreNixUser>>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * A missing pickInfo or pickId becomes "". The applicant list is cleared only when the pick
     * changes, so repeated calls with the same pick keep it.
     */
    fun updateSingingInfo(singingInfo: RoomSingingInfo) {
        val newPickId = singingInfo.pickInfo?.pickId ?: ""
        if (newPickId != pickId) {
            pickId = newPickId
            chorusUsers.clear()
        }
    }

    fun setFirstUser(user: IxreNixUser?) {
        // An empty slot takes any value, null included. Once the slot is filled, null is ignored,
        // and the user is replaced only when areContentsTheSame reports a difference.
        if (this.firstUser.value == null) {
            firstUserData.value = user
        } else if (user != null && !user.areContentsTheSame(this.firstUser.value)) {
            firstUserData.value = user
        }
    }

    /**
     * The second slot never holds null. An empty IxreNixUser marks it as vacant, and null clears
     * the slot only when it holds a user ID.
     */
    fun setSecondUser(user:IxreNixUser?){
        if (secondUser.value == null) {
            secondUserData.value = user?:IxreNixUser()
        } else {
            if (user==null&&secondUser.value?.userId.isNullOrEmpty().not()){
                secondUserData.value = IxreNixUser()
            }
            else if (user != null && !user.areContentsTheSame(secondUser.value)) {
                secondUserData.value = user
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        chorusUsers.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ApplyToChoristMessageModel) {
        // Duplicates are found with contains, so they depend on IxreNixUser equality. The new
        // applicant goes to index 0 and the list is then published.
        if (data.pickId == pickId && !chorusUsers.contains(data.user)) {
            chorusUsers.add(0, data.user)
            usersData.value = chorusUsers
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: DuetAcceptEvent) {
        // Removes every applicant with the accepted userId, and notifies observers only when at
        // least one was removed.
        if (chorusUsers.removeAll { it.userId == data.userId }) {
            usersData.value = chorusUsers
        }
    }
}
