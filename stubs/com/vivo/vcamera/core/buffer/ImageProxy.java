/*
 * Stand-in for vivo's camera-unit SDK (com.vivo.vcamera, a vendor SDK that only vivo devices carry; not served): a
 * post-processed frame. This build has no vivo camera service, so none is ever handed out.
 */
package com.vivo.vcamera.core.buffer;

public class ImageProxy {
}
