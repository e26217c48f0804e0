/*
 * Tracks the two players of a duet room, the current account and its partner, together with the
 * duet info and the light-up count. State arrives from callers through updateUsers and
 * updateDuetInfo and from EventBus messages. The view model registers with EventBus in init and
 * unregisters in onCleared, and its handlers run on the main thread, so they can set LiveData
 * directly. EventBus routes the two onDuetInfo overloads by their parameter type.
 */
package duet.room

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.tools.hisense.util.CommonListener
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class DuetRoomViewModel : ViewModel() {
    val selfUser = MutableLiveData<IxreNixUser?>()
    val partnerUser = MutableLiveData<IxreNixUser?>()
    val duetCount = MutableLiveData<Int?>()
    val error = MutableLiveData<Throwable?>()
    val duetInfo = MutableLiveData<DuetRoomInfo.DuetInfo?>()
    val loading = MutableLiveData<Boolean?>()
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().register(this)
    }

    fun updateUsers(duetRoomInfo: DuetRoomInfo) {
        // The self user is the player whose id matches the account, and the partner is the first
        // player whose id differs; a null players list sets both to null.
        val selfUserFound = duetRoomInfo.players?.find { it.userId == AccountHolder.getUserId() }
        selfUser.value = selfUserFound
        val partner = duetRoomInfo.players?.find { it.userId != AccountHolder.getUserId() }
        partnerUser.value = partner
    }

    fun updateDuetInfo(duetRoomInfo: DuetRoomInfo) {
        // A null duetInfo is ignored, so the last known value stays in place.
        if (duetRoomInfo.duetInfo != null) {
            duetInfo.value = duetRoomInfo.duetInfo
        }
    }

    fun followPartner() {
        // With no partner loaded, an empty user id is sent.
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(disposables, partnerUser.value?.userId ?: "", object : CommonListener {
            override fun onSuccess(data: Any?) {
            }

            override fun onFailed(errorMessage: Any?) {
            }
        }, "", "", "", "", "")
    }

    fun lightUpDuet() {
        disposables.add(
            DuetRoomApi.getService().lightUp(hashMapOf<String, Any>("duetId" to (duetInfo.value?.duetId ?: "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the count is set to 0 rather than incremented.
                    duetCount.value = 0
                }, {
                    error.value = it
                })
        )
    }

    /**
     * ViewModel declares onCleared as protected; overriding it as public lets other code call it
     * directly. Unregistering stops EventBus from holding a reference to this instance and
     * delivering events after it is cleared.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(event: DuetInfoMessageModel) {
        // A new DuetInfo replaces the whole value, so any field not carried in the message is left
        // at its default.
        val duetInfo = DuetRoomInfo.DuetInfo()
        duetInfo.duetId = event.duetId
        duetInfo.lightedUsers = event.lightInfo
        duetInfo.likedCnt = event.likedCnt
        this.duetInfo.value = duetInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(event: DuetRoomInfoMessageModel) {
        // Only micOpen is copied from the message. The stored user is changed in place and then
        // set again so observers are notified; if no partner is stored, null is set again.
        val partnerSinger = event.singers.find { it.userId != AccountHolder.getUserId() }
        if (partnerSinger != null) {
            val partnerUser = this.partnerUser.value
            partnerUser?.micOpen = partnerSinger.micOpen
            this.partnerUser.value = partnerUser
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(event: FollowEvent) {
        // Follow events for any other user are ignored.
        if (event.mTargetUserId == partnerUser.value?.userId) {
            partnerUser.value = partnerUser.value?.apply {
                followStatus = event.followStatus
            }
        }
    }
}
