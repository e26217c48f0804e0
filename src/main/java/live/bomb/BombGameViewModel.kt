/*
 * Drives a room's bomb-number game through the room service. The join, leave, ready, start, choose
 * and submit requests each build a roomId/sessionId map, plus the number where given, and pass the
 * call to subscribeSafely with a success handler and an error handler. Error handlers pass the
 * throwable to ErrorManager.handleError, and choose and submit also report success as true and
 * failure as false to the caller's callback. updatePlayerStatus compares incoming player statuses
 * with the shared UserValueCache, posts the ids whose status changed to playerNames, and then
 * replaces the cache with the new map.
 */
package live.bomb

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.model.RoomBombGameInfo
import com.kwai.robust.PatchProxy
import user.cache.UserValueCache

class BombGameViewModel : PresenterViewModel() {
    // 房间内成员状态更新
    val playerNames = MutableLiveData<List<String>>()

    fun joinBombGame(sessionId: String) {
        if (PatchProxy.applyVoidOneRefs(sessionId, this, BombGameViewModel::class.java, "2")) {
            return
        }

        // A fresh map per request. roomId always comes from the current IxreNixManager room.
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        subscribeSafely(ServiceRegistry.roomService.joinBombNumber(params),
            onNext = { onJoinSuccess(it)
            }, onError = { logJoinError(it) })
    }

    /**
     * Sends the same roomId and sessionId pair as joinBombGame; the result goes to onLeaveSuccess,
     * which does nothing, and errors go to logLeaveError.
     */
    fun leaveBombGame(sessionId: String) {
        if (PatchProxy.applyVoidOneRefs(sessionId, this, BombGameViewModel::class.java, "1")) {
            return
        }

        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        subscribeSafely(ServiceRegistry.roomService.joinBombNumber(params), onNext = { onLeaveSuccess(it) }, onError = { logLeaveError(it) })
    }

    /**
     * The result goes to onReadySuccess, which does nothing, and errors go to logReadyError.
     */
    fun readyBombGame(sessionId: String){
        if (PatchProxy.applyVoidOneRefs(sessionId, this, BombGameViewModel::class.java, "4")) {
            return
        }

        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        subscribeSafely(ServiceRegistry.roomService.quitBombNumber(params), onNext = { onReadySuccess(it) }, onError = { logReadyError(it) })
    }

