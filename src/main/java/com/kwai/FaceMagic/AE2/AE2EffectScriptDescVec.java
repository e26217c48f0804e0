/*
 * Exposes a native vector of effect-script descriptors as a java.util list. Each public list
 * method first offers PatchProxy a chance to answer, then calls a final do-method that passes the
 * native handle to AE2JNI. Public mutators bump modCount first, so AbstractList iterators fail
 * fast when the list changes. Elements read back are wrapped in new owning AE2EffectScriptDesc
 * objects. The vector's own native memory is freed by delete or finalize only while this wrapper
 * owns it.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2EffectScriptDescVec extends AbstractList<AE2EffectScriptDesc> implements RandomAccess {
  /**
   * Native handle; 0 once delete has run.
   */
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public AE2EffectScriptDescVec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AE2EffectScriptDescVec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2EffectScriptDescVec.class, "1")) {
      return;
    }
    delete();
  }
  
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2EffectScriptDescVec.class, "2")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership before the free means a later delete or finalize cannot free the same
        // vector again.
        swigCMemOwn = false;
        AE2JNI.delete_AE2EffectScriptDescVec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Starts from an empty owned native vector and reserves room for every element before adding
   * them one by one; a null array throws NullPointerException at descs.length.
   */
  public AE2EffectScriptDescVec(AE2EffectScriptDesc[] descs) {
    this();
    reserve(descs.length);
    for (AE2EffectScriptDesc desc : descs)
      add(desc);
  }
  
  /**
   * The element count is not known in advance, so no reserve is made and each add grows the native
   * vector.
   */
  public AE2EffectScriptDescVec(Iterable<AE2EffectScriptDesc> pPtr) {
    this();
    for (AE2EffectScriptDesc pPtr1 : pPtr)
      add(pPtr1); 
  }
  
  public long capacity() {
    // A hot patch may supply its own result instead of the native call.
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDescVec.class, "10");
    if (result != PatchProxyResult.class)
      return ((Number) result).longValue();
    return AE2JNI.AE2EffectScriptDescVec_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class) && PatchProxy.applyVoidOneRefs(n, this, AE2EffectScriptDescVec.class, "11"))
      return; 
    AE2JNI.AE2EffectScriptDescVec_reserve(this.swigCPtr, this, n);
  }
  
  @Override
  public boolean isEmpty() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDescVec.class, "12");
    if (result != PatchProxyResult.class)
      return (Boolean) result;
    return AE2JNI.AE2EffectScriptDescVec_isEmpty(this.swigCPtr, this);
  }
  
  @Override
  public void clear() {
    if (PatchProxy.applyVoid(null, this, AE2EffectScriptDescVec.class, "13")) {
      return;
    }
    AE2JNI.AE2EffectScriptDescVec_clear(this.swigCPtr, this);
  }
  
  public AE2EffectScriptDescVec() {
    // Each no-argument instance owns a fresh native vector.
    this(AE2JNI.new_AE2EffectScriptDescVec__SWIG_0(), true);
  }
  
  public AE2EffectScriptDescVec(AE2EffectScriptDescVec other) {
    // A null other reaches the native copy as handle 0.
    this(AE2JNI.new_AE2EffectScriptDescVec__SWIG_1(getCPtr(other), other), true);
  }
  
  public AE2EffectScriptDescVec(int count, AE2EffectScriptDesc value) {
    // Builds the vector from count and value; a null value is passed as handle 0.
    this(AE2JNI.new_AE2EffectScriptDescVec__SWIG_2(count, AE2EffectScriptDesc.getCPtr(value), value), true);
  }
  
  @Override
  public int size() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDescVec.class, "9");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    // size carries patch tag "9" and doSize its own tag "14", so either layer can be answered by a
    // patch on its own.
    return doSize();
  }
  
  @Override
  public AE2EffectScriptDesc get(int index) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2EffectScriptDescVec.class, "3");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result;
    }
    return doGet(index);
  }
  
  @Override
  public AE2EffectScriptDesc set(int index, AE2EffectScriptDesc e) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2EffectScriptDescVec.class, "4");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result;
    }
    // Unlike add and remove, set leaves modCount alone, because replacing an element does not
    // change the list's structure.
    return doSet(index, e);
  }
  
  @Override
  public boolean add(AE2EffectScriptDesc e) {
    Object result = PatchProxy.applyOneRefs(e, this, AE2EffectScriptDescVec.class, "5");
    if (result != PatchProxyResult.class)
      return (Boolean) result; 
    // Counting the change before the native call keeps open iterators fail-fast; after the call
    // the method reports true unconditionally.
    this.modCount++;
    doAdd(e);
    return true;
  }
  
  @Override
  public void add(int index, AE2EffectScriptDesc e) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2EffectScriptDescVec.class, "6"))
      return; 
    this.modCount++;
    doAdd(index, e);
  }
  
  @Override
  public AE2EffectScriptDesc remove(int index) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2EffectScriptDescVec.class, "7");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result; 
    }
    this.modCount++;
    return doRemove(index);
  }
  
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2EffectScriptDescVec.class, "8"))
      return; 
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public final int doSize() {
    Object result = PatchProxy.apply(null, this, AE2EffectScriptDescVec.class, "14");
    if (result != PatchProxyResult.class)
      return ((Number) result).intValue();
    return AE2JNI.AE2EffectScriptDescVec_doSize(this.swigCPtr, this);
  }
  
  public final void doAdd(AE2EffectScriptDesc e) {
    // Unlike the other do-methods here, this one asks PatchProxy without an isSupport check first.
    if (PatchProxy.applyVoidOneRefs(e, this, AE2EffectScriptDescVec.class, "15"))
      return; 
    // getCPtr turns a null element into handle 0 for the native append.
    AE2JNI.AE2EffectScriptDescVec_doAdd__SWIG_0(this.swigCPtr, this, AE2EffectScriptDesc.getCPtr(e), e);
  }
  
  public final void doAdd(int index, AE2EffectScriptDesc e) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2EffectScriptDescVec.class, "16"))
      return; 
    AE2JNI.AE2EffectScriptDescVec_doAdd__SWIG_1(this.swigCPtr, this, index, AE2EffectScriptDesc.getCPtr(e), e);
  }
  
  public final AE2EffectScriptDesc doRemove(int index) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2EffectScriptDescVec.class, "17");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result; 
    }
    // The returned handle is wrapped with ownership set, so the new wrapper's delete frees that
    // native descriptor; handle 0 becomes null.
    long cPtr = AE2JNI.AE2EffectScriptDescVec_doRemove(this.swigCPtr, this, index);
    if (cPtr == 0)
      return null; 
    return new AE2EffectScriptDesc(cPtr, true);
  }
  
  public final AE2EffectScriptDesc doGet(int index) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyOneRefs(index, this, AE2EffectScriptDescVec.class, "18");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result; 
    }
    // Each call makes a new owning wrapper, so two gets at one index yield two distinct
    // AE2EffectScriptDesc objects; handle 0 becomes null.
    long cPtr = AE2JNI.AE2EffectScriptDescVec_doGet(this.swigCPtr, this, index);
    if (cPtr == 0)
      return null; 
    return new AE2EffectScriptDesc(cPtr, true);
  }
  
  public final AE2EffectScriptDesc doSet(int index, AE2EffectScriptDesc e) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class)) {
      Object result = PatchProxy.applyTwoRefs(index, e, this, AE2EffectScriptDescVec.class, "19");
      if (result != PatchProxyResult.class)
        return (AE2EffectScriptDesc) result; 
    }
    // Whatever handle the native set returns is wrapped the same way as in doGet.
    long cPtr = AE2JNI.AE2EffectScriptDescVec_doSet(this.swigCPtr, this, index, AE2EffectScriptDesc.getCPtr(e), e);
    if (cPtr == 0)
      return null; 
    return new AE2EffectScriptDesc(cPtr, true);
  }
  
  public final void doRemoveRange(int fromIndex, int toIndex) {
    if (PatchProxy.isSupport(AE2EffectScriptDescVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2EffectScriptDescVec.class, "20"))
      return; 
    AE2JNI.AE2EffectScriptDescVec_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
}
