/*
 * Exposes a native vector of DuetGroup values as a java.util.List. Each List method passes through
 * the PatchProxy hook and then to a final do* method, which calls JNI with the stored native
 * address; add, remove and removeRange also bump modCount so AbstractList iterators notice
 * structural changes. Elements read with get are wrappers that do not own their native object,
 * while those returned by remove and set own theirs. The native vector is freed by delete, called
 * directly or from finalize, only while this wrapper owns it.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic list algorithms that indexed get is cheap, so they loop by index
 * rather than through an iterator.
 */
public class AE2DuetGroup extends AbstractList<AE2EffectTemplate.DuetGroup> implements RandomAccess {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
   * delete will free it.
   */
  public AE2DuetGroup(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2DuetGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2DuetGroup.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2DuetGroup.class, "2")) {
      return;
    }
    // The ownership flag is cleared before the native delete and the address zeroed after it, so
    // repeated calls do not free the vector twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2DuetGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public AE2EffectTemplate.DuetGroup get(int index) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index, this, AE2DuetGroup.class, "3");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    // Goes through doGet, so the returned wrapper does not own the native element.
    return doGet(index);
  }

  @Override
  public AE2EffectTemplate.DuetGroup set(int index, AE2EffectTemplate.DuetGroup e) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyTwoRefs(index, e, this, AE2DuetGroup.class, "4");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    return doSet(index, e);
  }

  @Override
  public boolean add(AE2EffectTemplate.DuetGroup e) {
    Object applyResult = PatchProxy.applyOneRefs(e, this, AE2DuetGroup.class, "5");
    if (applyResult != PatchProxyResult.class) {
      return ((Boolean) applyResult).booleanValue();
    }
    // modCount is bumped before the native append, so an iterator made earlier throws
    // ConcurrentModificationException on its next step; this form returns true unless the hook
    // answers first.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, AE2EffectTemplate.DuetGroup e) {
    if (PatchProxy.isSupport(AE2DuetGroup.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2DuetGroup.class, "6")) {
      return;
    }
    modCount++;
    doAdd(index, e);
  }

  @Override
  public AE2EffectTemplate.DuetGroup remove(int index) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index, this, AE2DuetGroup.class, "7");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    modCount++;
    return doRemove(index);
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2DuetGroup.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2DuetGroup.class, "8")) {
      return;
    }
    modCount++;
    // Overridden so a range removal is one native call instead of AbstractList's
    // element-by-element removal through an iterator.
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    Object applyResult = PatchProxy.apply(null, this, AE2DuetGroup.class, "9");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    // Reads the native count on every call; AbstractList's iterators and equality checks rely on
    // it.
    return doSize();
  }

  public AE2DuetGroup() {
    this(AE2JNI.new_AE2DuetGroup__SWIG_0(), true);
  }

  public AE2DuetGroup(AE2DuetGroup other) {
    // Builds a new native vector from the other wrapper's native vector; a null other is passed as
    // address 0.
    this(AE2JNI.new_AE2DuetGroup__SWIG_1(AE2DuetGroup.getCPtr(other), other), true);
  }

  public long capacity() {
    Object applyResult = PatchProxy.apply(null, this, AE2DuetGroup.class, "10");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).longValue();
    }
    // Capacity comes back from the native side as a long, unlike size, which is an int.
    return AE2JNI.AE2DuetGroup_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    if (PatchProxy.isSupport(AE2DuetGroup.class) && PatchProxy.applyVoidOneRefs(n, this, AE2DuetGroup.class, "11")) {
      return;
    }
    AE2JNI.AE2DuetGroup_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
    Object applyResult = PatchProxy.apply(null, this, AE2DuetGroup.class, "12");
    if (applyResult != PatchProxyResult.class) {
      return ((Boolean) applyResult).booleanValue();
    }
    return AE2JNI.AE2DuetGroup_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    if (PatchProxy.applyVoid(null, this, AE2DuetGroup.class, "13")) {
      return;
    }
    AE2JNI.AE2DuetGroup_clear(swigCPtr, this);
  }

  public final int doSize() {
    Object applyResult = PatchProxy.apply(null, this, AE2DuetGroup.class, "14");
    if (applyResult != PatchProxyResult.class) {
      return ((Number) applyResult).intValue();
    }
    return AE2JNI.AE2DuetGroup_doSize(swigCPtr, this);
  }

  public final void doAdd(AE2EffectTemplate.DuetGroup e) {
    if (PatchProxy.applyVoidOneRefs(e, this, AE2DuetGroup.class, "15")) {
      return;
    }
    // Passes both the element's native address and the Java object; a null element arrives as
    // address 0.
    AE2JNI.AE2DuetGroup_doAdd__SWIG_0(swigCPtr, this, AE2EffectTemplate.DuetGroup.getCPtr(e), e);
  }

  public final void doAdd(int index, AE2EffectTemplate.DuetGroup e) {
    if (PatchProxy.isSupport(AE2DuetGroup.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2DuetGroup.class, "16")) {
      return;
    }
    AE2JNI.AE2DuetGroup_doAdd__SWIG_1(swigCPtr, this, index, AE2EffectTemplate.DuetGroup.getCPtr(e), e);
  }

  public final AE2EffectTemplate.DuetGroup doRemove(int index) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index, this, AE2DuetGroup.class, "17");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    // The removed element is wrapped as owned, so deleting that wrapper frees its native object.
    return new AE2EffectTemplate.DuetGroup(AE2JNI.AE2DuetGroup_doRemove(swigCPtr, this, index), true);
  }

  public final AE2EffectTemplate.DuetGroup doGet(int index) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyOneRefs(index, this, AE2DuetGroup.class, "18");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    // Wrapped with ownership false, so deleting the returned element never frees the native entry
    // held by the vector.
    return new AE2EffectTemplate.DuetGroup(AE2JNI.AE2DuetGroup_doGet(swigCPtr, this, index), false);
  }

  public final AE2EffectTemplate.DuetGroup doSet(int index, AE2EffectTemplate.DuetGroup e) {
    if (PatchProxy.isSupport(AE2DuetGroup.class)) {
      Object applyResult = PatchProxy.applyTwoRefs(index, e, this, AE2DuetGroup.class, "19");
      if (applyResult != PatchProxyResult.class) {
        return (AE2EffectTemplate.DuetGroup) applyResult;
      }
    }
    // The value returned by the native set is wrapped as owned, like the result of doRemove.
    return new AE2EffectTemplate.DuetGroup(AE2JNI.AE2DuetGroup_doSet(swigCPtr, this, index, AE2EffectTemplate.DuetGroup.getCPtr(e), e), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2DuetGroup.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2DuetGroup.class, "20")) {
      return;
    }
    AE2JNI.AE2DuetGroup_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public AE2DuetGroup(int count, AE2EffectTemplate.DuetGroup value) {
    // Builds the native vector on the native side from a count and one value, and this wrapper
    // owns the result.
    this(AE2JNI.new_AE2DuetGroup__SWIG_2(count, AE2EffectTemplate.DuetGroup.getCPtr(value), value), true);
  }

  public AE2DuetGroup(java.lang.Iterable<AE2EffectTemplate.DuetGroup> list) {
      this();
      // Starts from an empty owned vector and appends in iteration order, each add bumping
      // modCount; a null list throws NullPointerException.
      java.util.Iterator<AE2EffectTemplate.DuetGroup> it = list.iterator();
      while (it.hasNext())
          add(it.next());
  }

  public AE2DuetGroup(AE2EffectTemplate.DuetGroup[] array) {
      this();
      // Reserving array.length first lets the native vector size itself once before the adds, e.g.
      // reserve(3) and then three appends for a three-element array.
      reserve(array.length);
      for (AE2EffectTemplate.DuetGroup e : array)
          add(e);
  }

}
