package com.kuaishou.tk.api.loader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds why a TK runtime load failed (TKLoader's errorCode).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoadErrorCode {
}
