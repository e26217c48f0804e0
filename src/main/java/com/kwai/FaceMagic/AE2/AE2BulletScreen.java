/*
 * Presents a sequence of AE2BulletScreens.BulletScreen elements, reached through the handle
 * swigCPtr, as a java.util List, so indexing, iteration and collection methods work on it. Each
 * public list override checks PatchProxy first and then calls a final do* method, which passes the
 * index, the element's handle and the element object to AE2JNI. Structural changes increment
 * modCount so that iterators inherited from AbstractList detect them. Each constructor ends up
 * creating a new owned object, which delete() or finalize() releases once.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2BulletScreen extends AbstractList<AE2BulletScreens.BulletScreen> implements RandomAccess {
  /**
   * Handle of the sequence passed to every AE2JNI call; it is 0 after delete().
   */
  public transient long swigCPtr;
  /**
   * Decides whether delete() releases the sequence or only drops the handle.
   */
  public transient boolean swigCMemOwn;

  public AE2BulletScreen(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2BulletScreen obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    if (PatchProxy.applyVoid((Object) null, this, AE2BulletScreen.class, "1")) {
      return;
    }
    delete();
  }

  /**
   * Ownership is cleared before the release call and the handle is zeroed afterwards, so repeated
   * calls and a later finalize() release the sequence at most once.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object) null, this, AE2BulletScreen.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2BulletScreen(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AE2BulletScreen(Iterable<AE2BulletScreens.BulletScreen> initial) {
    // Starts from an empty owned sequence and appends elements in iteration order; a null iterable
    // throws NullPointerException in the loop.
    this();
    for (AE2BulletScreens.BulletScreen element : initial) {
      add(element);
    }
  }

  public AE2BulletScreen(AE2BulletScreens.BulletScreen[] initial) {
    this();
    // Reserves room for every element before appending, which the Iterable constructor skips; the
    // int length widens to the long that reserve takes.
    reserve(initial.length);
    for (AE2BulletScreens.BulletScreen element : initial) {
      add(element);
    }
  }

  @Override
  public AE2BulletScreens.BulletScreen get(int index) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2BulletScreen.class, "3");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    return doGet(index);
  }

  @Override
  public AE2BulletScreens.BulletScreen set(int index, AE2BulletScreens.BulletScreen e) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2BulletScreen.class, "4");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    // Replacing an element is not a structural change, so modCount stays unchanged.
    return doSet(index, e);
  }

  @Override
  public boolean add(AE2BulletScreens.BulletScreen e) {
    Object result = PatchProxy.applyOneRefs(e, this, AE2BulletScreen.class, "5");
    if (result != PatchProxyResult.class) {
       // Without a patch result, add always reports true, as the List contract requires for
       // appending.
       return (Boolean) result;
    }
    // modCount is incremented before the AE2JNI append, so an iterator in progress fails on its
    // next step even if the append throws.
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, AE2BulletScreens.BulletScreen e) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      if (PatchProxy.applyVoidTwoRefs(index, e, this, AE2BulletScreen.class, "6")) {
        return;
      }
    }
    modCount++;
    doAdd(index, e);
  }

  @Override
  public AE2BulletScreens.BulletScreen remove(int index) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2BulletScreen.class, "7");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    modCount++;
    // The removed element comes back as an owning wrapper.
    return doRemove(index);
  }

  /**
   * Public here, although AbstractList declares removeRange protected.
   */
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      if (PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2BulletScreen.class, "8")) {
        return;
      }
    }
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    Object result = PatchProxy.apply((Object[]) null, this, AE2BulletScreen.class, "9");
    if (result != PatchProxyResult.class) {
       // A patch result may be any Number and is narrowed with intValue.
       return ((Number) result).intValue();
    }
    return doSize();
  }

  public long capacity() {
    Object result = PatchProxy.apply((Object[]) null, this, AE2BulletScreen.class, "10");
    if (result != PatchProxyResult.class) {
       return ((Number) result).longValue();
    }
    // Capacity comes back as a long, whereas size() returns an int for the List contract.
    return AE2JNI.AE2BulletScreen_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      if (PatchProxy.applyVoidOneRefs(n, this, AE2BulletScreen.class, "11")) {
        return;
      }
    }
    AE2JNI.AE2BulletScreen_reserve(swigCPtr, this, n);
  }

  public AE2BulletScreen() {
    this(AE2JNI.new_AE2BulletScreen__SWIG_0(), true);
  }

  public AE2BulletScreen(AE2BulletScreen other) {
    // A null other is passed to AE2JNI as handle 0; the new object is owned.
    this(AE2JNI.new_AE2BulletScreen__SWIG_1(AE2BulletScreen.getCPtr(other), other), true);
  }

  public AE2BulletScreen(int count, AE2BulletScreens.BulletScreen value) {
    this(AE2JNI.new_AE2BulletScreen__SWIG_2(count, AE2BulletScreens.BulletScreen.getCPtr(value), value), true);
  }

  @Override
  public boolean isEmpty() {
    Object result = PatchProxy.apply((Object[]) null, this, AE2BulletScreen.class, "12");
    if (result != PatchProxyResult.class) {
       return (Boolean) result;
    }
    // Asked directly of AE2JNI rather than derived from size().
    return AE2JNI.AE2BulletScreen_isEmpty(swigCPtr, this);
  }

  @Override
  public void clear() {
    if (PatchProxy.applyVoid((Object) null, this, AE2BulletScreen.class, "13")) {
      return;
    }
    // Empties the sequence with one AE2JNI call instead of the removeRange path that
    // AbstractList.clear would take.
    AE2JNI.AE2BulletScreen_clear(swigCPtr, this);
  }

  public final int doSize() {
    Object result = PatchProxy.apply((Object[]) null, this, AE2BulletScreen.class, "14");
    if (result != PatchProxyResult.class) {
       return ((Number) result).intValue();
    }
    return AE2JNI.AE2BulletScreen_doSize(swigCPtr, this);
  }

  public final void doAdd(AE2BulletScreens.BulletScreen x) {
    if (PatchProxy.applyVoidOneRefs(x, this, AE2BulletScreen.class, "15")) {
      return;
    }
    // The element goes across as its handle plus the object itself; a null x becomes handle 0.
    AE2JNI.AE2BulletScreen_doAdd__SWIG_0(swigCPtr, this, AE2BulletScreens.BulletScreen.getCPtr(x), x);
  }

  public final void doAdd(int index, AE2BulletScreens.BulletScreen x) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      if (PatchProxy.applyVoidTwoRefs(index, x, this, AE2BulletScreen.class, "16")) {
        return;
      }
    }
    AE2JNI.AE2BulletScreen_doAdd__SWIG_1(swigCPtr, this, index, AE2BulletScreens.BulletScreen.getCPtr(x), x);
  }

  public final AE2BulletScreens.BulletScreen doRemove(int index) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2BulletScreen.class, "17");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    return new AE2BulletScreens.BulletScreen(AE2JNI.AE2BulletScreen_doRemove(swigCPtr, this, index), true);
  }

  public final AE2BulletScreens.BulletScreen doGet(int index) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2BulletScreen.class, "18");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    // Wrapped with the ownership flag false, so the returned element is not the caller's to
    // release.
    return new AE2BulletScreens.BulletScreen(AE2JNI.AE2BulletScreen_doGet(swigCPtr, this, index), false);
  }

  public final AE2BulletScreens.BulletScreen doSet(int index, AE2BulletScreens.BulletScreen val) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      Object result = PatchProxy.applyTwoRefs(index, val, this, AE2BulletScreen.class, "19");
      if (result != PatchProxyResult.class) {
         return (AE2BulletScreens.BulletScreen) result;
      }
    }
    // Returns the replaced element, wrapped with the ownership flag true.
    return new AE2BulletScreens.BulletScreen(AE2JNI.AE2BulletScreen_doSet(swigCPtr, this, index, AE2BulletScreens.BulletScreen.getCPtr(val), val), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2BulletScreen.class)) {
      if (PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2BulletScreen.class, "20")) {
        return;
      }
    }
    AE2JNI.AE2BulletScreen_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
