/*
 * Decodes WebP images into bitmaps taken from a pool, and falls back to the system decoder when
 * that fails. decode calls decodeWithFallback, which tries decodeToBitmap. That method runs a
 * bounds-only pass, takes a pooled bitmap and reconfigures it to the measured size, then fully
 * decodes into it through the WebP bitmap factory. The result goes to the options' handler and is
 * wrapped with the image's C() and w() values. The constructor's pool supplies each bitmap and
 * takes it back on failure, or when the returned reference is released.
 */
package app.image.decode2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.common.log.Log;

import ia.n;

import java.io.IOException;
import java.io.InputStream;

import na.g_2;
import dc1.h_2;

import qa.d_2;
import qa.w_2;
import qa.x_2;

import com.kwai.common.codec.e_2;

public class LibWebpDecoder implements ka.b_2 {
    public static final String TAG = "WebpImageDecoder";
    /**
     * This pool supplies the bitmaps that are decoded into; CloseableReference.of ties each
     * returned bitmap back to it.
     */
    public final d_2 bitmapPool;
    public final WebpBitmapFactoryImpl webpFactory;

    public LibWebpDecoder(d_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
        // The factory gets this creator once here, so every decode on this instance shares it.
        fa.d_2 bitmapCreator = new fa.d_2(new x_2(w_2.n().m()));
        this.webpFactory = new WebpBitmapFactoryImpl();
        this.webpFactory.a(bitmapCreator);
    }

    @RequiresApi(api = 19)
    public final CloseableReference<Bitmap> decodeToBitmap(na.d_2 encodedImage, Bitmap.Config config, @Nullable Rect rect, @Nullable ColorSpace cs) throws IOException {
        Bitmap bitmap;
        // Any proxy result other than the PatchProxyResult.class sentinel replaces the whole
        // decode.
        Object object = PatchProxy.applyFourRefs(encodedImage, config, rect, cs, this, LibWebpDecoder.class, "4");
        if (object != PatchProxyResult.class) {
            return (CloseableReference)object;
        }
        CloseableReference<PooledByteBuffer> closeableReference = encodedImage.g();
        e_2.g(closeableReference);
        InputStream inputStream = encodedImage.B();
        bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = encodedImage.J();
            options.inPreferredConfig = config;
            // first pass only reads the bounds
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            int n = options.outWidth;
            int n2 = options.outHeight;
            // This rejects a zero or negative size, for example when the bounds pass could not
            // read a header; the throw passes through the catch with no bitmap to release.
            boolean bl = n <= 0 || n2 <= 0;
            if (bl) {
                throw new IllegalArgumentException("Width or height is illegal");
            }
            options.inJustDecodeBounds = false;
            // Scaling is turned on only when the sample size is above 1.
            bl = options.inSampleSize > 1;
            options.inScaled = bl;
            // The pool is looked up by the value za.a_2.d computes from width, height and config,
            // and the bitmap is then reconfigured to the exact dimensions before decoding into it.
            int n3 = za.a_2.d(n, n2, options.inPreferredConfig);
            bitmap = (Bitmap)this.bitmapPool.get(n3);
            if (bitmap == null) {
                throw new NullPointerException("BitmapPool.get returned null");
            }
            bitmap.reconfigure(n, n2, options.inPreferredConfig);
            options.inBitmap = bitmap;
            // The bounds pass consumed bytes, so the stream is rewound; if the stream cannot
            // reset, this throws and the pooled bitmap goes back to the pool.
            inputStream.reset();
            options.inDensity = options.inBitmap.getDensity();
            this.webpFactory.decodeStream(inputStream, null, options);
            CloseableReference closeableReference2 = CloseableReference.of(bitmap, this.bitmapPool);
            return closeableReference2;
        } catch (Throwable throwable) {
            // A bitmap goes back to the pool only if one was already taken, and the original
            // throwable is rethrown unchanged.
            if (bitmap != null) {
                this.bitmapPool.a(bitmap);
            }
            throw throwable;
        } finally {
            CloseableReference.p((CloseableReference)closeableReference);
        }
    }

    @RequiresApi(api = 19)
    public final CloseableReference<Bitmap> decodeWithFallback(na.d_2 encodedImage, ha.b_2 decodeOptions) {
        Object object = PatchProxy.applyTwoRefs(encodedImage, decodeOptions, this, LibWebpDecoder.class, "3");
        if (object != PatchProxyResult.class) {
            return (CloseableReference)object;
        }
        sa.d_2 systemDecoder = n.m().r();
        // Any Exception from the WebP path, including the size and null-pool checks, falls back to
        // the system decoder with the same config and color space and a null region; Errors still
        // propagate.
        try {
            return this.decodeToBitmap(encodedImage, decodeOptions.g, null, decodeOptions.j);
        } catch (Exception exception) {
            Log.e(TAG, "Fresco libwebp decode error, Use Android system deocder!");
            return systemDecoder.a(encodedImage, decodeOptions.g, null, decodeOptions.j);
        }
    }

    public final void applyAlphaAndNotify(@Nullable ya.a_2 bitmapHandler, CloseableReference<Bitmap> closeableReference) {
        if (PatchProxy.applyVoidTwoRefs(bitmapHandler, closeableReference, this, LibWebpDecoder.class, "2")) {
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

    @RequiresApi(api = 19)
    @Override
    public com.facebook.imagepipeline.image.a_2 decode(na.d_2 encodedImage, int n, h_2 qualityInfo, ha.b_2 decodeOptions) {
        if (PatchProxy.isSupport(LibWebpDecoder.class)) {
            Object object = PatchProxy.applyFourRefs(encodedImage, n, qualityInfo, decodeOptions, this, LibWebpDecoder.class, "1");
            if (object != PatchProxyResult.class) {
                return (com.facebook.imagepipeline.image.a_2)object;
            }
        }
        CloseableReference<Bitmap> closeableReference = this.decodeWithFallback(encodedImage, decodeOptions);
        try {
            this.applyAlphaAndNotify(decodeOptions.i, closeableReference);
            na.c_2 staticBitmap = new na.c_2(closeableReference, g_2.d, encodedImage.C(), encodedImage.w());
            return staticBitmap;
        } finally {
            closeableReference.close();
        }
    }
}
