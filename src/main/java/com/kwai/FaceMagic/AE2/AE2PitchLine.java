/*
 * Presents a native sequence of AE2EffectTemplate.PitchLine elements as a java.util List, keeping
 * the native address in swigCPtr and passing it to an AE2JNI static method for each operation. The
 * public List methods get, set, add, remove, removeRange and size call the final do-prefixed
 * methods, which make the native call and wrap any returned address in a PitchLine object. Most
 * methods first ask PatchProxy for a replacement result and return it when it is not the
 * PatchProxyResult.class sentinel, or, for void methods, return early when the call yields true.
 * The native storage is released by delete(), which finalize() also calls.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks index-based get as cheap, so the library's list algorithms walk this list by
 * index rather than through an iterator.
 */
public class AE2PitchLine extends AbstractList<AE2EffectTemplate.PitchLine> implements RandomAccess {
  public transient long swigCPtr;
  /**
   * When true, delete() frees the native storage. The no-argument, copy, count and array
   * constructors pass true.
   */
  public transient boolean swigCMemOwn;

  public AE2PitchLine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native calls receive a null address instead of a Java
   * NullPointerException being thrown here.
   */
  public static long getCPtr(AE2PitchLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2PitchLine.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address is zeroed afterwards. A second
   * call, such as an explicit delete followed by finalize, therefore finds swigCPtr == 0 and frees
   * nothing twice. A non-owning wrapper only has its address cleared.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2PitchLine.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2PitchLine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AE2EffectTemplate.PitchLine get(int index) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyOneRefs(index, this, AE2PitchLine.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    return doGet(index);
  }

  public AE2EffectTemplate.PitchLine set(int index, AE2EffectTemplate.PitchLine e) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyTwoRefs(index, e, this, AE2PitchLine.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    return doSet(index, e);
  }

  public boolean add(AE2EffectTemplate.PitchLine e) {
   Object patchResult = PatchProxy.applyOneRefs(e, this, AE2PitchLine.class, "5");
   if (patchResult != PatchProxyResult.class) {
    return (Boolean)patchResult;
  }
    // Bumping modCount lets AbstractList's iterators throw ConcurrentModificationException when
    // the list changes during iteration. The same applies in the other structural mutators.
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, AE2EffectTemplate.PitchLine e) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    if (PatchProxy.applyVoidTwoRefs(index, e, this, AE2PitchLine.class, "6")) {
      return;
    }
  }
    modCount++;
    doAdd(index, e);
  }

  public AE2EffectTemplate.PitchLine remove(int index) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyOneRefs(index, this, AE2PitchLine.class, "7");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    modCount++;
    return doRemove(index);
  }

  public void removeRange(int fromIndex, int toIndex) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    if (PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2PitchLine.class, "8")) {
      return;
    }
  }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
   Object patchResult = PatchProxy.apply(null, this, AE2PitchLine.class, "9");
   if (patchResult != PatchProxyResult.class) {
    return ((Number)patchResult).intValue();
  }
    return doSize();
  }

  public AE2PitchLine() {
    // Allocates a fresh native sequence, and this wrapper owns it.
    this(AE2JNI.new_AE2PitchLine__SWIG_0(), true);
  }

  public AE2PitchLine(AE2PitchLine other) {
    this(AE2JNI.new_AE2PitchLine__SWIG_1(getCPtr(other), other), true);
  }

  public AE2PitchLine(int count, AE2EffectTemplate.PitchLine value) {
    this(AE2JNI.new_AE2PitchLine__SWIG_2(count, AE2EffectTemplate.PitchLine.getCPtr(value), value), true);
  }

  public long capacity() {
   Object patchResult = PatchProxy.apply(null, this, AE2PitchLine.class, "10");
   if (patchResult != PatchProxyResult.class) {
    return ((Number)patchResult).longValue();
  }
    return AE2JNI.AE2PitchLine_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    if (PatchProxy.applyVoidOneRefs(n, this, AE2PitchLine.class, "11")) {
      return;
    }
  }
    AE2JNI.AE2PitchLine_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
   Object patchResult = PatchProxy.apply(null, this, AE2PitchLine.class, "12");
   if (patchResult != PatchProxyResult.class) {
    return (Boolean)patchResult;
  }
    return AE2JNI.AE2PitchLine_isEmpty(swigCPtr, this);
  }

  public void clear() {
    if (PatchProxy.applyVoid(null, this, AE2PitchLine.class, "13")) {
      return;
    }
    AE2JNI.AE2PitchLine_clear(swigCPtr, this);
  }

  public AE2PitchLine(AE2EffectTemplate.PitchLine[] initialElements) {
    this();
    // Sizes the native storage once for all elements before the adds. An empty array reserves 0
    // and adds nothing, while a null array fails on .length.
    reserve(initialElements.length);

    for (AE2EffectTemplate.PitchLine element : initialElements) {
      add(element);
    }
  }

  public AE2PitchLine(Iterable<AE2EffectTemplate.PitchLine> initialElements) {
    // No reserve here, because an Iterable's element count is not known in advance.
    this();
    for (AE2EffectTemplate.PitchLine element : initialElements) {
      add(element);
    }
  }

  public final int doSize() {
   Object patchResult = PatchProxy.apply(null, this, AE2PitchLine.class, "14");
   if (patchResult != PatchProxyResult.class) {
    return ((Number)patchResult).intValue();
  }
    return AE2JNI.AE2PitchLine_doSize(swigCPtr, this);
  }

  public final void doAdd(AE2EffectTemplate.PitchLine e) {
    if (PatchProxy.applyVoidOneRefs(e, this, AE2PitchLine.class, "15")) {
      return;
    }
    AE2JNI.AE2PitchLine_doAdd__SWIG_0(swigCPtr, this, AE2EffectTemplate.PitchLine.getCPtr(e), e);
  }

  public final void doAdd(int index, AE2EffectTemplate.PitchLine e) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    if (PatchProxy.applyVoidTwoRefs(index, e, this, AE2PitchLine.class, "16")) {
      return;
    }
  }
    AE2JNI.AE2PitchLine_doAdd__SWIG_1(swigCPtr, this, index, AE2EffectTemplate.PitchLine.getCPtr(e), e);
  }

  public final AE2EffectTemplate.PitchLine doRemove(int index) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyOneRefs(index, this, AE2PitchLine.class, "17");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    // The removed element is wrapped with ownership true, so the returned PitchLine is responsible
    // for the native object the call hands back.
    return new AE2EffectTemplate.PitchLine(AE2JNI.AE2PitchLine_doRemove(swigCPtr, this, index), true);
  }

  public final AE2EffectTemplate.PitchLine doGet(int index) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyOneRefs(index, this, AE2PitchLine.class, "18");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    // Wrapped with ownership false, so the returned PitchLine points into this list's native
    // storage and does not free it. It must not be used after this list is deleted or the element
    // is removed.
    return new AE2EffectTemplate.PitchLine(AE2JNI.AE2PitchLine_doGet(swigCPtr, this, index), false);
  }

  public final AE2EffectTemplate.PitchLine doSet(int index, AE2EffectTemplate.PitchLine e) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    Object patchResult = PatchProxy.applyTwoRefs(index, e, this, AE2PitchLine.class, "19");
    if (patchResult != PatchProxyResult.class) {
      return (AE2EffectTemplate.PitchLine)patchResult;
    }
  }
    // The address returned by the native set is wrapped as owned, just as in doRemove.
    return new AE2EffectTemplate.PitchLine(AE2JNI.AE2PitchLine_doSet(swigCPtr, this, index, AE2EffectTemplate.PitchLine.getCPtr(e), e), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
   if (PatchProxy.isSupport(AE2PitchLine.class)) {
    if (PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2PitchLine.class, "20")) {
      return;
    }
  }
    // The range's bounds are passed to native code unchanged, without a Java-side check.
    AE2JNI.AE2PitchLine_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
