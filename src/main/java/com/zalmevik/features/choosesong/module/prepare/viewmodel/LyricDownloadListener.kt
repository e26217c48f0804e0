package com.zalmevik.features.choosesong.module.prepare.viewmodel

import com.zalmevik.component.ui.imp.download.ILyricDownloadListener
import java.lang.ref.WeakReference

/**
 * Handles lyric download callbacks and feeds them back to a weakly held [ChooseSongPrepareViewModel]
 */
class LyricDownloadListener(
    viewModel: ChooseSongPrepareViewModel
) : ILyricDownloadListener {

    /**
     * Held weakly so a pending download never keeps the view model alive; callbacks arriving after
     * it is collected do nothing.
     */
    private var reference = WeakReference<ChooseSongPrepareViewModel>(viewModel)

    override fun onSucceed() {
        reference.get()?.publishLyrics()
    }

    override fun onFailed(url: String, reason: String) {
        reference.get()?.onDownloadFailed(true)
    }
}
