/*
 * Static helpers that encode a Bitmap to PNG bytes, decode and resize images, and write a Bitmap
 * to a file. Every method first offers its arguments to PatchProxy (three of them only when
 * isSupport reports a patch) and returns the proxied result whenever it differs from the
 * PatchProxyResult.class sentinel; only then does the built-in body run. Some methods recycle the
 * bitmap they are given, so check each one before reusing a Bitmap you passed in.
 */
package app.bitmap2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.kwai.common.io.StreamUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {
    public static final String TAG = "ShareBase_BitmapUtils";

    public static byte[] compressToPng(Bitmap bitmap, boolean recycle) {
        // Robust hot-fix hook: a patched implementation takes over when present
        if (PatchProxy.isSupport(BitmapUtils.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(bitmap, Boolean.valueOf(recycle), null, BitmapUtils.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (byte[]) proxyResult;
            }
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality of 75; the encoded bytes are already
        // in the stream before the bitmap is recycled.
        bitmap.compress(Bitmap.CompressFormat.PNG, 75, byteArrayOutputStream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        StreamUtils.closeQuietly(byteArrayOutputStream);
        return bytes;
    }

    public static Bitmap decodeScaledFile(String path, int width, int height) {
        if (PatchProxy.isSupport(BitmapUtils.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(path, Integer.valueOf(width), Integer.valueOf(height), null, BitmapUtils.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Bitmap) proxyResult;
            }
        }
        if (!new File(path).exists()) {
            return null;
        }
        Bitmap decodeFile = BitmapFactory.decodeFile(path);
        if (decodeFile == null) {
            return null;
        }
        // Scales to exactly width by height, ignoring aspect ratio: a 400x200 file requested at
        // 100x100 comes out squashed to 100x100.
        Bitmap bm = Bitmap.createScaledBitmap(decodeFile, width, height, true);
        // createScaledBitmap can return the source itself when no scaling is needed, so the
        // decoded bitmap is recycled only when a new one was made.
        if (bm != decodeFile) {
            decodeFile.recycle();
        }
        return bm;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (PatchProxy.isSupport(BitmapUtils.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(bitmap, Integer.valueOf(width), Integer.valueOf(height), null, BitmapUtils.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (Bitmap) proxyResult;
            }
        }
        try {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each scale factor is target over source for its axis: a 200x100 bitmap scaled to
            // 100x100 gets sx 0.5 and sy 1.0.
            matrix.postScale(((float) width) / ((float) sourceWidth), ((float) height) / ((float) sourceHeight));
            return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        Object proxyResult = PatchProxy.applyOneRefs(bitmap, null, BitmapUtils.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (byte[]) proxyResult;
        }
        if (bitmap == null) {
            return null;
        }
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Unlike compressToPng, this uses quality 100 and leaves the bitmap alive; any
            // encoding exception yields null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    public static File saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat) {
        BufferedOutputStream bufferedOutputStream;
        Object proxyResult = PatchProxy.applyThreeRefs(bitmap, file, compressFormat, null, BitmapUtils.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (File) proxyResult;
        }
        bufferedOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(compressFormat, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            // The bitmap is recycled only after a successful compress and flush, so after an
            // exception the caller's bitmap stays usable.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        } catch (Exception e) {
            LogManager.error(e.getMessage());
        } finally {
            StreamUtils.closeQuietly(bufferedOutputStream);
        }
        // The file is returned even when writing failed and the error was only logged, so a
        // non-null result does not prove the image was saved.
        return file;
    }
}
