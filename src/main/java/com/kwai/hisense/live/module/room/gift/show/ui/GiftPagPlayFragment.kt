package com.kwai.hisense.live.module.room.gift.show.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging2.Logger2
import com.kwai.hisense.live.common.utils.PagAnimDownloader
import com.kwai.hisense.live.data.model.message.SendGiftMessageModel
import com.zalmevik.framework.common.ui.ui.view.KwaiPagView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView

/**
 * Plays a gift's PAG animation (playType 3 with a pagUrl) over the room, once: the file is
 * downloaded through PagAnimDownloader and played in a KwaiPagView that fills this fragment; the
 * callback hands the gift back when the play ends, is cancelled, or the file fails to load.
 */
class GiftPagPlayFragment : BaseFragment() {

    private var pagView: KwaiPagView? = null

    companion object {
        private const val TAG = "GiftPagPlay"

        fun newInstance() = GiftPagPlayFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun playGift(model: SendGiftMessageModel, onFinish: (SendGiftMessageModel) -> Unit) {
        val url = model.gift?.pagUrl
        if (url.isNullOrEmpty()) {
            onFinish(model)
            return
        }
        PagAnimDownloader.download(arrayOf(url), object : PagAnimDownloader.DownloadListener {
            override fun onSucceed(filePath: String?, url: String, resultCode: Int) {
                val container = view as? FrameLayout
                if (!isAdded || container == null || filePath == null) {
                    onFinish(model)
                    return
                }
                stop()
                val player = KwaiPagView(requireContext())
                player.composition = PAGFile.Load(filePath)
                player.setRepeatCount(1)
                player.setScaleMode(PAGScaleMode.LetterBox)
                player.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(p0: PAGView?) {}

                    override fun onAnimationEnd(p0: PAGView?) = finish()

                    override fun onAnimationCancel(p0: PAGView?) = finish()

                    override fun onAnimationRepeat(p0: PAGView?) {}

                    override fun onAnimationUpdate(p0: PAGView?) {}

                    private fun finish() {
                        container.removeView(player)
                        if (pagView === player) pagView = null
                        onFinish(model)
                    }
                })
                container.addView(player, FrameLayout.LayoutParams(-1, -1))
                pagView = player
                player.play()
            }

            override fun onFailed(url: String, e: Exception) {
                Logger2.ImLogger.error(TAG, "download fail", e)
                onFinish(model)
            }

            override fun onFailed(url: String, errCode: Int, errMsg: String?) {
                Logger2.ImLogger.error(TAG, "download fail", Exception("$errCode $errMsg"))
                onFinish(model)
            }
        })
    }

    private fun stop() {
        pagView?.stop()
        (view as? ViewGroup)?.removeView(pagView)
        pagView = null
    }

    override fun onDestroyView() {
        stop()
        super.onDestroyView()
    }
}
