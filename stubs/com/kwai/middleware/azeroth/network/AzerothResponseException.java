// Stand-in for the middleware SDK's server-error exception (outside code, not served): the
// result code and message of a response whose result is not success.
package com.kwai.middleware.azeroth.network;

public class AzerothResponseException extends Exception {
    public final int mErrorCode;
    public final String mErrorMessage;

    public AzerothResponseException(int errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }
}
