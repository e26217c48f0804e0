// Stand-in for the outside face-recognition middleware's answer to a page's NFC query (a plain value holder).
package com.kwai.middleware.facerecognition.model;

public class JsNFCInfoParams {
    /** The device has NFC hardware. */
    public boolean available;
    /** NFC is switched on. */
    public boolean enable;
}
