// Stand-in for the pay SDK's phone-binding callback (outside code, not served).
package com.kwai.sdk.pay.api.callback;

public interface OnPhoneBindListener {
    void onBindSucess();

    void onBindCancel();
}
