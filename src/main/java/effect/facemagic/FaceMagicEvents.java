/*
 * Static handlers for effect events: failed, prepared, started, updated and slot changed. Each
 * takes a FaceMagicController.FaceMagicListener plus the effect's slot and its description,
 * resource or error. Every method body is empty, so a call returns without touching the listener
 * or any argument.
 */
package effect.facemagic;

import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectError;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;

public final class FaceMagicEvents {
    /**
     * The failure variant receives an EffectError in place of the EffectDescription that the other
     * handlers take.
     */
    public static void onEffectFailed(
            FaceMagicController.FaceMagicListener listener,
            EffectResource effectResource,
            EffectSlot slot,
            EffectError error
    ) {

    }

    public static void onEffectPrepared(
            FaceMagicController.FaceMagicListener listener,
            EffectDescription description,
            EffectSlot slot,
            EffectResource resource
    ) {

    }

    public static void onEffectStarted(
            FaceMagicController.FaceMagicListener listener,
            EffectDescription description,
            EffectSlot slot,
            EffectResource resource
    ) {
    }

    public static void onEffectUpdated(
            FaceMagicController.FaceMagicListener listener,
            EffectDescription description,
            EffectSlot slot,
            EffectResource resource
    ) {

    }

    /**
     * Unlike the other handlers, the last argument is a plain String value rather than an
     * EffectResource.
     */
    public static void onSlotChanged(
            FaceMagicController.FaceMagicListener listener,
            EffectDescription description,
            EffectSlot slot,
            String value
    ) {


    }
}
