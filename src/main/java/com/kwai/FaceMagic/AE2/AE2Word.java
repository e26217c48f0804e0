/*
 * A java.util List of Word elements whose storage lives in native memory at the swigCPtr address,
 * so every read and write is an AE2JNI call with that address and the Java object holds no
 * elements itself. Each method first asks PatchProxy; if the answer is anything other than the
 * PatchProxyResult.class sentinel, it returns that answer and skips the native call. The public
 * List methods call the final do* methods, which make the JNI calls, and add, remove and
 * removeRange also bump modCount. The native vector is released by delete, called directly or from
 * finalize.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.FaceMagic.AE2.AE2EffectTemplate.Word;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2Word extends AbstractList<Word> implements RandomAccess {
  /**
   * True when this wrapper must free the native vector; delete clears it before freeing, so a
   * second call cannot free again.
   */
  public transient boolean swigCMemOwn;
  /**
   * Native address of the vector; zero after delete, and the value getCPtr gives for a null
   * wrapper.
   */
  public transient long swigCPtr;

  public AE2Word(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2Word obj) {
    // Null maps to 0 so callers can hand an absent vector straight to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long capacity() {
    Object dummy = PatchProxy.apply(null,this, AE2Word.class, "10");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).longValue();
    }

    return AE2JNI.AE2Word_capacity(swigCPtr, this);
  }

  public void clear() {
    if (PatchProxy.applyVoid((Object[])null,this, AE2Word.class, "13")) {
              return;
    }

    AE2JNI.AE2Word_clear(swigCPtr, this);
  }

  /**
   * Synchronized so that an explicit call and finalize cannot both free the same pointer; the
   * pointer is zeroed whether or not this wrapper owned it.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[])null,this, AE2Word.class, "2")) {
              return;
    }

    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2Word(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final void doAdd(Word x) {
    if (PatchProxy.applyVoidOneRefs(x,this, AE2Word.class, "15")) {
              return;
    }

    AE2JNI.AE2Word_doAdd__SWIG_0(swigCPtr, this, Word.getCPtr(x), x);
  }

  public final Word doGet(int index) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyOneRefs(index,this, AE2Word.class, "18");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    // The element wrapper is built with ownership false, so dropping or deleting the returned Word
    // never frees that native element.
    return new Word(AE2JNI.AE2Word_doGet(swigCPtr, this, index), false);
  }

  public final Word doRemove(int index) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyOneRefs(index,this, AE2Word.class, "17");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    // The returned Word is created as owner (true), so its own delete or finalize releases the
    // native object this call handed back.
    return new Word(AE2JNI.AE2Word_doRemove(swigCPtr, this, index), true);
  }

  public final void doRemoveRange(int fromIndex, int toIndex) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      if(PatchProxy.applyVoidTwoRefs(fromIndex,toIndex,this, AE2Word.class, "20")) return;
    }
    
    AE2JNI.AE2Word_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  public final Word doSet(int index, Word e) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyTwoRefs(index,e,this, AE2Word.class, "19");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    // As in doRemove, the returned Word owns the native object the call returns.
    return new Word(AE2JNI.AE2Word_doSet(swigCPtr, this, index, Word.getCPtr(e), e), true);
  }

  public final int doSize() {
    Object dummy = PatchProxy.apply((Object[])null,this, AE2Word.class, "14");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).intValue();
    }

    return AE2JNI.AE2Word_doSize(swigCPtr, this);
  }

  public void finalize() {
    if (PatchProxy.applyVoid((Object[])null,this, AE2Word.class, "1")) {
              return;
    }

    delete();
  }

  public boolean isEmpty() {
    Object dummy = PatchProxy.apply((Object[])null,this, AE2Word.class, "12");

    if (dummy != PatchProxyResult.class) {
              return (Boolean)dummy;
    }

    return AE2JNI.AE2Word_isEmpty(swigCPtr, this);
  }

  public void removeRange(int fromIndex, int toIndex) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      if(PatchProxy.applyVoidTwoRefs(fromIndex,toIndex,this, AE2Word.class, "8")) return;
    }
    
    // Counting the change lets iterators inherited from AbstractList fail fast if the range is
    // removed mid-iteration.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      if(PatchProxy.applyVoidOneRefs(n,this, AE2Word.class, "11")) return;
    }
    
    AE2JNI.AE2Word_reserve(swigCPtr, this, n);
  }

  public int size() {
    Object dummy = PatchProxy.apply((Object[])null,this, AE2Word.class, "9");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).intValue();
    }

    return doSize();
  }

  public final void doAdd(int index, Word element) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      if(PatchProxy.applyVoidTwoRefs(index,element,this, AE2Word.class, "16")) return;
    }
    
    AE2JNI.AE2Word_doAdd__SWIG_1(swigCPtr, this, index, Word.getCPtr(element), element);
  }

  public Word get(int index) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyOneRefs(index,this, AE2Word.class, "3");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    return doGet(index);
  }

  public Word remove(int index) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyOneRefs(index,this, AE2Word.class, "7");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    modCount++;
    return doRemove(index);
  }

  public Word set(int index, Word e) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      Object dummy = PatchProxy.applyTwoRefs(index,e,this, AE2Word.class, "4");

      if (dummy != PatchProxyResult.class) {

              return (Word)dummy;

      }
    }

    // The length does not change here, so modCount is left alone and open iterators stay valid.
    return doSet(index, e);
  }

  public boolean add(Word e) {
    Object dummy = PatchProxy.applyOneRefs(e,this, AE2Word.class, "5");

    if (dummy != PatchProxyResult.class) {
              return (Boolean)dummy;
    }

    modCount++;
    doAdd(e);
    // Always reports true, since each call appends and nothing checks for duplicates.
    return true;
  }

  @Override
  public void add(int index, Word element) {
    if(PatchProxy.isSupport(AE2Word.class)) {
      if(PatchProxy.applyVoidTwoRefs(index,element,this, AE2Word.class, "6")) return;
    }
    
    modCount++;
    doAdd(index, element);
  }

  public AE2Word(Word[] initialElements) {
    this();
    // Reserving the array length first lets the native vector allocate before the loop appends in
    // order; for example, a 3-element array reserves 3 and then makes three add calls.
    reserve(initialElements.length);
    for (Word element : initialElements) {
      add(element);
    }
  }

  public AE2Word(Iterable<Word> initialElements) {
    // An Iterable has no known size, so nothing is reserved and elements are appended one by one.
    this();
    for (Word element : initialElements) {
      add(element);
    }
  }

  public AE2Word() {
    this(AE2JNI.new_AE2Word__SWIG_0(), true);
  }

  public AE2Word(AE2Word other) {
    // The copy is made natively from other's pointer, and this wrapper owns it; a null other
    // passes 0.
    this(AE2JNI.new_AE2Word__SWIG_1(AE2Word.getCPtr(other), other), true);
  }

  public AE2Word(int initialCapacity, Word element) {
    this(AE2JNI.new_AE2Word__SWIG_2(initialCapacity, Word.getCPtr(element), element), true);
  }

}
