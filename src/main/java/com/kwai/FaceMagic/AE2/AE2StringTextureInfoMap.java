/*
 * Wraps a native map from strings to AE2TextureInfo values as a java.util.Map, holding a native
 * handle and forwarding operations to AE2JNI. Values cross the boundary as AE2TextureInfo
 * wrappers: reads build a new wrapper around the pointer the native side returns, and writes pass
 * the argument's pointer from AE2TextureInfo.getCPtr. get, put and remove locate keys with find()
 * and compare against end() through Iterator.isNot; entrySet walks begin() to end() into entries
 * backed by native iterators. Most methods first offer the call to PatchProxy and return its
 * result unless it is the PatchProxyResult.class sentinel; delete(), also run by finalize(), frees
 * owned native memory.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

/**
 * AbstractMap derives keySet, values, equals and hashCode from entrySet(), so each of them needs a
 * full native walk, and those that read values build a new AE2TextureInfo wrapper for every entry.
 */
public class   AE2StringTextureInfoMap extends AbstractMap<java.lang.String, AE2TextureInfo>
 {
  /**
   * Native address of the wrapped map; 0 once delete() has run or when built from a 0 pointer.
   */
  public transient long swigCPtr;
  /**
   * Decides whether delete() frees the native map or merely drops the pointer.
   */
  public transient boolean swigCMemOwn;

  /**
   * Adopts the given native pointer without copying; cMemoryOwn true makes this wrapper
   * responsible for freeing it.
   */
  public AE2StringTextureInfoMap(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper becomes pointer 0 when passed to native code.
   */
  public static long getCPtr(AE2StringTextureInfoMap obj)
   {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize()
   {
    if (PatchProxy.applyVoid(null, this, AE2StringTextureInfoMap.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Synchronized, together with the flag and pointer reset below, so explicit and finalizer-driven
   * calls free the native map at most once.
   */
  public
  synchronized void delete()
   {
    if (PatchProxy.applyVoid(null, this, AE2StringTextureInfoMap.class, "2")) {
      return;
    }
    // A second call finds swigCPtr already 0 and does nothing.
    if (swigCPtr != 0)
     {
      if (swigCMemOwn)
       {
        swigCMemOwn = false;
        AE2JNI.delete_AE2StringTextureInfoMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Native map position; each instance from begin(), end(), find() or getNextUnchecked() owns its
   * native iterator and frees it in delete() or finalize().
   */
  public static class Iterator
   {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Iterator(long cPtr, boolean cMemoryOwn)
     {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Iterator obj)
     {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize()
     {
      if (PatchProxy.applyVoid(null, this, Iterator.class, "1")) {
        return;
      }
      delete();
    }

    public
    synchronized void delete()
     {
      if (PatchProxy.applyVoid(null, this, Iterator.class, "2")) {
        return;
      }
      if (swigCPtr != 0)
       {
        if (swigCMemOwn)
         {
          swigCMemOwn = false;
          AE2JNI.delete_AE2StringTextureInfoMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Produces a new owned iterator for the following position without moving this one; entrySet
     * calls it only after isNot(end) was true.
     */
    public final Iterator getNextUnchecked()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "3");
      if (apply != PatchProxyResult.class)
        return (Iterator) apply;
      return new Iterator(AE2JNI.AE2StringTextureInfoMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Compares native positions; a null other is passed as pointer 0.
     */
    public final boolean isNot(Iterator other)
     {
      Object apply = PatchProxy.applyOneRefs(other, this, Iterator.class, "4");
      if (apply != PatchProxyResult.class)
        return ((Boolean) apply).booleanValue();
      return AE2JNI.AE2StringTextureInfoMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    public final java.lang.String getKey()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "5");
      if (apply != PatchProxyResult.class)
        return (java.lang.String) apply;
      return AE2JNI.AE2StringTextureInfoMap_Iterator_getKey(swigCPtr, this);
    }

    /**
     * Each call wraps the native result in a new AE2TextureInfo constructed with ownership true,
     * so two calls on the same position return two distinct Java objects, each owning the pointer
     * it received.
     */
    public final AE2TextureInfo getValue()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "6");
      if (apply != PatchProxyResult.class)
        return (AE2TextureInfo) apply;
      return new AE2TextureInfo(AE2JNI.AE2StringTextureInfoMap_Iterator_getValue(swigCPtr, this), true);
    }

    /**
     * Hands the native setter both value's native pointer and the value object itself.
     */
    public final void setValue(AE2TextureInfo value)
     {
      if (PatchProxy.applyVoidOneRefs(value, this, Iterator.class, "7")) {
        return;
      }
      AE2JNI.AE2StringTextureInfoMap_Iterator_setValue(swigCPtr, this, AE2TextureInfo.getCPtr(value), value);
    }

  }

  /**
   * Returns a fresh HashSet snapshot on each call; changing the set's membership does not touch
   * the native map, while Entry.setValue writes through.
   */
  @Override
  public Set<Entry<java.lang.String, AE2TextureInfo>> entrySet()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "8");
    if (apply != PatchProxyResult.class)
      return (Set) apply;
    // Entries use Object identity for equals and hashCode, so each visited position adds one
    // element.
    Set<Entry<java.lang.String, AE2TextureInfo>> result = new HashSet<Entry<java.lang.String, AE2TextureInfo>>();
    Iterator iterator = begin();
    Iterator end = end();
    while (iterator.isNot(end)) {
      Entry<java.lang.String, AE2TextureInfo> entry = new Entry<java.lang.String, AE2TextureInfo>()
       {
        // Native position this entry reads and writes; it keeps that iterator referenced for the
        // entry's lifetime.
        public Iterator iterator;

        public final Entry<java.lang.String, AE2TextureInfo> init(Iterator iterator)
         {
          this.iterator = iterator;
          return this;
        }

        public java.lang.String getKey()
         {
          Object apply = PatchProxy.apply(null, this, getClass(), "1");
          if (apply != PatchProxyResult.class)
            return (java.lang.String) apply;
          return iterator.getKey();
        }

        public AE2TextureInfo getValue()
         {
          Object apply = PatchProxy.apply(null, this, getClass(), "2");
          if (apply != PatchProxyResult.class)
            return (AE2TextureInfo) apply;
          return iterator.getValue();
        }

        // Returns the wrapper fetched before the write, so the caller gets the prior value while
        // the native entry now holds value.
        public AE2TextureInfo setValue(AE2TextureInfo value)
         {
          Object apply = PatchProxy.applyOneRefs(value, this, getClass(), "3");
          if (apply != PatchProxyResult.class)
            return (AE2TextureInfo) apply;
          AE2TextureInfo oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }
      }.init(iterator);
      result.add(entry);
      // The old iterator is not released here; the entry added above still references it.
      iterator = iterator.getNextUnchecked();
    }
    // If begin() already equals end(), the loop is skipped and the set is empty.
    return result;
  }

  @Override
  public boolean isEmpty()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "9");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2StringTextureInfoMap_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear()
   {
    if (PatchProxy.applyVoid(null, this, AE2StringTextureInfoMap.class, "10")) {
      return;
    }
    AE2JNI.AE2StringTextureInfoMap_clear(swigCPtr, this);
  }

  /**
   * A key that is not present yields an iterator for which isNot(end()) is false, which get, put
   * and remove read as "absent".
   */
  public final Iterator find(java.lang.String key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringTextureInfoMap.class, "11");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringTextureInfoMap_find(swigCPtr, this, key), true);
  }

  public final Iterator begin()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "12");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringTextureInfoMap_begin(swigCPtr, this), true);
  }

  public final Iterator end()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "13");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringTextureInfoMap_end(swigCPtr, this), true);
  }

  /**
   * Raw native count, reached from size() after its PatchProxy hook.
   */
  public final int sizeImpl()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "14");
    if (apply != PatchProxyResult.class)
      return ((Number) apply).intValue();
    return AE2JNI.AE2StringTextureInfoMap_sizeImpl(swigCPtr, this);
  }

  public final boolean containsImpl(java.lang.String key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringTextureInfoMap.class, "15");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2StringTextureInfoMap_containsImpl(swigCPtr, this, key);
  }

  /**
   * Inserts without checking for the key; put() calls it only after find() matched end().
   */
  public final void putUnchecked(java.lang.String key, AE2TextureInfo value)
   {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, AE2StringTextureInfoMap.class, "16")) {
      return;
    }
    AE2JNI.AE2StringTextureInfoMap_putUnchecked(swigCPtr, this, key, AE2TextureInfo.getCPtr(value), value);
  }

  /**
   * Erases at iter's native position; remove() calls it only after isNot(end()) succeeded and the
   * value was read.
   */
  public final void removeUnchecked(Iterator iter)
   {
    if (PatchProxy.applyVoidOneRefs(iter, this, AE2StringTextureInfoMap.class, "17")) {
      return;
    }
    AE2JNI.AE2StringTextureInfoMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  @Override
  public int size()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringTextureInfoMap.class, "3");
    if (apply != PatchProxyResult.class)
      return ((Number) apply).intValue();
    return sizeImpl();
  }

  /**
   * Allocates an empty native map owned by this wrapper.
   */
  public AE2StringTextureInfoMap()
   {
    this(AE2JNI.new_AE2StringTextureInfoMap__SWIG_0(), true);
  }

  /**
   * Builds a new owned native map from other's pointer, or from pointer 0 when other is null.
   */
  public AE2StringTextureInfoMap(AE2StringTextureInfoMap other)
   {
    this(AE2JNI.new_AE2StringTextureInfoMap__SWIG_1(getCPtr(other), other), true);
  }

  @Override
  public boolean containsKey(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringTextureInfoMap.class, "4");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    // A non-String key returns false with no native call.
    if (!(key instanceof java.lang.String)) {
      return false;
    }
    return containsImpl((java.lang.String) key);
  }

  @Override
  public AE2TextureInfo get(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringTextureInfoMap.class, "5");
    if (apply != PatchProxyResult.class)
      return (AE2TextureInfo) apply;
    // Returns null for a non-String key as well as for a missing one.
    if (!(key instanceof java.lang.String)) {
      return null;
    }
    Iterator iterator = find((java.lang.String) key);
    if (iterator.isNot(end())) {
      return iterator.getValue();
    }
    else {
      return null;
    }
  }

  /**
   * With "k" present, put("k", t) returns a wrapper of the previous value and writes t at that
   * position; with "k" absent it inserts through putUnchecked and returns null.
   */
  @Override
  public AE2TextureInfo put(java.lang.String key, AE2TextureInfo value)
   {
    Object apply = PatchProxy.applyTwoRefs(key, value, this, AE2StringTextureInfoMap.class, "6");
    if (apply != PatchProxyResult.class)
      return (AE2TextureInfo) apply;
    Iterator iterator = find(key);
    if (iterator.isNot(end())) {
      AE2TextureInfo oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }
    else {
      putUnchecked(key, value);
      return null;
    }
  }

  @Override
  public AE2TextureInfo remove(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringTextureInfoMap.class, "7");
    if (apply != PatchProxyResult.class)
      return (AE2TextureInfo) apply;
    if (!(key instanceof java.lang.String)) {
      return null;
    }
    Iterator iterator = find((java.lang.String) key);
    if (iterator.isNot(end())) {
      // The value wrapper is obtained before the erase so it can be returned; a missing or
      // non-String key returns null.
      AE2TextureInfo value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    }
    else {
      return null;
    }
  }

}
