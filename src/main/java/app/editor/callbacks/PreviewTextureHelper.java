/*
 * Static hooks for an IPreviewTexture: release and setting the frame rate do nothing, and the
 * getter always returns 30.0 regardless of any rate set.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.IPreviewTexture;

/**
 * 预览纹理辅助类
 * 处理 IPreviewTexture 相关逻辑
 */
public final class PreviewTextureHelper {

    public static void releasePreviewTexture(IPreviewTexture previewTexture) {
    }

    public static void setPreviewFrameRate(IPreviewTexture previewTexture, double frameRate) {
    }

    public static double getPreviewFrameRate(IPreviewTexture previewTexture) {
        return 30.0;
    }
}
