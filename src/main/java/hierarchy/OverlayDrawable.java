/*
 * Wraps a drawable and, when an overlay is set, paints that second drawable over it at the same
 * bounds, while reporting draws and visibility changes to an optional VisibilityCallback. Nothing
 * is drawn while invisible.
 */
package hierarchy;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.VisibilityAwareDrawable;
import com.facebook.drawee.drawable.VisibilityCallback;

@Nullsafe(Nullsafe.Mode.STRICT)
public class OverlayDrawable
    extends ForwardingDrawable
    implements VisibilityAwareDrawable {
  @Nullable
  public VisibilityCallback callback;
  @Nullable
  @VisibleForTesting
  public Drawable overlayDrawable = null;

  public OverlayDrawable(Drawable drawable) {
    super(drawable);
  }

  /**
   * -1 tells Drawable users there is no intrinsic width, so sizing comes from the bounds rather
   * than from the wrapped drawable.
   */
  @Override
  public int getIntrinsicWidth() {
    return -1;
  }

  @Override
  public int getIntrinsicHeight() {
    return -1;
  }

  // Public methods
  @Override
  @SuppressLint("WrongCall")
  public void draw(Canvas canvas) {
    if (!isVisible()) {
      return;
    }

    // onDraw fires before the wrapped drawable paints; the overlay is painted last so it covers
    // it.
    if (callback != null) {
      callback.onDraw();
    }
    super.draw(canvas);

    if (overlayDrawable != null) {
      overlayDrawable.setBounds(getBounds());
      overlayDrawable.draw(canvas);
    }
  }

  @Override
  public void setVisibilityCallback(@Nullable VisibilityCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    // The callback hears the requested visibility before super applies the change.
    if (callback != null) {
      callback.onVisibilityChange(visible);
    }
    return super.setVisible(visible, restart);
  }

  /** Sets the overlay drawable. */
  public void setOverlayDrawable(@Nullable Drawable overlayDrawable) {
    this.overlayDrawable = overlayDrawable;
    // Invalidates so that the new or removed overlay appears on the next draw.
    invalidateSelf();
  }
}
