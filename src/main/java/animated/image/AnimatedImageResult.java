/*
 * Holds one animated image together with an optional single frame bitmap, an optional list of
 * frame bitmaps, a frame index and options. Each reference held here is its own: the builder
 * constructor takes clones, and release closes them all. Readers get clones they must close
 * themselves, so the bitmaps outlive this holder only through those clones.
 */
package animated.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import common.Checks;

import java.util.List;

import javax.annotation.Nullable;

import imageoptions.AnimatedImageOptions;

public class AnimatedImageResult {
  public final AnimatedImageData image;
  @Nullable
  public CloseableReference<Bitmap> frame;
  public final int index;
  @Nullable
  public List<CloseableReference<Bitmap>> frames;
  @Nullable
  public AnimatedImageOptions options;

  public AnimatedImageResult(AnimatedImageData image) {
    this.image = Checks.checkNotNull(image);
    // Plain wrap of an image: no frame, frame list or options, and index zero.
    this.index = 0;
  }

  public AnimatedImageResult(AnimatedImageResultBuilder builder) {
    this.image = Checks.checkNotNull(builder.getImage());
    this.index = builder.getIndex();
    // The builder getters return clones, so this object holds references separate from the
    // builder's, which build closes afterwards.
    this.frame = builder.getFrame();
    this.frames = builder.getFrames();
    this.options = builder.getOptions();
  }

  public static AnimatedImageResult createResult(AnimatedImageData image){
    return new AnimatedImageResult(image);
  }

  public static AnimatedImageResultBuilder builder(AnimatedImageData image) {
    return new AnimatedImageResultBuilder(image);
  }

  /**
   * After release, getFrameAt returns null and hasFrame returns false; synchronized so it cannot
   * interleave with those readers.
   */
  public synchronized void release() {
    CloseableReference.closeSafely(this.frame);
    this.frame = null;
    CloseableReference.closeSafely(this.frames);
    this.frames = null;
  }

  @Nullable
  public AnimatedImageOptions getOptions() {
    return this.options;
  }

  @Nullable
  public synchronized CloseableReference<Bitmap> getFrameAt(int index) {
    // Returns a fresh clone, which the caller must close; a null slot in the list yields null.
    return this.frames != null ? CloseableReference.cloneOrNull(this.frames.get(index)) : null;
  }

  public int getIndex() {
    return this.index;
  }

  public AnimatedImageData getImage() {
    return this.image;
  }

  public synchronized boolean hasFrame(int index) {
    return this.frames != null && this.frames.get(index) != null;
  }
}
