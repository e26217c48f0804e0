/*
 * Manages GL pre-processors attached to a Daenerys instance. A processor group holds a
 * crop-and-flip processor and a watermark processor and is registered in the recorder group. At
 * most one data extractor sits in the main group, because addDataExtract removes any earlier one
 * first. The extractor passes one captured frame to a callback as a bitmap plus face data, then
 * schedules its own removal through the companion helpers. release tears down both the group and
 * the extractor.
 */
package app.westeros

import android.graphics.Bitmap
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
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.util.util.ListUtils
import app.util8.ThreadUtils2

class PreProcessorChain(val daenerys: Daenerys) : FrameProcessor {

    /**
     * Owns cropProcessor and waterMarkProcessor. It is null before initProcessors and after
     * releaseProcessors.
     */
    var processorGroup: GlPreProcessorGroup? = null
    var cropProcessor: CropAndFlipProcessor? = null
    var waterMarkProcessor: WaterMarkProcessor? = null
    var dataExtractProcessor: DataExtractProcessor? = null

    override fun initProcessors() {
        if (PatchProxy.applyVoid(null, this, PreProcessorChain::class.java, "1")) return
        // Both child processors are added to the group before the group is registered with
        // Daenerys in the recorder group.
        processorGroup = daenerys.createGlProcessorGroup().also {
            cropProcessor = CropAndFlipProcessor().apply { it.addProcessor(this) }
            waterMarkProcessor = WaterMarkProcessor().apply { it.addProcessor(this) }
            daenerys.addGLPreProcessorAtGroup(it, GlProcessorGroup.kRecorderGroup)
        }

    }

    override fun addDataExtract(callback: (Bitmap?, MutableList<FaceData>?) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this, PreProcessorChain::class.java, "2")) return
        // Removing first keeps a single extractor registered, so a second call replaces the
        // pending callback instead of adding another.
        removeDataExtractor()
        dataExtractProcessor = DataExtractCallbackProcessor(callback, this, DataExtractType.kDataExtractTypeRGBA).also {
            daenerys.addGLPreProcessorAtGroup(it, GlProcessorGroup.kMainGroup, true)
        }
    }

    fun removeDataExtractor() {
        if (PatchProxy.applyVoid(null, this, PreProcessorChain::class.java, "3")) return
        // Does nothing when no extractor is attached, so calling it again, or after the extractor
        // has removed itself, is a no-op.
        dataExtractProcessor?.let {
            daenerys.removeGLPreProcessorFromGroup(it, GlProcessorGroup.kMainGroup)
            dataExtractProcessor!!.release()
            dataExtractProcessor = null
        }
    }

    fun releaseProcessors() {
        if (PatchProxy.applyVoid(null, this, PreProcessorChain::class.java, "4")) return
        // Tear-down order: each child is removed from the group and released, then the group is
        // unregistered from the recorder group and released. The fields are nulled, so a repeated
        // call skips all of this.
        processorGroup?.let { group ->
            val p: GlPreProcessorGroup.(AbstractPreProcessor) -> Unit = { removeProcessorFromGroup(this, it) }
            cropProcessor?.let { group.p(it);cropProcessor = null }
            waterMarkProcessor?.let { group.p(it);waterMarkProcessor = null }
            daenerys.removeGLPreProcessorFromGroup(group, GlProcessorGroup.kRecorderGroup)
            group.release()
        }
        processorGroup = null

    }

    /**
     * Frees the recorder group first, then any attached extractor.
     */
    override fun release() {
        if (PatchProxy.applyVoid(null, this, PreProcessorChain::class.java, "5")) return
        releaseProcessors()
        removeDataExtractor()
    }


    class DataExtractCallbackProcessor(
        private val callback: (Bitmap?, MutableList<FaceData>?) -> Unit,
        private val chain: PreProcessorChain,
        type: DataExtractType
    ) : DataExtractProcessor(type) {

        // Only the first captured frame is delivered to the callback
        var handled = false
        /**
         * A frame is used only when it is non-null, marked captured, has data, and has positive
         * width and height. For example, a frame with isCaptured false is skipped, and the
         * extractor stays attached for the next frame.
         */
        override fun onReceiveRawData(frame: VideoFrame?) {
            if (PatchProxy.applyVoidOneRefs(frame, this, DataExtractCallbackProcessor::class.java, "1")) return
            frame ?: return
            try {
                if (handled.not() && frame.attributes?.isCaptured == true && frame.data != null && frame.width > 0 && frame.height > 0) {
                    val faceDataList: MutableList<FaceData> = mutableListOf()
                    // Each face is rebuilt as a FaceData from its byte form. With no faces the
                    // callback gets an empty list, not null.
                    frame.attributes.getFacesList().takeIf { ListUtils.isEmpty(it).not() }?.forEach {
                        faceDataList.add(FaceData.parseFrom(it.toByteArray()))
                    }
                    val bitmap = DaenerysUtils.convertToBitmap(frame)
                    handled = true
                    callback(bitmap, faceDataList)
                    // Removal is posted through ThreadUtils2 instead of being done inside this
                    // frame callback.
                    ThreadUtils2.post {
                        stopExtractorOnSuccess(chain)
                    }
                }
            } catch (e: Exception) {
                // On any exception the callback still fires, with both arguments null, and the
                // extractor is removed the same way as on success.
                e.printStackTrace()
                handled = true
                callback(null, null)
                ThreadUtils2.post {
                    stopExtractorOnError(chain)
                }
            }
        }


        companion object {
            @JvmStatic
            fun stopExtractorOnSuccess(chain: PreProcessorChain) {
                if (PatchProxy.applyVoidOneRefsWithListener(chain, null, DataExtractCallbackProcessor::class.java, "2")) return
                removeExtractorOnThread(chain)
                PatchProxy.onMethodExit(DataExtractCallbackProcessor::class.java, "2")
            }

            @JvmStatic
            fun stopExtractorOnError(chain: PreProcessorChain) {
                if (PatchProxy.applyVoidOneRefsWithListener(chain, null, DataExtractCallbackProcessor::class.java, "3")) return
                removeExtractorOnThread(chain)
                PatchProxy.onMethodExit(DataExtractCallbackProcessor::class.java, "3")
            }
        }

    }

    companion object {

        @JvmStatic
        fun removeExtractorOnThread(chain: PreProcessorChain) {
            chain.removeDataExtractor()
        }

        @JvmStatic
        fun removeProcessorFromGroup(group: GlPreProcessorGroup, processor: AbstractPreProcessor) {
            val result = PatchProxy.applyTwoRefsWithListener(group, processor, null, PreProcessorChain::class.java, "6")
            if (result !== PatchProxyResult::class.java) return
            group.removeProcessor(processor)
            processor.release()
            PatchProxy.onMethodExit(PreProcessorChain::class.java, "6")
        }
    }
}
