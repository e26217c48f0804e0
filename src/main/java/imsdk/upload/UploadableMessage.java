/*
 * Contract for messages with files to upload, exposing the message, its upload payload, a non-null
 * URI list and a pending flag.
 */
package imsdk.upload;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.kwai.imsdk.internal.UploadFileMsg;
import com.kwai.imsdk.msg.KwaiMsg;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface UploadableMessage {
    KwaiMsg getMessage();

    @NonNull
    List<String> getUploadKsUriList();

    UploadFileMsg getUploadMessage();

    boolean isUploadPending();
}
