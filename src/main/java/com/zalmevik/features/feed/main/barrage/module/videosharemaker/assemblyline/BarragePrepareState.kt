/*
 * Prepares the barrage (danmu) data for sharing a feed video and picks the next step of the share
 * pipeline: copy a locally saved file, download a watermarked video, or go on to resource
 * preparation. prepare chooses between these paths. The merge path fetches the danmu list, keeps
 * comment entries and non-overlapping user mixes, then adds the sequenced voice slices into the
 * share context's barrage list. Every branch ends by moving the share context to another state,
 * finishing the save, or reporting an error. Async work is tracked in one disposable container so
 * that release can cancel it.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline

import android.content.Context
import android.text.TextUtils
import by.LogHolder
import by.logInfo
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.CommentItem
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.framework.common.tools.barrage.module.utils.VideoFileUtils
import fn.DuetRtcManager
import fn.ShareContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import service.ServiceLocator
import app.account.AccountHolder
import com.kwai.sun.hisense.util.util.ListUtils
import uk.ErrorReporter
import app.bridge6.UserProfileProvider

class BarragePrepareState(shareContext: ShareContext) : DuetRtcManager(shareContext) {

    /**
     * Holds the background copy task and the danmu request, so that release can drop them while
     * they are still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * The local-file lookup runs only for the author's own video when the context has no barrage
     * and no video path yet; every other case goes straight to the download-or-merge choice.
     */
    override fun prepare(feedInfo: FeedInfo, context: Context) {
        getShareContext().getVideoHandleListener()?.onStart()
        getShareContext().setUseLocalVideo(false)

        LogHolder.VIDEO_SHARE.logInfo("BarragePrepareState", "userid:"+AccountHolder.getUserId()+ " " + ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId() + " feedUserId:"+feedInfo.authorInfo.id+" hasBarrage:"+getShareContext().hasBarrage()
            +" path:"+TextUtils.isEmpty(getShareContext().getVideoPath()))
        if (AccountHolder.getUserId() == feedInfo.authorInfo.id && !getShareContext().hasBarrage() && TextUtils.isEmpty(getShareContext().getVideoPath())) {
            // The local path lookup and the file copy are disk work, so they run on the io
            // scheduler rather than the caller's thread.
            disposables.add(Schedulers.io().scheduleDirect {
                val itemId = feedInfo.itemId
                // own video: reuse the locally saved file if there is one
                val localPath = ServiceLocator.getService(ErrorReporter::class.java).getLocalVideoPath(itemId)
                if (localPath.isEmpty()) {
                    if (!getShareContext().isMergeBarrageEnabled()) {
                        startWaterMarkDownload()
                    } else {
                        startMerge(feedInfo)
                    }
                } else {
                    copyVideoFile(localPath)
                }
            })
        } else {
            // get danmu
            if (!getShareContext().isMergeBarrageEnabled()) {
                startWaterMarkDownload()
                return
            }
            startMerge(feedInfo)
        }

    }

    /**
     * Clears the tracked tasks after the parent release, so a danmu response or copy that arrives
     * later does not call back into a released context.
     */
    override fun release() {
        super.release()
        disposables.clear()
    }

    private fun startMerge(info: FeedInfo) {
        val itemId = info.itemId
        val llsid = info.llsid ?: ""
        val cid = info.cid ?: ""
        val userId = info.authorInfo?.id ?: ""
        // The danmu list is fetched on io and handled on the main thread, where the share
        // context's barrage list and state are updated.
        disposables.add(FeedDataClient.rxService.getDanmuList(itemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ danmuListItem ->
                val muxedBarrages = CopyOnWriteArrayList<ShareVoiceBarrage>()
                // A fresh thread-safe list is installed before anything is added, because both
                // helpers add to whatever list the context holds.
                getShareContext().setShareBarrages(muxedBarrages)
                danmuListItem?.danmuInfos?.let { danmuInfos ->
                    for (item in danmuInfos) {
                        addCommentBarrage(item, info, itemId, llsid ,cid, userId)
                    }
                }
                danmuListItem?.userDanmus?.let { userMixes ->
                    // 互动合唱冲突判断，需要把被覆盖的合唱左右简单的剔除掉，不展示
                    for (i in userMixes.indices) {
                        val left = userMixes[i]
                        var hasOverlay = false
                        for (j in i + 1 until userMixes.size) {
                            val right = userMixes[j]

                            val leftBarrage = VoiceBarrage(itemId, llsid, cid, userId, left)
                            val rightBarrage = VoiceBarrage(itemId, llsid, cid, userId, right)

                            if (overlaps(leftBarrage, rightBarrage)) {
                                hasOverlay = true
                                break
                            }
                        }
                        if (!hasOverlay) {
                            addCommentBarrage(left, info,itemId, llsid ,cid, userId)
                        }
                    }
                }
                val currentMuxedBarrages = getShareContext().getShareBarrages()!!
                // Availability is judged here, before the sequenced slices are added, so it
                // reflects only comment barrages and kept mixes.
                getShareContext().setBarrageAvailable(currentMuxedBarrages.size > 0)
                addSequencedBarrages(info,itemId, llsid ,cid, userId)
                //如果所有合唱的弹幕存在重叠现象，则合唱视频也不需要下载
                if (getShareContext().getShareBarrages()?.size == 0 && !getShareContext().isSingChains()) {
                    val muxedList = getShareContext().getFeedInfo()?.mSequencedVoiceVO?.voiceList
                    if (ListUtils.isEmpty(muxedList)) {
                        getShareContext().setBarrageAvailable(false)
                        if (AccountHolder.getUserId() == info.authorInfo.id && !getShareContext().hasBarrage() && TextUtils.isEmpty(getShareContext().getVideoPath())) {
                            disposables.add(Schedulers.io().scheduleDirect {
                                val localPath = ServiceLocator.getService(ErrorReporter::class.java).getLocalVideoPath(info.itemId)
                                if (localPath.isEmpty()) {
                                    startWaterMarkDownload()
                                } else {
                                    copyVideoFile(localPath)
                                }
                            })

                        } else {
                            startWaterMarkDownload()
                        }
                        return@subscribe
                    }
                }
                // Reached when there is something to merge; preparation continues in the resource
                // state.
                val mState = ResourcePrepareState(getShareContext()!!)
                getShareContext().setState(mState)
            }, { error
                -> getShareContext().onError(-99995, error)
            }))

    }

    /**
     * Adds an item only when its danmu item id equals the feed's item id. A missing video duration
     * is recorded as 0.
     */
    private fun addCommentBarrage(item: CommentItem, it: FeedInfo?, itemId: String,
                                  llsid: String, cid: String, userId: String) {
        if (item.danmuInfo?.itemId == it?.itemId) {
            val leftBarrage = ShareVoiceBarrage(itemId, llsid, cid, userId, item)
            leftBarrage.fromType = VoiceBarrage.FromType.BARRAGE
            leftBarrage.productDuration = it?.videoInfo?.duration ?: 0
            getShareContext().getShareBarrages()?.add(leftBarrage)
        }
    }

    /**
     * Index 0 of the voice list is always skipped, and only slices with sliceStatus 1 are added,
     * tagged as sing-chain barrages.
     */
    private fun addSequencedBarrages(it: FeedInfo?, itemId: String,
                                     llsid: String, cid: String, userId: String) {
        if (it == null) return
        it.mSequencedVoiceVO?.voiceList?.apply {
            for (index in 0 until size) {
                if (index == 0) continue
                val item = get(index)
                if(item.sliceStatus == 1) {
                    val leftBarrage = ShareVoiceBarrage(itemId, llsid,
                        cid, userId, item)
                    leftBarrage.fromType = VoiceBarrage.FromType.SING_CHAINS
                    leftBarrage.productDuration = it.videoInfo?.duration ?: 0
                    getShareContext().getShareBarrages()?.add(leftBarrage)
                }
            }
        }
    }

    /**
     * Left and right overlap unless left starts at or after right ends, or left ends at or before
     * right starts. For example, left at 1000 with duration 500 and right at 1500 give 1500 <=
     * 1500, so touching ranges do not overlap. A positive posIndex narrows the left range by that
     * amount at each end.
     */
    private fun overlaps(leftB: VoiceBarrage, rightB: VoiceBarrage, posIndex: Int = 0): Boolean {
        val leftIsAllInRight = leftB.getStartTime() + posIndex >= rightB.getStartTime() + rightB.getDuration()
        val leftIsAllOutRight = leftB.getStartTime() + leftB.getDuration() - posIndex <= rightB.getStartTime()
        return !(leftIsAllInRight || leftIsAllOutRight)
    }

    /**
     * Marks the barrage and resource progress as done before copying, since a local file needs
     * neither.
     */
    private fun copyVideoFile(localPath: String) {
        getShareContext().setUseLocalVideo(true)
        getShareContext().setBarrageProgress(100F)
        getShareContext().setResourceProgress(100F)
        getShareContext().setOutputPath(getShareContext().buildOutputPath(getShareContext().getOutputName()))
        // On a successful copy the save completes here, with costs measured from the context's
        // start times. A failed copy falls back to the watermark download.
        if (VideoFileUtils.copyFile(File(localPath), File(getShareContext().getOutputPath()))) {
            getShareContext().markSaved()
            getShareContext().setMergeProgress(100F)
            getShareContext().finish()
            getShareContext().setTotalCost(System.currentTimeMillis() - getShareContext().getStartTime())
            getShareContext().setSaveCost(System.currentTimeMillis() - getShareContext().getSaveStartTime())
            getShareContext().reportEvent("save_success", 3)
        } else {
            startWaterMarkDownload()
        }
    }

    /**
     * Marks the barrage and resource steps as complete, since this path uses neither, then hands
     * control to the watermark download state.
     */
    private fun startWaterMarkDownload() {
        getShareContext().setBarrageProgress(100F)
        getShareContext().setResourceProgress(100F)
        val mState = WaterMarkVideoDownLoadState(getShareContext())
        getShareContext().setState(mState)
    }

}
