/*
 * Fetches extra share info for the feed item, passing whether danmu is on, and stores its
 * extraInfo in context.renderDir. The request runs on an IO thread with its result delivered on
 * the main thread. It is held in a disposable set that onDestroy clears.
 */
package video.share

import android.annotation.SuppressLint
import app.videoshare.VideoShareContext
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.common.model.ShareExtraInfo
import com.kwai.logger.KwaiLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class ShareExtraMaker(
    videoShareContext: VideoShareContext, subject: PublishSubject<Boolean>
) : ShareMaker(videoShareContext, subject) {
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun start2() {
        fetchExtraInfo(context.danmuEnabled)
    }

    @SuppressLint("CheckResult")
    fun fetchExtraInfo(showDanmu: Boolean) {
        disposables.add(FeedDataClient.rxService
            .getShareExtraInfo(context.feedInfo.itemId, showDanmu)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareExtraInfo: ShareExtraInfo ->
                context.renderDir = shareExtraInfo.extraInfo
                KwaiLog.c("VideoShareMaker", "shareExtraInfo:${context.renderDir}")
                // Both success and failure emit true, so a failed request leaves renderDir
                // unchanged and the share goes on.
                subject.onNext(true)
            }, { e: Throwable? ->
                subject.onNext(true)
            })
        )
    }

}
