/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): the
 * repeating request of an opened mode (which this build never opens): keys set, then submitted together.
 */
package com.vivo.vcamera.mode.manager;

import android.hardware.camera2.CaptureRequest;

public interface VRepeatingParameter {
    <T> void setRepeatingParameter(CaptureRequest.Key<T> key, T value);

    void submit();
}
