/*
 * Maps a room role and a mic-application flag to seat-state codes 0 to 3 in roleLiveData, on top
 * of PresenterViewModel. It also relays IxreNixManager seat pairs into seatLiveData. roleLiveData
 * only changes through updateSeatState. The sources bound by bindLiveData call it whenever either
 * of them changes, as long as roleLiveData is observed. The listener added in init stays
 * registered with the manager until onCleared removes it.
 */
package app.ixrenix

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.ktv.ResultCallback
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.robust.PatchProxy

class RoomRoleSheetViewModel : PresenterViewModel() {

    companion object RoomRoleSheetCompanion {
        const val NONE = -1
        const val OWNER_STATE = 0
        const val GUEST_STATE = 1
        const val AUDIENCE_IDLE = 2
        const val AUDIENCE_APPLIED = 3

        /**
         * A role change is recomputed with the apply flag's current value, and a null flag counts
         * as false.
         */
        private fun onRoleChanged(
            viewModel: RoomRoleSheetViewModel,
            applyState: MutableLiveData<Boolean>,
            it: IxreNixUserRole
        ) =
            viewModel.updateSeatState(it, applyState.value)

        private fun onAppliedUpMicChanged(
            roleLiveData: MutableLiveData<IxreNixUserRole>,
            viewModel: RoomRoleSheetViewModel,
            it: Boolean?
        ) {
            // A null role skips the update here, even though updateSeatState would treat null as
            // AUDIENCE. Flag changes for an owner or a guest leave their state untouched.
            if (roleLiveData.value == IxreNixUserRole.AUDIENCE) {
                viewModel.updateSeatState(roleLiveData.value, it)
            }
        }
    }

    val roleLiveData = MediatorLiveData<Int>()
    val seatLiveData = MutableLiveData<Pair<Int, Int>>()
    val listener = SeatPairListener()

    /**
     * IxreNixManager keeps this listener, and through it this view model, until onCleared unregisters
     * it.
     */
    init {
        IxreNixManager.getInstance().addMemberListener(listener)
    }

    fun bindLiveData(
        roomUserRoleLiveData: MutableLiveData<IxreNixUserRole>,
        hasAppliedUpMicLiveData: MutableLiveData<Boolean>
    ) {
        if (PatchProxy.applyVoidTwoRefs(
                roomUserRoleLiveData,
                hasAppliedUpMicLiveData,
                this,
                RoomRoleSheetViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        // Removing the sources before adding them makes a repeated bind of the same pair work.
        // addSource throws if a source is already attached with another observer, and the lambdas
        // here are new on every call.
        this.roleLiveData.removeSource(roomUserRoleLiveData)
        this.roleLiveData.removeSource(hasAppliedUpMicLiveData)
        this.roleLiveData.addSource(roomUserRoleLiveData) { onRoleChanged(this, hasAppliedUpMicLiveData, it) }
        this.roleLiveData.addSource(hasAppliedUpMicLiveData) {
            onAppliedUpMicChanged(
                roomUserRoleLiveData,
                this,
                it
            )
        }
    }

    fun updateSeatState(role: IxreNixUserRole?, applyState: Boolean?) {
        if (PatchProxy.applyVoidTwoRefs(
                role,
                applyState,
                this,
                RoomRoleSheetViewModel::class.java,
                "2"
            )
        ) {
            return
        }

        // Nulls fall back to an idle audience member. Example: (OWNER, true) gives 0, (AUDIENCE,
        // null) gives 2, and (AUDIENCE, true) gives 3.
        val role = role ?: IxreNixUserRole.AUDIENCE
        val applyState = applyState ?: false
        when (role) {
            IxreNixUserRole.OWNER -> this.roleLiveData.value = OWNER_STATE
            IxreNixUserRole.GUEST -> this.roleLiveData.value = GUEST_STATE // 嘉宾
            IxreNixUserRole.AUDIENCE -> {
                if (applyState) {
                    this.roleLiveData.value = AUDIENCE_APPLIED // 上麦等待中
                } else {
                    this.roleLiveData.value = AUDIENCE_IDLE    // 未申请上麦
                }
            }
        }
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, RoomRoleSheetViewModel::class.java, "3")) {
            return
        }
        super.onCleared()
        disposables.clear()
        // Without this call the manager would keep calling onResult, and keep holding this view
        // model, after it is cleared.
        IxreNixManager.getInstance().removeMemberListener(listener)
    }

    inner class SeatPairListener :
        ResultCallback {
        /**
         * Writes each pair unchanged into the outer seatLiveData. LiveData.setValue must run on
         * the main thread, so IxreNixManager has to deliver the callback there.
         */
        override fun onResult(left: Int, right: Int) {
            if (PatchProxy.isSupport(SeatPairListener::class.java)) {
                val result =
                    PatchProxy.applyVoidTwoRefs(left, right, this, SeatPairListener::class.java, "1")
                if (result) return
            }
            this@RoomRoleSheetViewModel.seatLiveData.value =
                Pair(left, right)
        }
    }
}
