/*
 * Finishes the preparation step for sharing a local image, all synchronously. It copies the output
 * width, height and feed into both the stats helper and the data store, and makes sure a watermark
 * PNG exists in the temp directory. It then sets prepare progress to 100 and emits true.
 */
package video.share

import android.graphics.BitmapFactory
import image.ImageCompressor
import app.storage.TempDirectory
import app.util6.AppContextHolder
import app.videoshare.VideoShareContext
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R
import io.reactivex.subjects.PublishSubject
import java.io.File

class LocalImageMaker(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) : ShareMaker(videoShareContext, subject) {

    override fun start2() {
        prepareLocalImage()
    }

    fun prepareLocalImage() {
        context.statsHelper.setVideoWidth(context.outputWidth)
        context.statsHelper.setVideoHeight(context.outputHeight)
        context.statsHelper.onFeedBind(context.feedInfo)

        context.dataStore.width = context.outputWidth
        context.dataStore.height = context.outputHeight
        context.dataStore.onFeedBind(context.feedInfo)
        prepareWatermark()
        context.prepareProgress = 100f
        context.updateProgress()
        subject.onNext(true)
        KwaiLog.c("VideoShareMaker", "prepareLocalImage ok")
    }

    fun prepareWatermark() {
        // savedPath is set even when the watermark file already exists; the resource bitmap is
        // decoded and compressed at quality 100 only when the file is missing, so the file is
        // reused afterwards.
        context.savedPath = TempDirectory.instance.getDirectoryPath() + "/water_mark_new.png"
        val localFile = File(context.savedPath)
        if (!localFile.exists()) {
            val bitmap = BitmapFactory.decodeResource(
                AppContextHolder.getContext().resources,
                R.drawable.hs_water_logo
            )
            ImageCompressor.compressToFile(bitmap, context.savedPath, 100)
        }
    }

}
