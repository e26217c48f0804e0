/*
 * Drives sticker group effects on a face magic controller. loadMagicEffect turns a
 * StickerEffectResource into one batch of effect commands and stores the caller's callback, and
 * the controller's listeners later report the outcome through it. Success comes from
 * onLoadGroupEffect with a converted effect description; failure comes from the class-wide
 * load-failed listener or from a null description. The adjust methods send single intensity
 * commands and mirror each value into faceMagicAdjustConfig.adjustStickerConfig, which
 * ensureAdjustConfig creates lazily. Listeners are registered in init and removed in release, and
 * the load-failed listener is shared across instances because it is set on the FaceMagicController
 * class.
 */
package app.sticker3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.feature3.FeatureFactory2
import app.feature3.WesterosFeature
import app.westeros.WesterosService
import com.kwai.camera.model.nano.AdjustStickerConfig
import com.kwai.camera.model.nano.ResourceResult
import com.kwai.camera.model.nano.StickerEffectResource
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.common.io.FileUtils
import com.kwai.logger.KwaiLog
import com.kwai.video.westeros.models.BatchEffectCommand
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectError
import com.kwai.video.westeros.models.EffectHint
import com.kwai.video.westeros.models.EffectResource
import com.kwai.video.westeros.models.EffectSlot
import com.kwai.video.westeros.models.GenderUsingType
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import effect.convert.EffectConverter
import text.StringUtils2

class StickerFeature(context: Context, westerosService: WesterosService, featureData: FeatureData) : WesterosFeature(context, westerosService, featureData), PkFragmentBuilder {
    override val featureName: String
        get() = NAME
    /**
     * Pending callback for the last loadMagicEffect. It is cleared only after a successful
     * onLoadGroupEffect, so a null description or a load failure leaves it set and it can be
     * notified again.
     */
    private var resultCallback: BaseCommentViewHolder? = null
    /**
     * Registered with the westeros service in init and removed in release; most of its callbacks
     * only log.
     */
    val effectListener = object : FaceMagicController.FaceMagicListener{
        override fun onEffectHintUpdated(effectHint: EffectHint) {
            KwaiLog.c(TAG, "onEffectHintUpdated");
        }
        override fun onEffectDescriptionUpdated(effectDescription: EffectDescription?, effectSlot: EffectSlot) {
            KwaiLog.c(TAG, "onEffectDescriptionUpdated");
        }
        @SuppressLint("LogUtilsLogTagChecker")
        override fun onEffectPlayCompleted(effectSlot: EffectSlot, resourceId: Int) {
            KwaiLog.c(TAG, "onEffectPlayCompleted");
        }
        override fun onLoadGroupEffect(desc: EffectDescription?, effectSlot: EffectSlot, groupName: String) {
            KwaiLog.c(TAG, "onLoadGroupEffect: effectDescription" + desc);
            // Nothing happens when no load is pending. Only a non-null description counts as
            // success and clears the pending callback; a null one reports failure but keeps the
            // callback.
            resultCallback?.let {
                if (desc != null) {
                    val result = ResourceResult()
                    result.success = true
                    result.effectDescription = EffectConverter.convertDescription(desc)
                    it.onResult(result)
                    resultCallback = null
                } else {
                    val result = ResourceResult()
                    result.success = false
                    it.onResult(result)
                }
            }
        }
        override fun onSetEffectFailed(
            effectResource: EffectResource,
            effectSlot: EffectSlot,
            effectError: EffectError
        ) {
            KwaiLog.c(
                "StickerFeature",
                "onSetEffectFailed"
            )
            // When setting an effect fails, its asset directory is deleted from disk unless
            // StringUtils2.matches finds "sticker" or "sticker/" in it. An empty or null path is
            // skipped.
            val path = effectResource.assetDir
            if (!TextUtils.isEmpty(path)) {
                if (!StringUtils2.matches(
                        path!!,
                        "sticker"
                    ) && !StringUtils2.matches(path, "sticker/")
                ) {
                    FileUtils.delete(path)
                }
            }
        }
    }

    private val boomGameListener: FaceMagicController.FaceMagicBoomGameListener = object: FaceMagicController.FaceMagicBoomGameListener{
        override fun onReceivedBoomGameInfo(info: String?) {
            // Boom game info is not handled by this feature.
        }
    }

