/*
 * Collects an image, index, options and frame references, then builds an AnimatedImageResult from
 * them. Each setter stores a clone of the reference it gets, so the caller still owns and must
 * close its own. build hands the builder to the result constructor, which clones again through the
 * getters, then closes the builder's clones and nulls them. A second build call therefore yields a
 * result with no frame or frame list.
 */
package animated.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.util.List;

import javax.annotation.Nullable;

import imageoptions.AnimatedImageOptions;

public class AnimatedImageResultBuilder {
  public final AnimatedImageData image;
  public int index;
  @Nullable
  public CloseableReference<Bitmap> frame;
  /**
   * Null until setFrames is called.
   */
  public List<CloseableReference<Bitmap>> frames;
  @Nullable
  public AnimatedImageOptions options;

  public AnimatedImageResultBuilder(AnimatedImageData image) {
    this.image = image;
  }

  @Nullable
  public AnimatedImageOptions getOptions() {
    return options;
  }

  public List<CloseableReference<Bitmap>> getFrames() {
    return CloseableReference.cloneOrNull(this.frames);
  }

  public int getIndex() {
    return this.index;
  }

  public AnimatedImageData getImage() {
    return image;
  }

  public CloseableReference<Bitmap> getFrame() {
    return CloseableReference.cloneOrNull(this.frame);
  }

  public AnimatedImageResultBuilder setOptions(@Nullable AnimatedImageOptions options) {
    this.options = options;
    return this;
  }

  public AnimatedImageResultBuilder setFrames(List<CloseableReference<Bitmap>> frames) {
    this.frames = CloseableReference.cloneOrNull(frames);
    return this;
  }

  public AnimatedImageResultBuilder setIndex(int index) {
    this.index = index;
    return this;
  }

  public AnimatedImageResultBuilder setFrame(CloseableReference<Bitmap> frame) {
    this.frame = CloseableReference.cloneOrNull(frame);
    return this;
  }

  public AnimatedImageResult build() {
    try {
      return new AnimatedImageResult(this);
    } finally {
      CloseableReference.closeSafely(frame);
      frame = null;
      CloseableReference.closeSafely(frames);
      frames = null;
    }
  }
}
