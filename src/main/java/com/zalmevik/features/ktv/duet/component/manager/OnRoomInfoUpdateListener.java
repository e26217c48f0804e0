/*
 * Callback that receives the duet room's updated, non-null room info.
 */
package com.zalmevik.features.ktv.duet.component.manager;

import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;

import org.jetbrains.annotations.NotNull;

public interface OnRoomInfoUpdateListener {
	void onRoomInfoUpdate(@NotNull DuetRoomInfo roomInfo);
}
