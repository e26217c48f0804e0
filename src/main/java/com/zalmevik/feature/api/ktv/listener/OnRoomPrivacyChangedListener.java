/*
 * Callback with a non-null room id and a privacy value passed as a plain int.
 */
package com.zalmevik.feature.api.ktv.listener;

import org.jetbrains.annotations.NotNull;

public interface OnRoomPrivacyChangedListener {
    void onRoomPrivacyChanged(@NotNull String roomId, int privacy);
}
