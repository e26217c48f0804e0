/*
 * Callbacks for upload completion and per-file results pairing local and remote paths.
 */
package app.upload2;

public interface UploadListener {
    void onUploadFinished();

    void onUploadResult(String localPath, long result, String remotePath);
}
