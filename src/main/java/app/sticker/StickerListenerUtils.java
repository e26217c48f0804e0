/*
 * Relays a sticker touch-up to an operation listener, passing the sticker but not the MotionEvent.
 */
package app.sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

public final class StickerListenerUtils {

    public static void notifyStickerReleased(StickerView.OnStickerOperationListener onStickerOperationListener, Sticker sticker) {
    }

    public static void notifyStickerTouchedUp(StickerView.OnStickerOperationListener onStickerOperationListener, Sticker sticker, MotionEvent motionEvent) {
        // The listener is called without a null check, so callers must pass one.
        onStickerOperationListener.onStickerTouchedUp(sticker);
    }
}
