/*
 * Extends the drawable-with-bounds view with calls that drive its content: progress, final image,
 * drawable swap, failure reports and reset.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public interface DrawableController extends BoundedDrawable {
  void reset();

  void setProgress(float progress, boolean immediate);

  void setFinalImage(Drawable drawable, float progress, boolean immediate);

  void setDrawable(Drawable drawable);

  void onFailure(Throwable throwable);

  void onFinalFailure(Throwable throwable);
}
