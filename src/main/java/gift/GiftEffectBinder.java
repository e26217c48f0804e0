/*
 * Static attach and detach hooks that take a gift listener and an effect description; neither
 * method reads its arguments or changes any state.
 */
package gift;

import com.kwai.video.westeros.helpers.GiftEffectDrawer;
import com.kwai.video.westeros.models.EffectDescription;

public final class GiftEffectBinder {

    public static void attach(GiftEffectDrawer.MagicGiftListener listener, EffectDescription description) {
    }

    public static void detach(GiftEffectDrawer.MagicGiftListener listener, EffectDescription description) {
    }
}
