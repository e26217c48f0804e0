// Stand-in for the Kuaishou open SDK's PLC binding factory (com.kwai.opensdk.sdk.model.postshare.plc), outside code
// that no registry serves. The project defines no binding type, so a Bundle never yields one: null, as for a request
// written without a binding.
package com.kwai.opensdk.sdk.model.postshare.plc;

import android.os.Bundle;

public final class PlcBindInfoFactory {
    private PlcBindInfoFactory() {
    }

    public static AbstractPlcBindInfo fromBundle(Bundle bundle) {
        return null;
    }
}
