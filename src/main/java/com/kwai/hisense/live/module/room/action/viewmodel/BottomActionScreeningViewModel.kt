/*
 * Works out which bottom action bar state to show for the current user and relays screening
 * changes from the room manager. The init block registers a callback that posts each
 * (screeningType, openSticker) pair to screeningLiveData, and onCleared removes that callback.
 * combineBottomActionLiveData feeds the role and up-mic-applied LiveData into actionState, and
 * updateBottomAction maps them to the STATE_ codes.
 */
package com.kwai.hisense.live.module.room.action.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole

import io.reactivex.disposables.CompositeDisposable

import screening.ScreeningCallback

class BottomActionScreeningViewModel : ViewModel() {

    /**
     * These are the integer codes that actionState emits.
     */
    companion object {
        const val STATE_NONE = -1
        const val STATE_OWNER = 0
        const val STATE_GUEST = 1
        const val STATE_AUDIENCE = 2
        const val STATE_AUDIENCE_APPLIED = 3
    }

    private val disposables = CompositeDisposable()

    private val actionState = MediatorLiveData<Int>()
    private val screeningLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()

    /**
     * The callback uses setValue, so the manager must call it on the main thread.
     */
    private val screeningListener = object : ScreeningCallback {

        override fun onScreeningChanged(screeningType: Int, openSticker: Int) {
            screeningLiveData.value = Pair(screeningType, openSticker)
        }
    }

    /**
     * The callback is registered once per instance and must be matched by the unregister call in
     * onCleared.
     */
    init {
        IxreNixManager.getInstance().registerScreeningCallback(screeningListener)
    }

    fun combineBottomActionLiveData(
        roomUserRoleLiveData: MutableLiveData<IxreNixUserRole>,
        hasAppliedUpMicLiveData: MutableLiveData<Boolean>
    ) {
        // addSource throws when a source is already attached with a different observer, and each
        // call creates new lambdas. Removing the sources first lets this method be called again
        // with the same LiveData.
        actionState.removeSource(roomUserRoleLiveData)
        actionState.removeSource(hasAppliedUpMicLiveData)
        // A role change is recomputed together with the applied flag's current value.
        actionState.addSource(roomUserRoleLiveData) {
            updateBottomAction(
                it,
                hasAppliedUpMicLiveData.value
            )
        }
        actionState.addSource(hasAppliedUpMicLiveData) {
            // The up-mic application only changes the state of audience members
            if (roomUserRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
                updateBottomAction(roomUserRoleLiveData.value, it)
            }
        }
    }

    fun getScreeningLiveData(): MutableLiveData<Pair<Int, Int>> {
        return screeningLiveData
    }

    fun getActionState(): MediatorLiveData<Int> {
        return actionState
    }

    /**
     * Null inputs default to AUDIENCE and not applied, so (null, null) gives STATE_AUDIENCE. For
     * owners and guests the applied flag is ignored, so (GUEST, true) gives STATE_GUEST.
     */
    fun updateBottomAction(role: IxreNixUserRole?, isApplied: Boolean?) {
        val realRole = role ?: IxreNixUserRole.AUDIENCE
        val realApplied = isApplied ?: false
        when (realRole) {
            IxreNixUserRole.OWNER -> {
                actionState.value = STATE_OWNER
            }
            IxreNixUserRole.GUEST -> {
                actionState.value = STATE_GUEST
            }
            IxreNixUserRole.AUDIENCE -> if (realApplied) {
                actionState.value = STATE_AUDIENCE_APPLIED
            } else {
                actionState.value = STATE_AUDIENCE
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        IxreNixManager.getInstance().unregisterScreeningCallback(screeningListener)
    }
}
