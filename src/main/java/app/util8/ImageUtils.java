/*
 * Bitmap helpers that turn drawables into bitmaps, check whether a bitmap can be used and shrink
 * bitmaps to fit a box. scaleBitmap is the aspect-keeping, no-upscale case of scaleBitmapWithMode.
 * That method either scales uniformly by the tighter of the two ratios or stretches each axis by
 * its own ratio. Results may be the input bitmap itself rather than a new one, so callers must not
 * recycle the source while still using the result. Every method yields to a PatchProxy result when
 * one is given.
 */
package app.util8;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.util7.Validate;

import com.kwai.common.annotation.ApiMethod;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ImageUtils {

    public static final float DEFAULT_SCALE = 0.2F;
    public static final String MSG_NO_PERMISSION = "no permission";
    public static final String MSG_NO_SPACE = "no space";

    @WorkerThread
    @ApiMethod
    public static Bitmap drawableToBitmap2(@NonNull Drawable drawable) {
        Object pointcutResult = PatchProxy.applyOneRefs(drawable, null, ImageUtils.class, "50");
        if (pointcutResult != PatchProxyResult.class) {
            return (Bitmap) pointcutResult;
        }

        // Before any drawing, the call is checked for worker-thread use and the drawable is
        // checked against null.
        ThreadUtils2.checkWorkerThread("drawableToBitmap(@NonNull Drawable drawable)");
        Validate.notNull(drawable);

        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable already holds a bitmap, so that bitmap is returned as is instead of
            // drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // The intrinsic size is used when positive. Drawables without one report -1, and createBitmap
        // rejects sizes below 1, so such sizes fall back to 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // Drawables that are not opaque need alpha and get ARGB_8888. Opaque ones use RGB_565, at
        // two bytes per pixel instead of four.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 :
                        Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap before drawing, because the drawable paints into its
        // bounds on the canvas.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @ApiMethod
    public static boolean isBitmapValid(Bitmap bitmap) {
        Object pointcutResult = PatchProxy.applyOneRefs(bitmap, null, ImageUtils.class, "55");
        if (pointcutResult != PatchProxyResult.class) {
            return (boolean) pointcutResult;
        }

        // A recycled bitmap has released its pixels and can no longer be drawn, so it counts as
        // invalid, the same as null.
        return bitmap != null && !bitmap.isRecycled();
    }

    @ApiMethod
    public static Bitmap scaleBitmap(@NonNull Bitmap origin, int maxWidth, int maxHeight) {
        if (PatchProxy.isSupport(ImageUtils.class)) {
            Object pointcutResult = PatchProxy.applyThreeRefs(origin, maxWidth, maxHeight, null, ImageUtils.class, "8");
            if (pointcutResult != PatchProxyResult.class) {
                return (Bitmap) pointcutResult;
            }
        }

        return scaleBitmapWithMode(origin, maxWidth, maxHeight, true);
    }

    /**
     * 缩放{@code origin}使其适应尺寸{@code maxWidth}x{@code maxHeight}。
     * 如果{@code scaleMax}为{@code true}，保持长宽比且不放大，比例为1时直接返回源位图；
     * 否则长和宽按各自的比例缩放。
     *
     * @param origin
     * @param maxWidth
     * @param maxHeight
     * @param scaleMax  是否保持长宽比并限制为不放大
     * @return Bitmap对象。
     */
    @Nullable
    @ApiMethod
    public static Bitmap scaleBitmapWithMode(@NonNull Bitmap origin, int maxWidth, int maxHeight, boolean scaleMax) {
        if (PatchProxy.isSupport(ImageUtils.class)) {
            Object pointcutResult = PatchProxy.applyFourRefs(origin, maxWidth, maxHeight, Boolean.valueOf(scaleMax), null, ImageUtils.class, "9");
            if (pointcutResult != PatchProxyResult.class) {
                return (Bitmap) pointcutResult;
            }
        }

        Validate.notNull(origin);

        // 获取源图片的长和宽
        int srcWidth = origin.getWidth();
        int srcHeight = origin.getHeight();

        // For a 1000x500 source in a 400x400 box the ratios are 0.4 and 0.8. Uniform mode uses 0.4
        // for a 400x200 result, while the other mode scales by 0.4 and 0.8 to get 400x400.
        float srcScaleX = (float) maxWidth / (float) srcWidth;
        float srcScaleY = (float) maxHeight / (float) srcHeight;
        float scale = Math.min(srcScaleX, srcScaleY);
        // Capping at 1 means uniform mode never enlarges. A 200x100 source in that box has ratios
        // 2 and 4, so scale becomes 1 and the source is returned unchanged. The cap leaves the
        // per-axis ratios alone, so the other mode would stretch that source to 400x400.
        scale = Math.min(scale, 1);
        if (scaleMax && scale == 1) {
            return origin;
        }

        // 创建缩放矩阵
        Matrix result = new Matrix();
        if (scaleMax) {
            result.setScale(scale, scale);
        } else {
            result.setScale(srcScaleX, srcScaleY);
        }
        // The filter flag smooths pixels while scaling. The full source rectangle is always used,
        // so no cropping happens.
        return Bitmap.createBitmap(origin, 0, 0, srcWidth, srcHeight, result, true);
    }
}
