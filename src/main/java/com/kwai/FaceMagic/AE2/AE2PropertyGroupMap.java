/*
 * Exposes a native map from integer keys to property groups as a java.util.Map by building
 * AbstractMap's operations on native primitives: find, begin/end iterators, containsImpl,
 * sizeImpl, putUnchecked and removeUnchecked. get, put and remove locate an entry with find and
 * compare the result against end() through Iterator.isNot, then read, overwrite or erase through
 * that iterator. entrySet walks from begin() to end() and snapshots one entry per element into a
 * HashSet; those entries still read and write through their own native iterators. Every public
 * method except getCPtr consults PatchProxy first, and ownership flags decide whether delete frees
 * native memory.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AE2PropertyGroupMap extends AbstractMap<Integer, AE2PropertyGroup> {
  /**
   * Native map handle; zero after delete.
   */
  public transient long swigCPtr;
  /**
   * True only when this wrapper must free the native map; maps obtained from AE2PropertyGroup are
   * non-owning.
   */
  public transient boolean swigCMemOwn;

  /**
   * Only stores the handle and flag; no native call is made.
   */
  public AE2PropertyGroupMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2PropertyGroupMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the flag first and zeroing the handle make repeated or concurrent calls free at most
   * once.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroupMap.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2PropertyGroupMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroupMap.class, "1")) {
      return;
    }
    delete();
  }

  public AE2PropertyGroupMap() {
    this(AE2JNI.new_AE2PropertyGroupMap__SWIG_0(), true);
  }

  /**
   * Builds a new owned native map from other's handle; a null other is passed as handle 0.
   */
  public AE2PropertyGroupMap(AE2PropertyGroupMap other) {
    this(AE2JNI.new_AE2PropertyGroupMap__SWIG_1(AE2PropertyGroupMap.getCPtr(other), other), true);
  }

  /**
   * Keys that are not Integer, null included, return false without a native call.
   */
  public boolean containsKey(Object key) {
    Object retObj = PatchProxy.applyOneRefs(key, this, AE2PropertyGroupMap.class, "4");
    if (retObj != PatchProxyResult.class) {
      return ((Boolean) retObj).booleanValue();
    }
    if (!(key instanceof Integer)) return false;
    return containsImpl((Integer) key);
  }

  /**
   * find returns an iterator equal to end() when the key is absent, and isNot tells the two cases
   * apart. A found value comes back as a new owning wrapper from Iterator.getValue.
   */
  public AE2PropertyGroup get(Object key) {
    Object retObj = PatchProxy.applyOneRefs(key, this, AE2PropertyGroupMap.class, "5");
    if (retObj != PatchProxyResult.class) {
      return (AE2PropertyGroup) retObj;
    }
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer) key);
    if (it.isNot(end())) return it.getValue();
    return null;
  }

  /**
   * An existing key is overwritten in place and its old value is returned; otherwise the entry is
   * inserted through putUnchecked and null is returned. A null key throws on unboxing into
   * find(int).
   */
  public AE2PropertyGroup put(Integer key, AE2PropertyGroup val) {
    Object retObj = PatchProxy.applyTwoRefs(key, val, this, AE2PropertyGroupMap.class, "6");
    if (retObj != PatchProxyResult.class) {
      return (AE2PropertyGroup) retObj;
    }
    Iterator it = find(key);
    if (it.isNot(end())) {
      com.kwai.FaceMagic.AE2.AE2PropertyGroup oldValue = it.getValue();
      it.setValue(val);
      return oldValue;
    }
    putUnchecked(key, val);
    return null;
  }

  public int size() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "3");
    if (retObj != PatchProxyResult.class) {
      return ((Number) retObj).intValue();
    }
    return sizeImpl();
  }

  /**
   * The old value is read before removeUnchecked erases the entry it points at.
   */
  public AE2PropertyGroup remove(Object key) {
    Object retObj = PatchProxy.applyOneRefs(key, this, AE2PropertyGroupMap.class, "7");
    if (retObj != PatchProxyResult.class) {
      return (AE2PropertyGroup) retObj;
    }
    if (!(key instanceof Integer)) return null;
    Iterator it = find((Integer) key);
    if (it.isNot(end())) {
      com.kwai.FaceMagic.AE2.AE2PropertyGroup oldValue = it.getValue();
      removeUnchecked(it);
      return oldValue;
    }
    return null;
  }

  /**
   * A new HashSet is built on each call, so later inserts or removals in the map do not show in
   * it. The anonymous entries do not override equals or hashCode, so the set keeps every entry by
   * identity. An empty map gives an empty set because begin() already equals end().
   */
  public Set<Map.Entry<Integer, AE2PropertyGroup>> entrySet() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "8");
    if (retObj != PatchProxyResult.class) {
      return (Set<Map.Entry<Integer, AE2PropertyGroup>>) retObj;
    }
    Set<Map.Entry<Integer, AE2PropertyGroup>> result = new HashSet<Map.Entry<Integer, AE2PropertyGroup>>();
    Iterator it = begin();
    Iterator end = end();
    while (it.isNot(end)) {
      result.add(new Map.Entry<Integer, AE2PropertyGroup>() {
        // Stores the iterator and returns this, so the entry can be created and initialised in one
        // expression.
        public Map.Entry<Integer, AE2PropertyGroup> init(Iterator it) { iter = it; return this; }
        public Integer getKey() {
          Object retObj = PatchProxy.apply(null, this, getClass(), "1");
          if (retObj != PatchProxyResult.class) {
            return (Integer) retObj;
          }
          return iter.getKey();
        }
        public AE2PropertyGroup getValue() {
          Object retObj = PatchProxy.apply(null, this, getClass(), "2");
          if (retObj != PatchProxyResult.class) {
            return (AE2PropertyGroup) retObj;
          }
          return iter.getValue();
        }
        // Writes through the entry's iterator into the native map and returns the previous value.
        public AE2PropertyGroup setValue(AE2PropertyGroup value) {
          Object retObj = PatchProxy.applyOneRefs(value, this, getClass(), "3");
          if (retObj != PatchProxyResult.class) {
            return (AE2PropertyGroup) retObj;
          }
          com.kwai.FaceMagic.AE2.AE2PropertyGroup old = iter.getValue();
          iter.setValue(value);
          return old;
        }
        public Iterator iter;
      }.init(it));
      // getNextUnchecked returns a new Iterator instead of advancing in place, so each entry keeps
      // its own position.
      it = it.getNextUnchecked();
    }
    return result;
  }

  public void clear() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroupMap.class, "10")) {
      return;
    }
    AE2JNI.AE2PropertyGroupMap_clear(swigCPtr, this);
  }

  public boolean isEmpty() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "9");
    if (retObj != PatchProxyResult.class) {
      return ((Boolean) retObj).booleanValue();
    }
    return AE2JNI.AE2PropertyGroupMap_isEmpty(swigCPtr, this);
  }

  /**
   * Each call allocates a new owning iterator, which is freed by its own delete or finalize.
   */
  public final Iterator begin() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "12");
    if (retObj != PatchProxyResult.class) {
      return (Iterator) retObj;
    }
    return new Iterator(AE2JNI.AE2PropertyGroupMap_begin(swigCPtr, this), true);
  }

  public final Iterator end() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "13");
    if (retObj != PatchProxyResult.class) {
      return (Iterator) retObj;
    }
    return new Iterator(AE2JNI.AE2PropertyGroupMap_end(swigCPtr, this), true);
  }

  public final Iterator find(int key) {
    if (PatchProxy.isSupport(AE2PropertyGroupMap.class)) {
      Object retObj = PatchProxy.applyOneRefs(key, this, AE2PropertyGroupMap.class, "11");
      if (retObj != PatchProxyResult.class) {
        return (Iterator) retObj;
      }
    }
    return new Iterator(AE2JNI.AE2PropertyGroupMap_find(swigCPtr, this, key), true);
  }

  public final boolean containsImpl(int key) {
    if (PatchProxy.isSupport(AE2PropertyGroupMap.class)) {
      Object retObj = PatchProxy.applyOneRefs(key, this, AE2PropertyGroupMap.class, "15");
      if (retObj != PatchProxyResult.class) {
        return ((Boolean) retObj).booleanValue();
      }
    }
    return AE2JNI.AE2PropertyGroupMap_containsImpl(swigCPtr, this, key);
  }

  public final int sizeImpl() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroupMap.class, "14");
    if (retObj != PatchProxyResult.class) {
      return ((Number) retObj).intValue();
    }
    return AE2JNI.AE2PropertyGroupMap_sizeImpl(swigCPtr, this);
  }

  /**
   * Does not check for an existing key; put calls it only after find has come back equal to end().
   * A null value is passed as handle 0.
   */
  public final void putUnchecked(int key, AE2PropertyGroup value) {
    if (PatchProxy.isSupport(AE2PropertyGroupMap.class) && PatchProxy.applyVoidTwoRefs(key, value, this, AE2PropertyGroupMap.class, "16")) {
      return;
    }
    AE2JNI.AE2PropertyGroupMap_putUnchecked(swigCPtr, this, key, AE2PropertyGroup.getCPtr(value), value);
  }

  /**
   * The iterator must point at an element rather than end(); remove guarantees this by checking
   * isNot(end()) first.
   */
  public final void removeUnchecked(Iterator it) {
    if (PatchProxy.applyVoidOneRefs(it, this, AE2PropertyGroupMap.class, "17")) {
      return;
    }
    AE2JNI.AE2PropertyGroupMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  /**
   * Wraps a native map position; Java code compares positions with isNot instead of equals.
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

    public synchronized void delete() {
      if (PatchProxy.applyVoid(null, this, Iterator.class, "2")) {
        return;
      }
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          AE2JNI.delete_AE2PropertyGroupMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void finalize() {
      if (PatchProxy.applyVoid(null, this, Iterator.class, "1")) {
        return;
      }
      delete();
    }

    /**
     * A null other is passed as handle 0.
     */
    public final boolean isNot(Iterator other) {
      Object retObj = PatchProxy.applyOneRefs(other, this, Iterator.class, "4");
      if (retObj != PatchProxyResult.class) {
        return ((Boolean) retObj).booleanValue();
      }
      return AE2JNI.AE2PropertyGroupMap_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(other), other);
    }

    /**
     * Does not test for the end; callers first check isNot(end()), as the entrySet loop does.
     */
    public final Iterator getNextUnchecked() {
      Object retObj = PatchProxy.apply(null, this, Iterator.class, "3");
      if (retObj != PatchProxyResult.class) {
        return (Iterator) retObj;
      }
      return new Iterator(AE2JNI.AE2PropertyGroupMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    public final int getKey() {
      Object retObj = PatchProxy.apply(null, this, Iterator.class, "5");
      if (retObj != PatchProxyResult.class) {
        return ((Number) retObj).intValue();
      }
      return AE2JNI.AE2PropertyGroupMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Handle 0 yields null; any other handle becomes a new owning AE2PropertyGroup on each call.
     */
    public final AE2PropertyGroup getValue() {
      Object retObj = PatchProxy.apply(null, this, Iterator.class, "6");
      if (retObj != PatchProxyResult.class) {
        return (AE2PropertyGroup) retObj;
      }
      long cPtr = AE2JNI.AE2PropertyGroupMap_Iterator_getValue(swigCPtr, this);
      return (cPtr == 0) ? null : new AE2PropertyGroup(cPtr, true);
    }

    /**
     * A null value is passed as handle 0 through getCPtr.
     */
    public final void setValue(AE2PropertyGroup value) {
      if (PatchProxy.applyVoidOneRefs(value, this, Iterator.class, "7")) {
        return;
      }
      AE2JNI.AE2PropertyGroupMap_Iterator_setValue(swigCPtr, this, AE2PropertyGroup.getCPtr(value), value);
    }

  }

}
