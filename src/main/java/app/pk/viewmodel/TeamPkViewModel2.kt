/*
 * Holds team PK settings. applyTeamPkInfo loads server values into LiveData, the setters change
 * them as they are edited, and submitSetting sends them to the room service. On success it
 * publishes the result and reports an analytics event; on failure it publishes the error. Vote
 * duration is kept in whole seconds but sent and published in milliseconds.
 */
package app.pk.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import livedata.StateLiveData
import viewmodel.DisposableViewModel

class TeamPkViewModel2 : DisposableViewModel() {
    companion object {
        const val PK_MODE_0 = 0
        const val PK_MODE_1 = 1
        const val PK_MODE_2 = 2
        const val PK_MODE_3 = 3
        const val PK_MODE_4 = 4
        const val PK_MODE_5 = 5
        const val PK_MODE_6 = 6

        const val CONTENT_VOTE = 0
        const val CONTENT_GIFT = 1
    }

    val successLiveData: MutableLiveData<NONE> = MutableLiveData<NONE>()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    val playerCountLiveData: StateLiveData<Int> = StateLiveData<Int>()
    val voteTypeLiveData: StateLiveData<Int> = StateLiveData<Int>()
    val voteDurationLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Set only by applyTeamPkInfo; setPlayerCountValue changes the LiveData but not this field.
     */
    var playerCount: Int = 0
        private set
    /**
     * Seconds; stays at ten until a server value or a setter call replaces it.
     */
    private var voteDurationSec = 10

    fun checkArguments(arguments: Bundle) {

    }

    fun applyTeamPkInfo(roomTeamPkInfoModel: RoomTeamPkInfoModel) {
        playerCount = roomTeamPkInfoModel.playerCount
        playerCountLiveData.setValue(roomTeamPkInfoModel.playerCount)
        voteTypeLiveData.setValue(roomTeamPkInfoModel.voteType)
        // Truncates to whole seconds, e.g. 90500 ms becomes 90 s and is published as 90000; no
        // minute rounding applies here.
        voteDurationSec = (roomTeamPkInfoModel.voteDurationMs.toInt() / 1000)
        voteDurationLiveData.setValue(voteDurationSec * 1000)
    }

    fun submitSetting() {
        val map = HashMap<String, Any?>()
        map["voteDurationMs"] = voteDurationSec * 1000
        map["roomId"] = IxreNixManager.getInstance().getRoomId()
        // Missing LiveData values are sent as 0.
        map["playerCnt"] = if (playerCountLiveData.value != null) {
            playerCountLiveData.value
        } else {
            0
        }

        map["voteType"] = if (voteTypeLiveData.value != null) {
            voteTypeLiveData.value
        } else {
            0
        }


        subscribeSafely(
                ServiceRegistry.getRoomService().updateTeamVoteSetting(map),
                { data -> onPkSettingSuccess(data) },
                { throwable -> onPkSettingError(throwable) })
    }

    private fun onPkSettingSuccess(data: NONE) {
        successLiveData.setValue(data)
        val kanasData = Bundle()
        // A count of 3 gives the label 3V3, while a count of 0 and a missing value both give the
        // same fixed label.
        kanasData.putString("pk_type", if (playerCountLiveData.value != null) {
            val playerCount = playerCountLiveData.value
            if (playerCount == 0) "混战" else "${playerCount}V$playerCount"
        } else {
            "混战"
        })
        // Reports vote only when the type equals CONTENT_VOTE; a missing value or any other type
        // is reported as gift.
        kanasData.putString("pk_content", if (voteTypeLiveData.value != null && voteTypeLiveData.value == CONTENT_VOTE) {
            "vote"
        } else {
            "gift"
        })
        // Seconds here, unlike the milliseconds sent to the server.
        kanasData.putInt("pk_duration", voteDurationSec)
        KanasReporter.reportTaskOfType3("SUCCESS_CHANGE_PK_SETTING", kanasData)
    }

    private fun onPkSettingError(t: Throwable) {
        errorLiveData.setValue(t)
    }

    public fun setVoteDurationSec(voteDurationSec: Int) {
        // Values of a minute or more round down to whole minutes, e.g. 150 becomes 120; smaller
        // values, including zero and negatives, are kept. Nothing is published to
        // voteDurationLiveData.
        if (voteDurationSec >= 60) {
            this.voteDurationSec = (voteDurationSec / 60 * 60)
        } else {
            this.voteDurationSec = voteDurationSec
        }

    }


    fun setPlayerCountValue(value: Int) {
        playerCountLiveData.setValue(value)
    }

    fun setVoteTypeValue(value: Int) {
        voteTypeLiveData.setValue(value)
    }


}
