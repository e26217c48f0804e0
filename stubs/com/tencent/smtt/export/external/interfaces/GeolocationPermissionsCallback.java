/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): the answer to a page's
 * request for the device location, handed on to the system WebView's callback.
 */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
