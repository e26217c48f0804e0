/*
 * Wraps a native rectangle whose left, right, top and bottom float fields live in native memory;
 * AE2JNI reads and writes them there on each call. The Java object holds only the pointer and an
 * ownership flag, which delete uses to free the native rect once. The no-argument constructor
 * allocates a new native rect and owns it. Each accessor first lets PatchProxy supply a result.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2Rect {
	public transient long swigCPtr;
	public transient boolean swigCMemOwn;

	public AE2Rect(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AE2Rect obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		if (PatchProxy.applyVoid(null, this, AE2Rect.class, "1")) {
			return;
		}

		delete();
	}

	/**
	 * Synchronized and idempotent: the ownership flag is cleared before the native free and the
	 * pointer is then zeroed, so a call from finalize after an explicit delete does nothing.
	 */
	public synchronized void delete() {
		if (PatchProxy.applyVoid(null, this, AE2Rect.class, "2")) {
			return;
		}

		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AE2JNI.delete_AE2Rect(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setLeft(float value) {
		// The float argument is boxed for applyVoidOneRefs only after isSupport confirms
		// PatchProxy handles this class.
		if (PatchProxy.isSupport(AE2Rect.class) &&
				PatchProxy.applyVoidOneRefs(value, this, AE2Rect.class, "3")) {
			return;
		}

		AE2JNI.AE2Rect_left_set(swigCPtr, this, value);
	}

	public float getLeft() {
		// A non-sentinel PatchProxy result is converted through Number, so any numeric type it
		// supplies becomes a float.
		Object proxyResult = PatchProxy.apply(null, this, AE2Rect.class, "4");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).floatValue();
		}
		return AE2JNI.AE2Rect_left_get(swigCPtr, this);
	}

	public void setRight(float value) {
		if (PatchProxy.isSupport(AE2Rect.class) &&
				PatchProxy.applyVoidOneRefs(value, this, AE2Rect.class, "5")) {
			return;
		}

		AE2JNI.AE2Rect_right_set(swigCPtr, this, value);
	}

	public float getRight() {
		Object proxyResult = PatchProxy.apply(null, this, AE2Rect.class, "6");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).floatValue();
		}
		return AE2JNI.AE2Rect_right_get(swigCPtr, this);
	}

	public void setTop(float value) {
		if (PatchProxy.isSupport(AE2Rect.class) &&
				PatchProxy.applyVoidOneRefs(value, this, AE2Rect.class, "7")) {
			return;
		}

		AE2JNI.AE2Rect_top_set(swigCPtr, this, value);
	}

	public float getTop() {
		Object proxyResult = PatchProxy.apply(null, this, AE2Rect.class, "8");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).floatValue();
		}
		return AE2JNI.AE2Rect_top_get(swigCPtr, this);
	}

	public void setBottom(float value) {
		if (PatchProxy.isSupport(AE2Rect.class) &&
				PatchProxy.applyVoidOneRefs(value, this, AE2Rect.class, "9")) {
			return;
		}

		AE2JNI.AE2Rect_bottom_set(swigCPtr, this, value);
	}

	public float getBottom() {
		Object proxyResult = PatchProxy.apply(null, this, AE2Rect.class, "10");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).floatValue();
		}
		return AE2JNI.AE2Rect_bottom_get(swigCPtr, this);
	}

	public AE2Rect() {
		// Allocates a fresh native rect, and this wrapper owns it.
		this(AE2JNI.new_AE2Rect(), true);
	}

}
