/*
 * Presents a native int vector as a java.util List<Integer> with random access. The List methods
 * get, set, add, remove, removeRange and size delegate to final do* methods that call AE2JNI with
 * the handle, and AbstractList builds iteration, search and equality on top of them. add, remove
 * and removeRange bump modCount so AbstractList's fail-fast iterators notice structural changes.
 * capacity, reserve, isEmpty and clear call native code directly. Constructors build an empty
 * vector, a copy of another, count copies of one value, or a vector filled from an int[] or an
 * Iterable.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2IntVec extends AbstractList<Integer> implements RandomAccess {
  /**
   * Native vector address; zero after delete().
   */
  public transient long swigCPtr;
  /**
   * Decides whether delete() frees the native vector or only drops the address.
   */
  public transient boolean swigCMemOwn;

  public AE2IntVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Reserves the full length first so the adds below don't regrow storage; a null array throws at
   * initialElements.length.
   */
  public AE2IntVec(int[] initialElements) {
    this();
    reserve(initialElements.length);
    for (int element : initialElements) {
      // Each element goes through add(Integer), so modCount rises once per element.
      add(Integer.valueOf(element));
    }
  }

  /**
   * No reserve here because an Iterable's size is unknown; a null element throws
   * NullPointerException at intValue().
   */
  public AE2IntVec(Iterable<Integer> initialElements) {
    this();
    for (Integer element : initialElements) {
      add(Integer.valueOf(element.intValue()));
    }
  }

  public static long getCPtr(AE2IntVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2IntVec.class, "1")) {
      return;
    }
    delete();
  }

  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2IntVec.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2IntVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Boxes the primitive int from doGet; the index is checked only on the native side.
   */
  public Integer get(int index) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyOneRefs(index, this, AE2IntVec.class, "3");
      if (ret != PatchProxyResult.class) {
        return (Integer) ret;
      }
    }
    return doGet(index);
  }

  /**
   * e is unboxed when it is passed to doSet, so a null e throws NullPointerException; modCount is
   * left alone because the length doesn't change.
   */
  public Integer set(int index, Integer e) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyTwoRefs(index, e, this, AE2IntVec.class, "4");
      if (ret != PatchProxyResult.class) {
        return (Integer) ret;
      }
    }
    return doSet(index, e);
  }

  public boolean add(Integer e) {
    Object __ret = PatchProxy.applyOneRefs(e, this, AE2IntVec.class, "5");
    if ( __ret != PatchProxyResult.class)        return (Boolean) __ret;
    // modCount is raised before the native append, for AbstractList's concurrent-modification
    // checks.
    modCount++;
    doAdd(e);
    return true;
  }

  /**
   * Inserts at index, shifting later elements, and counts as a structural change.
   */
  public void add(int index, Integer e) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2IntVec.class, "6")) {
      return;
    }
    modCount++;
    doAdd(index, e);
  }

  public Integer remove(int index) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyOneRefs(index, this, AE2IntVec.class, "7");
      if (ret != PatchProxyResult.class) {
        return (Integer) ret;
      }
    }
    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList's subList clearing calls this method, so it must bump modCount like the other
   * removals.
   */
  public void removeRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2IntVec.class, "8")) {
      return;
    }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    Object __ret = PatchProxy.apply(null, this, AE2IntVec.class, "9");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    // Length comes from the native doSize as an int, while capacity() reports a long.
    return doSize();
  }

  public AE2IntVec() {
    this(AE2JNI.new_AE2IntVec__SWIG_0(), true);
  }

  public AE2IntVec(AE2IntVec other) {
    // Copies another vector into a new owned native vector; a null other becomes a zero handle.
    this(AE2JNI.new_AE2IntVec__SWIG_1(AE2IntVec.getCPtr(other), other), true);
  }

  public long capacity() {
    Object __ret = PatchProxy.apply(null, this, AE2IntVec.class, "10");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).longValue();
    return AE2JNI.AE2IntVec_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidOneRefs(n, this, AE2IntVec.class, "11")) {
      return;
    }
    AE2JNI.AE2IntVec_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    Object __ret = PatchProxy.apply(null, this, AE2IntVec.class, "12");
    if ( __ret != PatchProxyResult.class)        return (Boolean) __ret;
    return AE2JNI.AE2IntVec_isEmpty(swigCPtr, this);
  }

  public void clear() {
    if (PatchProxy.applyVoid(null, this, AE2IntVec.class, "13")) {
      return;
    }
    AE2JNI.AE2IntVec_clear(swigCPtr, this);
  }

  public AE2IntVec(int count, int value) {
    // For example, count 3 and value 7 give [7, 7, 7], owned by this wrapper.
    this(AE2JNI.new_AE2IntVec__SWIG_2(count, value), true);
  }

  /**
   * The final do* methods work on primitive ints and talk to native code; the boxed List methods
   * above wrap them.
   */
  public final int doSize() {
    Object __ret = PatchProxy.apply(null, this, AE2IntVec.class, "14");
    if ( __ret != PatchProxyResult.class)        return ((Number)__ret).intValue();
    return AE2JNI.AE2IntVec_doSize(swigCPtr, this);
  }

  public final void doAdd(int e) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidOneRefs(e, this, AE2IntVec.class, "15")) {
      return;
    }
    AE2JNI.AE2IntVec_doAdd__SWIG_0(swigCPtr, this, e);
  }

  public final void doAdd(int index, int e) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2IntVec.class, "16")) {
      return;
    }
    AE2JNI.AE2IntVec_doAdd__SWIG_1(swigCPtr, this, index, e);
  }

  public final int doRemove(int index) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyOneRefs(index, this, AE2IntVec.class, "17");
      if (ret != PatchProxyResult.class) {
        return ((Number)ret).intValue();
      }
    }
    // Returns the removed value as a primitive; remove(int) boxes it for the List API.
    return AE2JNI.AE2IntVec_doRemove(swigCPtr, this, index);
  }

  public final int doGet(int index) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyOneRefs(index, this, AE2IntVec.class, "18");
      if (ret != PatchProxyResult.class) {
        return ((Number)ret).intValue();
      }
    }
    return AE2JNI.AE2IntVec_doGet(swigCPtr, this, index);
  }

  public final int doSet(int index, int e) {
    if (PatchProxy.isSupport(AE2IntVec.class)) {
      Object ret = PatchProxy.applyTwoRefs(index, e, this, AE2IntVec.class, "19");
      if (ret != PatchProxyResult.class) {
        return ((Number)ret).intValue();
      }
    }
    // The native result is returned unchanged to set(), which hands it to the caller.
    return AE2JNI.AE2IntVec_doSet(swigCPtr, this, index, e);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2IntVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2IntVec.class, "20")) {
      return;
    }
    // The fromIndex and toIndex bounds are passed through without any check on the Java side.
    AE2JNI.AE2IntVec_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