    /**
     * number is sent as a string, unchanged. action is called with true after a successful
     * response, and with false only after the error has been passed to ErrorManager.
     */
    fun chooseBombNumber(sessionId: String,number:String,action: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidThreeRefs(sessionId, number, action, this, BombGameViewModel::class.java, "5")) {
            return
        }

        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        params["number"] = number
        subscribeSafely(ServiceRegistry.roomService.setBombNumber(params),
            onNext = {
                invokeTrueOnJoinSuccess(action, it)
            }, onError = {
                invokeFalseOnJoinError(action, it)
            })
    }

    /**
     * Success is ignored by onStartSuccess; failures only reach ErrorManager through
     * logStartError.
     */
    fun startBombGame(sessionId: String){
        if (PatchProxy.applyVoidOneRefs(sessionId, this, BombGameViewModel::class.java, "3")) {
            return
        }

        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        subscribeSafely(ServiceRegistry.roomService.startBombNumber(params), onNext = { onStartSuccess(it)
        }, onError = { logStartError(it) })
    }

    /**
     * Reports which user ids changed status since the last call by diffing against UserValueCache,
     * which is shared across calls and therefore keeps the previous snapshot.
     */
    fun updatePlayerStatus(gameInfo: RoomBombGameInfo?){
        if (PatchProxy.applyVoidOneRefs(gameInfo, this, BombGameViewModel::class.java, "7")) {
            return
        }

        val names = ArrayList<String>()
        // With no game info, every cached id plus the host id (an empty string if unknown) is
        // posted, and the cache is emptied and disabled. Because the host entry is always added,
        // this branch always posts.
        if (gameInfo == null) {
            val userValueCache = UserValueCache
            names.addAll(userValueCache.userIds)
            userValueCache.replaceAll(null)
            userValueCache.isEnabled = false
            val roomType = IxreNixManager.getInstance().getHostUserId() ?: ""
            names.add(roomType)
            if (!names.isEmpty()) playerNames.postValue(names)
            return
        }

        val playerStatusMap = gameInfo.playerStatus
        val userValueCache = UserValueCache
        // The host id is reported when the cache's enabled flag differs from creatorIsJoin, and
        // the flag is then synced, so the host is reported once per change of that flag.
        if (userValueCache.isEnabled != gameInfo.creatorIsJoin) {
            names.add(IxreNixManager.getInstance().getHostUserId() ?: "")
            userValueCache.isEnabled = gameInfo.creatorIsJoin
        }

        // Without a status map, every cached id is reported.
        if (playerStatusMap == null) {
            names.addAll(userValueCache.userIds)
        } else {
            // The first loop reports new or changed ids, the second reports cached ids that
            // changed or are missing from the map. Example: cache {a:1, b:2}, map {a:1, c:3}: the
            // first loop adds c (no cached value) and the second adds b (absent from the map),
            // giving [c, b]. An id whose status changed, e.g. a:1 to a:2, is added by both loops
            // and so appears twice.
            for (userId in playerStatusMap.keys) {
                val status = playerStatusMap[userId]
                // 检查状态是否变更
                val oldStatus = UserValueCache.getUserValue(userId)
                if (status == null || status != oldStatus) {
                    names.add(userId)
                }
            }
            for (userId in UserValueCache.userIds) {
                val status = playerStatusMap[userId]
                // 检查状态是否变更
                val oldStatus = UserValueCache.getUserValue(userId)
                if (status != null && status == oldStatus) {
                    continue // 状态没变，不需要通知
                }
                names.add(userId)
            }
        }

        // The cache must be replaced after both comparisons; replacing it earlier would make every
        // status look unchanged. With a null map this becomes replaceAll(null).
        UserValueCache.replaceAll(playerStatusMap)
        // postValue may be called from any thread, and the list reaches observers later on the
        // main thread; an empty list is never posted.
        if (!names.isEmpty()) playerNames.postValue(names)
    }

    /**
     * Same flow as chooseBombNumber, but through writeBombNumber and the Number callbacks.
     */
    fun submitBombNumber(sessionId: String,number:String,action: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidThreeRefs(sessionId, number, action, this, BombGameViewModel::class.java, "6")) {
            return
        }

        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["sessionId"] = sessionId
        params["number"] = number
        subscribeSafely(ServiceRegistry.roomService.writeBombNumber(params),
            onNext = {
                invokeTrueOnNumberSuccess(action, it)
            }, onError = {
                invokeFalseOnNumberError(action, it)
            })
    }

    /**
     * Static callbacks for subscribeSafely. The success handlers ignore their NONE result, and the
     * others run only when PatchProxy does not claim the call, ending with onMethodExit for the
     * same key.
     */
    companion object {
        @JvmStatic
        private fun onLeaveSuccess(none: NONE) {
        }

        @JvmStatic
        private fun logLeaveError(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    throwable, null,
                    BombGameViewModel::class.java,
                    "8"
                )
            ) {
                return
            }

            // The error is only forwarded; no ViewModel state changes.
            ErrorManager.handleError(throwable)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "8")
        }

        @JvmStatic
        private fun logJoinError(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    throwable, null,
                    BombGameViewModel::class.java,
                    "9"
                )
            ) {
                return
            }

            ErrorManager.handleError(throwable)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "9")
        }

        @JvmStatic
        private fun logStartError(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    throwable, null,
                    BombGameViewModel::class.java,
                    "10"
                )
            ) {
                return
            }

            ErrorManager.handleError(throwable)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "10")
        }

        @JvmStatic
        private fun onReadySuccess(none: NONE) {
        }

        @JvmStatic
        private fun logReadyError(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefsWithListener(
                    throwable, null,
                    BombGameViewModel::class.java,
                    "11"
                )
            ) {
                return
            }

            ErrorManager.handleError(throwable)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "11")
        }

        @JvmStatic
        private fun onStartSuccess(none: NONE) {
        }

        @JvmStatic
        private fun onJoinSuccess(none: NONE) {
        }

        @JvmStatic
        private fun invokeTrueOnJoinSuccess(l1: (Boolean) -> Unit, none: NONE) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    l1, none, null,
                    BombGameViewModel::class.java,
                    "12"
                )
            ) {
                return
            }

            // Only the callback is invoked; the NONE value is not inspected.
            l1.invoke(true)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "12")
        }

        @JvmStatic
        private fun invokeFalseOnJoinError(l1: (Boolean) -> Unit, throwable: Throwable) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    l1, throwable, null,
                    BombGameViewModel::class.java,
                    "13"
                )
            ) {
                return
            }

            // The error is handled before the callback, so the caller receives false after
            // ErrorManager has processed it.
            ErrorManager.handleError(throwable)
            l1.invoke(false)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "13")
        }

        @JvmStatic
        private fun invokeTrueOnNumberSuccess(l1: (Boolean) -> Unit, none: NONE) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    l1, none, null,
                    BombGameViewModel::class.java,
                    "14"
                )
            ) {
                return
            }

            l1.invoke(true)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "14")
        }

        @JvmStatic
        private fun invokeFalseOnNumberError(l1: (Boolean) -> Unit, throwable: Throwable) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    l1, throwable, null,
                    BombGameViewModel::class.java,
                    "15"
                )
            ) {
                return
            }

            // Same order as invokeFalseOnJoinError: the error is handled first, then the callback
            // receives false.
            ErrorManager.handleError(throwable)
            l1.invoke(false)

            PatchProxy.onMethodExit(BombGameViewModel::class.java, "15")
        }
    }
}
