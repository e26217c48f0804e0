/*
 * Receives a share request, its response, or an error delivered as an Intent.
 */
package app.share.callback;

import android.content.Intent;

import com.kuaishou.athena.share.ShareRequest;
import share.ShareResponse;

public interface ShareCallback {
    void onReq(ShareRequest shareRequest);

    void onResp(ShareResponse shareResponse);

    void onErrorIntent(Intent intent);
}
