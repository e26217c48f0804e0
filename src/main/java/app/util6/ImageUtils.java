/*
 * Tells whether a file is a WebP image by having BitmapFactory read only the file's header.
 */
package app.util6;

import android.graphics.BitmapFactory;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.FileInputStream;

public class ImageUtils {
    public static boolean isWebpFile(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, ImageUtils.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        boolean isWebp = false;
        try (FileInputStream fileInputStream = new FileInputStream(str)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills in the size and outMimeType without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fileInputStream, null, options);
            isWebp = "image/webp".equals(options.outMimeType);
        } catch (Exception ignored) {
        }
        // Any failure, such as a missing file, leaves the result false. So does a file that cannot
        // be decoded, whose outMimeType stays null.
        return isWebp;
    }
}
