// Stand-in for the Kuaishou open SDK's response callback (com.kwai.opensdk.IKwaiResponseHandler), outside code that no
// registry serves: the SDK hands the answer that the Kuaishou app sent back to the handler activity here.
package com.kwai.opensdk;

public interface IKwaiResponseHandler {
    void onResponse(Response resp);
}
