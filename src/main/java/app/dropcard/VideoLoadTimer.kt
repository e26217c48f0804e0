/*
 * Starts the hot feed load once and measures how long it takes. The outcome goes to result as a
 * pair: on success the second item is null, and on failure the first item is null.
 */
package app.dropcard

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.solmelix.HotFeedLoader
import com.kwai.robust.PatchProxy
import feed.model.FeedListResponse

object VideoLoadTimer {

    var elapsedMillis: Long = 0
        private set
    var started = false

    val result = MutableLiveData<Pair<FeedListResponse?, Throwable?>>()

    fun load() {
        if (PatchProxy.applyVoid(null, this, VideoLoadTimer::class.java, "1")) return

        // This object never resets started, so later calls do nothing, and elapsedMillis and
        // result keep the values from the first load.
        if (started) {
            return
        }
        started = true
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the measured
        // span.
        val start = SystemClock.elapsedRealtime()
        HotFeedLoader.loadHotFeed({ videos, _ ->
            elapsedMillis = SystemClock.elapsedRealtime() - start
            result.value = Pair(
                first = videos,
                second = null
            )
        }) { throwable, _ ->
            elapsedMillis = SystemClock.elapsedRealtime() - start
            result.value = Pair(
                first = null,
                second = throwable
            )
        }
    }

}