    companion object {
        const val TAG = "StickerFeature"
        const val NAME = "StickerFeature"
        /**
         * Handed out through factory; it ignores westerosConfig and always builds a new
         * StickerFeature.
         */
        private val FACTORY: FeatureFactory2 = object :  FeatureFactory2{
            override fun create(
                context: Context,
                westerosService: WesterosService,
                westerosConfig: WesterosConfig,
                featureData: FeatureData
            ): StickerFeature? {
                return StickerFeature(context, westerosService, featureData)
            }
        }
        val factory: FeatureFactory2
            get() = FACTORY
    }

    /**
     * Creates the sticker adjust config only if it is missing, starting makeupIntensity at -1f,
     * and an existing config keeps its values. loadMagicEffect then overwrites makeupIntensity
     * with the resource's value.
     */
    fun ensureAdjustConfig() {
        if (faceMagicAdjustConfig.adjustStickerConfig == null) {
            faceMagicAdjustConfig.adjustStickerConfig = AdjustStickerConfig()
            faceMagicAdjustConfig.adjustStickerConfig?.makeupIntensity = -1f
        }
    }

    init {
        // Pairs with removeFaceMagicListener in release, so each constructed feature needs one
        // release call.
        westerosService.addFaceMagicListener(effectListener)
        KwaiLog.c(
            "FacelessPlugin",
            "StickerFeature init Thread:" + Thread.currentThread().name
        )

        // Skipped when no controller is present yet.
        faceMagicController?.run {
            setFaceMagicBoomGameListener(boomGameListener)
        }
        // Set on the class, not the controller, so a later StickerFeature replaces this lambda and
        // any release clears it for all instances. It reports onFailed to the pending callback but
        // does not clear that callback.
        FaceMagicController.setFaceMagicLoadEffectFailedListener{ path: String, type ->
            val errorMsg =
                "Load File Error, type: $type , path: $path,mFaceMagicController:$faceMagicController"

            KwaiLog.f(
                TAG,
                "FaceMagicLoadEffectFailed: " + errorMsg + " + " + (resultCallback == null)
            )
            resultCallback?.onFailed()
        }
    }

