/*
 * Exposes one static register method that takes an InputListener.
 */
package im.menu;

import com.kwai.hisense.features.social.im.widget.InputListener;

public final class InputListenerHelper {
    public static void register(InputListener inputListener) {
    }
}
