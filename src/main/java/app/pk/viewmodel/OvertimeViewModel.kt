/*
 * Lets a user add extra time to a team vote in the current room. parseArguments should run before
 * extendOvertime, since voteId stays empty until then. setOvertimeDuration changes the seconds
 * that extendOvertime sends, which default to 10. extendOvertime first reports the duration to
 * analytics, then sends the request and puts the response in result or the failure in error.
 */
package app.pk.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import viewmodel.DisposableViewModel
import java.util.HashMap

class OvertimeViewModel : DisposableViewModel() {

    private val result = MutableLiveData<NONE>()
    private val error = MutableLiveData<Throwable>()

    private var voteId: String = ""
    private var overtimeDuration: Int = 10

    fun getResult(): MutableLiveData<NONE> = result

    fun getError(): MutableLiveData<Throwable> = error

    fun parseArguments(bundle: Bundle) {
        voteId = bundle.getString("key_vote_id") ?: ""
    }

    fun extendOvertime() {
        KanasReporter.reportOperationTaskWithParams("PK_OVERTIME", Bundle().apply {
            putInt("overtime_duration", overtimeDuration)
        })

        val params: MutableMap<String, Any> = HashMap()
        // The server takes milliseconds, so seconds are multiplied by 1000, e.g. 10 gives 10000.
        params["addTimeMs"] = overtimeDuration * 1000
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["voteId"] = voteId

        subscribeSafely(
            ServiceRegistry.getRoomService().addTeamVoteTime(params),
            { response -> result.value = response },
            { throwable -> error.value = throwable },
        )
    }

    fun setOvertimeDuration(value: Int) {
        // Values of a minute or more are rounded down to whole minutes
        overtimeDuration = if (value >= 60) {
            (value / 60) * 60
        } else {
            // For example, 125 gives 2 × 60 = 120. Values below 60, such as 45, and zero or
            // negative values are kept as they are.
            value
        }
    }
}
