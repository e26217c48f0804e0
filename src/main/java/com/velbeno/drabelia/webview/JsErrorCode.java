/*
 * Integer result codes grouped in a source-retention annotation, which can mark parameters, fields
 * and methods that hold one; the annotation is dropped at compile time.
 */
package com.velbeno.drabelia.webview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface JsErrorCode {
    int ERROR = 0;
    int FAILURE = -1;
    int SUCCESS = 1;

    int NETWORK_UNAVAILABLE = 105;

    int UNKNOWN_ERROR = 412;
    int APP_NOT_INSTALLED = 432;
}
