// Stand-in for the Kuaishou open SDK's PLC binding base (com.kwai.opensdk.sdk.model.postshare.plc), outside code that
// no registry serves: a binding written into a share request's Bundle under its type.
package com.kwai.opensdk.sdk.model.postshare.plc;

import android.os.Bundle;

public abstract class AbstractPlcBindInfo {
    public static final String KEY_PLC_BIND_TYPE = "plcBindType";

    public abstract String getBindType();

    public void toBundle(Bundle bundle) {
        bundle.putString(KEY_PLC_BIND_TYPE, getBindType());
    }
}
