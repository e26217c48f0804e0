/*
 * Prepares a video share by choosing one of three paths: copy the author's cached work, turn
 * server danmu into barrages, or fall back to a watermark download. start() checks whether the
 * current user is the feed's author with canShowDanmu false and no pendantKey. In that case it
 * looks up the cached work path on the io scheduler. Otherwise, or when no cached path exists, it
 * either falls back (no audio content) or fetches the danmu list. fetchDanmuList rebuilds
 * shareContext.barrages, then assigns either DownloadPrecheckAction or the fallback task. All
 * pending work lives in disposables, which cancel2 clears.
 */
package app.videoshare

import android.content.Context
import android.text.TextUtils
import app.account.AccountHolder
import app.common.util.UserWorkCache
import app.bridge6.UserProfileProvider
import app.logging2.Logger2
import app.progress.FileUtil2
import app.util6.CollectionUtils2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 评论转弹幕预处理状态
 */
class BarragePrepareState(shareContext: VideoShareContext) : VideoShareTask(shareContext) {

    /**
     * Holds the io jobs and the danmu request so that one clear call in cancel2 disposes all of
     * them.
     */
    private val disposables = CompositeDisposable()

    override fun start(feedInfo: FeedInfo, context: Context) {
        // A true result from PatchProxy skips the rest of the method; the same check opens each
        // method below.
        if (PatchProxy.applyVoidTwoRefs(feedInfo, context, this, BarragePrepareState::class.java, "1")) {
            return
        }

        shareContext.listener?.onStart()
        // Reset on every start; only copyVideoFile sets it back to true.
        shareContext.skipDownload = false
        //分给自己的社交视频 直接从本地拿
        Logger2.ImLogger.log("BarragePrepareState", "userid:${AccountHolder.getUserId()} ${ServiceLocator.getService(UserProfileProvider::class.java).currentUserId} feedUserId:${feedInfo.authorInfo.id} hasBarrage:${shareContext.canShowDanmu()} path:${TextUtils.isEmpty(shareContext.pendantKey)}")
        // The cached-copy path is tried only for the author when canShowDanmu is false and
        // pendantKey is empty; every other case goes to the audio check below.
        if (AccountHolder.getUserId() == feedInfo.authorInfo.id && !shareContext.canShowDanmu() && TextUtils.isEmpty(shareContext.pendantKey)) {
            disposables.add(Schedulers.io().scheduleDirect {
                val md5Sum = UserWorkCache.getCachedWorkPath(feedInfo.itemId)
                // An empty path means no cached work. Without audio content there is nothing to
                // turn into barrages, so it falls back; otherwise the danmu list is fetched.
                if (md5Sum.isEmpty()) {
                    if (!shareContext.hasAudioContent()) {
                        switchToFallbackState()
                    } else {
                        fetchDanmuList(feedInfo)
                    }
                } else {
                    copyVideoFile(md5Sum)
                }
            })
        } else if (!shareContext.hasAudioContent()) {
            // 没弹幕，也没声音，降级
            switchToFallbackState()
        } else {
            fetchDanmuList(feedInfo)
        }
    }

    override fun cancel2() {
        if (PatchProxy.applyVoid(null, this, BarragePrepareState::class.java, "8")) return

        super.cancel2()
        // Clearing after the base cancel disposes pending io jobs and the danmu request, so they
        // do not go on to change shareContext.
        disposables.clear()
    }

