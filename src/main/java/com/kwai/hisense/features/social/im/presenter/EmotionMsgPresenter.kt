/*
 * Renders an emotion (sticker) message in a chat row and starts a download of its emotion package
 * when the GIF is not yet a local file. The constructor finds the preview image and routes click
 * and long press through companion helpers. These helpers pass the holder, so the listener gets
 * the message that is currently bound. bind reads the GIF path and package id from the message
 * data and lets loadEmotionPackage fetch the package zip if needed. It reloads the image only when
 * the message's clientSeq differs from the one stored in the view tag.
 */
package com.kwai.hisense.features.social.im.presenter

import android.view.View
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.downloader.EmotionPackageDownloader
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionPanelViewModel
import com.kwai.hisense.features.social.im.model.KwaiEmotionMsg
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.sun.hisense.R
import app.chat.tracking.ImMessageActionListener
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.veldetia.BaseMessageViewHolder

class EmotionMsgPresenter(msgView: View, msgCallback: ImMessageActionListener) :
    BaseMessageViewHolder<KwaiEmotionMsg>(msgView) {
    lateinit var imageView: KwaiImageView

    init {
        imageView = msgView.findViewById(R.id.image_chat_emotion_preview)
        imageView.setOnClickListener {
            onImageClick(msgCallback, this, it)
        }
        imageView.setOnLongClickListener {
            onImageLongClick(msgCallback, this, it)
        }
        (imageView.parent?.parent as? RoundConstraintLayout)?.roundHelper?.setRadius(0f)
    }

    companion object {
        fun onImageClick(
            msgCallback: ImMessageActionListener, presenter: EmotionMsgPresenter, view: View
        ) {
            msgCallback.onMessageClick(view, presenter.message)
        }

        fun onImageLongClick(
            msgCallback: ImMessageActionListener, presenter: EmotionMsgPresenter, view: View
        ): Boolean {
            msgCallback.onMessageLongPress(view, presenter.message)
            // Returning true marks the long press as handled, so Android does not also fire a
            // click for it.
            return true
        }

        private val downloadListener = object : EmotionPackageDownloader.DownloadListener {
            override fun onSucceed(
                path: String?, downloadUrl: String, code: Int
            ) {
            }
            override fun onFailed(downloadUrl: String, exception: Exception) {
            }
        }
    }

    override fun bind(msg: KwaiEmotionMsg) {
        super.bind(msg)
        val gifPath = msg.data?.getEmotionGifPath() ?: ""
        val packageId = msg.data?.emotionPackageId
        if (packageId != null) {
            loadEmotionPackage(gifPath, packageId)
        }
        val tag = msg.clientSeq
        // The tag keeps the clientSeq last bound to this recycled view, so rebinding the same
        // message skips reloading the image and resetting the failure placeholder.
        if (imageView.tag != tag) {
            imageView.v(gifPath)
            imageView.hierarchy?.setFailureImage(R.drawable.im_icon_image_load_failed)
            imageView.tag = tag
        }
    }

    fun loadEmotionPackage(gifPath: String, packageId: String) {
        // A path that already points at a local file needs no download.
        if (!gifPath.startsWith("file://")) {
            // The package entry comes from the panel's shared cache; a null cache, no matching id
            // or an empty zip uri all end the method without downloading.
            val entity = EmotionPanelViewModel.cachedPackages?.firstOrNull {
                it.emotionPackageId == packageId
            }
            val uri = entity?.emotionZipUrl?.uri ?: ""
            if (uri.isEmpty()) {
                return
            }
            val downloader = EmotionPackageDownloader
            // Returns when this uri is already downloading, so repeated binds while scrolling do
            // not start duplicate downloads.
            if (downloader.isDownloading(uri)) {
                return
            }
            ModuleLogger.log(Logger2.ImLogger, "EmotionMsgShow", "$packageId trigger download:$uri")
            if (entity != null) {
                val urls = entity.emotionZipUrl?.urls
                if (urls != null) {
                    // Every url in the list is spread as a vararg, with the primary uri as
                    // cacheBias; a null package id is sent as -1.
                    downloader.download(
                        *urls.toTypedArray(), cacheBias = uri, packageId = entity.emotionPackageId ?: "-1", listener = downloadListener
                    )
                }
            }
        }
    }
}
