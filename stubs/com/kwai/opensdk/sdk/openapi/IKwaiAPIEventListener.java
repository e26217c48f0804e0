// Stand-in for the Kuaishou open SDK's reply callback (com.kwai.opensdk.sdk.openapi), outside code that no registry
// serves: gets the answer to a request sent through IKwaiOpenAPI.
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
