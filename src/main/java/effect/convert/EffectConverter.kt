/*
 * Copies effect models between two model families. A nano EffectResource becomes a westeros one
 * through a builder, and a westeros EffectDescription becomes a nano one by assigning fields on a
 * fresh object. Enum fields cross over as their raw int values. Nested intensity and lookup
 * configs are copied only when present, and any nano field not assigned keeps its default.
 */
package effect.convert

import com.kwai.camera.model.nano.AdjustIntensityConfig
import com.kwai.camera.model.nano.EffectDescription
import com.kwai.camera.model.nano.LookupConfig
import com.kwai.video.westeros.models.EffectResource

/**
 * Converts effect models between the nano camera models and the westeros models
 */
object EffectConverter {

    /**
     * Convert a nano EffectResource to a westeros EffectResource
     */
    fun convertResource(resource: com.kwai.camera.model.nano.EffectResource): EffectResource {
        // Only assetDir, indexFile, indexFile720 and effectId are carried over to the westeros
        // resource.
        val builder = EffectResource.newBuilder()
        builder.setAssetDir(resource.assetDir)
        builder.setIndexFile(resource.indexFile)
        builder.setIndexFile720(resource.indexFile720)
        builder.setEffectId(resource.effectId)
        return builder.build()
    }

    /**
     * Convert a westeros EffectDescription to a nano EffectDescription
     */
    fun convertDescription(description: com.kwai.video.westeros.models.EffectDescription): EffectDescription {
        // The nano description starts with defaults, so any westeros field not copied below stays
        // at the nano default.
        val oldDescription = EffectDescription()
        // The ...Value getters give the enum's int number rather than an enum constant, so the
        // number is stored directly in the nano int field.
        oldDescription.cameraFacing = description.cameraFacingValue
        oldDescription.videoLength = description.videoLengthValue
        oldDescription.eraseAudio = description.eraseAudio
        oldDescription.resetWhenRecord = description.resetWhenRecord
        oldDescription.androidFrameworkVersion = description.androidFrameworkVersion
        oldDescription.disableCustomBeautify = description.disableCustomBeautify
        oldDescription.disableCustomMakeup = description.disableCustomMakeup
        oldDescription.disableCustomColorFilter = description.disableCustomColorFilter
        oldDescription.needTouch = description.needTouch
        oldDescription.needSwipe = description.needSwipe
        oldDescription.needPinch = description.needPinch
        oldDescription.orientationLocked = description.orientationLocked
        oldDescription.useLastFrameForCover = description.useLastFrameForCover
        oldDescription.audioPosition = description.audioPosition
        oldDescription.audioPath = description.audioPath
        oldDescription.needSwapFace = description.needSwapFace
        // The array is sized and filled from the westeros list, so both sides end up with the same
        // count and order of images.
        oldDescription.swapFaceEmbededImages = description.swapFaceEmbededImagesList.toTypedArray()
        for (i in description.swapFaceEmbededImagesList.indices) {
            oldDescription.swapFaceEmbededImages[i] = description.swapFaceEmbededImagesList[i]
        }
        oldDescription.enableVideoStabilization = description.enableVideoStabilization
        // When the westeros intensity config is null, the nano adjustIntensityConfig is left at
        // its default.
        description.adjustIntensityConfig?.let { intensities ->
            val oldIntensities = AdjustIntensityConfig()
            oldIntensities.enabled = intensities.enabled
            oldIntensities.defaultIntensity = intensities.defaultIntensity
            oldDescription.adjustIntensityConfig = oldIntensities
        }
        // The lookup fields filterId, type, intensity, dimension and name are copied one by one
        // into a new nano LookupConfig, which is set only when the source config is non-null.
        description.lookupConfig?.let { lookup ->
            val oldLookup = LookupConfig()
            oldLookup.filterId = lookup.filterId
            oldLookup.type = lookup.type
            oldLookup.intensity = lookup.intensity
            oldLookup.dimension = lookup.dimension
            oldLookup.name = lookup.name
            oldDescription.lookupConfig = oldLookup
        }
        // Performance is carried as its raw enum number, like camera facing and video length.
        oldDescription.effectPerformance = description.effectPerformanceValue
        return oldDescription
    }
}
