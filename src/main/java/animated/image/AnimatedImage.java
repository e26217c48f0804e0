/*
 * Describes an animated image: its size, frame count, loop count and total duration, per-frame
 * info, duration and size, and frame rendering either into a bitmap reference or onto a canvas. It
 * also exposes decode and render progress counters and a dispose call, and converts the image into
 * an AnimatedImageResult or a copy limited to optional bounds.
 */
package animated.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface AnimatedImage {
  int getWidth();

  int getHeight();

  int getFrameCount();

  int getLoopCount();

  int getDurationMs();


  AnimatedDrawableFrameInfo getFrameInfo(int i);

  @Nullable
  CloseableReference<Bitmap> getRenderedFrame(int i);

  boolean isFrameRendered(int i);

  void dispose();

  int getDecodedFrameCount();

  int getRenderedFrameCount();

  int getCurrentFrameNumber();

  int getLastFrameIndex();

  void renderFrame(int frameIndex, Canvas canvas);

  int getFrameDurationMs(int frameIndex);

  int getFrameWidth(int frameIndex);

  int getFrameHeight(int frameIndex);

  AnimatedImageResult getImageResult();

  animated.image.AnimatedImage withBounds(@Nullable Rect bounds);
}
