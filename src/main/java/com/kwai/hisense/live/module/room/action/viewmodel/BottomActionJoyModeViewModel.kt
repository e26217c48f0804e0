/*
 * Derives a bottom-bar mode number from two caller-supplied LiveData sources, a room user role and
 * an up-mic flag, and publishes it in bottomActions. Separately, it relays screening and broadcast
 * status from the IxreNixManager singleton into roomActionPairs. The listener is registered at
 * construction and removed in onCleared, so the manager refers to this view model only for its
 * lifetime. bottomActions produces nothing until combineBottomActionLiveData has been called.
 */
package com.kwai.hisense.live.module.room.action.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import mk.ScreeningCallback

/**
 * Maps the room user role and the up-mic application state to a bottom action mode.
 */
class BottomActionJoyModeViewModel : BaseViewModel() {
  /**
   * Holds MODE_OWNER, MODE_GUEST, MODE_AUDIENCE or MODE_AUDIENCE_UP_MIC, and stays unset until a
   * source emits.
   */
  val bottomActions = MediatorLiveData<Int>()
  val roomActionPairs = MutableLiveData<Pair<Int, Int>>()

  private val roomListener = RoomStateListener()

  companion object {
    const val MODE_NONE = -1
    const val MODE_OWNER = 0
    const val MODE_GUEST = 1
    const val MODE_AUDIENCE = 2
    const val MODE_AUDIENCE_UP_MIC = 3
  }

  init {
    IxreNixManager.getInstance().setTimeCounterListener(roomListener)
  }

  fun combineBottomActionLiveData(
    roomUserRoleLiveData: MutableLiveData<IxreNixUserRole?>,
    hasAppliedUpMicLiveData: MutableLiveData<Boolean?>
  ) {
    bottomActions.run {
      // Removing the sources first lets this method be called again with the same sources, since
      // MediatorLiveData rejects re-adding a source under a different observer.
      removeSource(roomUserRoleLiveData)
      removeSource(hasAppliedUpMicLiveData)
      addSource(roomUserRoleLiveData) {
        updateBottomAction(it, hasAppliedUpMicLiveData.value)
      }
      // The up-mic state only matters for audience members
      addSource(hasAppliedUpMicLiveData) {
        if (roomUserRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
          updateBottomAction(roomUserRoleLiveData.value, it)
        }
      }
    }
  }

  private fun updateBottomAction(roomRole: IxreNixUserRole?, isOnMic: Boolean?) {
    // Null inputs fall back to audience and not on mic; for example, a null role with true becomes
    // AUDIENCE with true, which gives MODE_AUDIENCE_UP_MIC (3).
    dispatchBottomAction(roomRole ?: IxreNixUserRole.AUDIENCE, isOnMic ?: false)
  }

  private fun dispatchBottomAction(roomRole: IxreNixUserRole, isOnMic: Boolean) {
    when (roomRole) {
      IxreNixUserRole.OWNER -> {
        bottomActions.value = MODE_OWNER
      }
      IxreNixUserRole.AUDIENCE -> when {
        isOnMic -> bottomActions.value = MODE_AUDIENCE_UP_MIC
        else -> bottomActions.value = MODE_AUDIENCE
      }
      IxreNixUserRole.GUEST -> {
        bottomActions.value = MODE_GUEST
      }
      else -> {
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
    IxreNixManager.getInstance().removeTimeCounterListener(roomListener)
  }

  inner class RoomStateListener : ScreeningCallback {
    override fun onStatusChanged(isScreening: Int, isBroadcast: Int) {
      roomActionPairs.value = Pair(isScreening, isBroadcast)
    }
  }
}
