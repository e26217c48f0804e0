/*
 * Holds one Westeros engine and creates, applies and releases up to five optional plugins on it,
 * each kept in its own field. Each add method builds and applies its plugin only while that field
 * is null, so repeated adds do nothing. Each remove method releases the plugin and clears the
 * field, so a later add builds a new instance. The faceless plugin also caches its face magic
 * controller, which pauseFaceMagic, resumeFaceMagic and getFaceMagicController use. enableEffect
 * sends effect flags through that controller, and the getters return null for any plugin not
 * currently added.
 */
package com.kwai.video.kscamerakit.cameraSdk;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.audioplugin.AudioPlugin;
import com.kwai.video.westeros.mmuplugin.MmuPlugin;
import com.kwai.video.westeros.models.EffectControl;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;
import com.kwai.video.westeros.v2.faceless.FacelessPlugin;
import com.kwai.video.westeros.v2.yar.YarPlugin;
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin;

public class KSCameraSdkPluginController {

    /**
     * Every add method applies its plugin to this engine, so it must be non-null before the first
     * add call.
     */
    public Westeros mWesteros;

    public FacelessPlugin mFacelessPlugin;

    /**
     * Set only by addFacelessPlugin and cleared by removeFacelessPlugin; it is null whenever no
     * faceless plugin exists.
     */
    public FaceMagicController mFaceMagicController;

    public YcnnPlugin mYcnnPlugin;

    public YarPlugin mYarPlugin;

    public MmuPlugin mMmuPlugin;

    public AudioPlugin mAudioPlugin;

    public KSCameraSdkPluginController(Westeros westeros) {
        this.mWesteros = westeros;
    }

    public void addFacelessPlugin(Context context) {
        // When PatchProxy reports that a patch handled the call, the method returns without
        // running its own body; every method here begins with this check.
        if (PatchProxy.applyVoidOneRefs(context, this, KSCameraSdkPluginController.class, "2")) {
            return;
        }
        if (mFacelessPlugin == null) {
            // Builds the plugin from the application context instead of the context passed in.
            mFacelessPlugin = new FacelessPlugin(context.getApplicationContext());
            mWesteros.applyPlugin(mFacelessPlugin);
            // The controller is read once here and cached; the pause, resume and getter methods
            // use this cached copy.
            mFaceMagicController = mFacelessPlugin.getFaceMagicController();
        }
    }


    public void addYcnnPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "6")) {
            return;
        }
        // This null check makes a second addYcnnPlugin call a no-op instead of applying a
        // duplicate plugin.
        if (mYcnnPlugin == null) {
            mYcnnPlugin = new YcnnPlugin();
            mWesteros.applyPlugin(mYcnnPlugin);
        }
    }

    public void removeYcnnPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "7")) {
            return;
        }
        if (mYcnnPlugin != null) {
            // Releases the plugin before dropping the reference. Clearing the field afterwards
            // lets the next addYcnnPlugin create and apply a new one.
            mYcnnPlugin.release();
            mYcnnPlugin = null;
        }
    }

    public void addYarPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "8")) {
            return;
        }
        if (mYarPlugin == null) {
            mYarPlugin = new YarPlugin();
            mWesteros.applyPlugin(mYarPlugin);
        }
    }

    public void removeYarPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "9")) {
            return;
        }
        if (mYarPlugin != null) {
            mYarPlugin.release();
            mYarPlugin = null;
        }
    }

    public void addMmuPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "10")) {
            return;
        }
        if (mMmuPlugin == null) {
            mMmuPlugin = new MmuPlugin();
            mWesteros.applyPlugin(mMmuPlugin);
        }
    }

    public void removeMmuPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "11")) {
            return;
        }
        if (mMmuPlugin != null) {
            mMmuPlugin.release();
            mMmuPlugin = null;
        }
    }

    public void addAudioPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "12")) {
            return;
        }
        if (mAudioPlugin == null) {
            mAudioPlugin = new AudioPlugin();
            mWesteros.applyPlugin(mAudioPlugin);
        }
    }

    public void removeAudioPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "13")) {
            return;
        }
        if (mAudioPlugin != null) {
            mAudioPlugin.release();
            mAudioPlugin = null;
        }
    }

    public void removeFacelessPlugin() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "3")) {
            return;
        }
        if (mFacelessPlugin != null) {
            mFacelessPlugin.release();
            mFacelessPlugin = null;
            // The controller is cleared together with the plugin, so getFaceMagicController
            // returns null after removal.
            mFaceMagicController = null;
        }
    }

    /**
     * addFacelessPlugin must have run first with no removeFacelessPlugin since, or the cached
     * controller is null and this throws.
     */
    public void pauseFaceMagic() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "4")) {
            return;
        }
        mFaceMagicController.pauseSync();
    }

    /**
     * Has the same precondition as pauseFaceMagic: it uses the cached controller from
     * addFacelessPlugin.
     */
    public void resumeFaceMagic() {
        if (PatchProxy.applyVoid(null, this, KSCameraSdkPluginController.class, "5")) {
            return;
        }
        mFaceMagicController.resume();
    }

    /**
     * Does nothing when no faceless plugin is present; otherwise config must be non-null.
     */
    public void enableEffect(KSCameraSdkEffectConfig config) {
        if (PatchProxy.applyVoidOneRefs(config, this, KSCameraSdkPluginController.class, "1")) {
            return;
        }
        if (mFacelessPlugin != null) {
            // Packs all four flags and the beautify version into one EffectControl message.
            EffectControl control = EffectControl.newBuilder()
                    .setEnableBeautifyEffect(config.enableBeauty)
                    .setEnableDeformEffect(config.enableDeform)
                    .setEnableLookupEffect(config.enableLookUp)
                    .setEnableMakeupEffect(config.enableMakeUp)
                    .setBeautifyVersion(config.beautifyVersion)
                    .build();
            // Reads the controller from the plugin on each call instead of using the cached field.
            mFacelessPlugin.getFaceMagicController().updateEffectControl(control);
            // Also sets each effect type on its own, using the same flag as the control message.
            // For example, enableBeauty true with the other flags false enables beauty and
            // disables deform, lookup and makeup.
            mFacelessPlugin.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, config.enableBeauty);
            mFacelessPlugin.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, config.enableDeform);
            mFacelessPlugin.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, config.enableLookUp);
            mFacelessPlugin.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeMakeup, config.enableMakeUp);
        }
    }

    /**
     * Returns null before addYcnnPlugin runs and after removeYcnnPlugin runs; the other plugin
     * getters follow the same rule.
     */
    public YcnnPlugin getYcnnPlugin() {
        return mYcnnPlugin;
    }

    public YarPlugin getYarPlugin() {
        return mYarPlugin;
    }

    public MmuPlugin getMmuPlugin() {
        return mMmuPlugin;
    }

    public AudioPlugin getAudioPlugin() {
        return mAudioPlugin;
    }

    public FacelessPlugin getFacelessPlugin() {
        return mFacelessPlugin;
    }

    public FaceMagicController getFaceMagicController() {
        return mFaceMagicController;
    }

}
