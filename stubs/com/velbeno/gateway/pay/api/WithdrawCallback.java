// Stand-in for the pay SDK's withdrawal callback (outside code, not served).
package com.velbeno.gateway.pay.api;

public interface WithdrawCallback {
    void onWithdrawCancel(String msg);

    void onWithdrawSuccess(String msg);

    void onWithdrawFailure(int code, String msg);
}
