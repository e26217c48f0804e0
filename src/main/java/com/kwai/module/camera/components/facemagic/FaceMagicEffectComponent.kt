/*
 * Wraps the effect feature so callers can load a face magic effect and learn the outcome
 * asynchronously through component state. The feature is looked up when the component is attached
 * to a manager and cleared on release, and applyEffect does nothing while none is held. Each
 * listener callback publishes a ComponentState tagged with the success or failure code and
 * carrying an EffectApplyResult.
 */
package com.kwai.module.camera.components.facemagic

import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent
import com.kwai.video.westeros.models.EffectDescription
import effect.EffectFeature

/**
 * 对外提供 [FaceMagicEffectComponent.applyEffect] 能力，持有 [EffectFeature]
 *
 * 在收到 [EffectFeature] 的回调后，通过
 * [ComponentState]
 *    .stateType= [EFFECT_APPLY_FAIL]/[EFFECT_APPLY_SUCCESS]
 *    .data= [EffectApplyResult]
 * 返回数据给订阅方.
 */
open class FaceMagicEffectComponent : LiveComponent() {
    companion object {
        /**
         * 当前 [LiveComponent] 名称唯一标识
         */
        val COMPONENT_NAME = "FaceMagicEffectComponent"
        /**
         * These are the state type codes that subscribers match on. A success result carries no
         * description, while a failure result carries the feature's EffectDescription.
         */
        @JvmField
        val EFFECT_APPLY_SUCCESS = 1L
        @JvmField
        val EFFECT_APPLY_FAIL = 2L

        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) { FaceMagicEffectComponent() }
        }
    }

    var mEffectFeature: EffectFeature? = null

    /**
     * 使用 [FaceMagicEffectResource] 来应用魔法资源，并返回 [EffectApplyResult] 给订阅方
     */
    fun applyEffect(resource: FaceMagicEffectResource) {
        mEffectFeature?.loadEffect(resource, object: EffectFeature.EffectLoadListener {
            override fun onLoadEffectSuccess(resource: FaceMagicEffectResource) {
                setState { ComponentState(this@FaceMagicEffectComponent, EFFECT_APPLY_SUCCESS, EffectApplyResult(resource, true)) }
            }

            override fun onLoadEffectFail(resource: FaceMagicEffectResource, effectDescription: EffectDescription) {
                setState { ComponentState(this@FaceMagicEffectComponent, EFFECT_APPLY_FAIL, EffectApplyResult(resource, false, effectDescription)) }
            }
        })
    }

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        // The safe cast leaves the field null if the feature is missing or of another type, rather
        // than throwing.
        mEffectFeature = componentManager.featureHandler.findFeature("EffectFeature") as? EffectFeature
    }

    override fun release() {
        mEffectFeature = null
    }
}
