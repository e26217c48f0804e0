// Stand-in for the Kuaishou open SDK's response base (com.kwai.opensdk.sdk.model.base.BaseResp), outside code that no
// registry serves: the answer's error code and message and the request's transaction, read from a Bundle.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt("errorCode");
        errorMsg = bundle.getString("errorMsg");
        transaction = bundle.getString("transaction");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("errorCode", errorCode);
        bundle.putString("errorMsg", errorMsg);
        bundle.putString("transaction", transaction);
    }

    public abstract KwaiOpenSdkCmdEnum getCommand();

    public abstract boolean checkArgs();
}
