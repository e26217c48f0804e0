/*
 * Exposes a native sequence of AE2OneD values as a random-access java.util.List, holding its
 * native pointer in swigCPtr and forwarding each operation through AE2JNI. The public List methods
 * give PatchProxy the first chance to answer. Otherwise they raise modCount for mutations and
 * delegate to final do* methods that make the native calls. Each element handed back by get, set
 * or remove is wrapped as an owning AE2OneD, so deleting it releases the native object it refers
 * to. The list's own native memory is freed by delete or finalize only while swigCMemOwn is true.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2OneDVec extends AbstractList<AE2OneD> implements RandomAccess {
  /**
   * Cleared by delete before the native free, so the list is freed at most once.
   */
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;
  
  /**
   * cMemoryOwn decides whether delete frees the native list or only forgets its pointer.
   */
  public AE2OneDVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null list maps to pointer 0.
   */
  public static long getCPtr(AE2OneDVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * A non-null PatchProxy result is unboxed through Number in place of the native capacity.
   */
  public long capacity() {
      Object result = PatchProxy.apply(null, this, AE2OneDVec.class, "10");
      if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
      }

    return AE2JNI.AE2OneDVec_capacity(swigCPtr, this);
  }

  @Override
  public void clear() {
if (PatchProxy.applyVoid(null, this, AE2OneDVec.class, "13")) {
            return;
        }
    AE2JNI.AE2OneDVec_clear(swigCPtr, this);
  }

  /**
   * Collection-time cleanup; a no-op once delete has already set swigCPtr to 0.
   */
  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
if (PatchProxy.applyVoid(null, this, AE2OneDVec.class, "1")) {
            return;
        }
    delete();
  }

  /**
   * Synchronized so that concurrent delete and finalize calls see a consistent swigCPtr and
   * swigCMemOwn.
   */
  public synchronized void delete() {
if (PatchProxy.applyVoid(null, this, AE2OneDVec.class, "2")) {
            return;
        }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2OneDVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Native append; x goes as its pointer (0 when null) and as the object itself.
   */
  public final void doAdd(AE2OneD x) {
if (PatchProxy.applyVoidOneRefs(x, this, AE2OneDVec.class, "15")) {
            return;
        }
    AE2JNI.AE2OneDVec_doAdd__SWIG_0(swigCPtr, this, AE2OneD.getCPtr(x), x);
  }

  public final void doAdd(int index, AE2OneD x) {
if (PatchProxy.isSupport(AE2OneDVec.class) && PatchProxy.applyVoidTwoRefs(index, x, this, AE2OneDVec.class, "16")) {
            return;
        }
    AE2JNI.AE2OneDVec_doAdd__SWIG_1(swigCPtr, this, index, AE2OneD.getCPtr(x), x);
  }

  public final AE2OneD doGet(int index) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2OneDVec.class, "18");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    // Unlike AE2MusicChainsCustomInfo.doGet, the element comes back as an owning wrapper (true),
    // so its delete frees the native object it holds.
    return new AE2OneD(AE2JNI.AE2OneDVec_doGet(swigCPtr, this, index), true);
  }

  public final AE2OneD doRemove(int index) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2OneDVec.class, "17");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    // A removed element is also returned as owning.
    return new AE2OneD(AE2JNI.AE2OneDVec_doRemove(swigCPtr, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
if (PatchProxy.isSupport(AE2OneDVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2OneDVec.class, "20")) {
            return;
        }

    AE2JNI.AE2OneDVec_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public final AE2OneD doSet(int index, AE2OneD e) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2OneDVec.class, "19");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    // The old element at index is returned as an owning wrapper.
    return new AE2OneD(AE2JNI.AE2OneDVec_doSet(swigCPtr, this, index, AE2OneD.getCPtr(e), e), true);
  }

  public final int doSize() {
      Object result = PatchProxy.apply(null, this, AE2OneDVec.class, "14");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }

    return AE2JNI.AE2OneDVec_doSize(swigCPtr, this);
  }

  public void reserve(long n) {
if (PatchProxy.isSupport(AE2OneDVec.class) && PatchProxy.applyVoidOneRefs(n, this, AE2OneDVec.class, "11")) {
            return;
        }
    AE2JNI.AE2OneDVec_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
      Object result = PatchProxy.apply(null, this, AE2OneDVec.class, "12");
      if (result != PatchProxyResult.class) {
          return (Boolean) result;
      }

    return AE2JNI.AE2OneDVec_isEmpty(swigCPtr, this);
  }

  /**
   * Reserves initialElements.length slots first, then appends each element through add, raising
   * modCount once per element.
   */
  public AE2OneDVec(AE2OneD[] initialElements) {
    this();
    reserve(initialElements.length);

    for (AE2OneD element : initialElements) {
      add(element);
    }
  }

  /**
   * No reserve here, because an Iterable's length is unknown.
   */
  public AE2OneDVec(Iterable<AE2OneD> initialElements) {
    this();
    for (AE2OneD element : initialElements) {
      add(element);
    }
  }

  @Override
  public AE2OneD get(int index) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2OneDVec.class, "3");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    return doGet(index);
  }

  @Override
  public AE2OneD set(int index, AE2OneD e) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2OneDVec.class, "4");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    return doSet(index, e);
  }

  @Override
  public boolean add(AE2OneD e) {
      Object result = PatchProxy.applyOneRefs(e, this, AE2OneDVec.class, "5");
      if (result != PatchProxyResult.class) {
          return (Boolean) result;
      }

    // Raised before the native append so that iterators already open fail fast on their next step.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, AE2OneD e) {
if (PatchProxy.isSupport(AE2OneDVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2OneDVec.class, "6")) {
            return;
        }
    modCount++;
    doAdd(index, e);
  }

  @Override
  public AE2OneD remove(int index) {
if (PatchProxy.isSupport(AE2OneDVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2OneDVec.class, "7");
      if (result != PatchProxyResult.class) {
          return (AE2OneD) result;
      }
  }

    modCount++;
    return doRemove(index);
  }

  /**
   * Forwards the half-open bounds that AbstractList.removeRange is specified with; for example,
   * (0, 2) targets indexes 0 and 1.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
if (PatchProxy.isSupport(AE2OneDVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2OneDVec.class, "8")) {
            return;
        }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
      Object result = PatchProxy.apply(null, this, AE2OneDVec.class, "9");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }

    return doSize();
  }

  /**
   * Creates an empty, owned native sequence.
   */
  public AE2OneDVec() {
    this(AE2JNI.new_AE2OneDVec__SWIG_0(), true);
  }

  /**
   * Builds an owned native sequence from other's pointer, or from 0 when other is null.
   */
  public AE2OneDVec(AE2OneDVec other) {
    this(AE2JNI.new_AE2OneDVec__SWIG_1(AE2OneDVec.getCPtr(other), other), true);
  }

  /**
   * Passes count and value's pointer to the native constructor; the result is owned.
   */
  public AE2OneDVec(int count, AE2OneD value) {
    this(AE2JNI.new_AE2OneDVec__SWIG_2(count, AE2OneD.getCPtr(value), value), true);
  }

}
