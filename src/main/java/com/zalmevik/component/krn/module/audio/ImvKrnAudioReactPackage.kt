/*
 * Registers the audio player and audio recorder native modules with the KRN bridge and adds no
 * view managers. createKrnNativeModules gives each module a lambda that builds it with the
 * supplied context. getReactModuleInfos describes the same two modules under the same name keys,
 * so the names used in both places must stay in step.
 */
package com.zalmevik.component.krn.module.audio

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip
import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import app.krn2.KrnReactPackage

/**
 * These annotations keep this class from being removed by code shrinking.
 */
@Keep
@DoNotStrip
class ImvKrnAudioReactPackage : KrnReactPackage() {
    override fun createKrnNativeModules(context: ReactApplicationContext): MutableList<ModuleSpec> =
        mutableListOf<ModuleSpec>().apply {
            // The literal here equals ImvKrnAudioPlayerModule.NAME. If the constant changes, this
            // string must change too or it will no longer match the module-info key.
            add(
                ModuleSpec.nativeModuleSpec("ImvKrnAudioPlayerModule")
                {
                    ImvKrnAudioPlayerModule(context)
                },
            )
            add(
                ModuleSpec.nativeModuleSpec(ImvKrnAudioRecorderModule.NAME)
                {
                    ImvKrnAudioRecorderModule(context)
                },
            )
        }

    override fun getReactModuleInfos(): MutableMap<String, ReactModuleInfo> = HashMap<String, ReactModuleInfo>().apply {
        // All three flags are false: the module cannot replace an existing module of the same
        // name, is created only on first use, and is not a C++ module.
        put(
            ImvKrnAudioPlayerModule.NAME,
            ReactModuleInfo(
                ImvKrnAudioPlayerModule.NAME,
                false, //  canOverrideExistingModule
                false, //  needsEagerInit
                false, //  isCxxModule
            ),
        )

        put(
            ImvKrnAudioRecorderModule.NAME,
            ReactModuleInfo(
                ImvKrnAudioRecorderModule.NAME,
                false, //  canOverrideExistingModule
                false, //  needsEagerInit
                false, //  isCxxModule
            ),
        )
    }

    /**
     * Returns an empty list because this package supplies no view managers.
     */
    override fun createKrnViewManagers(context: ReactApplicationContext?) = mutableListOf<ModuleSpec>()

}
