// Stand-in for the pay SDK's payment callback (outside code, not served): one of four outcomes.
package com.velbeno.gateway.pay.api;

import com.velbeno.gateway.pay.params.PayResult;

public interface PayCallback {
    void onPaySuccess(PayResult payResult);

    void onPayFailure(PayResult payResult);

    void onPayCancel(PayResult payResult);

    void onPayUnknown(PayResult payResult);
}
