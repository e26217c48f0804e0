/*
 * Wraps a native AE2ShapeBuilder subclass whose scale, move and rotate calls go straight to its
 * own AE2JNI functions on swigCPtr. The base class receives the upcast pointer and the same
 * ownership flag. This class reuses the inherited swigCMemOwn instead of keeping a flag of its
 * own, and delete frees the derived pointer, clearing that flag, before calling super.delete().
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;

public class AE2ParallelLineShapeBuilder extends AE2ShapeBuilder {
  public transient long swigCPtr;

  /**
   * A single inherited flag covers both pointers, unlike AE2OneD, which keeps a separate derived
   * flag.
   */
  public AE2ParallelLineShapeBuilder(long cPtr, boolean cMemoryOwn) {
    super(AE2JNI.AE2ParallelLineShapeBuilder_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(AE2ParallelLineShapeBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
if (PatchProxy.applyVoid(null, this, AE2ParallelLineShapeBuilder.class, "1")) {
            return;
        }
    delete();
  }

  @Override
  public synchronized void delete() {
if (PatchProxy.applyVoid(null, this, AE2ParallelLineShapeBuilder.class, "2")) {
            return;
        }
    if (swigCPtr != 0) {
      // swigCMemOwn is cleared here before super.delete() runs.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AE2ParallelLineShapeBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void scale(float ratio) {
if (PatchProxy.isSupport(AE2ParallelLineShapeBuilder.class) && PatchProxy.applyVoidOneRefs(ratio, this, AE2ParallelLineShapeBuilder.class, "3")) {
            return;
        }
    AE2JNI.AE2ParallelLineShapeBuilder_scale(swigCPtr, this, ratio);
  }

  /**
   * offset is passed both as its native pointer (0 when null) and as the object.
   */
  @Override
  public void move(AE2TwoD offset) {
if (PatchProxy.applyVoidOneRefs(offset, this, AE2ParallelLineShapeBuilder.class, "4")) {
            return;
        }
    AE2JNI.AE2ParallelLineShapeBuilder_move(swigCPtr, this, AE2TwoD.getCPtr(offset), offset);
  }

  @Override
  public void rotate(float angle) {
if (PatchProxy.isSupport(AE2ParallelLineShapeBuilder.class) && PatchProxy.applyVoidOneRefs(angle, this, AE2ParallelLineShapeBuilder.class, "5")) {
            return;
        }
    AE2JNI.AE2ParallelLineShapeBuilder_rotate(swigCPtr, this, angle);
  }

  /**
   * Creates an owned native builder from t, num_points, the pointer of start (0 when null) and d.
   */
  public AE2ParallelLineShapeBuilder(int t, int num_points, AE2TwoD start, float d) {
    this(AE2JNI.new_AE2ParallelLineShapeBuilder(t, num_points, AE2TwoD.getCPtr(start), start, d), true);
  }

}
