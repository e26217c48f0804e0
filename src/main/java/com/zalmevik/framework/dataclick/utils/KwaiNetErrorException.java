/*
 * IOException that keeps a separate inner exception beside its cause; errorUrl is not set by the
 * constructor.
 */
package com.zalmevik.framework.dataclick.utils;

import java.io.IOException;
import java.net.URL;

public class KwaiNetErrorException extends IOException {

    public Exception mInnerException;
    public URL errorUrl;

    public KwaiNetErrorException(Exception inner, String msg, Throwable throwable) {
        super(msg, throwable);
        mInnerException = inner;
    }
}
