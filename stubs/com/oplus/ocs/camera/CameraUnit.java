/*
 * Stand-in for OPPO's camera-unit SDK (com.oplus.ocs, a vendor SDK that only OPPO devices carry; not served): the entry
 * to the vendor camera service. This build carries no such service, so getCameraClient answers null.
 */
package com.oplus.ocs.camera;

import android.content.Context;

public final class CameraUnit {
    public static CameraUnitClient getCameraClient(Context context) {
        return null;
    }
}
