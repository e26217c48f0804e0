/*
 * Static utility holder whose attachListener takes an UploadListener and returns nothing.
 */
package app.upload2;

/**
 * 上传工具类
 */
public final class UploadUtils {
    public static void attachListener(UploadListener listener) {
    }
}
