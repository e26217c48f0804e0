/*
 * Callback for minimizing a duet room; the room info it gets may be null.
 */
package com.zalmevik.features.ktv.duet.component.manager;

import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;

import org.jetbrains.annotations.Nullable;

public interface OnRoomMinimizeListener {
	void onRoomMinimize(@Nullable DuetRoomInfo roomInfo);
}
