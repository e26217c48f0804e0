/*
 * Exposes a native list of AE2MusicChains.CustomInfo elements as a random-access java.util.List,
 * holding the native address in swigCPtr and forwarding each operation to AE2JNI. The public List
 * methods give PatchProxy the first chance to answer. Otherwise they raise modCount when they
 * mutate and delegate to a final do* method that makes the native call. Every method except the
 * constructors and getCPtr returns PatchProxy's result when it supplies one, and then skips the
 * native path. Native memory is released by delete, called directly or from finalize, and only
 * while swigCMemOwn is true.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2MusicChainsCustomInfo extends AbstractList<AE2MusicChains.CustomInfo> implements RandomAccess {
  /**
   * True while this wrapper must free the native list; delete clears it before the native delete,
   * so the free happens at most once.
   */
  public transient boolean swigCMemOwn;
  /**
   * Native address of the list; it becomes 0 after delete, and each native call receives it
   * together with this.
   */
  public transient long swigCPtr;
  
  /**
   * Adopts an existing native pointer; pass false for memory owned elsewhere so that delete only
   * forgets the pointer instead of freeing it.
   */
  public AE2MusicChainsCustomInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so callers can hand a missing list to native code without a null check of
   * their own.
   */
  public static long getCPtr(AE2MusicChainsCustomInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long capacity() {
      // PatchProxy.apply returns PatchProxyResult.class when it has no replacement; any other
      // value is unboxed through Number and returned instead of the native capacity.
      Object result = PatchProxy.apply(null, this, AE2MusicChainsCustomInfo.class, "10");
      if (result != PatchProxyResult.class) {
          return ((Number) result).longValue();
      }

    return AE2JNI.AE2MusicChainsCustomInfo_capacity(swigCPtr, this);
  }

  /**
   * Empties the native storage with a single native call rather than removing elements one by one.
   */
  @Override
  public void clear() {
if (PatchProxy.applyVoid(null, this, AE2MusicChainsCustomInfo.class, "13")) {
            return;
        }
    AE2JNI.AE2MusicChainsCustomInfo_clear(swigCPtr, this);
  }

  /**
   * Frees native memory through delete when the object is collected; after an explicit delete this
   * does nothing, because swigCPtr is already 0.
   */
  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
if (PatchProxy.applyVoid(null, this, AE2MusicChainsCustomInfo.class, "1")) {
            return;
        }
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit delete cannot both free the pointer. A wrapper
   * that does not own its memory only zeroes swigCPtr.
   */
  public synchronized void delete() {
if (PatchProxy.applyVoid(null, this, AE2MusicChainsCustomInfo.class, "2")) {
            return;
        }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2MusicChainsCustomInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Appends at the end; x goes to native code both as its pointer (0 when null) and as the Java
   * object.
   */
  public final void doAdd(AE2MusicChains.CustomInfo x) {
if (PatchProxy.applyVoidOneRefs(x, this, AE2MusicChainsCustomInfo.class, "15")) {
            return;
        }
    AE2JNI.AE2MusicChainsCustomInfo_doAdd__SWIG_0(swigCPtr, this, AE2MusicChains.CustomInfo.getCPtr(x), x);
  }

  public final void doAdd(int index, AE2MusicChains.CustomInfo x) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class) && PatchProxy.applyVoidTwoRefs(index, x, this, AE2MusicChainsCustomInfo.class, "16")) {
            return;
        }
    AE2JNI.AE2MusicChainsCustomInfo_doAdd__SWIG_1(swigCPtr, this, index, AE2MusicChains.CustomInfo.getCPtr(x), x);
  }

  /**
   * Native lookup by index; callers normally reach it through get.
   */
  public final AE2MusicChains.CustomInfo doGet(int index) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2MusicChainsCustomInfo.class, "18");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    // The false flag makes the returned wrapper non-owning, so deleting or finalizing it never
    // frees the native element.
    return new AE2MusicChains.CustomInfo(AE2JNI.AE2MusicChainsCustomInfo_doGet(swigCPtr, this, index), false);
  }

  public final AE2MusicChains.CustomInfo doRemove(int index) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2MusicChainsCustomInfo.class, "17");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    // Unlike doGet, the removed element is wrapped as owning (true), so its delete frees the
    // native object it points to.
    return new AE2MusicChains.CustomInfo(AE2JNI.AE2MusicChainsCustomInfo_doRemove(swigCPtr, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2MusicChainsCustomInfo.class, "20")) {
            return;
        }

    AE2JNI.AE2MusicChainsCustomInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public final AE2MusicChains.CustomInfo doSet(int index, AE2MusicChains.CustomInfo e) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2MusicChainsCustomInfo.class, "19");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    // The replaced element is returned as an owning wrapper, as in doRemove.
    return new AE2MusicChains.CustomInfo(AE2JNI.AE2MusicChainsCustomInfo_doSet(swigCPtr, this, index, AE2MusicChains.CustomInfo.getCPtr(e), e), true);
  }

  public final int doSize() {
      Object result = PatchProxy.apply(null, this, AE2MusicChainsCustomInfo.class, "14");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }

    return AE2JNI.AE2MusicChainsCustomInfo_doSize(swigCPtr, this);
  }

  public void reserve(long n) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class) && PatchProxy.applyVoidOneRefs(n, this, AE2MusicChainsCustomInfo.class, "11")) {
            return;
        }
    AE2JNI.AE2MusicChainsCustomInfo_reserve(swigCPtr, this, n);
  }

  @Override
  public boolean isEmpty() {
      Object result = PatchProxy.apply(null, this, AE2MusicChainsCustomInfo.class, "12");
      if (result != PatchProxyResult.class) {
          return (Boolean) result;
      }

    return AE2JNI.AE2MusicChainsCustomInfo_isEmpty(swigCPtr, this);
  }

  /**
   * Reserves room for the whole array before appending, then adds each element through add, so
   * modCount rises once per element; an empty array leaves an empty native list.
   */
  public AE2MusicChainsCustomInfo(AE2MusicChains.CustomInfo[] initialElements) {
    this();
    reserve(initialElements.length);

    for (AE2MusicChains.CustomInfo element : initialElements) {
      add(element);
    }
  }

  /**
   * An Iterable gives no size up front, so elements are appended without a reserve.
   */
  public AE2MusicChainsCustomInfo(Iterable<AE2MusicChains.CustomInfo> initialElements) {
    this();
    for (AE2MusicChains.CustomInfo element : initialElements) {
      add(element);
    }
  }

  @Override
  public AE2MusicChains.CustomInfo get(int index) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2MusicChainsCustomInfo.class, "3");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    return doGet(index);
  }

  @Override
  public AE2MusicChains.CustomInfo set(int index, AE2MusicChains.CustomInfo e) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2MusicChainsCustomInfo.class, "4");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    return doSet(index, e);
  }

  @Override
  public boolean add(AE2MusicChains.CustomInfo e) {
      Object result = PatchProxy.applyOneRefs(e, this, AE2MusicChainsCustomInfo.class, "5");
      if (result != PatchProxyResult.class) {
          return (Boolean) result;
      }

    // modCount is raised before the native change, so an iterator from AbstractList fails with
    // ConcurrentModificationException on its next step.
    modCount++;
    doAdd(e);
    // Always reports true, as List.add requires once an element is accepted.
    return true;
  }

  @Override
  public void add(int index, AE2MusicChains.CustomInfo e) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2MusicChainsCustomInfo.class, "6")) {
            return;
        }
    modCount++;
    doAdd(index, e);
  }

  @Override
  public AE2MusicChains.CustomInfo remove(int index) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2MusicChainsCustomInfo.class, "7");
      if (result != PatchProxyResult.class) {
          return (AE2MusicChains.CustomInfo) result;
      }
  }

    modCount++;
    return doRemove(index);
  }

  /**
   * AbstractList specifies removeRange as half-open, so (1, 3) targets the elements at 1 and 2;
   * the bounds are passed to native code unchanged.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
if (PatchProxy.isSupport(AE2MusicChainsCustomInfo.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2MusicChainsCustomInfo.class, "8")) {
            return;
        }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
      Object result = PatchProxy.apply(null, this, AE2MusicChainsCustomInfo.class, "9");
      if (result != PatchProxyResult.class) {
          return ((Number) result).intValue();
      }

    // Size comes back as an int from doSize, while capacity is a long.
    return doSize();
  }

  /**
   * Creates an empty native list that this wrapper owns.
   */
  public AE2MusicChainsCustomInfo() {
    this(AE2JNI.new_AE2MusicChainsCustomInfo__SWIG_0(), true);
  }

  /**
   * Builds a new owned native list from other's pointer; a null other passes 0.
   */
  public AE2MusicChainsCustomInfo(AE2MusicChainsCustomInfo other) {
    this(AE2JNI.new_AE2MusicChainsCustomInfo__SWIG_1(AE2MusicChainsCustomInfo.getCPtr(other), other), true);
  }

  /**
   * Passes count and the pointer of value (0 when null) to the native constructor; the new list is
   * owned.
   */
  public AE2MusicChainsCustomInfo(int count, AE2MusicChains.CustomInfo value) {
    this(AE2JNI.new_AE2MusicChainsCustomInfo__SWIG_2(count, AE2MusicChains.CustomInfo.getCPtr(value), value), true);
  }

}
