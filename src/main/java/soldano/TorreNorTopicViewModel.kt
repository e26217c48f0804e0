/*
 * Pages through the topic list of one topic type using a server-returned cursor. Each page is
 * posted together with a flag that is true for the first page. refreshTopics restarts from the
 * first page and bumps a generation counter, so responses to requests started before the refresh
 * are discarded. topicType is 0 until readArguments sets it.
 */
package soldano

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.torrenor.data.TorreNorApiService
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import app.network3.ErrorManager
import viewmodel.DisposableViewModel

class TorreNorTopicViewModel : DisposableViewModel() {

    private var topicType: Int = 0
    private var topicTypeName = ""
    private var medalInfo: TorreNorTopicList.MedalInfo? = null
    private var nextCursor = ""
    private var refreshGeneration = 0
    private val topicListLiveData = MutableLiveData<Pair<TorreNorTopicList, Boolean>>()

    fun getTopicListLiveData(): MutableLiveData<Pair<TorreNorTopicList, Boolean>> {
        return topicListLiveData
    }

    fun getMedalInfo(): TorreNorTopicList.MedalInfo? {
        return medalInfo
    }

    fun getTopicTypeName(): String {
        return topicTypeName
    }

    fun readArguments(bundle: Bundle?) {
        topicType = bundle?.getInt("topic_type", 0) ?: 0
        topicTypeName = bundle?.getString("topic_type_name") ?: ""
    }

    /**
     * Keeps the current cursor, so this fetches the page after the last one loaded, or the first
     * page if none has loaded yet.
     */
    fun reloadTopics() {
        loadTopics()
    }

    fun refreshTopics() {
        nextCursor = ""
        refreshGeneration++
        loadTopics()
    }

    fun loadTopics() {
        val requestCursor = nextCursor
        val requestGeneration = refreshGeneration
        return subscribeSafely(
            TorreNorApiService.apiService.getTopicList(
                topicType.toString(), requestCursor
            ),
            {
                // For example, a request with cursor c1 starts at generation 0, then a refresh
                // moves the generation to 1. When the c1 response arrives, 0 differs from 1 and it
                // is dropped.
                if (requestGeneration != refreshGeneration) return@subscribeSafely
                if (requestCursor.isEmpty()) {
                    // Medal info is taken only from first-page responses.
                    medalInfo = it.medalInfo
                }
                topicListLiveData.value = Pair(it, requestCursor.isEmpty())
                // On failure the cursor is left unchanged, so the next load requests the same page
                // again.
                nextCursor = it.nextCursor
            }, {
                ErrorManager.handleError(it)
            })
    }
}
