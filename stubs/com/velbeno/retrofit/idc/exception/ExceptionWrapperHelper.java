/*
 * Stand-in for the IDC router SDK's exception helper
 * (com.velbeno.retrofit.idc.exception.ExceptionWrapperHelper): it hands the router interceptor the
 * check that says whether a failure is one of the router's own (to be passed on unwrapped).
 */
package com.velbeno.retrofit.idc.exception;

public class ExceptionWrapperHelper {

    public interface ExceptionWrapperChecker {
        boolean isWrapped(Throwable throwable);
    }

    public static ExceptionWrapperChecker getExceptionWrapperChecker() {
        return throwable -> false;
    }
}
