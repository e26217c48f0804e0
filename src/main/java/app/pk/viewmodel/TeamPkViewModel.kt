/*
 * Keeps the LiveData state for a team PK round in a room: a six-slot seat list, red and blue team
 * seat lists, the current user, the score pair and which side is singing. PK info arrives from
 * EventBus messages or room info updates and always passes through updateTeamPkInfo, which
 * rebuilds the team lists only when the player count changes. updateSeatUsers then fills seats and
 * team lists from a guest list, but it publishes scores and the singing side only once both team
 * lists exist. The other methods send seat-switch and PK start, close and finish requests and
 * report analytics events. Every LiveData write uses setValue, so callers must be on the main
 * thread.
 */
package app.pk.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.RoomTeamPkInfoMessageModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamPkViewModel : PresenterViewModel() {

    /**
     * Last PK info received; updateSeatUsers and the reporting methods read playerCount, status,
     * voteId and startTime from it.
     */
    val pkInfo = MutableLiveData<RoomTeamPkInfoModel>()
    /**
     * Starts as six empty placeholders with singPosition 1 to 6, so index i always maps to seat i
     * + 1 and seat lookups by position work before any guest arrives.
     */
    val seats = MutableLiveData(ArrayList<IxreNixUser>().apply {
        repeat(6) {
            this.add(IxreNixUser().apply {
                singPosition = it + 1
            })
        }
    })

    val redSeats = MutableLiveData<ArrayList<IxreNixUser>>()
    val blueSeats = MutableLiveData<ArrayList<IxreNixUser>>()
    val currentUser = MutableLiveData<IxreNixUser>()
    /**
     * Red vote total first, blue second; set to null when a PK status of 0 arrives.
     */
    val scores = MutableLiveData<Pair<Int, Int>>()

    // true while a red-team member is singing, false for a blue-team member, null otherwise
    val winner = MutableLiveData<Boolean>()

    val guestsA = ArrayList<IxreNixUser>()
    val guestsB = ArrayList<IxreNixUser>()
    val guestsC = ArrayList<IxreNixUser>()
    /**
     * Both start at -1 so the first model always counts as a change and builds the team lists,
     * even when its playerCount is 0.
     */
    private var status = -1
    private var playerCount = -1

    init {
        // Registered for the whole ViewModel lifetime and unregistered in onCleared; without that,
        // EventBus would keep delivering messages to a cleared instance.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery is required because updateTeamPkInfo writes LiveData with setValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomTeamPkInfoMessageModel) {
        updateTeamPkInfo(event.teamPkInfoModel)
    }

    fun onRoomInfoUpdated(roomInfo: RoomInfo?) {
        // A null room or missing teamPkInfo is ignored by updateTeamPkInfo, so previous PK state
        // stays in place.
        updateTeamPkInfo(roomInfo?.teamPkInfo)
    }

    fun updateSelfUser(ixreNixUser: IxreNixUser) {
        // The seat list is updated only on the first call or when the user's contents differ, so
        // repeated identical updates do not notify observers.
        if (currentUser.value == null) {
            currentUser.value = ixreNixUser
            seats.value?.set(0, ixreNixUser)
            // Reassigning the same list makes LiveData dispatch again, because mutating the list
            // in place does not notify observers.
            seats.value = seats.value
        } else if (!ixreNixUser.areContentsTheSame(currentUser.value)) {
            currentUser.value = ixreNixUser
            seats.value?.set(0, ixreNixUser)
            seats.value = seats.value
        }
    }

    fun updateSeatUsers(guestList: ArrayList<IxreNixUser>) {
        seats.value?.let { ls ->
            ls.forEachIndexed { index, ixreNixUser ->
                val singPosition = index + 1
                // seat 0 belongs to the current user
                if (index > 0) {
                    // Guests are matched by singPosition rather than list order. For example, a
                    // guest with singPosition 3 lands in ls[2]; with duplicate positions the first
                    // one wins.
                    val seatUser = guestList.firstOrNull { seatUser ->
                        seatUser.singPosition == singPosition
                    }
                    if (seatUser != null) {
                        ls[index] = seatUser
                    } else {
                        // A seat that is already empty is left alone; an occupied seat whose guest
                        // has left is reset to a fresh empty user that keeps its position.
                        if (ixreNixUser.userId.isNullOrEmpty()) {
                            return@forEachIndexed
                        }
                        ls[index] = IxreNixUser().apply {
                            this.singPosition = ls[index].singPosition
                        }
                    }
                }
            }
            this.seats.value = ls
            // Collects the side of any matched singer. Red is scanned before blue, so if both
            // teams report a singer, false (blue) is kept.
            var winner: Boolean? = null
            redSeats.value?.let {
                var redCount = 0
                it.forEachIndexed { index, ixreNixUser ->
                    val seatUser = guestList.firstOrNull { seatUser ->
                        seatUser.singPosition == ixreNixUser.singPosition
                    }
                    if (seatUser != null) {
                        it[index] = seatUser
                        // Only matched guests add votes, so empty seats count as zero. For
                        // example, red guests with 3 and 5 votes give redCount 8.
                        redCount += seatUser.votes.toInt()
                        if (seatUser.singing) {
                            winner = true
                        }
                    } else {
                        if (ixreNixUser.userId.isNullOrEmpty()) {
                            return@forEachIndexed
                        }
                        it[index] = IxreNixUser().apply {
                            this.singPosition = it[index].singPosition
                        }
                    }
                }
                redSeats.value = it
                blueSeats.value?.let {
                    var blueCount = 0
                    it.forEachIndexed { index, ixreNixUser ->
                        val seatUser = guestList.firstOrNull { seatUser ->
                            seatUser.singPosition == ixreNixUser.singPosition
                        }
                        if (seatUser != null) {
                            it[index] = seatUser
                            blueCount += seatUser.votes.toInt()
                            if (seatUser.singing) {
                                winner = false
                            }
                        } else {
                            if (ixreNixUser.userId.isNullOrEmpty()) {
                                return@forEachIndexed
                            }
                            it[index] = IxreNixUser().apply {
                                this.singPosition = it[index].singPosition
                            }
                        }
                    }
                    blueSeats.value = it
                    scores.value = Pair(redCount, blueCount)
                    // The singing side is shown only while status is 1 in team mode. With no
                    // pkInfo, status is null, so the else branch clears it.
                    if (pkInfo.value?.playerCount != 0 &&
                        pkInfo.value?.status == 1
                    ) {
                        this.winner.value = winner
                    } else {
                        this.winner.value = null
                    }
                }
            }
        }
    }

    fun updateTeamPkInfo(model: RoomTeamPkInfoModel?) {
        model?.also {
            pkInfo.value = it
            status = it.status
            // Status 0 clears the scores so a stale result does not stay on screen.
            if (status == 0 && scores.value != null) {
                scores.value = null
            }
            if (playerCount != it.playerCount) {
                playerCount = it.playerCount
                // playerCount 0 still builds six seats per side, with positions taken from
                // OffsetCalculator using true for red and false for blue.
                if (playerCount == 0) {
                    ArrayList<IxreNixUser>().also { users ->
                        repeat(6) { index ->
                            users.add(IxreNixUser().apply {
                                singPosition = OffsetCalculator.INSTANCE.computeOffset(it.playerCount, index, true)
                            })
                        }
                        redSeats.value = users
                    }
                    ArrayList<IxreNixUser>().also { users ->
                        repeat(6) { index ->
                            users.add(IxreNixUser().apply {
                                singPosition = OffsetCalculator.INSTANCE.computeOffset(it.playerCount, index, false)
                            })
                        }
                        blueSeats.value = users
                    }
                } else {
                    // In team mode each side gets exactly playerCount seats; for example, 3 gives
                    // three red and three blue empty seats.
                    ArrayList<IxreNixUser>().also { users ->
                        repeat(playerCount) { index ->
                            users.add(IxreNixUser().apply {
                                singPosition =
                                    OffsetCalculator.INSTANCE.computeOffset(it.playerCount, index, true)
                            })
                        }
                        redSeats.value = users
                    }
                    ArrayList<IxreNixUser>().also { users ->
                        repeat(playerCount) { index ->
                            users.add(IxreNixUser().apply {
                                singPosition =
                                    OffsetCalculator.INSTANCE.computeOffset(it.playerCount, index, false)
                            })
                        }
                        blueSeats.value = users
                    }
                }
            }
        }
    }

    // 0: no teams, 1: red team, 2: blue team
    fun getUserSeatState(ixreNixUser: IxreNixUser): Int {
        // Membership uses IxreNixUser equality against the red list; any user not found there
        // returns 2 while teams exist.
        return if (playerCount > 0) {
            if (redSeats.value?.contains(ixreNixUser) == true) 1 else 2
        } else 0
    }

    /**
     * The seat number is sent as a string, and success shows a toast. Unlike the other requests,
     * this one is added to disposables directly with IO and main-thread schedulers.
     */
    fun switchSeat(position: Int) {
        val params = HashMap<String, String>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["seatNo"] = position.toString()
        disposables.add(
            ServiceRegistry.getRoomService().changeSingSeat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    ToastUtil.showToast("切换成功")
                }, Consumer {
                    ErrorManager.handleError(it)
                })
        )
    }

    fun requestStartPk() {
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        subscribeSafely(ServiceRegistry.getRoomService().startTeamVote(params), {
            ToastUtil.showToast("PK已开启")
            // Reporting happens only after the server accepts the start, so it reads whatever
            // pkInfo and seat lists are current at that moment.
            reportPkStart()
        }) {
            ErrorManager.handleError(it)
        }
    }

    fun reportPkStart() {
        val info = pkInfo.value
        val map = Bundle()
        if (info?.playerCount == 0) {
            map.putString("pk_type", "混战")
        } else {
            // Team mode is labelled from playerCount, for example 3 gives "3v3".
            map.putString("pk_type", "${info?.playerCount}v${info?.playerCount}")
        }
        // Any voteType other than 0 is reported as gift.
        map.putString("pk_content", if (info?.voteType == 0) "vote" else "gift")
        map.putString("pk_duration", info?.voteDurationMs.toString())
        var redCount = 0
        // Only seats with a non-empty userId count as participants; empty placeholders are
        // skipped.
        redSeats.value?.forEach {
            if (it.userId.isNullOrEmpty()) {
                return@forEach
            }
            redCount += 1
        }
        var blueCount = 0
        blueSeats.value?.forEach {
            if (it.userId.isNullOrEmpty()) {
                return@forEach
            }
            blueCount += 1
        }
        map.putString("total_number", (redCount + blueCount).toString())
        // Per-team counts are added only when playerCount is not 0, which also covers a missing
        // pkInfo.
        if (info?.playerCount != 0) {
            map.putString("red_number", redCount.toString())
            map.putString("blue_number", blueCount.toString())
        }
        KanasReporter.reportTaskOfType3("START_PK", map)
    }

    fun invalidatePk() {
        pkInfo.value?.also {
            val bundle = Bundle()
            // Elapsed milliseconds since the PK's startTime, measured on the device clock when the
            // close is requested.
            bundle.putLong("pk_real_duration", System.currentTimeMillis() - it.startTime)
            KanasReporter.reportOperationTaskWithParams("PK_INVALID", bundle)
        }
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        // Without pkInfo the request still goes out with voteId 0.
        params["voteId"] = pkInfo.value?.voteId ?: 0L
        subscribeSafely(ServiceRegistry.getRoomService().closeTeamVote(params), {
            ToastUtil.showToast("PK已关闭")
        }) {
            ErrorManager.handleError(it)
        }
    }

    /**
     * Same reporting and request shape as invalidatePk, but it calls finishTeamVote and logs a
     * different event name. The analytics event is sent before the request, so it is logged even
     * if the request then fails.
     */
    fun closePkEarly() {
        pkInfo.value?.also {
            val bundle = Bundle()
            bundle.putLong("pk_real_duration", System.currentTimeMillis() - it.startTime)
            KanasReporter.reportOperationTaskWithParams("PK_EARLY_CLOSURE", bundle)
        }
        val params = HashMap<String, Any?>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["voteId"] = pkInfo.value?.voteId ?: 0L
        subscribeSafely(ServiceRegistry.getRoomService().finishTeamVote(params), {
            ToastUtil.showToast("PK已结束")
        }) {
            ErrorManager.handleError(it)
        }
    }
}
