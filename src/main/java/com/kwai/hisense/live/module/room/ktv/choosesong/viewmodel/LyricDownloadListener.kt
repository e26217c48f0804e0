/*
 * Receives the result of a lyric download for a ChooseSongViewModel that it holds only weakly, so
 * the listener does not keep the view model alive. Each callback logs and reports the current
 * music's id, passing true to the reporter on success and false on failure. On success it reloads
 * local lyrics; on failure it notifies the view model with true.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel

import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import java.lang.ref.WeakReference

class LyricDownloadListener(viewModel: ChooseSongViewModel) : ILyricDownloadListener {
    var reference: WeakReference<ChooseSongViewModel> = WeakReference(viewModel)

    override fun onSucceed() {
        IxreNixLogger.logText("author lyric success id:${reference.get()?.currentMusic?.id} name:${reference.get()?.currentMusic?.name}")
        KtvRtcStatsReporter.reportResourceDownloadFailed(true, "", "author lyric",reference.get()?.currentMusic?.id)
        // If the view model has already been collected, get() returns null and the reload is
        // skipped without notice.
        reference.get()?.loadLocalLyrics()
    }

    override fun onFailed(url: String, reason: String) {
        IxreNixLogger.logText(
            "author lyric failed reason:$reason id:${reference.get()?.currentMusic?.id} name:${reference.get()?.currentMusic?.name}  url:$url"
        )
        KtvRtcStatsReporter.reportResourceDownloadFailed(false, url, "author lyric: $reason",reference.get()?.currentMusic?.id)
        reference.get()?.notifyDownloadFailed(true)
    }
}
