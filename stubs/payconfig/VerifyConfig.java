// Stand-in for the pay SDK's identity-verification hook (outside code, not served; the project
// names it payconfig.VerifyConfig): how the app verifies the user's face or identity when the SDK
// asks.
package payconfig;

import android.app.Activity;

import com.kwai.sdk.pay.api.callback.OnCloudFaceVerifyResultListener;
import com.kwai.sdk.pay.api.callback.OnIdentityVerifyListener;
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

public interface VerifyConfig {
    void startCloudFaceVerify(Activity activity, JsVerifyRealNameInfoParams.InputData input,
            OnCloudFaceVerifyResultListener listener);

    void startIdentityVerify(Activity activity, String verifyUrl, OnIdentityVerifyListener callback);
}
