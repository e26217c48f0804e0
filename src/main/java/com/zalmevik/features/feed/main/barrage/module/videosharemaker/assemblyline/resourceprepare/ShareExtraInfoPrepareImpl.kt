/*
 * Fetches share extra info for the current feed item and reports completion through the shared
 * subject. prepare() starts the request on an IO thread and observes it on the main thread. On
 * success the result is stored in the context and logged. The subscription lives in a
 * CompositeDisposable that onDestroy clears, so no callback reaches the context after teardown.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare

import android.annotation.SuppressLint
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.logger.KwaiLog
import app.videoshare.VideoShareContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class ShareExtraInfoPrepareImpl(videoShareContext: VideoShareContext, subject: PublishSubject<Boolean>) :
    ShareResourcePrepare(videoShareContext, subject) {

    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun prepare() {
        requestShareExtraInfo(context().isRefresh)
    }

    @SuppressLint("CheckResult")
    private fun requestShareExtraInfo(refresh: Boolean) {
        val observable = FeedDataClient.rxService.getShareExtraInfo(context().feedItem().itemId, refresh)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            observable.subscribe(
                { shareExtraInfo ->
                    context().setExtraInfo(shareExtraInfo.extraInfo)
                    KwaiLog.c("VideoShareMaker", "shareExtraInfo:${context().debugInfo()}")
                    subject().onNext(true)
                },
                {
                    // Errors are swallowed here: the subject receives true on failure as on
                    // success, so this step never reports a failed fetch.
                    subject().onNext(true)
                }
            )
        )
    }

}
