// Stand-in for the pay SDK's real-name verification parameters (outside code, not served); the
// app only passes its input on.
package com.kwai.sdk.pay.api.parmas;

public final class JsVerifyRealNameInfoParams {
    private JsVerifyRealNameInfoParams() {
    }

    public static final class InputData {
    }
}
