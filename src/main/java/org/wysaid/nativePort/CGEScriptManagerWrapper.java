/*
 * Holds a native script manager created from a file path and forwards tracking, trigger, camera
 * and time events to it. Every wrapper method checks for a zero handle; the two size getters
 * return 0 without one. getManagerResult passes the caller's String array to native code together
 * with a mask and an index. This class does not call CGENativeLibraryLoader.load itself, so the
 * library must already be loaded before construction or nativeCreate will fail to link.
 */
package org.wysaid.nativePort;

public class CGEScriptManagerWrapper {
	/**
	 * Zero after release or if native creation returned zero.
	 */
	private long mNativeAddress;

	public CGEScriptManagerWrapper(String filePath) {
		mNativeAddress = nativeCreate(filePath);
	}

	public void release() {
		if (mNativeAddress != 0) {
			nativeRelease(mNativeAddress);
			mNativeAddress = 0;
		}
	}

	public void startTrack() {
		if (mNativeAddress != 0) {
			nativeStartTrack(mNativeAddress);
		}
	}

	public void reset() {
		if (mNativeAddress != 0) {
			nativeReset(mNativeAddress);
		}
	}

	public void onTriggerDetected(int type) {
		if (mNativeAddress != 0) {
			nativeOnTriggerDetected(mNativeAddress, type);
		}
	}

	public void onCameraChange(int facing) {
		if (mNativeAddress != 0) {
			nativeOnCameraChange(mNativeAddress, facing);
		}
	}

	public void updateTime(float timeOffset) {
		if (mNativeAddress != 0) {
			nativeUpdateTime(mNativeAddress, timeOffset);
		}
	}

	public int getManagerResultFilterSize() {
		// Returns 0 both when there is no handle and when native code reports zero results.
		return mNativeAddress != 0 ? nativeGetManagerResultFilterSize(mNativeAddress) : 0;
	}

	public int getManagerResultFilterConfigLength() {
		return mNativeAddress != 0 ? nativeGetManagerResultFilterConfigLength(mNativeAddress) : 0;
	}

	public void getManagerResult(int mask, int index, String[] outInfo) {
		// Without a handle the caller's outInfo array is left as it was.
		if (mNativeAddress != 0) {
			nativeGetManagerResult(mNativeAddress, mask, index, outInfo);
		}
	}

	public void endTrack() {
		if (mNativeAddress != 0) {
			nativeEndTrack(mNativeAddress);
		}
	}

	/**
	 * These native methods are public, so they can be called directly with any address, outside
	 * the zero check in the wrapper methods.
	 */
	public native long nativeCreate(String filePath);

	public native void nativeRelease(long nativeAddress);

	public native void nativeStartTrack(long nativeAddress);

	public native void nativeReset(long nativeAddress);

	public native void nativeOnTriggerDetected(long nativeAddress, int type);

	public native void nativeOnCameraChange(long nativeAddress, int facing);

	public native void nativeUpdateTime(long nativeAddress, float timeOffset);

	public native int nativeGetManagerResultFilterSize(long nativeAddress);

	public native int nativeGetManagerResultFilterConfigLength(long nativeAddress);

	public native void nativeGetManagerResult(long nativeAddress, int mask, int index, String[] outInfo);

	public native void nativeEndTrack(long nativeAddress);
}
