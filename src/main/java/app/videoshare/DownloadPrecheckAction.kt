/*
 * Starts five steps and moves the share on to VideoMergeState only when every subject they were
 * given, plus a merge step that starts partway through, carries true. Each step gets its own
 * PublishSubject as its result channel, and two combineLatest gates read those subjects. The first
 * gate starts a BarrageMergeMaker once the permission and state subjects both hold true. The
 * second replaces shareContext.task once finishSubject and the other three subjects all hold true.
 * Any false value or stream error goes to shareContext.onError with the same code, and cancel2
 * destroys every step that was created.
 */
package app.videoshare

import android.content.Context
import com.zalmevik.components.feed.common.model.FeedInfo
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import video.share.BarrageMergeMaker
import video.share.LocalImageMaker
import video.share.OriginPlaySourceMaker
import video.share.ShareExtraMaker
import video.share.ShareResourceLoader
import video.share.VideoShareBarrageDownloader

class DownloadPrecheckAction(shareContext: VideoShareContext) : VideoShareTask(shareContext) {

    private val stateSubject = PublishSubject.create<Boolean>()
    private val permissionSubject = PublishSubject.create<Boolean>()
    private val storageSubject = PublishSubject.create<Boolean>()
    private val networkSubject = PublishSubject.create<Boolean>()
    private val cacheSubject = PublishSubject.create<Boolean>()
    private val finishSubject = PublishSubject.create<Boolean>()

    private val permissionStep = VideoShareBarrageDownloader(shareContext, permissionSubject)
    private val storageStep = ShareResourceLoader(shareContext, storageSubject)
    private val stateStep = OriginPlaySourceMaker(shareContext, stateSubject)
    private val networkStep = ShareExtraMaker(shareContext, networkSubject)
    private val cacheStep = LocalImageMaker(shareContext, cacheSubject)

    /**
     * Created only when the first gate passes, so it is still null, and cancel2 skips it, if
     * cancellation comes earlier.
     */
    private var barrageMergeMaker: BarrageMergeMaker? = null

    override fun cancel2() {
        super.cancel2()
        permissionStep.onDestroy()
        storageStep.onDestroy()
        stateStep.onDestroy()
        networkStep.onDestroy()
        cacheStep.onDestroy()
        barrageMergeMaker?.onDestroy()
    }

    override fun start(feedInfo: FeedInfo, context: Context) {
        // 第一阶段：权限 + 播放源状态
        Observable.combineLatest(
            permissionSubject, stateSubject
        ) { p, s -> p && s }.subscribe({ t ->
            if (t) {
                barrageMergeMaker = BarrageMergeMaker(shareContext, finishSubject)
                barrageMergeMaker?.start2()
            } else {
                shareContext.onError(-99999, null)
            }
        }, { e ->
            shareContext.onError(-99999, e)
        })

        // 第二阶段：合并完成 + 存储 + 网络 + 缓存
        Observable.combineLatest(
            finishSubject, storageSubject, networkSubject, cacheSubject
        ) { f, s, n, c -> f && s && n && c }.subscribe({ t ->
            if (t) {
                val nextTask = VideoMergeState(shareContext)
                shareContext.task = nextTask
            } else {
                shareContext.onError(-99999, null)
            }
        }, { e ->
            shareContext.onError(-99999, e)
        })

        // The steps start only after both gates have subscribed. A PublishSubject drops values
        // sent before it has a subscriber, so a step that reported synchronously inside start2
        // would otherwise be lost.
        permissionStep.start2()
        storageStep.start2()
        stateStep.start2()
        networkStep.start2()
        cacheStep.start2()
    }
}
