/*
 * Callback contract for visibility and load-status changes of a tracked ImageLoadInfo.
 */
package image.load;

public interface ImageStatusListener {

    void onVisibilityUpdated(ImageLoadInfo imageLoadInfo, int i);

    /**
     * 加载状态更新
     */
    void onLoadStatusUpdated(ImageLoadInfo imageLoadInfo, int i);
}
