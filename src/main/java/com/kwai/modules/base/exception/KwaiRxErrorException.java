/*
 * Wraps any exception in an IOException, keeping the original in mInnerException.
 */
package com.kwai.modules.base.exception;

import java.io.IOException;

public class KwaiRxErrorException extends IOException {
    public Exception mInnerException;

    public KwaiRxErrorException(Exception innerException) {
        mInnerException = innerException;
    }
}
