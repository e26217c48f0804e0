/*
 * Callback that receives a thrown error together with its bridge event.
 */
package com.kuaishou.tk.api.export.sdk;

import bridge.BridgeEvent;

public interface ITKExceptionListener {
    void onTKException(Throwable t, BridgeEvent uri);
}
