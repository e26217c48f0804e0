/*
 * Decodes an encoded image into a static bitmap, switching an RGB_565 request to ARGB_8888 when
 * the constructor flag is set and J() on the image is above 1. decode adjusts the options, runs
 * the decoder obtained from Fresco's image pipeline factory, hands the bitmap to the options'
 * handler, then wraps it with the image's C() and w() values.
 */
package app.image.decode2;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.annotation.Nonnull;

import na.d_2;
import na.g_2;
import dc1.h_2;

public class ArgbFallbackDecoder implements ka.b_2 {
    /**
     * Set once by the constructor; when false, decode passes the caller's options through
     * unchanged.
     */
    public final boolean convertRgb565;

    public ArgbFallbackDecoder(boolean bl) {
        this.convertRgb565 = bl;
    }

    /**
     * Does nothing for a null handler; otherwise it sets hasAlpha only when the handler's a()
     * returns true, then always gives the bitmap to its b().
     */
    public final void applyAlphaAndNotify(@Nullable ya.a_2 bitmapHandler, CloseableReference<Bitmap> closeableReference) {
        if (PatchProxy.applyVoidTwoRefs(bitmapHandler, closeableReference, this, ArgbFallbackDecoder.class, "2")) {
            return;
        }
        if (bitmapHandler == null) {
            return;
        }
        Bitmap bitmap = (Bitmap)closeableReference.get();
        if (Build.VERSION.SDK_INT >= 12 && bitmapHandler.a()) {
            bitmap.setHasAlpha(true);
        }
        bitmapHandler.b(bitmap);
    }

    @Override
    public com.facebook.imagepipeline.image.a_2 decode(@Nonnull d_2 encodedImage, int n, @Nonnull h_2 qualityInfo, @Nonnull ha.b_2 decodeOptions) {
        if (PatchProxy.isSupport(ArgbFallbackDecoder.class)) {
            Object object = PatchProxy.applyFourRefs(encodedImage, n, qualityInfo, decodeOptions, this, ArgbFallbackDecoder.class, "1");
            if (object != PatchProxyResult.class) {
                return (com.facebook.imagepipeline.image.a_2)object;
            }
        }
        // Example: RGB_565 is requested, J() returns 2 and the flag is set, so the options are
        // rebuilt from the old ones with ARGB_8888; a J() of 1 keeps RGB_565.
        if (this.convertRgb565 && decodeOptions.g == Bitmap.Config.RGB_565 && encodedImage.J() > 1) {
            decodeOptions = new ha.c_2<>().r(decodeOptions).n(Bitmap.Config.ARGB_8888).a();
        }
        CloseableReference<Bitmap> closeableReference = Fresco.getImagePipelineFactory().r().a(encodedImage, decodeOptions.g, null, decodeOptions.j);
        try {
            this.applyAlphaAndNotify(decodeOptions.i, closeableReference);
            na.c_2 staticBitmap = new na.c_2(closeableReference, g_2.d, encodedImage.C(), encodedImage.w());
            return staticBitmap;
        } finally {
            closeableReference.close();
        }
    }
}
