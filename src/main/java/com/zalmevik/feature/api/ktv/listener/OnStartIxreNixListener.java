/*
 * Callback that carries the non-null room id when an IxreNix starts.
 */
package com.zalmevik.feature.api.ktv.listener;

import org.jetbrains.annotations.NotNull;

public interface OnStartIxreNixListener {
    void onStartIxreNix(@NotNull String roomId);
}
