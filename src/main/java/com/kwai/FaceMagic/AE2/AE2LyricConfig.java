/*
 * Presents a native vector of AE2EffectTemplate.LyricConfig as a java.util.List, so standard
 * iteration, indexing and bulk operations run against native storage. Public List methods bump
 * modCount when the size changes, then delegate to the do* methods, each of which makes one AE2JNI
 * call on swigCPtr. Every method first consults PatchProxy and returns its result unless that
 * result is the PatchProxyResult.class sentinel. delete() frees the vector only when this wrapper
 * owns it, and finalize() calls delete() as a last resort.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2LyricConfig extends AbstractList<AE2EffectTemplate.LyricConfig> implements RandomAccess {
  // Whether this wrapper owns the native vector and must free it.
  public transient boolean swigCMemOwn;
  // Address of the native vector.
  public transient long swigCPtr;

  public AE2LyricConfig(long cPtr, boolean cMemoryOwn) {
    super();

    swigCMemOwn = cMemoryOwn;

    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2LyricConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if(PatchProxy.applyVoid(null, this, AE2LyricConfig.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if(PatchProxy.applyVoid(null, this, AE2LyricConfig.class, "2")) {
      return;
    }
    // The flag is cleared before freeing and the pointer is zeroed after, so a repeated delete
    // finds swigCPtr at 0 and does nothing; the vector is freed at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2LyricConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AE2LyricConfig(AE2EffectTemplate.LyricConfig[] array) {
    this();
    // The full array length is reserved before the adds, so the native vector has room for every
    // element up front.
    reserve(array.length);
    for (AE2EffectTemplate.LyricConfig e : array)
      add(e);
  }

  public AE2LyricConfig(Iterable<AE2EffectTemplate.LyricConfig> initialElements) {
    // An Iterable gives no count in advance, so elements are added one by one without reserving.
    this();
    for (AE2EffectTemplate.LyricConfig e : initialElements)
      add(e);
  }

  public AE2LyricConfig() {
    this(AE2JNI.new_AE2LyricConfig__SWIG_0(), true);
  }

  public AE2LyricConfig(AE2LyricConfig other) {
    // The result is owned by the new wrapper; the ownership flag of other is left untouched.
    this(AE2JNI.new_AE2LyricConfig__SWIG_1(AE2LyricConfig.getCPtr(other), other), true);
  }

  public AE2LyricConfig(int count, AE2EffectTemplate.LyricConfig value) {
    // The address of value, or 0 for null through getCPtr, is passed with count to the native
    // constructor; the new wrapper owns the result.
    this(AE2JNI.new_AE2LyricConfig__SWIG_2(count, AE2EffectTemplate.LyricConfig.getCPtr(value), value), true);
  }

  public long capacity() {
    Object res = PatchProxy.apply(null, this, AE2LyricConfig.class, "10");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).longValue();
    }
    return AE2JNI.AE2LyricConfig_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      if(PatchProxy.applyVoidOneRefs(n, this, AE2LyricConfig.class, "11")) {
        return;
      }
    }
    AE2JNI.AE2LyricConfig_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    Object res = PatchProxy.apply(null, this, AE2LyricConfig.class, "12");
    if (res != PatchProxyResult.class) {
      return (java.lang.Boolean) res;
    }
    return AE2JNI.AE2LyricConfig_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    if(PatchProxy.applyVoid(null, this, AE2LyricConfig.class, "13")) {
      return;
    }
    AE2JNI.AE2LyricConfig_clear(swigCPtr, this);
  }

  public final AE2EffectTemplate.LyricConfig doGet(int index) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyOneRefs(index, this, AE2LyricConfig.class, "18");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // The element wrapper is created with ownership false, so deleting it never frees storage that
    // still belongs to the vector.
    return new AE2EffectTemplate.LyricConfig(AE2JNI.AE2LyricConfig_doGet(swigCPtr, this, index), false);
  }

  public final AE2EffectTemplate.LyricConfig doRemove(int index) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyOneRefs(index, this, AE2LyricConfig.class, "17");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // The removed element comes back in a wrapper that owns it, so that wrapper's delete or
    // finalization frees it.
    return new AE2EffectTemplate.LyricConfig(AE2JNI.AE2LyricConfig_doRemove(swigCPtr, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      if(PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2LyricConfig.class, "20")) {
        return;
      }
    }
    AE2JNI.AE2LyricConfig_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public final AE2EffectTemplate.LyricConfig doSet(int index, AE2EffectTemplate.LyricConfig e) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyTwoRefs(index, e, this, AE2LyricConfig.class, "19");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // As in doRemove, the returned element is wrapped with ownership true and is freed by the
    // caller's wrapper.
    return new AE2EffectTemplate.LyricConfig(AE2JNI.AE2LyricConfig_doSet(swigCPtr, this, index, AE2EffectTemplate.LyricConfig.getCPtr(e), e), true);
  }

  public final int doSize() {
    Object res = PatchProxy.apply(null, this, AE2LyricConfig.class, "14");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).intValue();
    }
    return AE2JNI.AE2LyricConfig_doSize(swigCPtr, this);
  }

  public final void doAdd(AE2EffectTemplate.LyricConfig e) {
    if(PatchProxy.applyVoidOneRefs(e, this, AE2LyricConfig.class, "15")) {
      return;
    }
    AE2JNI.AE2LyricConfig_doAdd__SWIG_0(swigCPtr, this, AE2EffectTemplate.LyricConfig.getCPtr(e), e);
  }

  public final void doAdd(int index, AE2EffectTemplate.LyricConfig e) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      if(PatchProxy.applyVoidTwoRefs(index, e, this, AE2LyricConfig.class, "16")) {
        return;
      }
    }
    AE2JNI.AE2LyricConfig_doAdd__SWIG_1(swigCPtr, this, index, AE2EffectTemplate.LyricConfig.getCPtr(e), e);
  }

  @Override
  public AE2EffectTemplate.LyricConfig get(int index) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyOneRefs(index, this, AE2LyricConfig.class, "3");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // No bounds check happens on the Java side; out-of-range handling is left to the native doGet.
    return doGet(index);
  }

  @Override
  public AE2EffectTemplate.LyricConfig set(int index, AE2EffectTemplate.LyricConfig e) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyTwoRefs(index, e, this, AE2LyricConfig.class, "4");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // modCount is not touched here, because replacing an element leaves the size unchanged.
    return doSet(index, e);
  }

  @Override
  public boolean add(AE2EffectTemplate.LyricConfig e) {
    Object res = PatchProxy.applyOneRefs(e, this, AE2LyricConfig.class, "5");
    if (res != PatchProxyResult.class) {
      return (java.lang.Boolean) res;
    }
    // modCount is incremented before the change so iterators from AbstractList detect it and throw
    // ConcurrentModificationException on their next step.
    modCount++;
    doAdd(e);
    // Always returns true, as List.add requires of a list that accepts every element.
    return true;
  }

  @Override
  public void add(int index, AE2EffectTemplate.LyricConfig e) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      if(PatchProxy.applyVoidTwoRefs(index, e, this, AE2LyricConfig.class, "6")) {
        return;
      }
    }
    modCount++;
    doAdd(index, e);
  }

  @Override
  public AE2EffectTemplate.LyricConfig remove(int index) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      Object res = PatchProxy.applyOneRefs(index, this, AE2LyricConfig.class, "7");
      if (res != PatchProxyResult.class) {
        return (AE2EffectTemplate.LyricConfig) res;
      }
    }
    // Removal is a structural change, so modCount is bumped here as in add and removeRange.
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    if(PatchProxy.isSupport(AE2LyricConfig.class)) {
      if(PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2LyricConfig.class, "8")) {
        return;
      }
    }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    Object res = PatchProxy.apply(null, this, AE2LyricConfig.class, "9");
    if (res != PatchProxyResult.class) {
      return ((java.lang.Number) res).intValue();
    }
    // AbstractList's iterator checks size() on each hasNext, so every iteration step makes a
    // native call.
    return doSize();
  }
}
