/*
 * Presents a native map from int keys to AE2Property values as a java.util.Map. Every Map
 * operation is built from a few native calls (begin, end, find, the Unchecked writers and the
 * nested Iterator): a lookup calls find and compares the result with end(), and entrySet walks
 * from begin() to end() with getNextUnchecked. Each wrapper holds a native pointer and an
 * ownership flag. delete frees the native object only when the flag is set and then zeroes the
 * pointer, and finalize calls delete. Most methods first ask PatchProxy for a replacement result
 * and return it whenever it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AE2PropertyMap extends AbstractMap<Integer, AE2Property> {
	/**
	 * Native address of the map; getCPtr reports 0 for a null wrapper, and delete sets it to 0.
	 */
	public transient long swigCPtr;
	/**
	 * When true, delete frees the native map. The flag is cleared before the native delete, so a
	 * second delete does nothing.
	 */
	public transient boolean swigCMemOwn;

	/**
	 * Wraps an existing pointer without allocating anything; cMemoryOwn decides whether this
	 * wrapper frees it.
	 */
	public AE2PropertyMap(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Null maps to 0, so native calls receive a null pointer instead of the method throwing.
	 */
	public static long getCPtr(AE2PropertyMap obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		if (PatchProxy.applyVoid(null, this, AE2PropertyMap.class, "1")) {
			return;
		}

		delete();
	}

	/**
	 * Synchronized so that an explicit delete and finalize cannot both free the same pointer.
	 * Later calls see swigCPtr at 0 and do nothing.
	 */
	public synchronized void delete() {
		if (PatchProxy.applyVoid(null, this, AE2PropertyMap.class, "2")) {
			return;
		}

		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				AE2JNI.delete_AE2PropertyMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public int size() {
		// PatchProxy.apply returns PatchProxyResult.class when it has nothing to supply; any other
		// value is unboxed and returned instead of the native size.
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "3");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).intValue();
		}
		return sizeImpl();
	}

	@Override
	public Set<Entry<Integer, AE2Property>> entrySet() {
		// Builds a new HashSet on each call. Each entry holds its own native iterator, so getKey
		// and getValue read the live map and setValue writes through to it. The anonymous entries
		// keep Object's equals and hashCode, so the set never merges two of them.
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "8");
		if (proxyResult != PatchProxyResult.class) {
			return (Set<Entry<Integer, AE2Property>>) proxyResult;
		}
		Set<Entry<Integer, AE2Property>> entries = new HashSet<>();
		// begin and end each allocate a new owning iterator. If the map is empty, begin is not
		// "isNot" end, so the loop never runs and the set stays empty.
		Iterator iter = begin();
		Iterator end = end();
		while (iter.isNot(end)) {
			entries.add((new Entry<Integer, com.kwai.FaceMagic.AE2.AE2Property>() {
				private Iterator iter;

				Entry<Integer, AE2Property> init(Iterator iter) {
					this.iter = iter;
					return this;
				}

				@Override
				public Integer getKey() {
					Object proxyResult = PatchProxy.apply(null, this, getClass(), "1");
					if (proxyResult != PatchProxyResult.class) {
						return (Integer) proxyResult;
					}
					return iter.getKey();
				}

				@Override
				public AE2Property getValue() {
					Object proxyResult = PatchProxy.apply(null, this, getClass(), "2");
					if (proxyResult != PatchProxyResult.class) {
						return (AE2Property) proxyResult;
					}
					return iter.getValue();
				}

				@Override
				public AE2Property setValue(AE2Property object) {
					Object proxyResult = PatchProxy.applyOneRefs(object, this, getClass(), "3");
					if (proxyResult != PatchProxyResult.class) {
						return (AE2Property) proxyResult;
					}
					// The old value is read before the write so it can be returned, as
					// Map.Entry.setValue requires.
					AE2Property oldVal = iter.getValue();
					iter.setValue(object);
					return oldVal;
				}
			}).init(iter));
			// Advances by replacing iter with a fresh iterator. The previous iterator stays with
			// the entry just added, so keys 3 and 7 give two entries with separate iterators.
			iter = iter.getNextUnchecked();
		}
		return entries;
	}

	@Override
	public boolean isEmpty() {
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "9");
		if (proxyResult != PatchProxyResult.class) {
			return ((Boolean) proxyResult).booleanValue();
		}
		return AE2JNI.AE2PropertyMap_isEmpty(swigCPtr, this);
	}

	@Override
	public AE2Property get(Object key) {
		Object proxyResult = PatchProxy.applyOneRefs(key, this, AE2PropertyMap.class, "5");
		if (proxyResult != PatchProxyResult.class) {
			return (AE2Property) proxyResult;
		}
		// Any non-Integer key, null included, returns null without a native call. A key counts as
		// found when find's result differs from end().
		if ((key instanceof Integer)) {
			Iterator iter = find((Integer) key);
			if (iter.isNot(end())) {
				return iter.getValue();
			}
		}
		return null;
	}

	@Override
	public boolean containsKey(Object key) {
		Object proxyResult = PatchProxy.applyOneRefs(key, this, AE2PropertyMap.class, "4");
		if (proxyResult != PatchProxyResult.class) {
			return ((Boolean) proxyResult).booleanValue();
		}
		// The instanceof test short-circuits, so containsImpl only ever receives an Integer,
		// unboxed to int.
		return ((key instanceof Integer)) && (containsImpl((Integer) key));
	}

	@Override
	public AE2Property remove(Object key) {
		Object proxyResult = PatchProxy.applyOneRefs(key, this, AE2PropertyMap.class, "7");
		if (proxyResult != PatchProxyResult.class) {
			return (AE2Property) proxyResult;
		}
		if ((key instanceof Integer)) {
			Iterator iter = find((Integer) key);
			if (iter.isNot(end())) {
				// The value is read before the entry is removed so it can be returned.
				AE2Property oldVal = iter.getValue();
				removeUnchecked(iter);
				return oldVal;
			}
		}
		return null;
	}

	@Override
	public AE2Property put(Integer key, AE2Property value) {
		Object proxyResult = PatchProxy.applyTwoRefs(key, value, this, AE2PropertyMap.class, "6");
		if (proxyResult != PatchProxyResult.class) {
			return (AE2Property) proxyResult;
		}
		// key is unboxed to int for find, so a null key throws NullPointerException. An existing
		// key is overwritten in place and its old value returned; a new key is inserted through
		// putUnchecked and null is returned, matching Map.put.
		Iterator iter = find(key);
		if (iter.isNot(end())) {
			AE2Property oldVal = iter.getValue();
			iter.setValue(value);
			return oldVal;
		} else {
			putUnchecked(key, value);
			return null;
		}
	}

	@Override
	public void clear() {
		if (PatchProxy.applyVoid(null, this, AE2PropertyMap.class, "10")) {
			return;
		}

		// Clears natively in one call instead of through AbstractMap's entrySet-based clear.
		AE2JNI.AE2PropertyMap_clear(swigCPtr, this);
	}

	public final Iterator begin() {
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "12");
		if (proxyResult != PatchProxyResult.class) {
			return (Iterator) proxyResult;
		}
		return new Iterator(AE2JNI.AE2PropertyMap_begin(swigCPtr, this), true);
	}

	public final Iterator end() {
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "13");
		if (proxyResult != PatchProxyResult.class) {
			return (Iterator) proxyResult;
		}
		return new Iterator(AE2JNI.AE2PropertyMap_end(swigCPtr, this), true);
	}

	public final Iterator find(int key) {
		// Methods with a primitive argument check PatchProxy.isSupport first and only then box the
		// key for applyOneRefs.
		if (PatchProxy.isSupport(AE2PropertyMap.class)) {
			Object proxyResult = PatchProxy.applyOneRefs(key, this, AE2PropertyMap.class, "11");
			if (proxyResult != PatchProxyResult.class) {
				return (Iterator) proxyResult;
			}
		}
		return new Iterator(AE2JNI.AE2PropertyMap_find(swigCPtr, this, key), true);
	}

	public final int sizeImpl() {
		Object proxyResult = PatchProxy.apply(null, this, AE2PropertyMap.class, "14");
		if (proxyResult != PatchProxyResult.class) {
			return ((Number) proxyResult).intValue();
		}
		return AE2JNI.AE2PropertyMap_sizeImpl(swigCPtr, this);
	}

	public final boolean containsImpl(int key) {
		if (PatchProxy.isSupport(AE2PropertyMap.class)) {
			Object proxyResult = PatchProxy.applyOneRefs(key, this, AE2PropertyMap.class, "15");
			if (proxyResult != PatchProxyResult.class) {
				return ((Boolean) proxyResult).booleanValue();
			}
		}
		return AE2JNI.AE2PropertyMap_containsImpl(swigCPtr, this, key);
	}

	public final void putUnchecked(int key, AE2Property value) {
		if (PatchProxy.isSupport(AE2PropertyMap.class) &&
				PatchProxy.applyVoidTwoRefs(key, value, this, AE2PropertyMap.class, "16")) {
			return;
		}
		// Passes both the native pointer and the Java object; a null value is sent as pointer 0.
		AE2JNI.AE2PropertyMap_putUnchecked(swigCPtr, this, key, AE2Property.getCPtr(value), value);
	}

	public final void removeUnchecked(Iterator iter) {
		if (PatchProxy.applyVoidOneRefs(iter, this, AE2PropertyMap.class, "17")) {
			return;
		}

		// remove reaches this only after checking that iter is not end().
		AE2JNI.AE2PropertyMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
	}

	public AE2PropertyMap() {
		this(AE2JNI.new_AE2PropertyMap__SWIG_0(), true);
	}

	public AE2PropertyMap(AE2PropertyMap other) {
		// Builds a new native map from other's pointer, and this wrapper owns it.
		this(AE2JNI.new_AE2PropertyMap__SWIG_1(getCPtr(other), other), true);
	}

	/*
	 * Wrapper around a native iterator over the map's entries.
	 */
	public static class Iterator {
		public transient long swigCPtr;
		public transient boolean swigCMemOwn;

		public Iterator(long cPtr, boolean cMemoryOwn) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}

		public static long getCPtr(Iterator obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}

		@Override
		@SuppressWarnings("deprecation")
		public void finalize() {
			if (PatchProxy.applyVoid(null, this, Iterator.class, "1")) {
				return;
			}

			delete();
		}

		synchronized public void delete() {
			if (PatchProxy.applyVoid(null, this, Iterator.class, "2")) {
				return;
			}

			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					AE2JNI.delete_AE2PropertyMap_Iterator(swigCPtr);
				}
				swigCPtr = 0;
			}
		}

		/**
		 * Returns a new owning iterator and leaves this one unchanged. No end check is made here,
		 * so callers such as entrySet test isNot(end()) before advancing.
		 */
		public final Iterator getNextUnchecked() {
			Object proxyResult = PatchProxy.apply(null, this, Iterator.class, "3");
			if (proxyResult != PatchProxyResult.class) {
				return (Iterator) proxyResult;
			}
			return new Iterator(AE2JNI.AE2PropertyMap_Iterator_getNextUnchecked(swigCPtr, this), true);
		}

		/**
		 * Compares native positions; loops stop when this returns false against end().
		 */
		public final boolean isNot(Iterator rhs) {
			Object proxyResult = PatchProxy.applyOneRefs(rhs, this, Iterator.class, "4");
			if (proxyResult != PatchProxyResult.class) {
				return ((Boolean) proxyResult).booleanValue();
			}
			return AE2JNI.AE2PropertyMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(rhs), rhs);
		}

		public final int getKey() {
			Object proxyResult = PatchProxy.apply(null, this, Iterator.class, "5");
			if (proxyResult != PatchProxyResult.class) {
				return ((Number) proxyResult).intValue();
			}
			return AE2JNI.AE2PropertyMap_Iterator_getKey(swigCPtr, this);
		}

		public final AE2Property getValue() {
			Object proxyResult = PatchProxy.apply(null, this, Iterator.class, "6");
			if (proxyResult != PatchProxyResult.class) {
				return (AE2Property) proxyResult;
			}
			long cPtr = AE2JNI.AE2PropertyMap_Iterator_getValue(swigCPtr, this);
			// A native null becomes Java null; otherwise the pointer is wrapped as an owning
			// AE2Property.
			return (cPtr == 0) ? null : new AE2Property(cPtr, true);
		}

		public final void setValue(AE2Property value) {
			if (PatchProxy.applyVoidOneRefs(value, this, Iterator.class, "7")) {
				return;
			}

			AE2JNI.AE2PropertyMap_Iterator_setValue(swigCPtr, this, AE2Property.getCPtr(value), value);
		}
	}
}
