/*
 * Wraps a native object holding one float, read by x and written by setX, as a subclass of
 * AE2Value. The constructor gives the base class an upcast pointer while keeping its own swigCPtr
 * and ownership flag. delete frees the derived pointer first and then calls super.delete().
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2OneD extends AE2Value {
  public transient long swigCPtr;
  /**
   * Ownership of swigCPtr, kept apart from the base class's own flag for the upcast pointer.
   */
  public transient boolean swigCMemOwnDerived;

  public AE2OneD(long cPtr, boolean cMemoryOwn) {
    // The base is always passed true for the upcast pointer, whatever cMemoryOwn says.
    super(AE2JNI.AE2OneD_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2OneD obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
if (PatchProxy.applyVoid(null, this, AE2OneD.class, "2")) {
            return;
        }
    delete();
  }

  @Override
  public synchronized void delete() {
if (PatchProxy.applyVoid(null, this, AE2OneD.class, "3")) {
            return;
        }
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2OneD(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when swigCPtr was already 0, so the base pointer is handled on every call.
    super.delete();
  }

  /**
   * Sets both the derived flag and the base flag to own, so the two layers agree.
   */
  @Override
  public void swigSetCMemOwn(boolean own) {
if (PatchProxy.isSupport(AE2OneD.class) && PatchProxy.applyVoidOneRefs(own, this, AE2OneD.class, "1")) {
            return;
        }
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  public float x() {
      Object result = PatchProxy.apply(null, this, AE2OneD.class, "4");
      if (result != PatchProxyResult.class) {
          return ((Number) result).floatValue();
      }

    return AE2JNI.AE2OneD_x(swigCPtr, this);
  }

  public void setX(float xx) {
if (PatchProxy.isSupport(AE2OneD.class) && PatchProxy.applyVoidOneRefs(xx, this, AE2OneD.class, "5")) {
            return;
        }
    AE2JNI.AE2OneD_setX(swigCPtr, this, xx);
  }

  public AE2OneD() {
    this(AE2JNI.new_AE2OneD__SWIG_0(), true);
  }

  public AE2OneD(float o) {
    this(AE2JNI.new_AE2OneD__SWIG_1(o), true);
  }

  public AE2OneD(AE2OneD c) {
    this(AE2JNI.new_AE2OneD__SWIG_2(AE2OneD.getCPtr(c), c), true);
  }

}
