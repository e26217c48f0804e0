/*
 * Backs the vote-creation screen. prepareData loads the last chosen vote type from preferences
 * into voteTypeLiveData, and the screen then adjusts duration and type through the setters.
 * startVote reports the click, saves the type back and sends the create request. Results and
 * errors reach the UI through LiveData, and pending requests are dropped when the ViewModel is
 * cleared.
 */
package app.room.vote

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filter2.RoomEventReporter
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VoteCreateViewModel : ViewModel() {
    private var disposables: CompositeDisposable = CompositeDisposable()
    val submitResultLiveData = MutableLiveData<NONE>()
    val errorLiveData = MutableLiveData<Throwable>()

    val voteTypeLiveData = MutableLiveData<Int>()

    /**
     * Stays at 10 if setKeepSeconds is never called.
     */
    private var keepSeconds: Int = 10 // 投票时长，单位：秒

    fun readArguments(arguments: Bundle) {

    }

    fun prepareData() {
        voteTypeLiveData.value = AppPreferences.getInstance().getInt("KEY_ROOM_VOTE_TYPE", 0)
    }

    fun startVote(candidates: List<IxreNixUser>) {
        // The report takes the duration in milliseconds, so the default of 10 seconds is sent as
        // 10000.
        RoomEventReporter.reportPkVoteCreateClick(keepSeconds * 1000, candidates.size, voteTypeLiveData.value ?: 0)
        val map = HashMap<String, Any>()
        map["keepSeconds"] = keepSeconds
        map["candidates"] = candidates.map { it.userId }.toList()
        map["roomId"] = IxreNixManager.getInstance().roomId
        map["voteType"] = voteTypeLiveData.value ?: 0
        // The type is saved before the request goes out, so it becomes the next default even if
        // creation fails.
        AppPreferences.getInstance().putInt("KEY_ROOM_VOTE_TYPE", voteTypeLiveData.value ?: 0)

        disposables.add(
            ServiceRegistry.roomService.createVote(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { submitResultLiveData.value = it },
                    { errorLiveData.value = it }
                )
        )
    }

    fun setKeepSeconds(seconds: Int) {
        // Values under 60 are kept as they are, and longer ones are rounded down to whole minutes:
        // 150 gives 150 / 60 = 2, then 2 * 60 = 120.
        keepSeconds = if (seconds < 60) seconds else (seconds / 60 * 60)
    }


    fun setVoteType(type: Int) {
        // The value is set only when it changes, so observers are not notified when the current
        // type is chosen again.
        if (voteTypeLiveData.value == null || voteTypeLiveData.value != type) {
            voteTypeLiveData.value = type
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Clearing drops any pending createVote call, so it cannot post to LiveData after the
        // screen is gone.
        disposables.clear()
    }
}