    private fun fetchDanmuList(feedInfo: FeedInfo) {
        if (PatchProxy.applyVoidOneRefs(feedInfo, this, BarragePrepareState::class.java, "3")) return

        val itemId = feedInfo.itemId
        // Missing llsid, cid and author id become empty strings, while itemId is kept as is and
        // force-unwrapped where barrages are built.
        val llsid = feedInfo.llsid ?: ""
        val cid = feedInfo.cid ?: ""
        val authorId = feedInfo.authorInfo?.id ?: ""
        disposables.add(FeedDataClient.rxService.getDanmuList(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    shareContext.barrages = CopyOnWriteArrayList()
                    // barrages was just replaced by a new list, so each response starts fresh;
                    // danmuInfos entries pass only the item id check in addCommentBarrage.
                    result?.danmuInfos?.let { danmuInfos ->
                        danmuInfos.forEach { commentItem ->
                            addCommentBarrage(commentItem!!, feedInfo, itemId!!, llsid, cid, authorId);
                        }
                    }

                    result?.userDanmus?.let { userDanmus ->
                        // 只保留与后面的弹幕时间不重叠的弹幕
                        for (i in 0 until userDanmus.size) {
                            val commentItem = userDanmus[i]
                            var overlapping = false
                            for (j in i + 1 until userDanmus.size) {
                                if (isOverlapping(VoiceBarrage(itemId!!, llsid, cid, authorId, commentItem!!), VoiceBarrage(itemId, llsid, cid, authorId, userDanmus[j]!!))) {
                                    overlapping = true
                                    break
                                }
                            }
                            if (!overlapping) {
                                addCommentBarrage(commentItem!!, feedInfo, itemId!!, llsid, cid, authorId);
                            }
                        }
                    }

                    // Computed before the chorus slices are added, so it reflects comment barrages
                    // only.
                    shareContext.danmuEnabled = shareContext.barrages!!.size > 0
                    addSequencedBarrages(feedInfo, itemId!!, llsid, cid, authorId)
                    //弹幕为空，其他社交路径生成的视频 需要去下载
                    if (shareContext.barrages?.size == 0 && !shareContext.isLocalVideo && CollectionUtils2.isListEmpty(shareContext.feedInfo?.mSequencedVoiceVO?.voiceList)) {
                        shareContext.danmuEnabled = false
                        // Same author checks as in start, but without the audio check; an empty
                        // cached path here falls back directly.
                        if(AccountHolder.getUserId() == feedInfo.authorInfo.id && !shareContext.canShowDanmu() && TextUtils.isEmpty(shareContext.pendantKey)){
                            disposables.add(Schedulers.io().scheduleDirect {
                                val md5Sum = UserWorkCache.getCachedWorkPath(feedInfo.itemId)
                                if (md5Sum.isEmpty()) {
                                    switchToFallbackState()
                                } else {
                                    copyVideoFile(md5Sum)
                                }
                            })
                        }else{
                            switchToFallbackState()
                        }
                        // Returning keeps the code below from setting DownloadPrecheckAction over
                        // the fallback or copy path.
                        return@subscribe
                    }

                    // Reached when barrages or slices exist; request errors go instead to onError
                    // with a fixed code.
                    val copyVideo = DownloadPrecheckAction(shareContext)
                    shareContext.task = copyVideo
                }, { t -> shareContext.onError(-99995, t) }))
    }

    @Suppress
    //将合唱分片添加至弹幕列表中
    private fun addSequencedBarrages(feedInfo: FeedInfo?, itemId: String, llsid: String, cid: String, authorId: String) {
        if (PatchProxy.isSupport(BarragePrepareState::class.java) && PatchProxy.applyVoid(arrayOf(feedInfo, itemId, llsid, cid, authorId), this, BarragePrepareState::class.java, "7")) return

        if (feedInfo == null) return
        // Index 0 is skipped, as is any slice whose sliceStatus is not 1. Each kept slice becomes
        // a SING_CHAINS barrage carrying the video duration, or 0 when that is unknown.
        feedInfo.mSequencedVoiceVO?.voiceList?.let { voiceList ->
            voiceList.forEachIndexed { index, singChainsSlice ->
                if (index == 0 || singChainsSlice.sliceStatus == null || singChainsSlice.sliceStatus != 1) return@forEachIndexed
                val l = ShareVoiceBarrage(itemId, llsid, cid, authorId, singChainsSlice)
                l.fromType = VoiceBarrage.FromType.SING_CHAINS
                l.productDuration = feedInfo.videoInfo?.duration?.toLong() ?: 0L
                shareContext.barrages?.add(l)
            }
        }
    }

    private fun addCommentBarrage(commentItem: CommentItem, feedInfo: FeedInfo?, itemId: String, llsid: String, cid: String, authorId: String) {
        if (PatchProxy.isSupport(BarragePrepareState::class.java) && PatchProxy.applyVoid(arrayOf(commentItem, feedInfo, itemId, llsid, cid, authorId), this, BarragePrepareState::class.java, "5")) return
        // A comment without danmuInfo has a null item id, so it is added only if the feed's item
        // id is also null.
        if (commentItem.danmuInfo?.itemId == feedInfo?.itemId) {
            val l = ShareVoiceBarrage(itemId, llsid, cid, authorId, commentItem)
            l.fromType = VoiceBarrage.FromType.BARRAGE
            l.productDuration = feedInfo?.videoInfo?.duration?.toLong() ?: 0L
            shareContext.barrages?.add(l)
        }
    }

    @Suppress
    private fun isOverlapping(b: VoiceBarrage, b1: VoiceBarrage, count: Int = 0): Boolean {
        if (PatchProxy.isSupport(BarragePrepareState::class.java)) {
            val result = PatchProxy.applyThreeRefs(b, b1, count, this, BarragePrepareState::class.java, "6")
            if (result != PatchProxyResult::class.java) return result as Boolean
        }
        // count shrinks b at both ends as a tolerance. With count 0, b=[1000,3000] and
        // b1=[2500,3500] give f1 false and f2 false, so they overlap. If b1 started at 3000, f2
        // would be true, so touching ends do not count.
        val f1: Boolean = b.getStartTime() + count >= b1.getStartTime() + b1.getDuration()
        val f2: Boolean = b.getStartTime() + b.getDuration() - count <= b1.getStartTime()
        return !(f1 || f2)
    }

    private fun copyVideoFile(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, BarragePrepareState::class.java, "2")) return

        // The avatar and barrage stages are marked done because the cached work is copied instead
        // of rendered.
        shareContext.skipDownload = true
        shareContext.avatarProgress = 100f
        shareContext.barrageProgress = 100f
        shareContext.videoPath = shareContext.createOutputPath(shareContext.getCameraDir())
        // On a successful copy the saved video is verified, progress completes and save_success is
        // reported with type 3. A failed copy falls back to the watermark download.
        if (FileUtil2.copyFile(File(path), File(shareContext.videoPath))) {
            shareContext.verifySavedVideo()
            shareContext.videoProgress = 100f
            shareContext.updateProgress()
            // Both durations are measured up to the moment the copy finishes.
            shareContext.totalDuration = System.currentTimeMillis() - shareContext.startTime
            shareContext.saveCostTime = System.currentTimeMillis() - shareContext.saveStartTime
            shareContext.reportResult("save_success", 3)
        } else {
            switchToFallbackState()
        }
    }

    private fun switchToFallbackState() {
        if (PatchProxy.applyVoid(null, this, BarragePrepareState::class.java, "4")) return

        // Fallback marks the avatar and barrage stages complete and sets WatermarkDownloadAction
        // as the next task.
        shareContext.avatarProgress = 100f
        shareContext.barrageProgress = 100f
        val nextState = WatermarkDownloadAction(shareContext)
        shareContext.task = nextState
    }
}
