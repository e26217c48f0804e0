/*
 * Gives callers one place to switch beauty on or off and to adjust it, by forwarding to the
 * "BeautyFeature" that the component manager's feature handler supplies on attach. Every call goes
 * through mBeautyFeature, so between attach and release the calls reach the feature, and at any
 * other time they do nothing.
 */
package com.kwai.module.camera.components.beauty

import beauty.BeautyFeature
import com.kwai.camera.service.feature.data.nano.BeautyData
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.ComponentState
import com.kwai.module.camera.components.LiveComponent

open class BeautyComponent : LiveComponent() {

    /**
     * This is null before attach, after release, or when the lookup finds no matching feature.
     */
    var mBeautyFeature: BeautyFeature? = null

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    override fun onAttachComponentManager(componentManager: ComponentManager) {
        // The safe cast gives null instead of throwing when "BeautyFeature" is missing or has
        // another type.
        mBeautyFeature = componentManager.getFeatureHandler().getFeature("BeautyFeature") as? BeautyFeature?
    }

    override fun release() {
        mBeautyFeature = null
    }

    fun setBeautyEnable(enable: Boolean) {
        // The state is only published when a beauty feature is attached
        mBeautyFeature?.let {
            it.setBeautyEnable(enable)
            setState {
                ComponentState(this, EVENT_ID_BEAUTY_ENABLE_CHANGE, enable)
            }
        }
    }

    /**
     * The percent is passed on without clamping. With no feature, the call is silently dropped and
     * no state is published.
     */
    fun adjust(beauty: BeautyData, percent: Float) {
        mBeautyFeature?.adjust(beauty, percent)
    }

    companion object {
        const val EVENT_ID_BEAUTY_ENABLE_CHANGE = 1L

        val COMPONENT_NAME = "BeautyComponent"

        // Lets the component manager create this component by its name
        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                BeautyComponent()
            }
        }
    }
}
