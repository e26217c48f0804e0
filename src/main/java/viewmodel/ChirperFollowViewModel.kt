package viewmodel

import androidx.lifecycle.MutableLiveData
import com.kwai.modules.base.log.AppLog
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.follow.model.ChirperFollowListResponse
import com.zalmevik.framework.page.viewmodel.BaseViewModel

/** The chirpers the user follows, page by page: each page goes out as (first page?, response). */
class ChirperFollowViewModel : BaseViewModel() {
    private val followList = MutableLiveData<Pair<Boolean, ChirperFollowListResponse>>()
    private var cursor = ""

    fun followList() = followList

    fun loadFollowList(first: Boolean) {
        if (first) cursor = ""
        addDisposable(ChirperDataClient.dataClient.getFollowList(cursor), {
            cursor = it.nextCursor ?: ""
            followList.value = Pair(first, it)
        }, { AppLog.logger.error(it) })
    }
}
