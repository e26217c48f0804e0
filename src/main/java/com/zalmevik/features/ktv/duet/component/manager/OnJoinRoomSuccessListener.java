/*
 * Callback for a successful join of a duet room, given its non-null room info.
 */
package com.zalmevik.features.ktv.duet.component.manager;

import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo;

import org.jetbrains.annotations.NotNull;

public interface OnJoinRoomSuccessListener {
	void onJoinRoomSuccess(@NotNull DuetRoomInfo roomInfo);
}