    /**
     * True only when both the service and the controller are non-null. The four adjust methods do
     * nothing otherwise, while loadMagicEffect and setEffectSpeed rely on the safe call instead.
     */
    val isReady: Boolean
        get() = westerosService != null && faceMagicController != null
    override fun loadMagicEffect(
        stickerEffectResource: StickerEffectResource,
        callback: BaseCommentViewHolder
    ) {
        // Records the requested intensities before sending, so adjustStickerConfig matches the
        // resource even when the controller is null.
        ensureAdjustConfig()
        faceMagicAdjustConfig.adjustStickerConfig.run {
            beautyIntensity = stickerEffectResource.stickerBeautyIntensity
            makeupIntensity = stickerEffectResource.stickerMakeupIntensity
        }

        val batchCommandBuilder = BatchEffectCommand.newBuilder()

        // Commands are added in order: the group effect first, then gender usage, then the
        // optional intensity commands, and the boys-only makeup weight last.
        batchCommandBuilder.addCommands(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetGroupEffect)
                .setGroupEffect(EffectConverter.convertResource(stickerEffectResource.effectResource))
                .setGroupName("group_main")
                .build()
        )
        //设置有效性别
        batchCommandBuilder.addCommands(
            (EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetGenderUsingType)
                .setGenderUsingType(GenderUsingType.forNumber(stickerEffectResource.genderUsingType))
                .build())
        )
        //调节美型强度
        if (stickerEffectResource.hasBeauty) {
            // Each intensity command is added only when its has-flag is set. For example,
            // hasBeauty false and hasFilter true give group, gender, lookup and boys-makeup: four
            // commands.
            batchCommandBuilder.addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupDeformIntensity)
                    .setDeformIndensity(stickerEffectResource.stickerBeautyIntensity).build()
            )
        }
        //调整美妆强度
        if (stickerEffectResource.hasMakeup) {
            batchCommandBuilder.addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupMakeupIntensity)
                    .setMakeupIntensity(stickerEffectResource.stickerMakeupIntensity).build()
            )
        }
        //调整滤镜强度
        if (stickerEffectResource.hasFilter) {
            batchCommandBuilder.addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupLookupIntensity)
                    .setLookupIntensity(stickerEffectResource.stickerFilterIntensity).build()
            )
        }
        //调整效果强度
        if (stickerEffectResource.hasEffect) {
            batchCommandBuilder.addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustEffectIntensity)
                    .setEffectIntensity(stickerEffectResource.stickerEffectIntensity).build()
            )
        }

        // Always sent; it uses the resource's makeupIntensity, not stickerMakeupIntensity, as the
        // boys-only weight, marked active only when openBoysGenderMakeup is true.
        batchCommandBuilder.addCommands(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetMakeupGenderIntensity)
                .setGenderUsingType(GenderUsingType.kBoysOnly)
                .setStickerIntensityWeightActive(stickerEffectResource.openBoysGenderMakeup)
                .setIntensityWeight(stickerEffectResource.makeupIntensity).build()
        )


        KwaiLog.c("FacelessPlugin", "StickerFeature loadMagicEffect Thread:" + Thread.currentThread().name);
        // With no controller nothing is sent, yet the callback is still stored below.
        faceMagicController?.sendBatchEffectCommand(batchCommandBuilder.build());

        // Replaces any earlier pending callback without notifying it.
        resultCallback = callback;
    }

    /**
     * Sends the play rate without the isReady check and without recording it in the adjust config.
     */
    fun setEffectSpeed(effectSpeed: Float) {
        KwaiLog.c("FacelessPlugin", "StickerFeature setEffectSpeed Thread:" + Thread.currentThread().name);
        faceMagicController?.sendEffectCommand(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kSetPlayrate)
                .setPlayrate(effectSpeed).build()
        )
    }

    /**
     * The command goes out first and the value is then stored in adjustStickerConfig; both are
     * skipped together when not ready.
     */
    override fun adjustEffectIntensity(intensity: Float) {
        KwaiLog.c("FacelessPlugin", "StickerFeature adjustStickerEffectIntensity intensity" + intensity + " Thread:" + Thread.currentThread().name)
        if(isReady){
            faceMagicController?.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustEffectIntensity)
                    .setEffectIntensity(intensity).build()
            )

            ensureAdjustConfig()
            faceMagicAdjustConfig.adjustStickerConfig.effectIntensity = intensity
        }
    }

    /**
     * Same pattern as adjustEffectIntensity, using the lookup command and filterIntensity.
     */
    override fun adjustFilterIntensity(intensity: Float) {
        KwaiLog.c(
            "FacelessPlugin",
            "StickerFeature adjustStickerFilterIntensity Thread:" + Thread.currentThread().name
        )
        if(isReady){
            faceMagicController?.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupLookupIntensity)
                    .setLookupIntensity(intensity).build()
            )
            ensureAdjustConfig()
            faceMagicAdjustConfig.adjustStickerConfig.filterIntensity = intensity
        }
    }

    /**
     * Same pattern, using the makeup command and makeupIntensity.
     */
    override fun adjustMakeupIntensity(intensity: Float) {
        KwaiLog.c("FacelessPlugin", "StickerFeature adjustStickerMakeupIntensity intensity" + intensity + " Thread:" + Thread.currentThread().name)
        if(isReady){
            faceMagicController?.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupMakeupIntensity)
                    .setMakeupIntensity(intensity).build()
            )

            ensureAdjustConfig()
            faceMagicAdjustConfig.adjustStickerConfig.makeupIntensity = intensity
        }
    }

    /**
     * Same pattern, using the deform command and beautyIntensity.
     */
    override fun adjustBeautyIntensity(intensity: Float) {
        KwaiLog.c(
            "FacelessPlugin",
            "StickerFeature djustStickerBeautyIntensity intensity" + intensity + " Thread:" + Thread.currentThread().name
        )
        if(isReady){
            faceMagicController?.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kM2UAdjustGroupDeformIntensity)
                    .setDeformIndensity(intensity).build()
            )
            ensureAdjustConfig()
            faceMagicAdjustConfig.adjustStickerConfig.beautyIntensity = intensity
        }
    }

    override fun release() {

        // Clears the view, unregisters effectListener and clears the class-wide load-failed
        // listener; the pending callback and the boom game listener stay set.
        videoView = null
        westerosService.removeFaceMagicListener(effectListener)
        FaceMagicController.setFaceMagicLoadEffectFailedListener(null)
    }

}
