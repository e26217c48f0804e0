package report

import android.os.Bundle
import app.analytics.KanasReporter

/** Reports of the KTV prepare page: the song it prepares and the production it belongs to. */
object ProduceReporter {
    /** The prepare page switched to another song. */
    fun reportMusicChange(musicId: String?) {
        val params = Bundle()
        params.putString("music_id", musicId ?: "")
        KanasReporter.reportOperationTaskWithParams("PREPARE_MUSIC_CHANGE", params)
    }

    /** The prepare page holds a known song; topicId is -1 when the page came from no topic. */
    fun reportPrepare(musicId: String?, produceTaskId: String?, activityId: String?, topicId: Long) {
        val params = HashMap<String, String>()
        params["music_id"] = musicId ?: ""
        params["produce_task_id"] = produceTaskId ?: ""
        params["activity_id"] = activityId ?: ""
        if (topicId >= 0) {
            params["topic_id"] = topicId.toString()
        }
        KanasReporter.reportCustomStatWithMap("KTV_PRODUCE_PREPARE", params, false)
    }
}
