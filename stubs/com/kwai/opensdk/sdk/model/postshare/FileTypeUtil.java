// Stand-in for the Kuaishou open SDK's file type check (com.kwai.opensdk.sdk.model.postshare), outside code that no
// registry serves: tells video and image files apart by their extension.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.Locale;

public final class FileTypeUtil {
    private FileTypeUtil() {
    }

    private static boolean hasExtension(String path, String... extensions) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideoFile(String path) {
        return hasExtension(path, "mp4", "mov", "3gp", "mkv", "webm", "avi");
    }

    public static boolean isImageFile(String path) {
        return hasExtension(path, "jpg", "jpeg", "png", "webp", "gif", "bmp", "heic");
    }
}
