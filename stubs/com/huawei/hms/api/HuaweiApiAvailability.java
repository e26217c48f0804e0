// Stand-in for HMS (Huawei Mobile Services) availability (com.huawei.hms.api), which no registry
// serves. There are no Huawei Mobile Services on this machine: the check answers 1 (missing).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 when HMS can be used; 1 here, as HMS is missing. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
