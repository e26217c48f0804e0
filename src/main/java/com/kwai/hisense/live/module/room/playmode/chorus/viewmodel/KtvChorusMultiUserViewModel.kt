/*
 * Keeps the seat layout and the per-sentence scores for a multi-user karaoke chorus, and turns
 * multi mode on when more than one shown singer scores the top grade. updateUsers rebuilds the
 * shared users list on each call. It puts the actor first, then the other users, then the picked
 * singer, and resolves seat clashes against mySingPosition. A join-chorus event on the main thread
 * resets the start time, the seat and the upload baseline. After that, onPlayTimeChange sends a
 * zero-score heartbeat through uploadScore.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.viewmodel

import androidx.lifecycle.MutableLiveData
import grade.ScoreTextFormatter
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.data.model.message.JoinChorusMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import app.account.AccountHolder
import sentence.SentenceIndexTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvChorusMultiUserViewModel : BaseViewModel() {
    var singStartTime = 0L
    /**
     * Only the seats 3 to 10 are listed here, so assignRandomPosition never draws seat 2.
     */
    private val singPositions = arrayListOf(3, 4, 5, 6, 7, 8, 9, 10)
    /**
     * -1 means no seat is held yet. updateUsers fills it in, and the join-chorus event clears it.
     */
    var mySingPosition = -1
        private set
    private val users = arrayListOf<IxreNixUser>()
    var multiModeEnabled = MutableLiveData<Boolean>()
    val userListLiveData = MutableLiveData<List<IxreNixUser>>()

    init {
        EventBus.getDefault().register(this)
    }


    /**
     * Scans seats 2 to 10 against the users list as it stands at call time, and returns the first
     * seat that no entry holds. It returns -1 once all nine seats are taken. Inside updateUsers
     * the result depends on how many entries have been added so far.
     */
    fun findFreePosition(): Int {
        for (i in 2..10) {
            val isEmpty = users.indexOfFirst { i == it.singPosition } == -1
            if (isEmpty) {
                return i
            }
        }
        return -1
    }

    public fun disableMultiMode() {
        multiModeEnabled.value = false
    }

    /**
     * True for a singer who is not the room owner, and for the room owner when seated at 2 or
     * higher. It is false for null.
     */
    public fun isChorusSinger(user: IxreNixUser?): Boolean {
        return (user != null && user.singer && !user.isRoomOwner)
                || (user != null && user.isRoomOwner && user.singPosition >= 2)
    }

    public fun enableMultiMode() {
        multiModeEnabled.value = true
    }

    public fun updateUsers(
        userList: ArrayList<IxreNixUser>?,
        roomOwner: IxreNixUser?,
        actor: IxreNixUser?,
        pickUser: IxreNixUser?,
    ) {
        // The same list instance is cleared and posted each time. With a null actor, the posted
        // list is empty.
        users.clear()

        // Entries for the current account are dropped, so its own seat comes only from
        // mySingPosition. Copies are made so that seat and score changes below do not touch the
        // caller's objects.
        val orgUserList = arrayListOf<IxreNixUser>().also {
            userList?.filter { AccountHolder.getUserId() != it.userId }?.forEach { user ->
                it.add(IxreNixUser.valueOf(user).also {
                    it.singScoreInfo = user.singScoreInfo
                })
            }
        }

        val pickUserNew = if (pickUser == null) null else IxreNixUser.valueOf(pickUser)

        if (actor == null) {
            userListLiveData.postValue(users)
            return
        }

        var isActorPickuser = false
        // When the actor is the picked user, seat 2 is forced.
        if (actor.userId == pickUserNew?.userId) {
            mySingPosition = 2
            isActorPickuser = true
        }

        // An existing seat is kept. Otherwise the picked user's own seat is adopted, but only if
        // it is within 2 to 10.
        if (isChorusSinger(pickUserNew) && mySingPosition == -1) {
            val singPos = pickUserNew!!.singPosition
            if (singPos in 2..10) {
                mySingPosition = singPos
            }
        }

        if (isChorusSinger(pickUserNew)) {
            pickUserNew!!.singPosition = mySingPosition
        }

        // The owner is shown only when seated (2 to 10) and not already the picked user. If the
        // owner is the current account, its seat is replaced by mySingPosition.
        if ((roomOwner?.singPosition ?: 0) in 2..10
            && roomOwner?.userId != pickUser?.userId
        ) {
            val newRoomOwner = IxreNixUser.valueOf(roomOwner!!)
            if (AccountHolder.getUserId() == newRoomOwner.userId && mySingPosition != -1) {
                newRoomOwner.singPosition = mySingPosition
            }
            orgUserList.add(newRoomOwner)
        }

        var isPickUserScored = false
        var highScoreUserCount = 0
        val actorNew = IxreNixUser.valueOf(actor)
        // A sentence index counts as freshly scored only the first time it is seen, because
        // SentenceIndexTracker.record records it right after. A repeated update for the same sentence leaves
        // isPickUserScored false. -1 is recorded too but never counts.
        val sentenceIndex = actor.singScoreInfo?.sentenceIndex ?: -1L
        if (sentenceIndex != -1L && !SentenceIndexTracker.isRecorded(actor.singScoreInfo!!.sentenceIndex)) {
            isPickUserScored = true
        }
        SentenceIndexTracker.record(sentenceIndex)
        if (isPickUserScored) {
            actorNew.singScoreInfo = actor.singScoreInfo
            if (ScoreTextFormatter.getSingGrade(actor.singScoreInfo!!.sentenceScore) == 1) {
                highScoreUserCount++
            }
        }
        //actor
        users.add(actorNew)

        var actorIndex = -1
        orgUserList.forEachIndexed { index, user ->
            if (user.userId != actor.userId) {
                if (isPickUserScored) {
                    if (user.singScoreInfo != null &&
                        ScoreTextFormatter.getSingGrade(user.singScoreInfo!!.sentenceScore) == 1
                    ) {
                        highScoreUserCount++
                    }
                } else {
                    // Without a fresh sentence, old scores are cleared so that no stale grades are
                    // shown or counted.
                    user.singScoreInfo = null
                }

                users.add(user)
            }


            // This check runs for every entry, the actor included. actorIndex indexes orgUserList,
            // not users.
            if (isChorusSinger(pickUserNew)
                && mySingPosition == user.singPosition
            ) {
                actorIndex = index
            }
        }

        if (!isActorPickuser && pickUserNew != null && isChorusSinger(pickUserNew)) {
            // With no seat yet, it takes the lowest free seat and falls back to a random one from
            // 3 to 10. The clashing entry is then looked up again with the new seat.
            if (mySingPosition == -1) {
                val freePos = findFreePosition()
                if (freePos != -1) {
                    mySingPosition = freePos
                } else {
                    assignRandomPosition()
                }
                pickUserNew.singPosition = mySingPosition
                actorIndex = orgUserList.indexOfLast { it.singPosition == mySingPosition }
            }

            if (isPickUserScored) {
                pickUserNew.singScoreInfo = pickUser!!.singScoreInfo
            }


            if (pickUserNew.singScoreInfo != null
                && ScoreTextFormatter.getSingGrade(pickUserNew.singScoreInfo!!.sentenceScore) == 1
            ) {
                highScoreUserCount++
            }

            users.add(pickUserNew)
        }

        // The picked user is already in users holding mySingPosition, so findFreePosition skips
        // that seat. For example, if both the pick and another user hold 4 and seat 2 is free,
        // that user moves to 2. If no seat is free, that user is removed from the shown list.
        if (actorIndex != -1) {
            val freePos = findFreePosition()
            if (freePos != -1) {
                orgUserList[actorIndex].singPosition = freePos
            } else {
                users.remove(orgUserList[actorIndex])
            }
        }

        userListLiveData.postValue(users)

        // Needs at least two top-grade scores in this update. Multi mode is never switched off
        // here.
        if (highScoreUserCount > 1) {
            enableMultiMode()
        }
    }

    /**
     * Draws uniformly from seats 3 to 10 without looking at the users list.
     */
    fun assignRandomPosition() {
        mySingPosition = singPositions.random()
    }

    fun uploadScore(
        sentenceIndex: Int,
        sentenceScore: Int,
        avgScore: Int,
        totalScore: Int,
    ) {
        disposables.add(
            IxreNixDataClient.dataClient.uploadSingScore(hashMapOf<String, Any>().also {
                it["avgScore"] = avgScore
                it["pickId"] = IxreNixManager.getInstance().valbeTec?.pickId ?: ""
                it["roomId"] = IxreNixManager.getInstance().roomId
                it["sentenceScore"] = sentenceScore
                it["sentenceIndex"] = sentenceIndex
                // The duration counts from the last join event that named this account. Before any
                // such event singStartTime is 0, so the value is the raw epoch time.
                it["singDurationMs"] = System.currentTimeMillis() - singStartTime
                it["totalScore"] = totalScore
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

            }, {

            })
        )
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: JoinChorusMessageModel) {
        if (!RoomFeatureChecker.isSmallDuetRoom()) {
            return
        }
        if (model.userIdList.contains(AccountHolder.getUserId())) {
            singStartTime = System.currentTimeMillis()
            mySingPosition = -1
            // Resetting to Long.MAX_VALUE makes the next play position the new baseline.
            lastUploadPosition = Long.MAX_VALUE
        }
    }

    private var lastUploadPosition = Long.MAX_VALUE

    /**
     * The baseline follows any backward seek. Once playback runs more than 10 s past it, a
     * zero-score upload is sent and the baseline moves up. For example, with a baseline of 500, a
     * position of 10600 is 10100 past it, so an upload is sent and the baseline becomes 10600.
     */
    public fun onPlayTimeChange(position: Long) {
        if (lastUploadPosition > position) {
            lastUploadPosition = position
        }

        if (position - lastUploadPosition > 10 * 1000L) {
            uploadScore(0, 0, 0, 0)
            lastUploadPosition = position
        }
    }
}
