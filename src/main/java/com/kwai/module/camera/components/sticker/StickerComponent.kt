/*
 * Exposes a sticker feature to the component system; it is looked up by name on attach and dropped
 * on release. loadMagicEffect and setEffectSpeed pass straight through to the feature and do
 * nothing while it is null, which is before attach or after release.
 */
package com.kwai.module.camera.components.sticker

import com.kwai.camera.model.nano.StickerEffectResource
import com.kwai.module.camera.components.ComponentManager
import com.kwai.module.camera.components.LiveComponent
import sticker.StickerEffectCallback
import app.sticker3.StickerFeature

class StickerComponent : LiveComponent() {

    companion object {
        val COMPONENT_NAME = "StickerComponent"

        init {
            ComponentManager.registerComponentFactory(COMPONENT_NAME) {
                StickerComponent()
            }
        }
    }

    var mStickerFeature: StickerFeature? = null

    override fun getComponentName(): String {
        return COMPONENT_NAME
    }

    fun loadMagicEffect(
        resource: StickerEffectResource,
        callback: StickerEffectCallback
    ) {
        // The callback is handed over only when a feature is held; if there is none, it is never
        // invoked from here.
        mStickerFeature?.loadMagicEffect(resource, callback)
    }

    override fun onAttachComponentManager(manager: ComponentManager) {
        mStickerFeature = manager.getFeatureHandler().getFeature(
            "StickerFeature"
        ) as? StickerFeature?
    }

    override fun release() {
        mStickerFeature = null
    }


    fun setEffectSpeed(speed: Float) {
        mStickerFeature?.setEffectSpeed(speed)

    }
}
