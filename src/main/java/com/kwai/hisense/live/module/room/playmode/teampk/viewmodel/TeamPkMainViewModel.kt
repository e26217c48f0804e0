/*
 * Keeps the live-room team PK state in LiveData for the UI: the PK info, six main seats, the red
 * and blue team seat lists, the current singer, the vote totals per team and which team is
 * singing. PK info comes from room info or from EventBus messages, and both paths go through
 * updatePkInfo, which rebuilds the team seat lists only when the player count changes.
 * syncSeatsWithGuests then fills the main seats and team seats with guests matched by singPosition
 * and recomputes the vote totals. Start, end, invalidate and seat-change requests go to the data
 * client as disposables, and the EventBus registration lasts from construction until onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.viewmodel

import app.analytics.KanasReporter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.RoomTeamPkInfoMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import handler.ErrorHandlerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import seat.TeamPkSeatHelper
import service.ServiceLocator

class TeamPkMainViewModel : BaseViewModel() {

    val pkInfo = MutableLiveData<RoomTeamPkInfoModel>()

    /**
     * Starts as six empty users at positions 1 to 6. Slot 0 is written only by updateSingUser, and
     * syncSeatsWithGuests fills slots 1 to 5.
     */
    val mainSeats = MutableLiveData<ArrayList<IxreNixUser>>(
        ArrayList<IxreNixUser>(6).also {
            repeat(6) { i -> it.add(IxreNixUser().apply { singPosition = i + 1 }) }
        }
    )

    val redTeamSeats = MutableLiveData<ArrayList<IxreNixUser>>()
    val blueTeamSeats = MutableLiveData<ArrayList<IxreNixUser>>()

    val singUser = MutableLiveData<IxreNixUser>()

    /**
     * The first value is the red vote total and the second is the blue total. It is reset to null
     * when the PK status becomes 0.
     */
    val voteScores = MutableLiveData<Pair<Int, Int>?>()

    /**
     * true means a red guest is singing, false means a blue guest is singing, and null means
     * nobody or no team result applies.
     */
    val pkResult = MutableLiveData<Boolean?>()

    val pendingUsers = ArrayList<IxreNixUser>()
    val spectatorUsers = ArrayList<IxreNixUser>()
    val idleUsers = ArrayList<IxreNixUser>()

    private var pkStatus: Int = -1

    /**
     * Starts at -1, so the first non-null PK info rebuilds the team seats unless its playerCount
     * is also -1. getUserSeatState also reads it to tell team mode apart.
     */
    private var lastPlayerCount: Int = -1

    init {
        // Pairs with the unregister in onCleared, which keeps the bus from holding this view model
        // after it is cleared.
        EventBus.getDefault().register(this)
    }

    fun changeSingSeat(seat: Int) {
        val param = HashMap<String, String>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("seatNo", seat.toString())
        }
        // The request runs on the io scheduler and the toast on the main thread. Errors go to the
        // ErrorHandlerService provider, or are dropped if get() returns null.
        disposables.add(
            IxreNixDataClient.dataClient.changeSingSeat(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ToastUtil.showToast("切换成功") }, {
                    ServiceLocator.getProvider(ErrorHandlerService::class.java).get()?.handleError(it)
                })
        )
    }

    fun invalidatePk() {
        pkInfo.value?.let {
            // Milliseconds between startTime and now, reported only when PK info exists.
            val duration = System.currentTimeMillis() - it.startTime
            KanasReporter.reportOperationTaskWithParams("PK_INVALID", Bundle().apply { putLong("pk_real_duration", duration) })
        }
        val param = HashMap<String, Any?>().apply {
            this["roomId"] = IxreNixManager.getInstance().roomId
            // Falls back to voteId 0L when no PK info has arrived yet.
            this["voteId"] = pkInfo.value?.voteId ?: 0L
        }
        addDisposable(
            IxreNixDataClient.dataClient.closeTeamVote(param),
            { ToastUtil.showToast("PK已关闭") },
            { ErrorManager.handleError(it) }
        )
    }

    // 同步主座位（ID=1~6）的位次
    fun syncSeatsWithGuests(guests: ArrayList<IxreNixUser>) {
        val mainArr = mainSeats.value ?: return
        for ((index, seatUser) in mainArr.withIndex()) {
            val currentPosition = index + 1
            // Index 0 is skipped because it belongs to the singer, which updateSingUser sets.
            if (index > 0) {
                val guest = guests.find { it.singPosition == currentPosition }
                if (guest != null) {
                    mainArr[index] = guest
                } else if (!seatUser.userId.isNullOrEmpty()) {
                    mainArr[index] = IxreNixUser().apply {
                        singPosition = seatUser.singPosition
                    }
                }
            }
        }
        mainSeats.value = mainArr
        // Before any PK info has built the team lists, this stops after the main seats, so
        // voteScores and pkResult keep their old values.
        val redArr = redTeamSeats.value ?: return
        var mainRedVotes = 0
        // true: a red guest is singing, false: a blue guest is singing, null: nobody
        var isRedSinging: Boolean? = null
        for ((index, seatUser) in redArr.withIndex()) {
            val guest = guests.find { it.singPosition == seatUser.singPosition }
            if (guest != null) {
                redArr[index] = guest
                // Only guests found on a team seat count, so votes of guests on other positions
                // are ignored.
                mainRedVotes += guest.votes.toInt()
                if (guest.singing) {
                    isRedSinging = true
                }
            } else if (!seatUser.userId.isNullOrEmpty()) {
                redArr[index] = IxreNixUser().apply {
                    singPosition = seatUser.singPosition
                }
            }
        }
        redTeamSeats.value = redArr
        val blueArr = blueTeamSeats.value ?: return
        var mainBlueVotes = 0
        for ((index, seatUser) in blueArr.withIndex()) {
            val guest = guests.find { it.singPosition == seatUser.singPosition }
            if (guest != null) {
                blueArr[index] = guest
                mainBlueVotes += guest.votes.toInt()
                if (guest.singing) {
                    // The blue loop runs after the red loop, so if guests on both teams are
                    // flagged as singing, the result is false.
                    isRedSinging = false
                }
            } else if (!seatUser.userId.isNullOrEmpty()) {
                blueArr[index] = IxreNixUser().apply {
                    singPosition = seatUser.singPosition
                }
            }
        }
        blueTeamSeats.value = blueArr
        voteScores.value = mainRedVotes to mainBlueVotes
        // A null pkInfo also lands here, because its status is null and so not equal to 1.
        // playerCount 0 (free-for-all) always clears the result.
        if (pkInfo.value?.playerCount == 0 || pkInfo.value?.status != 1) {
            pkResult.value = null
        } else {
            pkResult.value = isRedSinging
        }
    }

    fun endPk() {
        pkInfo.value?.let {
            val duration = System.currentTimeMillis() - it.startTime
            KanasReporter.reportOperationTaskWithParams("PK_EARLY_CLOSURE", Bundle().apply { putLong("pk_real_duration", duration) })
        }
        val param = HashMap<String, Any?>().apply {
            this["roomId"] = IxreNixManager.getInstance().roomId
            this["voteId"] = pkInfo.value?.voteId ?: 0L
        }
        addDisposable(
            IxreNixDataClient.dataClient.endTeamPk(param),
            { ToastUtil.showToast("PK已结束") },
            { ErrorManager.handleError(it) }
        )
    }

    fun reportStartPk() {
        val pkDialogModel = pkInfo.value
        val map = Bundle().apply {
            // playerCount 0 is reported as the free-for-all type. Otherwise the type is built as
            // count v count, so 3 gives "3v3".
            if (pkDialogModel?.playerCount == 0) {
                putString(
                    "pk_type",
                    "混战",
                )
            } else {
                putString(
                    "pk_type",
                    "${pkDialogModel?.playerCount}v${pkDialogModel?.playerCount}"
                )
            }
            putString(
                "pk_content",
                if (pkDialogModel?.voteType == 0)
                    "vote"
                else
                    "gift"
            )
            putString(
                "pk_duration",
                "${pkDialogModel?.voteDurationMs}"
            )
        }

        // Counts only occupied seats, meaning seats whose userId is non-empty.
        var redCount = 0
        redTeamSeats.value?.forEach {
            if (!it.userId.isNullOrEmpty()) {
                redCount++
            }
        }
        var blueCount = 0
        blueTeamSeats.value?.forEach {
            if (!it.userId.isNullOrEmpty()) {
                blueCount++
            }
        }
        map.putString("total_number", "${redCount + blueCount}")
        // Per-team counts are added only in team mode. total_number is always sent.
        if (pkDialogModel?.playerCount != 0) {
            map.putString("red_number", "${redCount}")
            map.putString("blue_number", "${blueCount}")
        }
        KanasReporter.reportOperationTaskWithParams("START_PK", map)
    }

    fun startPk() {
        val param = HashMap<String, Any?>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        addDisposable(
            IxreNixDataClient.dataClient.startTeamVote(param),
            {
                ToastUtil.showToast("PK已开启")
                // Runs only after the server accepts the start, using the PK info and seats held
                // at that moment.
                reportStartPk()
            },
            { ErrorManager.handleError(it) }
        )
    }

    fun updateFromRoomInfo(roomInfo: RoomInfo?) {
        updatePkInfo(roomInfo?.teamPkInfo)
    }

    fun updateSingUser(singUser: IxreNixUser) {
        // The first singer is always taken. After that, the singer is replaced only when
        // areContentsTheSame says the new user differs.
        if (this.singUser.value == null) {
            this.singUser.value = singUser
            mainSeats.value?.set(0, singUser)
            // Setting the element in place does not notify observers, so the same list is assigned
            // again to emit it.
            mainSeats.value = mainSeats.value
        } else {
            if (!singUser.areContentsTheSame(this.singUser.value)) {
                this.singUser.value = singUser
                mainSeats.value?.set(0, singUser)
                mainSeats.value = mainSeats.value
            }
        }
    }

    fun updatePkInfo(pkInfo: RoomTeamPkInfoModel?) {
        pkInfo ?: return
        this.pkInfo.value = pkInfo
        pkStatus = pkInfo.status
        // A status of 0 clears the previous scores, so the next PK does not show stale totals.
        if (pkStatus == 0 && voteScores.value != null) {
            voteScores.value = null
        }
        if (lastPlayerCount != pkInfo.playerCount) {
            lastPlayerCount = pkInfo.playerCount
            // Free-for-all builds six placeholder seats per team. Team mode builds playerCount
            // seats per team, for example 3 red and 3 blue. Positions come from TeamPkSeatHelper,
            // which is given the count, the index and a red flag. The new lists hold no users
            // until the next syncSeatsWithGuests.
            if (pkInfo.playerCount == 0) {
                redTeamSeats.value = ArrayList<IxreNixUser>(
                ).also {
                    repeat(6) { index ->
                        val seatPosition =
                            TeamPkSeatHelper.getSeatPosition(pkInfo.playerCount, index, true)
                        it.add(IxreNixUser().apply { singPosition = seatPosition })
                    }
                }
                blueTeamSeats.value = ArrayList<IxreNixUser>(
                ).also {
                    repeat(6) { index ->
                        val seatPosition =
                            TeamPkSeatHelper.getSeatPosition(pkInfo.playerCount, index, false)
                        it.add(IxreNixUser().apply { singPosition = seatPosition })
                    }
                }
            } else {
                redTeamSeats.value = ArrayList<IxreNixUser>(
                ).also {
                    repeat(lastPlayerCount) { index ->
                        val seatPosition =
                            TeamPkSeatHelper.getSeatPosition(pkInfo.playerCount, index, true)
                        it.add(IxreNixUser().apply { singPosition = seatPosition })
                    }
                }
                blueTeamSeats.value = ArrayList<IxreNixUser>(
                ).also {
                    repeat(lastPlayerCount) { index ->
                        val seatPosition =
                            TeamPkSeatHelper.getSeatPosition(pkInfo.playerCount, index, false)
                        it.add(IxreNixUser().apply { singPosition = seatPosition })
                    }
                }
            }
        }
    }

    fun getUserSeatState(user: IxreNixUser): Int {
        // Returns 0 outside team mode. In team mode it returns 1 if redTeamSeats contains the user
        // by equals, and 2 for any other user, including one on no seat.
        return if (lastPlayerCount > 0) {
            if (redTeamSeats.value?.contains(user) == true) {
                1
            } else {
                2
            }
        } else {
            0
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery puts the call on the main thread, which the direct LiveData value writes in
     * updatePkInfo require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomTeamPkInfoMessageModel) {
        updatePkInfo(model.teamPkInfoModel)
    }
}
