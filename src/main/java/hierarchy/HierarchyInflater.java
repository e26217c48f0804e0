/*
 * Fills a HierarchyBuilder from XML attributes of the GenericDraweeHierarchy styleable.
 * inflateBuilder creates the builder and hands it to applyAttributes, which reads each attribute
 * actually set. Drawables are loaded through loadDrawable, scale-type integers are mapped through
 * getScaleType, and RoundingParams are created on demand through ensureRoundingParams. Progress
 * bar rotation and per-corner radii depend on several attributes, so they are gathered into locals
 * during the loop and applied to the builder only after it, and for these the attribute order does
 * not matter.
 */
package hierarchy;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.infer.annotation.ReturnsOwnership;
import com.kwai.sun.hisense.R;

import javax.annotation.Nullable;

import drawable.RotatingDrawable;
import drawable.ScaleTypes;
import trace.Systrace;

public class HierarchyInflater {

  @Nullable
  public static Drawable loadDrawable(Context context, TypedArray gdhAttrs, int index) {
    // A resource id of 0 is the default returned when the attribute holds no resource reference,
    // and it maps to a null drawable.
    int resId = gdhAttrs.getResourceId(index, 0);
    return (resId == 0) ? null : context.getResources().getDrawable(resId);
  }

  /**
   * Creates RoundingParams only when first needed and stores it on the builder, so the circle,
   * border, padding and overlay-colour attributes all modify the same instance; a builder with no
   * rounding attributes keeps null.
   */
  @ReturnsOwnership
  public static RoundingParams ensureRoundingParams(HierarchyBuilder builder) {
    if (builder.getRoundingParams() == null) {
      builder.setRoundingParams(new RoundingParams());
    }
    return builder.getRoundingParams();
  }

  @Nullable
  public static ScaleTypes.ScaleType getScaleType(TypedArray gdhAttrs, int index) {
    // -2 is a sentinel default. Only -1 through 8 are accepted: -1 means none and gives null, and
    // for example 6 gives CENTER_CROP. Any other value, including the -2 default, throws.
    int scaleTypeValue = gdhAttrs.getInt(index, -2);
    switch (scaleTypeValue) {
      case -1:
        return null; // this attribute has been set to none
      case 0:
        return ScaleTypes.ScaleType.FIT_XY;
      case 1:
        return ScaleTypes.ScaleType.FIT_START;
      case 2:
        return ScaleTypes.ScaleType.FIT_CENTER;
      case 3:
        return ScaleTypes.ScaleType.FIT_END;
      case 4:
        return ScaleTypes.ScaleType.CENTER;
      case 5:
        return ScaleTypes.ScaleType.CENTER_INSIDE;
      case 6:
        return ScaleTypes.ScaleType.CENTER_CROP;
      case 7:
        return ScaleTypes.ScaleType.FOCUS_CROP;
      case 8:
        return ScaleTypes.ScaleType.FIT_BOTTOM_START;
      default:
        throw new RuntimeException("XML attribute not specified!");
    }
  }

  /** Inflates GenericDraweeHierarchyBuilder from xml */
  public static HierarchyBuilder inflateBuilder(Context context, @Nullable AttributeSet attrs) {
    // The trace section covers both builder creation and attribute application.
    if (Systrace.isTracing()) {
      Systrace.beginSection("GenericDraweeHierarchyBuilder#inflateBuilder");
    }
    Resources resources = context.getResources();
    HierarchyBuilder builder = new HierarchyBuilder(resources);
    applyAttributes(builder, context, attrs);
    if (Systrace.isTracing()) {
      Systrace.endSection();
    }
    return builder;
  }

