/*
 * Camera-type WesterosService that builds a PreProcessorChain over its Daenerys during
 * construction and releases that chain when the service is released.
 */
package app.westeros

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.WesterosTypeEnum
import com.kwai.camerasdk.render.IVideoView
import com.kwai.camerasdk.render.OpengGL.EglBase
import com.kwai.robust.PatchProxy

class CameraPipeline(context: Context, westerosConfig: WesterosConfig, mVideoView: IVideoView?, eglContext: EglBase.Context?) : WesterosService(context, westerosConfig, mVideoView, eglContext) {

    var processor: FrameProcessor? = null

    init {
        initProcessor()
    }

    override fun getType(): WesterosTypeEnum {
        return WesterosTypeEnum.WESTEROS_TYPE_CAMERA
    }

    /**
     * The base release6 runs first and the chain is released afterwards. The safe call covers a
     * processor that was never created.
     */
    override fun release6() {
        if (PatchProxy.applyVoid(null, this, CameraPipeline::class.java, "2")) return
        super.release6()
        processor?.release()
    }

    fun initProcessor() {
        if (PatchProxy.applyVoid(null, this, CameraPipeline::class.java, "1")) return
        processor = PreProcessorChain(getDaenerys())
        processor!!.initProcessors()
    }

}
