package app.compose.measure;

/**
 * Receives progress as a plain int; this interface enforces no range.
 */
public interface ProgressListener {
    /**
     * @param progress 进度
     */
    void onProgress(int progress);
}