  public static HierarchyBuilder applyAttributes(
      HierarchyBuilder builder, Context context, @Nullable AttributeSet attrs) {
    // curRoundCount holds the progressBarAutoRotateInterval value and defaults to 0, which means
    // no rotation; roundedCornerRadius is in pixels.
    int curRoundCount = 0;
    int roundedCornerRadius = 0;
    // Every corner flag defaults to true, so an unset attribute never blocks rounding; a corner is
    // rounded only if both its left/right flag and its start/end flag allow it.
    boolean topLeftRounded = true;
    boolean topRightRounded = true;
    boolean bottomLeftRounded = true;
    boolean bottomRightRounded = true;
    boolean topStartRounded = true;
    boolean topEndRounded = true;
    boolean bottomStartRounded = true;
    boolean bottomEndRounded = true;
    boolean roundTopLeft = true;
    boolean roundTopRight = true;
    boolean roundBottomLeft = true;
    boolean roundBottomRight = true;
    if (attrs != null) {
      TypedArray gdhAttrs =
          context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
      try {
        // getIndexCount and getIndex walk only the attributes present in the XML, so unset
        // attributes keep whatever the builder already holds.
        int numAttrs = gdhAttrs.getIndexCount();
        for (int i = 0; i < numAttrs; i++) {
          int attr = gdhAttrs.getIndex(i);
          if (attr == R.styleable.GenericDraweeHierarchy_actualImageScaleType) {
            builder.setActualImageScaleType(getScaleType(gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_placeholderImage) {
            builder.setPlaceholderImage(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage) {
            builder.setPressedStateOverlay(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarImage) {
            builder.setProgressBarImage(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_fadeDuration) {
            builder.setFadeDuration(gdhAttrs.getInt(attr, 0));
          } else if (attr == R.styleable.GenericDraweeHierarchy_viewAspectRatio) {
            builder.setDesiredAspectRatio(gdhAttrs.getFloat(attr, 0));
          } else if (attr == R.styleable.GenericDraweeHierarchy_placeholderImageScaleType) {
            builder.setPlaceholderImageScaleType(getScaleType(gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_retryImage) {
            builder.setRetryImage(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_retryImageScaleType) {
            builder.setRetryImageScaleType(getScaleType(gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_failureImage) {
            builder.setFailureImage(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_failureImageScaleType) {
            builder.setFailureImageScaleType(getScaleType(gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarImageScaleType) {
            builder.setProgressBarImageScaleType(getScaleType(gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
            curRoundCount = gdhAttrs.getInteger(attr, curRoundCount);
          } else if (attr == R.styleable.GenericDraweeHierarchy_backgroundImage) {
            builder.setBackground(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_overlayImage) {
            builder.setOverlay(loadDrawable(context, gdhAttrs, attr));
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundAsCircle) {
            ensureRoundingParams(builder).setRoundAsCircle(gdhAttrs.getBoolean(attr, false));
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundedCornerRadius) {
            roundedCornerRadius =
                gdhAttrs.getDimensionPixelSize(attr, roundedCornerRadius);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopLeft) {
            topLeftRounded = gdhAttrs.getBoolean(attr, topLeftRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopRight) {
            topRightRounded = gdhAttrs.getBoolean(attr, topRightRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomLeft) {
            bottomLeftRounded = gdhAttrs.getBoolean(attr, bottomLeftRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomRight) {
            bottomRightRounded = gdhAttrs.getBoolean(attr, bottomRightRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopStart) {
            topStartRounded = gdhAttrs.getBoolean(attr, topStartRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopEnd) {
            topEndRounded = gdhAttrs.getBoolean(attr, topEndRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomStart) {
            bottomStartRounded = gdhAttrs.getBoolean(attr, bottomStartRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomEnd) {
            bottomEndRounded = gdhAttrs.getBoolean(attr, bottomEndRounded);
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundWithOverlayColor) {
            ensureRoundingParams(builder).setOverlayColor(gdhAttrs.getColor(attr, 0));
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderWidth) {
            ensureRoundingParams(builder).setBorderWidth(gdhAttrs.getDimensionPixelSize(attr, 0));
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderColor) {
            ensureRoundingParams(builder).setBorderColor(gdhAttrs.getColor(attr, 0));
          } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderPadding) {
            ensureRoundingParams(builder).setPadding(gdhAttrs.getDimensionPixelSize(attr, 0));
          }
        }

      } finally {
        // Recycled in finally, so the TypedArray is released even if parsing throws, for example
        // on an unknown scale type.
        gdhAttrs.recycle();
      }
      boolean rtl;
      // Layout direction is queried only from API 17 on; earlier versions are treated as
      // left-to-right.
      if (Build.VERSION.SDK_INT >= 17) {
        rtl = (context.getResources().getConfiguration().getLayoutDirection() ==
            View.LAYOUT_DIRECTION_RTL);
      } else {
        rtl = false;
      }

      // start/end attributes are resolved to left/right according to the layout direction
      roundTopLeft = topLeftRounded && topStartRounded;
      roundTopRight = topRightRounded && topEndRounded;
      roundBottomLeft = bottomLeftRounded && bottomStartRounded;
      roundBottomRight = bottomRightRounded && bottomEndRounded;
      // In right-to-left layouts start is the right side and end is the left, so the pairings
      // swap; for example, roundTopStart=false clears roundTopLeft in LTR but roundTopRight in
      // RTL.
      if (rtl) {
        roundTopLeft = topLeftRounded && topEndRounded;
        roundTopRight = topRightRounded && topStartRounded;
        roundBottomLeft = bottomLeftRounded && bottomEndRounded;
        roundBottomRight = bottomRightRounded && bottomStartRounded;
      }
    } else {
      // With no attributes the rotation and corner-radius steps below are skipped, and any
      // progress image already on the builder is left unwrapped.
      roundedCornerRadius = 0;
      curRoundCount = 0;
    }
    // Wrapping happens after the loop, so the interval applies whichever order the image and
    // interval attributes appear in; an interval of 1000 wraps the image in
    // RotatingDrawable(image, 1000).
    if (builder.getProgressBarImage() != null) {
      if (curRoundCount > 0) {
        builder.setProgressBarImage(new RotatingDrawable(builder.getProgressBarImage(), curRoundCount));
      }
    }
    // Radii go in RoundingParams order top-left, top-right, bottom-right, bottom-left; with a
    // radius of 8 and only roundBottomLeft false, they become 8, 8, 8, 0. A zero radius creates no
    // RoundingParams.
    if (roundedCornerRadius > 0) {
      ensureRoundingParams(builder)
          .setCornersRadii(roundTopLeft ? roundedCornerRadius : 0, roundTopRight ? roundedCornerRadius : 0,
              roundBottomRight ? roundedCornerRadius : 0,
              roundBottomLeft ? roundedCornerRadius : 0);
    }
    return builder;
  }
}
