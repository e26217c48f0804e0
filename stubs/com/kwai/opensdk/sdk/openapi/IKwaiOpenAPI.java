// Stand-in for the Kuaishou open SDK's API handle (com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI), outside code that no
// registry serves; sharing into that app is not rebuilt. KwaiOpenAPI is the handle the project's share pages create.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    String getOpenAPISessionId();

    void setOpenSdkConfig(OpenSdkConfig config);

    boolean sendReq(BaseReq req, Activity activity);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    void removeKwaiAPIEventListerer();
}
