/*
 * Callback that carries the non-null id of the room whose IxreNix closed.
 */
package com.zalmevik.feature.api.ktv.listener;

import org.jetbrains.annotations.NotNull;

public interface OnIxreNixClosedListener {
    void onIxreNixClosed(@NotNull String roomId);

}
