/*
 * Callback told whether joining the RTC channel succeeded.
 */
package com.zalmevik.features.ktv.duet.component.manager;

public interface RtcJoinStateChangedListener {
	public void onRtcJoinStateChanged(boolean isSuccess);
}
