/*
 * Loads a face magic effect into the main slot of the controller and reports to a listener whether
 * the load produced any effects. loadEffect stores the resource and listener and sets the effect.
 * Based on the resource's extra data, it then sends optional makeup and lookup intensity commands,
 * switches saturation adjustment and may append custom trigger 1002. The listener registered in
 * init finishes the load when the controller reports an updated effect description. A non-empty
 * effects list counts as success and an empty one as failure. Only one pending load is tracked, so
 * a later loadEffect replaces both the resource and the listener.
 */
package effect

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.camera.service.feature.facemagic.FaceMagicFeature
import com.kwai.logger.KwaiLog
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectHint
import com.kwai.video.westeros.models.EffectSlot
import com.kwai.video.westeros.models.FeatureType
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import app.feature3.FeatureFactory2
import utils.ListUtils
import app.westeros.WesterosService

class EffectFeature(context: Context, westerosService: WesterosService, featureData: FeatureData) :
    FaceMagicFeature(context, westerosService, featureData) {

    /**
     * Resource from the most recent loadEffect call. It is never cleared, while loadListener is
     * cleared after one report.
     */
    private var resource: FaceMagicEffectResource? = null
    private var loadListener: EffectLoadListener? = null

    override fun getFeatureName(): String {
        return FEATURE_NAME
    }

    /**
     * On failure the listener also receives the description whose effects list was empty.
     */
    interface EffectLoadListener {
        fun onLoadEffectSuccess(effectResource: FaceMagicEffectResource)
        fun onLoadEffectFail(effectResource: FaceMagicEffectResource, description: EffectDescription)
    }

    /**
     * Registered once per feature instance, so every description update from the service reaches
     * this listener.
     */
    init {
        westerosService.addFaceMagicListener(object : FaceMagicController.FaceMagicListener {

            override fun onLoadGroupEffect(
                effectDescription: EffectDescription,
                effectSlot: EffectSlot?,
                groupId: String?
            ) {
            }

            override fun onEffectDescriptionUpdated(effectDescription: EffectDescription?, effectSlot: EffectSlot?) {
                // Updates that arrive before any loadEffect call are ignored.
                val resource = this@EffectFeature.resource ?: return
                loadListener?.apply {
                    if (ListUtils.isNotEmpty(effectDescription?.effectsList)) {
                        onLoadEffectSuccess(resource)
                    } else {
                        onLoadEffectFail(resource, effectDescription!!)
                    }
                }
                // Clearing the listener means each loadEffect reports at most once; later updates
                // find no listener and do nothing until the next load.
                loadListener = null
            }

            override fun onEffectHintUpdated(effectHint: EffectHint?) {
            }

            override fun onEffectPlayCompleted(effectSlot: EffectSlot?, effectId: Int) {
            }
        })
    }

    fun loadEffect(effectResource: FaceMagicEffectResource, listener: EffectLoadListener?) {
        // Resource and listener are stored before the effect is set, so a description update
        // caused by setEffectAtSlot already finds them.
        resource = effectResource
        loadListener = listener
        KwaiLog.log("FacelessPlugin", "EffectFeature loadEffect Thread:" + Thread.currentThread().name)
        faceMagicController2.setEffectAtSlot(effectResource.getEffect(), EffectSlot.kEffectSlotMain)
        // Extra may be null. In that case no intensity command or trigger is sent and saturation
        // is switched off.
        val extra = effectResource.getExtra()

        // 是否修改色妆强度
        if (extra != null && extra.hasMakeupIntensity) {
            // Makeup intensity is only overridden when the extra carries the flag; otherwise the
            // effect keeps its own value.
            faceMagicController2.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustConfigMakeupIntensity)
                    .setMakeupIntensity(
                        effectResource.getExtra()
                            .makeupIntensity
                    ).build()
            )
        }
        if (extra != null && extra.hasLookupIntensity) {
            faceMagicController2.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustConfigLookupIntensity)
                    .setLookupIntensity(
                        effectResource.getExtra()
                            .lookupIntensity
                    ).build()
            )
        }

        // 饱和度
        setSaturationEnabled(extra != null && extra.needOpenSaturation)
        // The custom trigger goes out last, after the effect, the intensity commands and the
        // saturation setting.
        if (extra != null && extra.needSend1002) {
            send1002Command()
        }
    }

    /**
     * Builds a kAppendCustomTrigger command with trigger type 1002 and sends it to the main
     * controller.
     */
    private fun send1002Command() {
        KwaiLog.log("FacelessPlugin", "EffectFeature send1002Command Thread:" + Thread.currentThread().name)
        val effectCommand = EffectCommand.newBuilder()
            .setCommandType(EffectCommandType.kAppendCustomTrigger)
            .setCustomTriggerType(1002)
            .build()
        faceMagicController2.sendEffectCommand(effectCommand)
    }

    fun setSaturationEnabled(enable: Boolean) {
        // Does nothing when west is null.
        west?.apply {
            setFeatureEnabled(FeatureType.kSaturationAdjust, enable)
        }
    }

    companion object {
        private const val FEATURE_NAME = "EffectFeature"
        /**
         * Factory ignores the WesterosConfig argument and builds the feature from context, service
         * and feature data alone.
         */
        val FACTORY: FeatureFactory2 = object : FeatureFactory2 {
            override fun create(
                context: Context,
                westerosService: WesterosService,
                westerosConfig: WesterosConfig,
                featureData: FeatureData
            ): EffectFeature {
                return EffectFeature(context, westerosService, featureData)
            }
        }
    }
}
