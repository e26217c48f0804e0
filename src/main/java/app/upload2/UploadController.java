/*
 * Contract for starting, cancelling, pausing and observing uploads identified by local file path.
 */
package app.upload2;

public interface UploadController {
    void startUpload(String filePath);

    void cancelUpload(String filePath);

    void setPaused(boolean paused);

    void setListener(UploadListener listener);

    boolean isUploading();
}
