package com.kwai.kcmp.core.render.android.exception;

/**
 * Stand-in for the Kuikly render SDK's error when a render module cannot be found or exported.
 */
public class KuiklyRenderModuleExportException extends Exception {
    public KuiklyRenderModuleExportException(String message) {
        super(message);
    }
}
