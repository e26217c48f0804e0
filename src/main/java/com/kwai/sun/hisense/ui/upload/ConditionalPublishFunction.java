/*
 * Chooses the step after the video token request: a true result goes on to publishing the video
 * under the state's outputKey, and a false result ends with q.just(false).
 */
package com.kwai.sun.hisense.ui.upload;

import io.reactivex.functions.Function;
import io.reactivex.q;
import io.reactivex.w;

class ConditionalPublishFunction implements Function<Boolean, w<Boolean>> {
    final UploadStartFunction parent;

    ConditionalPublishFunction(UploadStartFunction uploadStartFunction) {
        parent = uploadStartFunction;
    }

    public w<Boolean> apply(Boolean aBoolean) throws Exception {
        w<Boolean> w1;

        // A false result notifies the listener of FAILED only when one is registered; with no
        // listener the last branch returns false without reporting anything.
        if (!aBoolean && null != parent.owner.listener) {
            parent.owner.listener.onStatusChanged(NoteUploader.Status.FAILED, parent.owner.state);
            w1 = q.just(false);
        } else if (aBoolean) {
            w1 = parent.owner.publishVideo(parent.owner.state.outputKey);
        } else {
            w1 = q.just(false);
        }
        return w1;
    }
}
