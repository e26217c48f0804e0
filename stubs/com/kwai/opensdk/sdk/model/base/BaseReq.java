// Stand-in for the Kuaishou open SDK's request base (com.kwai.opensdk.sdk.model.base.BaseReq), outside code that no
// registry serves: a request's session, transaction and target apps, written to and read from a Bundle.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

import com.kwai.opensdk.sdk.constants.KwaiOpenSdkCmdEnum;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray;

    public void setPlatformArray(String[] platforms) {
        platformArray = platforms;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public void toBundle(Bundle bundle) {
        bundle.putString("sessionId", sessionId);
        bundle.putString("transaction", transaction);
        bundle.putStringArray("platformArray", platformArray);
        bundle.putString("command", getCommand().name());
    }

    public void fromBundle(Bundle bundle) {
        sessionId = bundle.getString("sessionId");
        transaction = bundle.getString("transaction");
        platformArray = bundle.getStringArray("platformArray");
    }

    public abstract KwaiOpenSdkCmdEnum getCommand();

    public abstract boolean checkArgs();

    public abstract String getBundleKey();
}
