/*
 * Manages GL pre-processors on a Daenerys instance for a CameraController. setup builds a group
 * holding a crop-and-flip processor and a watermark processor and attaches it to the recorder
 * group. extractFaceData puts a one-shot extractor in the main group; it turns the first usable
 * captured frame into a bitmap plus parsed face data and passes them to a callback. The extractor
 * then posts its own removal to the main thread. release detaches both the group and any pending
 * extractor.
 */
package com.kwai.camera.service.westeros

import android.graphics.Bitmap
import camera.CameraController
import app.util6.CollectionUtils2
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.DaenerysUtils
import com.kwai.camerasdk.models.DataExtractType
import com.kwai.camerasdk.models.FaceData
import com.kwai.camerasdk.models.GlProcessorGroup
import com.kwai.camerasdk.preprocess.AbstractPreProcessor
import com.kwai.camerasdk.preprocess.CropAndFlipProcessor
import com.kwai.camerasdk.preprocess.DataExtractProcessor
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup
import com.kwai.camerasdk.preprocess.WaterMarkProcessor
import com.kwai.camerasdk.video.VideoFrame
import com.kwai.robust.PatchProxy
import com.velbeno.drabelia.push.util.MainThreadRunner

class DaenerysProcessor(private val daenerys: Daenerys): CameraController {

    private var processGroup: GlPreProcessorGroup? = null
    private var cropProcessor: CropAndFlipProcessor? = null
    private var waterMarkProcessor: WaterMarkProcessor? = null
    private var dataExtractProcessor: DataExtractProcessor? = null

    override fun setup() {
        // When PatchProxy reports true, the whole body is skipped; the other methods use the same
        // entry check.
        if (PatchProxy.applyVoid(null, this, DaenerysProcessor::class.java, "1")) return

        processGroup = daenerys.createGlProcessorGroup()
        cropProcessor = CropAndFlipProcessor()
        processGroup!!.addProcessor(cropProcessor!!)
        waterMarkProcessor = WaterMarkProcessor()
        processGroup!!.addProcessor(waterMarkProcessor!!)
        daenerys.addGLPreProcessorAtGroup(processGroup!!, GlProcessorGroup.kRecorderGroup)
    }

    override fun extractFaceData(callback: (Bitmap?, List<FaceData>?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this, DaenerysProcessor::class.java, "2")) return

        // Dropping the previous extractor first keeps at most one attached to the main group, and
        // a replaced extractor then fails the identity check in its own cleanup, so it cannot
        // remove the new one.
        removeDataExtractor()
        dataExtractProcessor = FaceFrameExtractor(callback, this, DataExtractType.kDataExtractTypeRGBA)
        daenerys.addGLPreProcessorAtGroup(dataExtractProcessor!!, GlProcessorGroup.kMainGroup, true)
    }

    private fun removeDataExtractor() {
        if (PatchProxy.applyVoid(null, this, DaenerysProcessor::class.java, "3")) return

        // With no extractor this is a no-op, so release and repeated cleanups can call it freely.
        dataExtractProcessor?.apply {
            daenerys.removeGLPreProcessorFromGroup(this, GlProcessorGroup.kMainGroup)
            release()
            // Clearing the field makes any still-pending main-thread cleanup of this extractor
            // skip its removal.
            dataExtractProcessor = null
        }
    }

    private fun releaseProcessGroup() {
        if (PatchProxy.applyVoid(null, this, DaenerysProcessor::class.java, "4")) return

        // Each child is detached from the group before it is released.
        fun release(processorGroup: GlPreProcessorGroup, processor: AbstractPreProcessor) {
            processorGroup.removeProcessor(processor)
            processor.release()
        }

        processGroup?.apply {
            cropProcessor?.also {
                release(this, it)
                cropProcessor = null
            }
            waterMarkProcessor?.also {
                release(this, it)
                waterMarkProcessor = null
            }
            // The group leaves the recorder group only after its children are gone, and is then
            // released itself.
            daenerys.removeGLPreProcessorFromGroup(this, GlProcessorGroup.kRecorderGroup)
            release()
        }
        // Reset even when there was no group, so a later setup starts from a null group.
        processGroup = null
    }

    override fun release() {
        if (PatchProxy.applyVoid(null, this, DaenerysProcessor::class.java, "5")) return

        releaseProcessGroup()
        removeDataExtractor()
    }

    /**
     * One-shot extractor that reports the first valid captured frame and then asks its owner to
     * remove it.
     */
    private class FaceFrameExtractor(
        private val callback: (Bitmap?, List<FaceData>?) -> Unit,
        private val processor: DaenerysProcessor,
        type: DataExtractType
    ) : DataExtractProcessor(type) {

        // Set once a frame has been delivered, so the callback fires only once.
        private var handled = false

        override fun onReceiveRawData(frame: VideoFrame?) {
            if (PatchProxy.applyVoidOneRefs(frame, this, FaceFrameExtractor::class.java, "1")) return

            // Built but not logged.
            val message = "onReceiveRawData -->${frame?.width}-${frame?.height} capture=${frame?.attributes?.isCaptured} "

            // A null frame returns without setting handled, so the extractor keeps waiting for the
            // next frame.
            frame ?: return

            try {
                // After one delivery, whether success or failure, every later frame is ignored
                // until removal takes effect.
                if (handled) return

                val attributes = frame.attributes

                // Unusable frames are skipped without setting handled; for example, a frame with
                // width 0 or one that is not captured leaves the extractor waiting.
                if (attributes == null
                    || frame.data == null
                    || frame.width <= 0
                    || frame.height <= 0
                    || !attributes.isCaptured
                ) {
                    return
                }

                val faceDataList = frame.attributes.facesList
                val landmarks = mutableListOf<FaceData>()
                if (!CollectionUtils2.isEmpty(faceDataList)) {
                    for (data in faceDataList) {
                        // Each face entry is serialized and parsed back into a new FaceData
                        // object.
                        val faceData = FaceData.parseFrom(data.toByteArray())
                        landmarks.add(faceData)
                    }
                }
                // If the bitmap conversion throws, the catch block reports the failure as (null,
                // null) instead.
                val bmp = DaenerysUtils.convertToBitmap(frame)
                handled = true
                callback(bmp, landmarks)
                MainThreadRunner.runOnMainThread {
                    // The identity check stops this cleanup from removing a newer extractor that a
                    // later extractFaceData call installed.
                    if (processor.dataExtractProcessor === this@FaceFrameExtractor) releaseOnSuccess(processor)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                handled = true
                // A failure is reported with both arguments null, so callers can tell it apart
                // from a frame with no faces, which gets an empty list.
                callback(null, null)
                MainThreadRunner.runOnMainThread {
                    if (processor.dataExtractProcessor === this@FaceFrameExtractor) releaseOnError(processor)
                }
            }
        }

        companion object {

            /**
             * Both helpers perform the same removal, and onMethodExit runs after it.
             */
            fun releaseOnSuccess(processor: DaenerysProcessor) {
                if (PatchProxy.applyVoidOneRefsWithListener(processor, null, FaceFrameExtractor::class.java, "2")) return

                processor.removeDataExtractor()
                PatchProxy.onMethodExit(FaceFrameExtractor::class.java, "2")
            }

            fun releaseOnError(processor: DaenerysProcessor) {
                if (PatchProxy.applyVoidOneRefsWithListener(processor, null, FaceFrameExtractor::class.java, "3")) return

                processor.removeDataExtractor()
                PatchProxy.onMethodExit(FaceFrameExtractor::class.java, "3")
            }
        }
    }
}
