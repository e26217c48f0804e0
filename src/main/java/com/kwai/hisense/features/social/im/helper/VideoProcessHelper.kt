package com.kwai.hisense.features.social.im.helper

import android.media.MediaMetadataRetriever
import app.config3.ImageCompressor
import com.kwai.hisense.features.social.im.bridge.model.JsSelectMixMediasStartResult
import com.zalmevik.framework.common.model.encode.MessageEncodeConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/** A picked video's first frame for the page, and the file to upload. */
object VideoProcessHelper {

    fun getVideoThumbnail(path: String, size: Int = 200, quality: Int = 80): Observable<JsSelectMixMediasStartResult.Data> {
        return Observable.fromCallable {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val frame = retriever.frameAtTime ?: throw IOException("Failed to create thumbnail")
                val scale = minOf(1f, size.toFloat() / maxOf(frame.width, frame.height))
                val thumb = android.graphics.Bitmap.createScaledBitmap(frame,
                    maxOf(1, (frame.width * scale).toInt()), maxOf(1, (frame.height * scale).toInt()), true)
                JsSelectMixMediasStartResult.Data().apply {
                    mWidth = frame.width
                    mHeight = frame.height
                    mFilePath = path
                    mThumbWidth = thumb.width
                    mThumbHeight = thumb.height
                    mFileType = "1"
                    mThumbnailBase64 = ImageCompressor.encodeBase64(thumb, quality)
                }
            } finally {
                retriever.release()
            }
        }.subscribeOn(Schedulers.io())
    }

    /** The video goes up as it is: no encoding is asked of it yet (see MessageEncodeConfig). */
    fun compressVideo(path: String, encodeConfig: MessageEncodeConfig?): Observable<String> {
        return Observable.just(path)
    }
}
