/*
 * Holds the state for a chirper profile detail screen. prepareData reads the id, the source and an
 * optional serialized ChirperInfo from the Intent. The load methods then fetch profile info, feed
 * pages and comment pages through ChirperDataClient and publish the results to LiveData. Feed and
 * comments page by cursor: a refresh clears the cursor, and each success stores the response's
 * nextCursor for the next call. Each emitted Pair carries the refresh flag, so observers can
 * replace or append. prepareData must run before any load, since the loads read chirperId.
 */
package com.zalmevik.features.social.chirper.module.profile.veiwmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.profile.model.ChirperFeedInfoResponse
import com.zalmevik.features.social.chirper.module.profile.model.RobotChirpCommentResponse
import com.zalmevik.framework.common.tools.barrage.extension.isNotNull
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.modules.base.log.AppLog
import java.io.Serializable

class ChirperInfoDetailViewModel : BaseViewModel() {
    var chirperId: String = ""

    //页面来源
    var from: String = ""
    /**
     * Set to null after a failed info load, so observers see a failure as null.
     */
    val chirperInfoData = MutableLiveData<ChirperInfo?>()
    val feedInfoLiveData = MutableLiveData<Pair<Boolean, ChirperFeedInfoResponse>>()
    val commentLiveData = MutableLiveData<Pair<Boolean, RobotChirpCommentResponse>>()
    /**
     * An empty cursor requests the first page; each successful response replaces it with
     * nextCursor.
     */
    var feedCursor = ""
    var commentCursor = ""

    fun operateChirper(action: (isSuccess: Boolean) -> Unit) {
        // Uses the loaded info's userId rather than chirperId; if no info is loaded yet, it
        // returns without ever calling action.
        val chirperId = chirperInfoData.value?.userId ?: return
        addDisposable(
            ChirperDataClient.dataClient.operateChirper(hashMapOf("chirperId" to chirperId)),
            { onOperationSuccess(action, it) },
            { onOperationError(action, it) }
        )
    }

    private fun onOperationSuccess(action: (isSuccess: Boolean) -> Unit, none: NONE?) {
        action.invoke(true)
        ToastUtil.showToast("操作成功")
    }

    private fun onOperationError(action: (isSuccess: Boolean) -> Unit, e: Throwable?) {
        AppLog.logger.error(e)
        action.invoke(false)
    }

    /**
     * With isRefresh false, it requests the page after the stored cursor.
     */
    fun loadComments(isRefresh: Boolean = true) {
        if (isRefresh) {
            commentCursor = ""
        }
        addDisposable(
            ChirperDataClient.dataClient.getRobotChirpComments(chirperId, commentCursor),
            { onCommentsLoaded(isRefresh, it) },
            { onCommentsError(it) }
        )
    }

    private fun onCommentsLoaded(isRefresh: Boolean, it: RobotChirpCommentResponse) {
        commentCursor = it.nextCursor
        commentLiveData.value = Pair(isRefresh, it)
    }

    /**
     * Only logs the error: commentLiveData is not updated and the cursor is kept, so a retry
     * requests the same page.
     */
    private fun onCommentsError(e: Throwable?) {
        AppLog.logger.error(e)
    }

    fun loadFeed(isRefresh: Boolean = true) {
        if (isRefresh) {
            feedCursor = ""
        }
        addDisposable(
            ChirperDataClient.dataClient.getChirperFeeds(chirperId, feedCursor),
            { onFeedLoaded(isRefresh, it) },
            { onFeedError(it) }
        )
    }

    private fun onFeedLoaded(isRefresh: Boolean, it: ChirperFeedInfoResponse) {
        feedCursor = it.nextCursor
        feedInfoLiveData.value = Pair(isRefresh, it)
    }

    private fun onFeedError(e: Throwable?) {
        AppLog.logger.error(e)
    }

    fun loadChirperInfo() {
        addDisposable(
            ChirperDataClient.dataClient.getChirperInfo(chirperId),
            { onChirperInfoLoaded(it) },
            { onChirperInfoError(it) }
        )
    }

    private fun onChirperInfoLoaded(it: ChirperInfo?) {
        chirperInfoData.value = it
    }

    private fun onChirperInfoError(e: Throwable?) {
        AppLog.logger.error(e)
        chirperInfoData.value = null
    }

    fun prepareData(intent: Intent?) {
        chirperId = intent?.getStringExtra("chirper_id") ?: ""
        from = intent?.getStringExtra("from") ?: ""
        val serializable: Serializable? = intent?.getSerializableExtra("chirper_info")
        // as? gives null for a missing or non-ChirperInfo extra, which leaves the id from
        // "chirper_id".
        val chirperInfo = serializable as? ChirperInfo
        chirperInfo.isNotNull {
            // The serialized info's userId overrides the "chirper_id" extra. Publishing the info
            // lets operateChirper work before loadChirperInfo returns.
            chirperId = it.userId
            chirperInfoData.value = it
        }
    }
}
