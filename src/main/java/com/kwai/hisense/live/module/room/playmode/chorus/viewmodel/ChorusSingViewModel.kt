/*
 * Keeps the chorus seat layout and the local user's singing state. updateSeats rebuilds seats from
 * the server seat list, a seated user, the current user and the current singer. It moves or drops
 * whoever sits on the singer's seat, publishes the result through seatsLiveData, and may set
 * singing. The view model registers on EventBus when built and unregisters in onCleared. A
 * JoinChorusMessageModel naming the local user resets the start time and the play-time baseline
 * used by reportSentenceScore and onPlayTimeChange.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.room.api2.ServiceRegistry
import app.score.ScoreHelper
import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sentence.SentenceIndexTracker

class ChorusSingViewModel : PresenterViewModel() {

    /**
     * Only pickRandomPosition reads this list, as a fallback when no seat in 2..10 is free; seat 2
     * is never picked at random.
     */
    val seatPositions = arrayListOf(3, 4, 5, 6, 7, 8, 9, 10)

    /**
     * -1 means no seat is chosen yet; it becomes 2 when the current user is also the current
     * singer.
     */
    var currentSingPosition: Int = -1

    var singStartTimeMs = 0L

    val seats = ArrayList<IxreNixUser>()
    var singing = MutableLiveData<Boolean>()
    val seatsLiveData = MutableLiveData<List<IxreNixUser>>()

    /**
     * Long.MAX_VALUE makes the first onPlayTimeChange adopt that time as its baseline.
     */
    private var playTimeMs: Long = Long.MAX_VALUE

    init {
        EventBus.getDefault().register(this)
    }

    fun startSinging() {
        singing.value = true
    }

    fun pickRandomPosition() {
        currentSingPosition = seatPositions.random()
    }

    fun stopSinging() {
        singing.value = false
    }

    // A singer who is not the room owner, or the room owner seated at a chorus position.
    fun isSingingUser(user: IxreNixUser?): Boolean {
        return (user?.singer == true && !user.isRoomOwner) || (user?.isRoomOwner == true && user.singPosition >= 2)
    }

    fun updateSeats(
        _seats: ArrayList<IxreNixUser>?,
        user: IxreNixUser?,
        current: IxreNixUser?,
        currentSinger: IxreNixUser?
    ) {

        // seats is cleared before anything else, so the early return below publishes an empty
        // list.
        seats.clear()
        val list = ArrayList<IxreNixUser>()
        _seats?.forEach {
            // Entries carrying the local user id are skipped here; the local user can only come
            // back through user or current.
            if (UserInfoProvider.getUserId() != it.userId) {
                val userTemp = IxreNixUser.valueOf(it)
                userTemp.singScoreInfo = it.singScoreInfo
                list.add(userTemp)
            }
        }
        val singerTemp = if (currentSinger != null) IxreNixUser.valueOf(currentSinger) else null

        if (current == null) {
            seatsLiveData.postValue(seats)
            return
        }
        var isSelfSing = false

        // isSelfSing stops the singer from being appended a second time further down.
        if (current.userId == singerTemp?.userId) {
            currentSingPosition = 2
            isSelfSing = true
        }

        // The singer's own seat is adopted only when no seat is chosen yet and it lies in 2..10;
        // for example 5 is taken, 11 is ignored.
        if (singerTemp != null && isSingingUser(singerTemp) && currentSingPosition == -1) {
            if (singerTemp.singPosition in 2 until 11) {
                currentSingPosition = singerTemp.singPosition
            }
        }

        if (singerTemp != null && isSingingUser(singerTemp)) {
            singerTemp.singPosition = currentSingPosition
        }

        // The extra user is added only if seated in 2..10 and not the current singer; if that user
        // is the local user and a seat is chosen, it is moved onto that seat.
        var kickSeatSeat: Int = user?.singPosition ?: 0
        if ((user != null && kickSeatSeat in 2 until 11) && user.userId != currentSinger?.userId) {
            val userTemp = IxreNixUser.valueOf(user)
            if (userTemp.userId == UserInfoProvider.getUserId() && currentSingPosition != -1) {
                userTemp.singPosition = currentSingPosition
            }
            list.add(userTemp)
        }

        // Index in list of a user occupying the singer's seat, who has to move or leave.
        var kickIndex = -1

        var sentenceIndex: Long =
            if (current.singScoreInfo != null) current.singScoreInfo.sentenceIndex else -1
        // True only for a sentence index not seen before; the index is recorded right away, so a
        // second call with the same index counts no scores and clears the other users' score info.
        val sentenceIndexNotExist: Boolean =
            sentenceIndex != -1L && !SentenceIndexTracker.isRecorded(current.singScoreInfo.sentenceIndex)
        SentenceIndexTracker.record(sentenceIndex)
        var highLevel = 0
        if (sentenceIndexNotExist) {
            val userScore = IxreNixUser.valueOf(current)
            userScore.singScoreInfo = current.singScoreInfo
            // Score level 1 counts as a high score, and each occupant can add one to highLevel.
            if (ScoreHelper.INSTANCE.getScoreLevel(current.singScoreInfo.sentenceScore) == 1) {
                highLevel++
            }
            seats.add(userScore)
        } else {
            seats.add(IxreNixUser.valueOf(current))
        }

        list.forEachIndexed { index, it ->
            if (it.userId != current.userId) {
                if (sentenceIndexNotExist) {
                    val singScoreInfo = it.singScoreInfo
                    if (singScoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(singScoreInfo.sentenceScore) == 1) {
                        highLevel++
                    }
                } else {
                    it.singScoreInfo = null
                }
                seats.add(it)
            }

            // The current user is never added here but can still set kickIndex; when several
            // entries match, the last one wins.
            if (isSingingUser(singerTemp) && currentSingPosition == it.singPosition) {
                kickIndex = index
            }
        }
        // For another user's singing, a missing seat becomes the first free one, or a random one
        // from 3..10 when all are taken; kickIndex is then looked up again against that seat.
        if (!isSelfSing && singerTemp != null && isSingingUser(singerTemp)) {
            if (currentSingPosition == -1) {
                val position = findFreeSingPosition()
                if (position != -1) {
                    currentSingPosition = position
                } else {
                    pickRandomPosition()
                }
                singerTemp.singPosition = currentSingPosition
                kickIndex = list.indexOfLast { it.singPosition == currentSingPosition }
            }
            if (sentenceIndexNotExist) {
                singerTemp.singScoreInfo = currentSinger?.singScoreInfo
            }
            if (singerTemp.singScoreInfo != null && ScoreHelper.INSTANCE.getScoreLevel(singerTemp.singScoreInfo.sentenceScore) == 1) {
                highLevel++
            }
            seats.add(singerTemp)
        }

        // findFreeSingPosition now also sees the singer in seats, so the displaced user moves to
        // another seat; if seats 2..10 are all full, that user is removed from the published list.
        if (kickIndex != -1) {
            val freeSingPosition = findFreeSingPosition()
            if (freeSingPosition == -1) {
                seats.remove(list[kickIndex])
            } else {
                list[kickIndex].singPosition = freeSingPosition
            }
        }

        seatsLiveData.postValue(seats)

        // Singing starts only when at least two occupants scored high on a new sentence; a single
        // high score does nothing.
        if (highLevel > 1) {
            startSinging()
        }
    }

    // First seat in 2..10 that nobody in seats occupies, or -1.
    fun findFreeSingPosition(): Int {
        // Scans seats as built so far, not the incoming list, so the answer depends on how far
        // updateSeats has got.
        for (i in 2 until 11) {
            val contains = seats.map { it.singPosition }.indexOf(i) != -1
            if (!contains) {
                return i
            }
        }
        return -1
    }

    fun reportSentenceScore(
        sentenceIndex: Int,
        sentenceScore: Int,
        avgScore: Int,
        totalScore: Int
    ) {
        disposables.add(
            ServiceRegistry.getRoomService().reportChorusScore(
                HashMap<String, Any>().apply {
                    put("avgScore", avgScore)
                    put(
                        "pickId",
                        IxreNixManager.getInstance().nextMusic?.pickId ?: ""
                    )
                    put("roomId", IxreNixManager.getInstance().roomId)
                    put("sentenceScore", sentenceScore)
                    put("sentenceIndex", sentenceIndex)
                    // Duration is measured from singStartTimeMs, which only a matching join
                    // message sets.
                    put("singDurationMs", System.currentTimeMillis() - singStartTimeMs)
                    put("totalScore", totalScore)
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {

                    },
                    {

                    }
                )
        )
    }

    /**
     * Delivered on the main thread; it does nothing outside KTV chorus mode or when the local user
     * is not in userIdList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: JoinChorusMessageModel) {
        if (!RoomModeChecker.isKtvChorusMode()) {
            return
        }
        val userId = UserInfoProvider.getUserId()
        if (!messageModel.userIdList.contains(userId)) {
            return
        }
        singStartTimeMs = System.currentTimeMillis()
        currentSingPosition = -1
        playTimeMs = Long.MAX_VALUE
    }

    // Sends an empty score report whenever playback has advanced more than 10 s since the last one.
    fun onPlayTimeChange(time: Long) {

        // Playback moving back in time lowers the baseline, so the 10 s gap is measured from the
        // earliest time seen.
        if (playTimeMs > time) {
            playTimeMs = time
        }
        // Example: with the baseline at 5000, a time of 15001 is 10001 ms later, so a report is
        // sent and the baseline becomes 15001.
        if (time - playTimeMs > 10 * 1000) {
            reportSentenceScore(0, 0, 0, 0)
            playTimeMs = time
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This balances the registration in init; without it EventBus would keep a reference to
        // the cleared view model.
        EventBus.getDefault().unregister(this)
    }
}
