/*
 * Pairs an environment value with a flag saying whether it may be changed.
 */
package com.kuaishou.tk.api.export.sdk;

import androidx.annotation.Keep;

@Keep
public class CustomEnv {
    public Object value;
    public boolean isMutable;

    public CustomEnv(Object value, boolean isMutable) {
        this.value = value;
        this.isMutable = isMutable;
    }
}
