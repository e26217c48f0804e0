/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): the
 * stream set-up an opened mode (which this build never opens) is configured with.
 */
package com.vivo.vcamera.mode.manager;

import android.util.Size;
import android.view.Surface;

public interface ModeConfigure {
    void setPreviewSize(Size size);

    void setCaptureSize(Size size);

    void addPreviewSurface(Surface surface);
}
