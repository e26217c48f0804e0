/*
 * Pairs a Drawable with its bounding Rect, and is annotated as thread-safe.
 */
package app.drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface BoundedDrawable {
  Drawable getDrawable();

  Rect getBounds();
}
