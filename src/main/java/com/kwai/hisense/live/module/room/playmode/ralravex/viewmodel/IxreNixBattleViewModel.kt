/*
 * Keeps a live room battle's state for the UI and sends the user's battle actions to the server.
 * Battle info comes in from room info or from battle-info EventBus messages. It is stored in
 * battleInfo, and its players are copied into the nine team B seats. Team A seat slot 0 is filled
 * from updateCurrentUser, and the other team A slots are filled by mergeGuestsIntoTeamA. Action
 * methods only send a request while battleInfo holds a model, and they read battleId from it. The
 * add-time and quit messages are posted to LiveData and then cleared straight away, so they act as
 * one-shot events.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleAddTimeResponseMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitApplyMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitResponseMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.ralravex.model.BattleRecoSetting
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitApplyModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitResponseModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import app.logging2.Logger2
import ktv.ConnectionOptions
import ktv.RoomMember

class IxreNixBattleViewModel : BaseViewModel() {

  /**
   * Only used to tell whether the user passed to updateCurrentUser has changed; nothing outside
   * this class can read it.
   */
  private val currentUser = MutableLiveData<IxreNixUser>()

  val battleInfo = MutableLiveData<IxreNixBattleInfoModel?>()

  /**
   * Both team lists are created once in init and then changed in place, so observers get one
   * long-lived ArrayList per team.
   */
  val teamASeats: MutableLiveData<ArrayList<IxreNixUser>>

  val teamBSeats: MutableLiveData<ArrayList<IxreNixUser>>

  /**
   * Only ever set to true here, after the server refuses a battle invite reply; this class never
   * resets it.
   */
  val notAgreeBattle = MutableLiveData<Boolean>()

  /**
   * The add-time and quit fields hold an event only for a moment; observers must expect and skip
   * null.
   */
  val addTimeApply = MutableLiveData<RoomMember?>()
  val addTimeResponse = MutableLiveData<ConnectionOptions?>()
  val quitApply = MutableLiveData<IxreNixBattleQuitApplyModel?>()
  val quitResponse = MutableLiveData<IxreNixBattleQuitResponseModel?>()

  val battleRecoSetting = MutableLiveData<BattleRecoSetting>()

  val userCache = arrayListOf<IxreNixUser>()
  val userBuffer = arrayListOf<IxreNixUser>()

  /**
   * Registers with EventBus before the seat lists exist; onCleared undoes this registration.
   */
  init {
    EventBus.getDefault().register(this)
    // Builds nine empty seats with singPosition 1 to 9, so list index i always holds position i +
    // 1.
    teamASeats = MutableLiveData(ArrayList<IxreNixUser>().apply {
      repeat(9) {
        add(IxreNixUser().apply {
          singPosition = (it + 1)
        })
      }
    })
    teamBSeats = MutableLiveData(ArrayList<IxreNixUser>().apply {
      repeat(9) {
        add(IxreNixUser().apply {
          singPosition = (it + 1)
        })
      }
    })
  }

  fun updateFromRoomInfo(info: RoomInfo?) {
    updateBattleInfo(info?.roomBattleInfo)
  }

  /**
   * Stores the model even when it is null, but only touches team B seats when the model has a
   * players list.
   */
  fun updateBattleInfo(model: IxreNixBattleInfoModel?) {
    battleInfo.value = model
    model?.target?.players?.toMutableList()
      ?.let {
        mergeGuestsIntoTeamB(it)
        if (Unit.isNull()) {
          mergeGuestsIntoTeamB(emptyList())
        }
      }
  }

  /**
   * Replaces team A slot 0 on the first call, and after that only when areContentsTheSame reports
   * a change, so repeated identical updates do not notify observers.
   */
  fun updateCurrentUser(ixreNixUser: IxreNixUser) {
    if (currentUser.value == null) {
      currentUser.value = ixreNixUser
      teamASeats.value?.set(0, ixreNixUser)
      // The list was changed in place, so setting the same instance again is what makes LiveData
      // notify observers.
      teamASeats.value = teamASeats.value
    } else if (!ixreNixUser.areContentsTheSame(currentUser.value)) {
      currentUser.value = ixreNixUser
      teamASeats.value?.set(0, ixreNixUser)
      teamASeats.value = teamASeats.value
    }
  }


  /**
   * Fills team B by position. Each slot takes the guest whose singPosition is index + 1. If no
   * guest matches, a slot with a non-empty userId is reset to a blank user with the same position.
   * For example, a guest at singPosition 4 goes to index 3, and a guest at singPosition 10 matches
   * no slot.
   */
  private fun mergeGuestsIntoTeamB(
    guestList: List<IxreNixUser>,
  ) {
    // Returns without changes if the seat list is null.
    val players = teamBSeats.value ?: return
    players.forEachIndexed() { index: Int, mutableUser: IxreNixUser ->
      val position = index + 1
      val guest = guestList.find {
        it.singPosition == position
      }
      if (guest != null) {
        players[index] = guest
      } else {
        // Slots that are already empty are left as they are, so no new object is made for them.
        if (!mutableUser.userId.isNullOrEmpty()) {
          players[index] = IxreNixUser().also {
            it.singPosition = players[index].singPosition
          }
        }
      }
    }
    // Sets the list again to notify observers, even when no slot changed.
    teamBSeats.value = players
  }

  /**
   * Works the same way as the team B merge, except that it leaves index 0 alone. A guest with
   * singPosition 1 is never placed, and a guest at singPosition 3 goes to index 2.
   */
  fun mergeGuestsIntoTeamA(guestList: ArrayList<IxreNixUser>) {
    val players = teamASeats.value ?: return
    players.forEachIndexed() { index: Int, mutableUser: IxreNixUser ->
      // Slot 0 holds the current user's own seat
      if (index <= 0) {
        return@forEachIndexed
      }

      val position = index + 1
      val guest = guestList.find {
        it.singPosition == position
      }
      if (guest != null) {
        players[index] = guest
      } else {
        if (!mutableUser.userId.isNullOrEmpty()) {
          players[index] = IxreNixUser().also {
            it.singPosition = players[index].singPosition
          }
        }
      }
    }
    teamASeats.value = players
  }

  /**
   * Sends the user's answer to a battle invite, using the current roomId and battleId. Nothing is
   * sent while battleInfo is null.
   */
  fun replyBattleInvite(agree: Boolean) {
    battleInfo.value?.run {
      val data = LinkedHashMap<String, Any>().apply {
        put("roomId", IxreNixManager.getInstance().roomId)
        put("battleId", battleId)
        put("agreeBattle", agree)
      }

      // The request runs on the io scheduler and its result is handled on the main thread, because
      // LiveData.value may only be set there. The subscription is kept in disposables.
      disposables.add(IxreNixDataClient.dataClient
        .applyBattleAgain(data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ result ->
          if (result.notAgreeBattle == true) {
            notAgreeBattle.value = true
          }
        }, { error ->
          ErrorManager.handleError(error)
          Logger2.warn("live battle replyBattleInvite fail: pkId:${battleId}  error:${error.message}")
        }))
    }
  }

  /**
   * Sends a quit request for the current battle. On success it only logs.
   */
  fun quitPk() {
    battleInfo.value?.run {
      val data = HashMap<String, Any>().apply {
        put("battleId", battleId)
        put("roomId", IxreNixManager.getInstance().roomId)
      }

      disposables.add(
        IxreNixDataClient.dataClient
          .quitBattle(data)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
              // battleInfo is read again when the result arrives, so the logged id may differ from
              // the one sent if battleInfo changed in between; it is empty if battleInfo is now
              // null.
              Logger2.warn("live battle quitPk success: pkId:${battleInfo.value?.battleId ?: ""}")
            }, {
              ErrorManager.handleError(it)
              Logger2.warn("live battle quitPk fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it.message}")
            })
      )
    }
  }

  /**
   * Asks the other side to end the battle, and shows a toast once the server accepts the request.
   */
  fun stopBattleApply() {
    battleInfo.value?.run {
      val data = HashMap<String, Any>().apply {
        put("battleId", battleId)
        put("roomId", IxreNixManager.getInstance().roomId)
      }

      disposables.add(
        IxreNixDataClient.dataClient
          .stopBattleApply(data)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
              ToastUtil.showToast("已向对方发起结束厅战申请")
              Logger2.warn("live battle stopBattleApply success: pkId:${battleInfo.value?.battleId ?: ""}")
            }, {
              ErrorManager.handleError(it)
              Logger2.warn("live battle stopBattleApply fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it.message}")
            })
      )
    }
  }

  /**
   * Sends a request to close the rival room's mic. openBattleRivalMic below sends the matching
   * request to open it, with the same body.
   */
  fun closeBattleRivalMic() {
    battleInfo.value?.run {
      val data = HashMap<String, Any>().apply {
        put("battleId", battleId)
        put("roomId", IxreNixManager.getInstance().roomId)
      }

      disposables.add(
        IxreNixDataClient.dataClient
          .closeBattleRivalMic(data)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
              Logger2.warn("live battle closeBattleRivalMic success: pkId:${battleInfo.value?.battleId ?: ""}")
            }, {
              ErrorManager.handleError(it)
              Logger2.warn("live battle closeBattleRivalMic fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it.message}")
            })
      )
    }
  }

  fun openBattleRivalMic() {
    battleInfo.value?.run {
      val data = HashMap<String, Any>().apply {
        put("battleId", battleId)
        put("roomId", IxreNixManager.getInstance().roomId)
      }

      disposables.add(
        IxreNixDataClient.dataClient
          .openBattleRivalMic(data)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            {
              Logger2.warn("live battle openBattleRivalMic success: pkId:${battleInfo.value?.battleId ?: ""}")
            }, {
              ErrorManager.handleError(it)
              Logger2.warn("live battle openBattleRivalMic fail: pkId:${battleInfo.value?.battleId ?: ""}  error:${it.message}")
            })
      )
    }
  }

  /**
   * Asks the server to move the user to another sing seat, and shows a toast on success.
   */
  fun changeSingSeat(seat: Int) {
    // Seats outside 2 to 10 are ignored without any message. For example, seat 1 or seat 11 sends
    // no request.
    if (seat in 2..10) {
      val body = HashMap<String, String>().apply {
        put("roomId", IxreNixManager.getInstance().roomId)
        put("seatNo", seat.toString())
      }
      disposables.add(
        IxreNixDataClient.dataClient.changeSingSeat(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            ToastUtil.showToast("切换成功")
          }, {
            ErrorManager.handleError(it)
          })
      )
    }
  }

  /**
   * EventBus calls these handlers on the main thread, so they can set LiveData.value directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBattleInfoUpdateEvent(model: IxreNixBattleInfoMessageModel) {
    updateBattleInfo(model.battleInfo)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBattleAddTimeApplyEvent(model: IxreNixBattleAddTimeMessageModel) {
    // setValue sends the message to active observers right away.
    addTimeApply.value = model.messageModel
    // Clearing the value means an observer that becomes active later sees null, not an old event
    // again.
    addTimeApply.value = null
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBattleAddTimeRespEvent(model: IxreNixBattleAddTimeResponseMessageModel) {
    addTimeResponse.value = model.messageModel
    addTimeResponse.value = null
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBattleQuitApplyEvent(model: IxreNixBattleQuitApplyMessageModel) {
    quitApply.value = model.messageModel
    quitApply.value = null
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBattleQuitRespEvent(model: IxreNixBattleQuitResponseMessageModel) {
    quitResponse.value = model.messageModel
    quitResponse.value = null
  }

  /**
   * Unregisters from EventBus. Without this the bus would keep a reference to a cleared ViewModel
   * and keep sending it events.
   */
  override fun onCleared() {
    super.onCleared()
    EventBus.getDefault().unregister(this)
  }
}
