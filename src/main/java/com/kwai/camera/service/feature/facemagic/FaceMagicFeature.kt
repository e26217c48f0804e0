/*
 * Applies the face magic control in the service's Westeros configuration to the service's face
 * magic controller. Construction registers a ready callback. The callback sets the deform JSON
 * path, pushes an effect control built from the config, and then enables or disables each effect
 * type. The controller is read through a property that caches it on first success and throws when
 * the service cannot supply one. Later calls to updateFaceMagicControl reuse the same per-effect
 * path, and by default they first rebuild the effect control.
 */
package com.kwai.camera.service.feature.facemagic

import android.content.Context

import app.feature3.WesterosFeature

import app.westeros.WesterosService

import camera.CameraSettings2

import com.kwai.camera.model.nano.FaceMagicControl
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.logger.KwaiLog
import com.kwai.video.westeros.models.EffectControl
import com.kwai.video.westeros.models.EffectType
import com.kwai.video.westeros.v2.faceless.FaceMagicController

abstract class FaceMagicFeature(context: Context, westerosService: WesterosService, featureData: FeatureData) : WesterosFeature(context, westerosService, featureData) {

    /**
     * Every read goes through obtainController, so it throws IllegalArgumentException instead of
     * yielding null when no controller exists.
     */
    val faceMagicController2: FaceMagicController
        get() = obtainController()

    init {
        // The superclass init runs before subclass initialisers, so the callback is registered
        // before any subclass state is set up.
        setupControllerListener()
    }

    // Applies the initial face magic configuration once the controller is ready
    fun setupControllerListener() {
        westerosService.onFaceMagicControllerReady {
            val config = westerosService.westerosConfig
            val effectControl = createEffectControlBuilder()
            val faceMagicControl = config.faceMagicControl
            val deformJsonPath = faceMagicControl?.beautyConfig?.deformJsonPath
            // A null config or flag defaults this to true, but the value is used only when a
            // deform path exists.
            val deformIsBuiltin = faceMagicControl?.beautyConfig?.deformIsBuiltin ?: true

            if (deformJsonPath != null) {
                westeros?.resourceManager?.setDeformJsonPath(deformJsonPath, deformIsBuiltin)
            }
            KwaiLog.c("FacelessPlugin", "FaceMagicFeature initFaceMagicConfig Thread:" + Thread.currentThread().name)
            faceMagicController2.updateEffectControl(effectControl.build())
            config.faceMagicControl?.let {
                // Passes false because the effect control was pushed just above, so it is not
                // rebuilt before the per-effect flags are applied.
                updateFaceMagicControl(it, false)
            }
        }
    }

    // Uses the cached controller, otherwise fetches it from the service and caches it
    fun obtainController() =
            faceMagicController ?: westerosService.faceMagicController3?.also {
                // Caches the service's controller so later reads skip the service lookup.
                faceMagicController = it
            }
            ?: throw IllegalArgumentException("无法获取FaceMagicController, 请检测是否 apply FacelessPlugin !!")


    /**
     * With no faceMagicControl in the config, the builder comes back with no flags set. Otherwise
     * beautify and oil paint are forced on, and every other effect follows its flag in the
     * control.
     */
    fun createEffectControlBuilder() =
            EffectControl.newBuilder().also { builder ->
                westerosService.westerosConfig.faceMagicControl?.run {
                    builder.setEnableBeautifyEffect(true)
                            .setEnableBasicAdjustEffect(adjustControl)
                            .setEnableEvenSkinEffect(evenSkinControl)
                            .setEnableBodySlimmingEffect(slimmingControl)
                            .setEnableDeformEffect(deformControl)
                            .setEnableRelightingEffect(relightControl)
                            .setBeautifyVersion(CameraSettings2.getBeautifyVersion(westerosService.westerosConfig))
                            .setEnableLiquifyEffect(liquifyControl)
                            .setEnableMakeupEffect(makeupControl)
                            .setEnableHairSofteningEffect(softenHairControl)
                            .setEnableHairDyeingEffect(dyeHairControl)
                            .setEnableClarityEffect(clarityControl)
                            .setEnableOilPaintEffect(true)
                }
            }

    /**
     * The rebuild reads the service's current config, not the faceMagicControl argument. The
     * argument drives only the setEffectEnable calls below.
     */
    fun updateFaceMagicControl(faceMagicControl: FaceMagicControl, resetEffectControl: Boolean = true) {
        KwaiLog.c("FacelessPlugin", "FaceMagicFeature updateFaceMagicControl Thread:" + Thread.currentThread().name)
        if (resetEffectControl) {
            val b = createEffectControlBuilder()
            faceMagicController2.updateEffectControl(b.build())
        }
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeBasicAdjust, faceMagicControl.adjustControl)
        // beautyControl takes effect only here, because the builder always enables beautify
        // regardless of this flag.
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeBeauty, faceMagicControl.beautyControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeDeform, faceMagicControl.deformControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeMakeup, faceMagicControl.makeupControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeBodySlimming, faceMagicControl.slimmingControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeLiquify, faceMagicControl.liquifyControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeRelighting, faceMagicControl.relightControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeHairSoftening, faceMagicControl.softenHairControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeHairDyeing, faceMagicControl.dyeHairControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeClarity, faceMagicControl.clarityControl)
        faceMagicController2.setEffectEnable(EffectType.kEffectTypeEvenSkin, faceMagicControl.evenSkinControl)
    }
}
