/*
 * Base for fluent image request builders. It wraps a Fresco ImageRequestBuilder and keeps other
 * settings beside it in fields: rotation, priority, cache-key options, CDN transform options and
 * factory, caller context and extra options. ExtendedImageRequest later reads these settings
 * through the getters. Of the setters, only setResizeOptions writes into the wrapped Fresco
 * builder. Setters return this cast to T, so a subclass's chained calls keep its own type. Several
 * methods first consult PatchProxy and return its result when that result is not the
 * PatchProxyResult.class sentinel.
 */
package app.image2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.velbeno.image.callercontext.CallerContext;
import cdn.CdnTransformerFactory;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.cache.CacheKeyOptions;
import com.velbeno.image.request.cdntransform.CdnTransformOptions;
import com.velbeno.image.request.cdntransform.IImageCDNTransformer;

import imagemetrics.ExtraOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

import javax.annotation.Nonnull;

public abstract class BaseImageRequestBuilder<T extends BaseImageRequestBuilder> {
  /** Empty uri. */
  public static final Uri EMPTY_URI = Uri.EMPTY;
  @NonNull public final ImageRequestBuilder requestBuilder;
  public int rotationAngle;
  public int priority;
  public CacheKeyOptions cacheKeyOptions;
  /**
   * Stays null until setCdnTransformer runs. transformUri calls it directly, so setCdnTransformer
   * must come first.
   */
  public CdnTransformerFactory transformerFactory = null;

  public CdnTransformOptions cdnTransformer = null;
  /** Fresco 2.6.0's request builder holds no caller context, so the builder keeps it. */
  public CallerContext callerContext;

  /** Ext options, default is null. */
  public ExtraOptions extraOptions = null;

  public int getPriority() {
    return priority;
  }

    public CdnTransformOptions getCdnTransformer() {
        return cdnTransformer;
    }

  /** Create a new request builder. */
  public BaseImageRequestBuilder() {
    // Starts with Uri.EMPTY as the source.
    this.requestBuilder = ImageRequestBuilder.newBuilderWithSource(EMPTY_URI);
  }

  /** Create a new request builder with template. */
  public BaseImageRequestBuilder(@NonNull ImageRequestBuilder requestBuilder) {
    this.requestBuilder = requestBuilder;
  }

  /** Create a copy */
  public BaseImageRequestBuilder(@NonNull BaseImageRequestBuilder other) {
    // Copies references, not contents. Both builders share one ImageRequestBuilder and the same
    // option objects, so setResizeOptions on the copy also changes the original.
    this.requestBuilder = other.requestBuilder;
    this.rotationAngle = other.rotationAngle;
    this.priority = other.priority;
    this.cacheKeyOptions = other.cacheKeyOptions;
    this.transformerFactory = other.transformerFactory;
    this.cdnTransformer = other.cdnTransformer;
    this.callerContext = other.callerContext;
    // 添加 extraOptions
    this.extraOptions = other.getExtraOptions();
  }

  /** cdn transform api */
    public Uri transformUri(Uri uri, CdnTransformOptions tr, boolean animate) {
        if (PatchProxy.isSupport(BaseImageRequestBuilder.class)) {
            Object result = PatchProxy.applyThreeRefs(uri, tr, animate, this, BaseImageRequestBuilder.class, "2");
            if (result != PatchProxyResult.class) {
                return (Uri) result;
            }
        }
        // Asks the factory for a transformer suited to this uri and animation flag; when none
        // comes back, the uri is returned unchanged.
        IImageCDNTransformer cdnt = transformerFactory.getTransformer(uri, animate);
        if (cdnt != null) {
            uri = cdnt.transform(uri, tr);
        }

        return uri;
    }

  public int getRotationAngle() {
    return this.rotationAngle;
  }

  public CacheKeyOptions getCacheKeyOptions() {
    return cacheKeyOptions;
  }

  public ExtraOptions getExtraOptions() {
    return extraOptions;
  }

  /** Get request builder. */
  @NonNull
  public ImageRequestBuilder getRequestBuilder() {
    return requestBuilder;
  }

  public boolean hasCdnTransformer() {
    return this.cdnTransformer != null;
  }

  public T setCdnTransformer(@Nonnull CdnTransformOptions trans) {
    Object apply = PatchProxy.applyOneRefs(trans, this, BaseImageRequestBuilder.class, "1");
    if (apply != PatchProxyResult.class) {
      return (T) apply;
    }
    // Every call also installs a new CdnTransformerFactory, which transformUri depends on.
    // hasCdnTransformer reports true from here on.
    this.cdnTransformer = trans;
    this.transformerFactory = new CdnTransformerFactory();
    // The unchecked cast holds only when the subclass declares itself as T, as
    // KwaiImageRequestBuilder does.
    return (T) this;
  }

  public abstract T setAnimated(boolean animate);

  /** Ext options to configure, default is null. */
  public T setExtraOptions(ExtraOptions extraOptions) {
    // Passing null returns to the default of no extra options.
    this.extraOptions = extraOptions;
    return (T) this;
  }

  public T setCallerContext(CallerContext callerContext) {
    Object applyWithListener = PatchProxy.applyOneRefs(callerContext, this, BaseImageRequestBuilder.class, "3");
    if (applyWithListener != PatchProxyResult.class) {
      return (T) applyWithListener;
    }
    this.callerContext = callerContext;
    return (T) this;
  }

  public T setResizeOptions(int width, int height) {
    if (PatchProxy.isSupport(BaseImageRequestBuilder.class)) {
      Object result = PatchProxy.applyTwoRefs(width, height, this, BaseImageRequestBuilder.class, "12");
      if (result != PatchProxyResult.class) {
        return (T) result;
      }
    }
    // A width or height of zero or less leaves the Fresco builder's resize options as they were,
    // so setResizeOptions(0, 0) does not clear a size set earlier.
    if (width > 0 && height > 0) {
      requestBuilder.setResizeOptions(new ResizeOptions(width, height));
    }
    return (T) this;
  }
}
