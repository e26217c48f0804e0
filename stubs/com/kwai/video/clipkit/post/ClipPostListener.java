// Stand-in for the ClipKit SDK's post-production listener (outside code, not served).
package com.kwai.video.clipkit.post;

public interface ClipPostListener {
    void onCancel(String id);

    void onProgress(String id, double encodeProgress, double uploadProgress, double totalProgress);

    void onStatusChange(String id, ClipPostStatus status, ClipPostResult result, ClipPostException exception);
}
