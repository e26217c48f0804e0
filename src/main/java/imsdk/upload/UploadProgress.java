/*
 * Immutable progress item for one file upload. An empty remote URI marks an item still in
 * progress, and a non-empty one marks the finished upload.
 */
package imsdk.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class UploadProgress {
    public final long bytesUploaded;
    @NonNull
    public final String fileKey;
    @NonNull
    public final String remoteUri;

    public UploadProgress(@NonNull String fileKey, long bytesUploaded, @NonNull String remoteUri) {
        this.fileKey = fileKey;
        this.bytesUploaded = bytesUploaded;
        this.remoteUri = remoteUri;
    }

    /**
     * False for every item made with the two-argument constructor, whose remote URI is the empty
     * string.
     */
    public boolean hasRemoteUri() {
        Object apply = PatchProxy.apply(null, this, UploadProgress.class, "1");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : !TextUtils.isEmpty(this.remoteUri);
    }

    public UploadProgress(@NonNull String fileKey, long bytesUploaded) {
        this(fileKey, bytesUploaded, "");
    }
}
