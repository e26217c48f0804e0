/*
 * Static hooks matching the PreviewEventListener callbacks for start, pause, resume, complete,
 * passed data and animated sub-asset rendering. Every body is empty: the listener passed in is
 * never invoked.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * 预览事件辅助类
 * 处理 PreviewEventListener 相关回调
 */
public final class PreviewEventHelper {

    public static void onPreviewStart(PreviewEventListener listener, PreviewPlayer previewPlayer) {
    }

    public static void onPreviewPause(PreviewEventListener listener, PreviewPlayer previewPlayer) {
    }

    public static void onPreviewResume(PreviewEventListener listener, PreviewPlayer previewPlayer) {
    }

    public static void onPreviewComplete(PreviewEventListener listener, PreviewPlayer previewPlayer) {
    }

    public static void onPreviewPassed(PreviewEventListener listener, PreviewPlayer previewPlayer, EditorSdk2.PreviewPassedData passedData) {
    }

    /**
     * The timestamp and render data array are dropped, whatever their size.
     */
    public static void onAnimatedSubAssetRender(PreviewEventListener listener, PreviewPlayer previewPlayer, double timestamp, EditorSdk2.AnimatedSubAssetRenderData[] animatedSubAssetRenderData) {
    }
}
