// Stand-in for the offline-package SDK's (Kop / pecan, not served by a registry) asset-load error:
// the exception that a failed Kop asset load ends an Rx stream with.
package com.kwai.kop.pecan.model;

public class KskException extends Exception {

    public KskException(String message) {
        super(message);
    }
}
