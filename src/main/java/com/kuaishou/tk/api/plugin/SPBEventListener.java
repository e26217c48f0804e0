/*
 * Callback taking a single string parameter that may be null.
 */
package com.kuaishou.tk.api.plugin;

import org.jetbrains.annotations.Nullable;

public interface SPBEventListener {
    void call(@Nullable String param);
}
