/*
 * Pairs an effect resource with an optional extra resource in a serializable value type.
 */
package com.kwai.camera.service.feature.facemagic

import com.kwai.camera.model.nano.ExtraEffectResource
import com.kwai.video.westeros.models.EffectResource

import java.io.Serializable

data class FaceMagicEffectResource(val effect: EffectResource, val extra: ExtraEffectResource? = null) : Serializable
