/*
 * Computes the same role-and-flag seat state as the other room view models, but with codes 31 to
 * 34 instead of 0 to 3. bindLiveData attaches the role and apply-flag LiveData as sources of
 * roleLiveData. Either source then calls updateSeatState, which writes one code. Seat pairs from
 * IxreNixManager reach seatLiveData through the inner listener. That listener is added in init and
 * must be removed in onCleared.
 */
package app.ixrenix

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ktv.ResultCallback
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * Combines the user's room role and mic-application flag into one seat-state code in roleLiveData,
 * and relays seat changes from IxreNixManager.
 */
class RoomRoleViewModel : ViewModel() {

    companion object RoomRoleCompanion {
        const val NONE = -1
        /**
         * The codes do not follow the role order: owner 31, applied audience 32, idle audience 33,
         * guest 34. Range or ordering checks therefore do not group roles, and comparing against
         * the named constants does.
         */
        const val OWNER_STATE = 31
        const val GUEST_STATE = 34
        const val AUDIENCE_IDLE = 33
        const val AUDIENCE_APPLIED = 32

        /**
         * A role change is recomputed with the apply flag's current value, and a null flag is read
         * as false.
         */
        private fun onRoleChanged(
            viewModel: RoomRoleViewModel,
            applyState: MutableLiveData<Boolean>,
            it: IxreNixUserRole
        ) =
            viewModel.updateSeatState(it, applyState.value)

        private fun onAppliedUpMicChanged(
            roleLiveData: MutableLiveData<IxreNixUserRole>,
            viewModel: RoomRoleViewModel,
            it: Boolean?
        ) {
            // Flag changes only count while the role is AUDIENCE. A null role is skipped here,
            // although updateSeatState maps null to AUDIENCE.
            if (roleLiveData.value == IxreNixUserRole.AUDIENCE) {
                viewModel.updateSeatState(roleLiveData.value, it)
            }
        }
    }

    val disposables = CompositeDisposable()
    val roleLiveData = MediatorLiveData<Int>()
    val seatLiveData = MutableLiveData<Pair<Int, Int>>()
    val listener = RoomSeatListener()

    /**
     * Paired with removeMemberListener in onCleared. Until then IxreNixManager holds the inner
     * listener, which references this view model.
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
                RoomRoleViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        // Detaching the sources first makes rebinding the same pair work, because addSource throws
        // when a source is added again with a different observer.
        this.roleLiveData.removeSource(roomUserRoleLiveData)
        this.roleLiveData.removeSource(hasAppliedUpMicLiveData)
        this.roleLiveData.addSource(roomUserRoleLiveData) { onRoleChanged(this, hasAppliedUpMicLiveData, it) }
        this.roleLiveData.addSource(hasAppliedUpMicLiveData) { onAppliedUpMicChanged(roomUserRoleLiveData, this, it) }
    }

    fun updateSeatState(role: IxreNixUserRole?, applyState: Boolean?) {
        if (PatchProxy.applyVoidTwoRefs(
                role,
                applyState,
                this,
                RoomRoleViewModel::class.java,
                "2"
            )
        ) {
            return
        }

        // Nulls become an idle audience member. Example: (OWNER, true) gives 31, (AUDIENCE, null)
        // gives 33, (AUDIENCE, true) gives 32, and GUEST gives 34.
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
        if (PatchProxy.applyVoid(null, this, RoomRoleViewModel::class.java, "3")) {
            return
        }
        super.onCleared()
        disposables.clear()
        // Unregistering ends the manager's reference to the listener and the view model, so no
        // callbacks arrive after clearing.
        IxreNixManager.getInstance().removeMemberListener(listener)
    }

    /**
     * This is an inner class so that onResult can reach the outer seatLiveData. The pair is passed
     * through unchanged.
     */
    inner class RoomSeatListener :
        ResultCallback {
        override fun onResult(left: Int, right: Int) {
            if (PatchProxy.isSupport(RoomSeatListener::class.java)) {
                val result =
                    PatchProxy.applyVoidTwoRefs(left, right, this, RoomSeatListener::class.java, "1")
                if (result) return
            }
            // LiveData.setValue must run on the main thread, so IxreNixManager has to deliver this
            // callback there.
            this@RoomRoleViewModel.seatLiveData.value =
                Pair(left, right)
        }
    }
}
