package com.kwai.module.camera.components.facemagic

import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.video.westeros.models.EffectDescription
import java.io.Serializable

/**
 * [FaceMagicEffectComponent.applyEffect] 返回结果
 */
data class EffectApplyResult(val src: FaceMagicEffectResource,
                        val success: Boolean,
                        val effectDescription: EffectDescription? = null): Serializable
