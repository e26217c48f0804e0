/*
 * Computes the same role and up-mic mapping as the other bottom-action view model, but its modes
 * are numbered 31 to 34 and it extends plain ViewModel with its own CompositeDisposable, which is
 * cleared in onCleared. A ScreeningCallback is registered with the IxreNixManager singleton at
 * construction and removed on clear. That callback forwards each status pair into roomActions.
 * Callers wire the mode sources through combineBottomActionLiveData, which replaces any earlier
 * wiring of the same LiveData objects.
 */
package com.kwai.hisense.live.module.room.action.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import io.reactivex.disposables.CompositeDisposable
import mk.ScreeningCallback

/**
 * Maps the room user role and the up-mic application state to a bottom action mode.
 */
class BottomActionZennoRioViewModel : ViewModel() {
  private val disposables = CompositeDisposable()
  val bottomActions = MediatorLiveData<Int>()
  /**
   * Holds the last (isScreening, isBroadcast) pair reported by the manager; it is written with
   * setValue, which must run on the main thread.
   */
  val roomActions = MutableLiveData<Pair<Int, Int>>()

  private val roomListener = RoomStateListener()

  companion object {
    const val MODE_NONE = -1
    const val MODE_OWNER = 31
    const val MODE_AUDIENCE_UP_MIC = 32
    const val MODE_AUDIENCE = 33
    const val MODE_GUEST = 34
  }

  init {
    IxreNixManager.getInstance().setTimeCounterListener(roomListener)
  }

  fun combineBottomActionLiveData(
    roomUserRoleLiveData: MutableLiveData<IxreNixUserRole?>,
    hasAppliedUpMicLiveData: MutableLiveData<Boolean?>
  ) {
    bottomActions.run {
      removeSource(roomUserRoleLiveData)
      removeSource(hasAppliedUpMicLiveData)
      addSource(roomUserRoleLiveData) {
        updateBottomAction(it, hasAppliedUpMicLiveData.value)
      }
      // The up-mic state only matters for audience members
      addSource(hasAppliedUpMicLiveData) {
        // The current role is compared directly, so a null role does not pass this check even
        // though updateBottomAction would treat it as audience.
        if (roomUserRoleLiveData.value == IxreNixUserRole.AUDIENCE) {
          updateBottomAction(roomUserRoleLiveData.value, it)
        }
      }
    }
  }

  private fun updateBottomAction(roomRole: IxreNixUserRole?, isOnMic: Boolean?) {
    // For example, AUDIENCE with a null flag becomes false and maps to MODE_AUDIENCE (33).
    dispatchBottomAction(roomRole ?: IxreNixUserRole.AUDIENCE, isOnMic ?: false)
  }

  private fun dispatchBottomAction(roomRole: IxreNixUserRole, isOnMic: Boolean) {
    // Roles other than these three leave the previous mode in place.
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
      roomActions.value = Pair(isScreening, isBroadcast)
    }
  }
}
