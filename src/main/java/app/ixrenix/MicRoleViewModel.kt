/*
 * Exposes two streams to the UI. roleLiveData is a MediatorLiveData fed by the role and apply-flag
 * LiveData passed to bindLiveData. seatLiveData is set from IxreNixManager member callbacks. The
 * listener is registered in init and removed in onCleared, so the manager references this view
 * model for its whole life. Mediator sources are only observed while roleLiveData has an active
 * observer, so no seat state is computed before the UI observes it.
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
 * Turns the room role and the mic-application flag into a seat-state code (0 to 3) and mirrors
 * seat changes from IxreNixManager.
 */
class MicRoleViewModel : ViewModel() {

    companion object MicRoleCompanion {
        const val NONE = -1
        const val OWNER_STATE = 0
        const val GUEST_STATE = 1
        const val AUDIENCE_IDLE = 2
        const val AUDIENCE_APPLIED = 3

        /**
         * A role change is recomputed with whatever the apply flag holds right now, and a null
         * flag counts as false.
         */
        private fun onRoleChanged(
            viewModel: MicRoleViewModel,
            applyState: MutableLiveData<Boolean>,
            it: IxreNixUserRole
        ) =
            viewModel.updateSeatState(it, applyState.value)

        private fun onAppliedUpMicChanged(
            roleLiveData: MutableLiveData<IxreNixUserRole>,
            viewModel: MicRoleViewModel,
            it: Boolean?
        ) {
            // Apply-flag changes only matter for audience members. For an owner, a guest or an
            // unset role they are ignored, and the state derived from the role stays.
            if (roleLiveData.value == IxreNixUserRole.AUDIENCE) {
                viewModel.updateSeatState(roleLiveData.value, it)
            }
        }
    }

    val disposables = CompositeDisposable()
    val roleLiveData = MediatorLiveData<Int>()
    val seatLiveData = MutableLiveData<Pair<Int, Int>>()
    val listener = MicSeatListener()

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
                MicRoleViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        // Removing the sources first lets the same pair be bound again. addSource throws when a
        // source is already attached with a different observer, and each call creates new lambdas.
        this.roleLiveData.removeSource(roomUserRoleLiveData)
        this.roleLiveData.removeSource(hasAppliedUpMicLiveData)
        this.roleLiveData.addSource(roomUserRoleLiveData) { onRoleChanged(this, hasAppliedUpMicLiveData, it) }
        this.roleLiveData.addSource(hasAppliedUpMicLiveData) { onAppliedUpMicChanged(roomUserRoleLiveData, this, it) }
    }

    fun updateSeatState(role: IxreNixUserRole?, applyState: Boolean?) {
        if (PatchProxy.applyVoidTwoRefs(role, applyState, this, MicRoleViewModel::class.java, "2")) {
            return
        }

        // Nulls default to an idle audience member. Example: (null, null) gives AUDIENCE_IDLE 2,
        // (AUDIENCE, true) gives 3, and GUEST gives 1 whatever the flag is.
        val role = role ?: IxreNixUserRole.AUDIENCE
        val applyState = applyState ?: false
        when (role) {
            IxreNixUserRole.OWNER -> {
                this.roleLiveData.value = OWNER_STATE
            }
            IxreNixUserRole.GUEST -> {
                this.roleLiveData.value = GUEST_STATE // 嘉宾
            }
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
        if (PatchProxy.applyVoid(null, this, MicRoleViewModel::class.java, "3")) {
            return
        }
        super.onCleared()
        disposables.clear()
        // Unregistering drops the manager's reference to the inner listener, and through it the
        // reference to this view model.
        IxreNixManager.getInstance().removeMemberListener(listener)
    }

    /**
     * This is an inner class so that it can write the outer seatLiveData. Each callback pair is
     * forwarded unchanged.
     */
    inner class MicSeatListener : ResultCallback {
        override fun onResult(left: Int, right: Int) {
            if (PatchProxy.isSupport(MicSeatListener::class.java) && PatchProxy.applyVoidTwoRefs(
                    left, right, this, MicSeatListener::class.java, "1"
                )
            ) {
                return
            }
            // setValue asserts the main thread, so IxreNixManager must call this on the main thread.
            this@MicRoleViewModel.seatLiveData.value = Pair(left, right)
        }
    }
}
