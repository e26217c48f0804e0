/*
 * Source-only integer lifecycle states, 0 to 3: uninitialized, initializing, initialized,
 * releasing.
 */
package com.kwai.zennorio.sdk.init;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZennoRioSdkRunState {
    int UNINITIALIZED = 0;
    int INITIALIZING = 1;
    int INITIALIZED = 2;
    int RELEASING = 3;
}
