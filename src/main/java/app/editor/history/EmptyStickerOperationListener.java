/*
 * Adapter for sticker view callbacks. Every callback overridden here does nothing except touch-up,
 * which passes this listener, the sticker and the event to StickerListenerUtils. Subclasses
 * override only the events they need. A subclass that overrides onStickerTouchedUp without calling
 * super skips that forwarding.
 */
package app.editor.history;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sticker.StickerListenerUtils;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

public abstract class EmptyStickerOperationListener implements StickerView.OnStickerOperationListener {
    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerTouchedUp(Sticker sticker, MotionEvent motionEvent) {
        StickerListenerUtils.notifyStickerTouchedUp(this, sticker, motionEvent);
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerOutsideDown() {

    }

    @Override
    public void onStickerOutsideUp() {

    }

    @Override
    public void onSelectStickerChanged(@Nullable Sticker oldSticker, @Nullable Sticker newSticker) {

    }

    @Override
    public void onStickerSelected(Sticker sticker) {

    }
}
