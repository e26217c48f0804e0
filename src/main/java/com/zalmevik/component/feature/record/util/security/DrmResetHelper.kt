/*
 * Resets DRM licences for a song's sing and accompaniment tracks on a background thread, then runs
 * the caller's callback on the main thread. A null song skips the reset and calls back at once,
 * and both the success and error paths call back too, so the callback runs on every path.
 */
package com.zalmevik.component.feature.record.util.security

import android.util.Log
import com.kwai.hisense.framework.model.music.DrmInfo
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import drm.DRMMusicInfoUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2

object DrmResetHelper {

    /**
     * 重置drm
     */
    fun resetDrmLicenses(musicInfo: MusicInfo?, action: () -> Unit) {
        val TAG = "record"

        Logger2.logger.log(TAG, "start resetDrmLicenses")
        if (musicInfo == null) {
            Logger2.logger.log(TAG, "music info is null")
            action.invoke()
            return
        }

        // Schedulers.single() runs resets from overlapping calls one at a time on one shared
        // thread. The list holds only the tracks that DRMMusicInfoUtil flags, so it may be empty.
        Observable.create<NONE> {
            // 在子线程执行DRM，防止阻塞主线程
            val drmList =
                mutableListOf<DrmInfo>()
            if (DRMMusicInfoUtil.isSingInfoDRM(musicInfo)) {
                drmList.add(musicInfo.singDrmInfo)
            }
            if (DRMMusicInfoUtil.isAccInfoDRM(musicInfo)) {
                drmList.add(musicInfo.bgDrmInfo)
            }
            DrmMusicManager.getInstance().resetFilesDrmHttpMusicTimeInner(drmList)

            it.onNext(NONE())
            it.onComplete()
        }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger2.logger.log(TAG, "reset drm success")
                    action.invoke()
                },
                {
                    Logger2.logger.log(TAG, "error ${Log.getStackTraceString(it)}")
                    // An exception thrown while building the list or resetting the tracks arrives
                    // here, so the callback still runs after a failure.
                    action.invoke()
                }
            )
    }
}
