/*
 * Receives setEnabled calls over the SubService IPC interface, logs the value and forwards it to
 * SubProcessService as the background flag.
 */
package com.k.tran;

import app.wake.ipc.SubService;
import com.kwai.wake.service.SubProcessService;
import logger2.MatrixLogcat;

public final class TransferBinder extends SubService.Stub {
    @Override
    public void setEnabled(boolean enabled) {
        MatrixLogcat.INSTANCE.logInfo("subprocess onMainBackground background=" + enabled);
        //回调给 SubProcessService
        SubProcessService.Companion.onBackgroundChanged(enabled);
    }
}
