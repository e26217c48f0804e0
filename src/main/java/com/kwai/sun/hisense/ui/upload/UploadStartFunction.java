/*
 * Boolean gate in front of the video token request: on true it asks the owner for a video token
 * and passes the result to ConditionalPublishFunction, which decides whether to publish.
 */
package com.kwai.sun.hisense.ui.upload;

import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.w;

class UploadStartFunction implements Function<Boolean, w<Boolean>> {
    final VideoUploader owner;

    UploadStartFunction(VideoUploader note) {
        owner = note;
    }

    public w<Boolean> apply(Boolean aBoolean) throws Exception {
        w<Boolean> w1;
        // False reports FAILED to the listener when one is registered, and the result is false
        // either way.
        if (!aBoolean && null != owner.listener) {
            owner.listener.onStatusChanged(NoteUploader.Status.FAILED, owner.state);
            w1 = q.just(false);
        } else if (!aBoolean) {
            w1 = q.just(false);
        } else {
            w1 = owner.requestVideoToken().flatMap(new ConditionalPublishFunction(this));
        }
        return w1;
    }
}
