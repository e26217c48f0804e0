package app.material3;

import com.caltetix.android.sticker.module.OnRequestListener;

import okhttp3.RequestBody;

/**
 * Builds the body of a sticker or model request off the main thread (RequestBodyModuleImpl) and hands it to the
 * listener on the main thread.
 */
public interface RequestBodyModule {

    /** The work that builds the body; it runs on a background thread and may throw. */
    interface ActionRecord {
        RequestBody createBody() throws Exception;
    }

    void requestBody(ActionRecord record, OnRequestListener<RequestBody> requestListener);

    /** Cancels a build still running, so its listener is not called. */
    void release();
}
