/*
 * Exposes a native string-to-string map to Java as a java.util.Map by keeping a native handle and
 * forwarding operations to AE2JNI. get, put and remove call find(), test the result against end()
 * with Iterator.isNot, then read, overwrite or erase through that iterator; containsKey and size
 * go straight to the native contains and size calls. entrySet walks begin() to end() and returns
 * entries that read and write through native iterators. Most methods first hand the call to
 * PatchProxy and return its value whenever that value is not the PatchProxyResult.class sentinel.
 * delete(), also reached from finalize(), releases native memory the wrapper owns.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Because this extends AbstractMap, inherited members such as keySet, values, equals and hashCode
 * are built on entrySet(), which walks the whole native map into a new set on every call.
 */
public class   AE2StringStringMap extends AbstractMap<java.lang.String, java.lang.String>
 {
  /**
   * Native address of the wrapped map; 0 means no map is attached, either because delete() has run
   * or because the wrapper was built from a 0 pointer.
   */
  public transient long swigCPtr;
  /**
   * When true, delete() frees the native map; when false the wrapper only forgets the pointer.
   */
  public transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer as is; with cMemoryOwn true this object takes over freeing
   * it.
   */
  public AE2StringStringMap(long cPtr, boolean cMemoryOwn)
   {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when handing a map to native code: a null wrapper becomes pointer 0.
   */
  public static long getCPtr(AE2StringStringMap obj)
   {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize()
   {
    // A true result from the PatchProxy hook means the call was handled there and the native
    // release is skipped.
    if (PatchProxy.applyVoid(null, this, AE2StringStringMap.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both pass the checks below and free
   * the map twice.
   */
  public
  synchronized void delete()
   {
    if (PatchProxy.applyVoid(null, this, AE2StringStringMap.class, "2")) {
      return;
    }
    // Clearing the flag before the native delete and zeroing the pointer afterwards make later
    // calls no-ops, so delete() followed by finalize() frees once.
    if (swigCPtr != 0)
     {
      if (swigCMemOwn)
       {
        swigCMemOwn = false;
        AE2JNI.delete_AE2StringStringMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wrapper for a native map position; instances made by begin(), end(), find() and
   * getNextUnchecked() own their native iterator and free it in delete() or finalize().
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
          AE2JNI.delete_AE2StringStringMap_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Returns a new owned iterator for the following position and leaves this one unchanged;
     * entrySet calls it only after isNot(end) returned true.
     */
    public final Iterator getNextUnchecked()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "3");
      if (apply != PatchProxyResult.class)
        return (Iterator) apply;
      return new Iterator(AE2JNI.AE2StringStringMap_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * True while this iterator and other denote different native positions; every loop and lookup
     * in this class compares against end() this way.
     */
    public final boolean isNot(Iterator other)
     {
      Object apply = PatchProxy.applyOneRefs(other, this, Iterator.class, "4");
      if (apply != PatchProxyResult.class)
        return ((Boolean) apply).booleanValue();
      return AE2JNI.AE2StringStringMap_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    public final java.lang.String getKey()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "5");
      if (apply != PatchProxyResult.class)
        return (java.lang.String) apply;
      return AE2JNI.AE2StringStringMap_Iterator_getKey(swigCPtr, this);
    }

    public final java.lang.String getValue()
     {
      Object apply = PatchProxy.apply(null, this, Iterator.class, "6");
      if (apply != PatchProxyResult.class)
        return (java.lang.String) apply;
      return AE2JNI.AE2StringStringMap_Iterator_getValue(swigCPtr, this);
    }

    /**
     * Writes through to the native entry at this position, so a later get() for that key returns
     * the new value.
     */
    public final void setValue(java.lang.String value)
     {
      if (PatchProxy.applyVoidOneRefs(value, this, Iterator.class, "7")) {
        return;
      }
      AE2JNI.AE2StringStringMap_Iterator_setValue(swigCPtr, this, value);
    }

  }

  /**
   * Builds a fresh HashSet on each call rather than a live view: adding to or removing from the
   * returned set leaves the native map alone, but setValue on an entry changes it.
   */
  @Override
  public Set<Entry<java.lang.String, java.lang.String>> entrySet()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "8");
    if (apply != PatchProxyResult.class)
      return (Set) apply;
    // The anonymous entries keep Object's equals and hashCode, so set membership is by identity,
    // one element per visited position.
    Set<Entry<java.lang.String, java.lang.String>> result = new HashSet<Entry<java.lang.String, java.lang.String>>();
    Iterator iterator = begin();
    Iterator end = end();
    while (iterator.isNot(end)) {
      Entry<java.lang.String, java.lang.String> entry = new Entry<java.lang.String, java.lang.String>()
       {
        public Iterator iterator;

        // Stands in for a constructor, which an anonymous class cannot declare, and returns this
        // so it can be chained onto the creation expression.
        public final Entry<java.lang.String, java.lang.String> init(Iterator iterator)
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

        public java.lang.String getValue()
         {
          Object apply = PatchProxy.apply(null, this, getClass(), "2");
          if (apply != PatchProxyResult.class)
            return (java.lang.String) apply;
          return iterator.getValue();
        }

        // With the entry's key mapped to "a", setValue("b") returns "a" and the native map then
        // holds "b".
        public java.lang.String setValue(java.lang.String value)
         {
          Object apply = PatchProxy.applyOneRefs(value, this, getClass(), "3");
          if (apply != PatchProxyResult.class)
            return (java.lang.String) apply;
          java.lang.String oldValue = iterator.getValue();
          iterator.setValue(value);
          return oldValue;
        }
      }.init(iterator);
      result.add(entry);
      // Each step allocates a new native iterator; the previous one stays referenced by the entry
      // just added, so it is released only when that entry is collected.
      iterator = iterator.getNextUnchecked();
    }
    // When begin() already equals end() the loop body never runs and an empty set is returned.
    return result;
  }

  @Override
  public boolean isEmpty()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "9");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2StringStringMap_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear()
   {
    if (PatchProxy.applyVoid(null, this, AE2StringStringMap.class, "10")) {
      return;
    }
    AE2JNI.AE2StringStringMap_clear(swigCPtr, this);
  }

  /**
   * get, put and remove treat a result that does not satisfy isNot(end()) as "key absent".
   */
  public final Iterator find(java.lang.String key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringStringMap.class, "11");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringStringMap_find(swigCPtr, this, key), true);
  }

  public final Iterator begin()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "12");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringStringMap_begin(swigCPtr, this), true);
  }

  public final Iterator end()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "13");
    if (apply != PatchProxyResult.class)
      return (Iterator) apply;
    return new Iterator(AE2JNI.AE2StringStringMap_end(swigCPtr, this), true);
  }

  /**
   * Raw native entry count; size() forwards here after its own PatchProxy hook.
   */
  public final int sizeImpl()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "14");
    if (apply != PatchProxyResult.class)
      return ((Number) apply).intValue();
    return AE2JNI.AE2StringStringMap_sizeImpl(swigCPtr, this);
  }

  /**
   * Native key test with no type check; containsKey adds the instanceof String guard.
   */
  public final boolean containsImpl(java.lang.String key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringStringMap.class, "15");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    return AE2JNI.AE2StringStringMap_containsImpl(swigCPtr, this, key);
  }

  /**
   * Inserts with no prior lookup; put() reaches it only after find() matched end(), so the key is
   * known to be absent.
   */
  public final void putUnchecked(java.lang.String key, java.lang.String value)
   {
    if (PatchProxy.applyVoidTwoRefs(key, value, this, AE2StringStringMap.class, "16")) {
      return;
    }
    AE2JNI.AE2StringStringMap_putUnchecked(swigCPtr, this, key, value);
  }

  /**
   * remove() calls this only after confirming iter is not end() and reading the value first.
   */
  public final void removeUnchecked(Iterator iter)
   {
    if (PatchProxy.applyVoidOneRefs(iter, this, AE2StringStringMap.class, "17")) {
      return;
    }
    AE2JNI.AE2StringStringMap_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  @Override
  public int size()
   {
    Object apply = PatchProxy.apply(null, this, AE2StringStringMap.class, "3");
    if (apply != PatchProxyResult.class)
      return ((Number) apply).intValue();
    return sizeImpl();
  }

  /**
   * Allocates an empty native map that this wrapper owns.
   */
  public AE2StringStringMap()
   {
    this(AE2JNI.new_AE2StringStringMap__SWIG_0(), true);
  }

  /**
   * Builds a new owned native map from other's pointer; a null other passes pointer 0.
   */
  public AE2StringStringMap(AE2StringStringMap other)
   {
    this(AE2JNI.new_AE2StringStringMap__SWIG_1(getCPtr(other), other), true);
  }

  @Override
  public boolean containsKey(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringStringMap.class, "4");
    if (apply != PatchProxyResult.class)
      return ((Boolean) apply).booleanValue();
    // Non-String keys are answered without a native call; containsKey(42) is false.
    if (!(key instanceof java.lang.String)) {
      return false;
    }
    return containsImpl((java.lang.String) key);
  }

  @Override
  public java.lang.String get(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringStringMap.class, "5");
    if (apply != PatchProxyResult.class)
      return (java.lang.String) apply;
    // Returns null both for a missing key and for a non-String key.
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
   * Performs two native lookups, find(key) and end(). With "k"→"a" stored, put("k","b") overwrites
   * in place and returns "a"; with "k" absent it inserts through putUnchecked and returns null.
   */
  @Override
  public java.lang.String put(java.lang.String key, java.lang.String value)
   {
    Object apply = PatchProxy.applyTwoRefs(key, value, this, AE2StringStringMap.class, "6");
    if (apply != PatchProxyResult.class)
      return (java.lang.String) apply;
    Iterator iterator = find(key);
    if (iterator.isNot(end())) {
      java.lang.String oldValue = iterator.getValue();
      iterator.setValue(value);
      return oldValue;
    }
    else {
      putUnchecked(key, value);
      return null;
    }
  }

  @Override
  public java.lang.String remove(Object key)
   {
    Object apply = PatchProxy.applyOneRefs(key, this, AE2StringStringMap.class, "7");
    if (apply != PatchProxyResult.class)
      return (java.lang.String) apply;
    if (!(key instanceof java.lang.String)) {
      return null;
    }
    // The value is read before erasing so it can be returned: remove("k") on "k"→"a" returns "a";
    // a missing or non-String key gives null and leaves the map unchanged.
    Iterator iterator = find((java.lang.String) key);
    if (iterator.isNot(end())) {
      java.lang.String value = iterator.getValue();
      removeUnchecked(iterator);
      return value;
    }
    else {
      return null;
    }
  }

}
