/*
 * Notified with the new period in milliseconds when a server reply changes it.
 */
package com.kwai.kanas.upload;

public interface UploadPeriodListener {
    void onRequestPeriodChanged(long periodInMs);
}
