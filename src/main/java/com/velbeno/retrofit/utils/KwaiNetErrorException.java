/*
 * An IOException holding a wrapped failure in a public field; getCause stays null because nothing
 * is passed to super.
 */
package com.velbeno.retrofit.utils;

import java.io.IOException;

/**
 * @see com.velbeno.retrofit.utils.ConvertToIOExceptionInterceptor
 */
public class KwaiNetErrorException extends IOException {
    public Exception mInnerException;

    public KwaiNetErrorException(Exception inner) {
        this.mInnerException = inner;
    }
}
