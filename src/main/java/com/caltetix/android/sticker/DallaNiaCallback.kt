/*
 * Listens for the result of an MV effect load started by CEffectController.applyMVInner. Only
 * success is forwarded, to the SegmentInfo as a ResourceResult with success set. A load failure is
 * only logged, so segmentInfo hears nothing from this path.
 */
package com.caltetix.android.sticker

import com.kwai.camera.model.nano.ResourceResult
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.video.westeros.models.EffectDescription
import effectcontrol.SegmentInfo
import effect.EffectFeature
import app.logging2.Logger2

class DallaNiaCallback(
    private val controller: CEffectController,
    private val segmentInfo: SegmentInfo?
) : EffectFeature.EffectListener {

    override fun onLoadEffectSuccess(resource: FaceMagicEffectResource) {
        Logger2.logger.debug(controller.tag, "applyMVInner->onLoadEffectSuccess")
        val result = ResourceResult()
        result.success = true
        segmentInfo?.onLoadSuccess(result)
    }

    override fun onLoadEffectFail(resource: FaceMagicEffectResource, effectDescription: EffectDescription) {
        Logger2.logger.debug(controller.tag, "applyMVInner->onLoadEffectFail")
    }
}
