/*
 * Carries an upload percentage for a message being sent. dispatch records the percentage with the
 * shared UploadManager and then reports it to the send callback on the UI thread. Two events
 * compare equal when their percentages match.
 */
package com.kwai.imsdk.msg.state;

import androidx.annotation.NonNull;

import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.robust.PatchProxy;

public class UploadEvent implements StatusEvent {

    public final int percent;

    public UploadEvent(int percent) {
        this.percent = percent;
    }

    @Override
    public void dispatch(@NonNull KwaiMsg msg, @NonNull KwaiSendMessageCallback callback) {
        if (PatchProxy.applyVoidTwoRefs(msg, callback, this, UploadEvent.class, "1")) {
            return;
        }
        // This runs before the callback is posted, so the manager already holds this percent when
        // onUploadProgress runs.
        UploadManager.getInstance().addUploadProgress(msg, percent);

        Utils.runOnUiThread(() -> callback.onUploadProgress(msg, percent));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UploadEvent)) {
            return false;
        }
        final UploadEvent other = (UploadEvent) obj;
        if (other.percent != this.percent) {
            return false;
        }
        return true;
    }
}
