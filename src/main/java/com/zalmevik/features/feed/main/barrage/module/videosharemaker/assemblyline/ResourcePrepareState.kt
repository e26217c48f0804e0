/*
 * Coordinates the resource-preparation step of a share flow, with five preparers each reporting
 * readiness through its own subject. Once feed and video are both ready, a further shared-resource
 * task starts. When that task, music, share info and sticker all report true, control switches to
 * a DuetAudioCallback step. Any false signal or stream error goes to the share context as error
 * -99999.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline

import android.content.Context

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare.MusicPrepare
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare.ShareExtraInfoPrepareImpl
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare.VideoPrepareImpl

import fn.DuetAudioCallback
import fn.DuetRtcManager
import fn.ShareContext

import hn.FeedPrepare
import com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare.ShareResourcePrepare
import hn.StickerPrepare

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject

class ResourcePrepareState(shareContext: ShareContext) : DuetRtcManager(shareContext) {
    /**
     * Each subject goes to one preparer, which pushes true or false. PublishSubject keeps no
     * value, so only emissions made after subscription count.
     */
    private val videoReady = PublishSubject.create<Boolean>()
    private val feedReady = PublishSubject.create<Boolean>()
    private val musicReady = PublishSubject.create<Boolean>()
    private val shareInfoReady = PublishSubject.create<Boolean>()
    private val stickerReady = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()

    var activeTask: ShareResourcePrepare? = null
    /**
     * Fed only by activeTask once it is created, then joined with the music, share info and
     * sticker signals below.
     */
    private val resourcesReady = PublishSubject.create<Boolean>()

    private val feedPrepare = FeedPrepare(getShareContext(), feedReady)
    private val musicPrepare = MusicPrepare(getShareContext(), musicReady)
    private val videoPrepare = VideoPrepareImpl(getShareContext(), videoReady)
    private val shareInfoPrepare = ShareExtraInfoPrepareImpl(getShareContext(), shareInfoReady)
    private val stickerPrepare = StickerPrepare(getShareContext(), stickerReady)

    override fun release() {
        // Disposing first stops late readiness signals from starting a task or switching step
        // while the preparers are torn down.
        disposables.clear()
        super.release()
        feedPrepare.onDestroy()
        musicPrepare.onDestroy()
        videoPrepare.onDestroy()
        shareInfoPrepare.onDestroy()
        stickerPrepare.onDestroy()
        // Stays null until feed and video have both reported true, hence the safe call.
        activeTask?.onDestroy()
    }

    override fun prepare(feedInfo: FeedInfo, context: Context) {
        // Shared resources can only be prepared once both feed and video are ready
        disposables.add(Observable.combineLatest(feedReady, videoReady, BiFunction<Boolean, Boolean, Boolean> { t1, t2 ->
            t1 and t2
        }).subscribe({
            // combineLatest waits until both subjects have emitted once. For example, feed true
            // with video false gives false and an error.
            if (it) {
                activeTask = ShareResourcePrepare(getShareContext(), resourcesReady)
                activeTask?.prepare()
            } else {
                getShareContext().onError(-99999, null)
            }
        }, {
            getShareContext().onError(-99999, it)
        }))
        // Move on to the next step when every remaining resource is ready
        disposables.add(Observable.combineLatest(
            resourcesReady,
            musicReady,
            shareInfoReady,
            stickerReady,
            Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { t1, t2, t3, t4 ->
                t1 and t2 and t3 and t4
            }).subscribe({
            if (it) {
                val duetAudioCallback = DuetAudioCallback(getShareContext())
                getShareContext().switchTo(duetAudioCallback)
            } else {
                getShareContext().onError(-99999, null)
            }
        }, {
            getShareContext().onError(-99999, it)
        }))

        // Preparers start only after both subscriptions exist, so a signal emitted during
        // prepare() is not lost.
        feedPrepare.prepare()
        musicPrepare.prepare()
        videoPrepare.prepare()
        shareInfoPrepare.prepare()
        stickerPrepare.prepare()
    }
}
