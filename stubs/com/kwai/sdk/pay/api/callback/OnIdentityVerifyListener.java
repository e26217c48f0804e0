// Stand-in for the pay SDK's identity-verification callback (outside code, not served).
package com.kwai.sdk.pay.api.callback;

public interface OnIdentityVerifyListener {
    void onValidated(String type, String checkToken);

    void onFailed(int code);
}
