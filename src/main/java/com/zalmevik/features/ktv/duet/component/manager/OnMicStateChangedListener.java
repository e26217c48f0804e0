/*
 * Callback told whether the microphone is now enabled.
 */
package com.zalmevik.features.ktv.duet.component.manager;

public interface OnMicStateChangedListener {

	void onMicStateChanged(boolean enable);
}
