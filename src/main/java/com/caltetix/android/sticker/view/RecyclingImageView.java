/*
 * An image view on top of the drawee view that offers null-guarded setters for its
 * GenericDraweeHierarchy: placeholder, scale type, focus point, rounding, border, overlay and
 * progress bar. The progress-bar mode comes from an XML attribute at construction and is applied
 * again whenever it changes. The border and overlay setters only change rounding params that
 * already exist, so a corner radius must be set first. The full-size flag and the
 * progress-listener reference are only stored here.
 */
package com.caltetix.android.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.GenericDraweeView;
import com.caltetix.android.sticker.fresco.ImageFetcher;
import com.kwai.sun.hisense.R;

import java.lang.ref.SoftReference;

public class RecyclingImageView extends GenericDraweeView {
    public static final String TAG = RecyclingImageView.class.getSimpleName();
    /**
     * Off clears the progress image, keep leaves the hierarchy's current one, and loading installs
     * a fresh ProgressBarDrawable.
     */
    public static final int PROGRESS_BAR_MODE_OFF = 0;
    public static final int PROGRESS_BAR_MODE_KEEP = 1;
    public static final int PROGRESS_BAR_MODE_LOADING = 2;

    public int progressBarMode = 0;
    /**
     * Only stored and returned by this class.
     */
    public boolean forceLoadFullSize = false;

    /**
     * A soft reference, so the listener can be collected under memory pressure.
     */
    public SoftReference<ImgLoadProgressListener> progressListenerRef;

    public RecyclingImageView(Context context) {
        this(context, null);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * With no attrs the mode stays off and is still applied, which clears any progress image.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclingImageView);
            progressBarMode = typedArray.getInt(R.styleable.RecyclingImageView_progress_bar_mode, PROGRESS_BAR_MODE_OFF);
            typedArray.recycle();
        }
        applyProgressBarMode();
    }


    public boolean isForceLoadFullSize() {
        return forceLoadFullSize;
    }

    /**
     * Any value other than KEEP or LOADING falls into the clearing branch, the same as OFF.
     */
    public final void applyProgressBarMode() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            if (progressBarMode == PROGRESS_BAR_MODE_LOADING) {
                hierarchy.setProgressBarImage(new ProgressBarDrawable());
            } else if (progressBarMode != PROGRESS_BAR_MODE_KEEP) {
                hierarchy.setProgressBarImage(null);
            }
        }
    }


    public void setActualImageFocusPoint(PointF pv) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null && pv != null) {
            hierarchy.setActualImageFocusPoint(pv);
        }
    }

    /**
     * The resource is shown through the placeholder slot, so it appears whenever no actual image
     * is present.
     */
    public void setActualImageResouce(@DrawableRes int drawable) {
        ImageFetcher.displayImage(this, "");
        setPlaceHolder(drawable);
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType actualImageScaleType) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null && actualImageScaleType != null) {
            hierarchy.setActualImageScaleType(actualImageScaleType);
        }
    }

    /**
     * Does nothing unless rounding params already exist. The changed params are set back on the
     * hierarchy so the new value takes effect.
     */
    public void setBorderColor(int borderColor) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            RoundingParams params = hierarchy.getRoundingParams();
            if (params != null) {
                params.setBorderColor(borderColor);
                hierarchy.setRoundingParams(params);
            }
        }
    }

    /**
     * Like setBorderColor, this needs existing rounding params and sets them back after the
     * change.
     */
    public void setBorderWidth(float borderWidth) {

        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            RoundingParams params = hierarchy.getRoundingParams();
            if (params != null) {
                params.setBorderWidth(borderWidth);
                hierarchy.setRoundingParams(params);
            }
        }
    }

    public void setForceLoadFullSizeImage(boolean b) {
        forceLoadFullSize = b;
    }

    /**
     * Like the border setters, this needs existing rounding params and sets them back after the
     * change.
     */
    public void setOverlayColor(@ColorInt int overlayColor) {

        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            RoundingParams params = hierarchy.getRoundingParams();
            if (params != null) {
                params.setOverlayColor(overlayColor);
                hierarchy.setRoundingParams(params);
            }
        }
    }

    /**
     * 设置为占位的前景图片
     */
    public void setPlaceHolder(int resId) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        // Zero or a negative id is ignored, and the current placeholder stays.
        if (hierarchy != null && resId > 0) {
            hierarchy.setPlaceholderImage(resId);
        }
    }

    /**
     * 显示加载进度
     *
     * @param mode PROGRESS_BAR_MODE_OFF, PROGRESS_BAR_MODE_KEEP;
     *             PROGRESS_BAR_MODE_LOADING.
     */
    public void setProgressBarMode(int mode) {
        // Setting the same mode again does not re-apply it.
        if (progressBarMode != mode) {
            progressBarMode = mode;
            applyProgressBarMode();
        }
    }

    /**
     * 设置圆角。
     *
     * @param corners 圆角半径数组，为空时清除圆角
     */
    public void setRoundedCornerRadius(float[] corners) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            if (corners != null) {
                // The array holds an x and a y radius for each corner. Passing null clears
                // rounding, and with it any border or overlay.
                RoundingParams params = RoundingParams.fromCornersRadii(corners);
                if (params != null) {
                    hierarchy.setRoundingParams(params);
                }
            } else {
                hierarchy.setRoundingParams(null);
            }
        }
    }

    public void setRoundedCornerRadius(int radius) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            // A radius of 0 or less clears rounding, along with any border or overlay set earlier.
            if (radius > 0) {
                RoundingParams params = RoundingParams.fromCornersRadius(radius);
                if (params != null) {
                    hierarchy.setRoundingParams(params);
                }
            } else {
                hierarchy.setRoundingParams(null);
            }
        }
    }

    public void setPlaceHolderDrawable(Drawable placeHolder) {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy != null) {
            // Unlike setPlaceHolder, this has no check on its argument and passes a null drawable
            // straight to the hierarchy.
            hierarchy.setPlaceholderImage(placeHolder);
        }
    }

    @Override
    public String toString() {
        // Gives, for example, "RecyclingImageView_12345", which tells instances apart in logs.
        return TAG + "_" + hashCode();
    }

    public interface ImgLoadProgressListener {
        /**
         * Receives the view being loaded and its progress value.
         */
        void onProgressUpdate(View v, int progress);
    }
}
