/*
 * Wraps a native property group, which holds properties and nested groups keyed by integer match
 * names, and forwards most calls to AE2JNI with the native handle kept in swigCPtr. Each public
 * method other than the constructors and getCPtr first asks PatchProxy for a replacement result.
 * It reaches the native call only when PatchProxy returns the PatchProxyResult.class sentinel, or
 * false for void methods. Native handles returned by lookups are wrapped in new Java objects, or
 * turned into null when the handle is 0. delete releases native memory at most once, and finalize
 * routes through delete so garbage collection frees anything not deleted explicitly.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2PropertyGroup extends AE2PropertyBase {
  /**
   * Handle of the native group as this class sees it; the base class stores its own upcast handle,
   * which can differ in value. It is zero after delete.
   */
  public transient long swigCPtr;
  /**
   * Whether this wrapper must free the native group. It is kept apart from the base class's flag
   * because the base is always constructed as owning.
   */
  public transient boolean swigCMemOwnDerived;

  public AE2PropertyGroup(long cPtr, boolean cMemoryOwn) {
    // The base receives the handle converted by the upcast helper and is always marked as owning
    // it, while this class records the caller's cMemoryOwn.
    super(AE2JNI.AE2PropertyGroup_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null group can be handed to JNI calls without a separate
   * check.
   */
  public static long getCPtr(AE2PropertyGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing the flag before the native delete and zeroing swigCPtr makes repeated calls no-ops.
   * synchronized keeps an explicit delete and finalize from freeing twice. super.delete() still
   * runs on every call that passes the PatchProxy check, even when nothing was owned here.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroup.class, "3")) {
      return;
    }
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        AE2JNI.delete_AE2PropertyGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Frees the native object during garbage collection if delete was never called; it is a no-op
   * after delete.
   */
  public void finalize() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroup.class, "2")) {
      return;
    }
    delete();
  }

  /**
   * Sets ownership here and in the base, so a later delete frees or skips the native object the
   * same way at both levels.
   */
  public void swigSetCMemOwn(boolean own) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(own, this, AE2PropertyGroup.class, "1")) {
      return;
    }
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  /**
   * Allocates a new native group that this wrapper owns.
   */
  public AE2PropertyGroup() {
    this(AE2JNI.new_AE2PropertyGroup(), true);
  }

  public double currentFrame() {
    // Any value other than the PatchProxyResult.class sentinel replaces the native result and is
    // unboxed through Number.
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "8");
    if (retObj != PatchProxyResult.class) {
      return ((Number) retObj).doubleValue();
    }
    return AE2JNI.AE2PropertyGroup_currentFrame(swigCPtr, this);
  }

  public boolean isStatic() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "4");
    if (retObj != PatchProxyResult.class) {
      return ((Boolean) retObj).booleanValue();
    }
    return AE2JNI.AE2PropertyGroup_isStatic(swigCPtr, this);
  }

  public int numProperties() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "5");
    if (retObj != PatchProxyResult.class) {
      return ((Number) retObj).intValue();
    }
    return AE2JNI.AE2PropertyGroup_numProperties(swigCPtr, this);
  }

  public int numPropertyGroups() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "6");
    if (retObj != PatchProxyResult.class) {
      return ((Number) retObj).intValue();
    }
    return AE2JNI.AE2PropertyGroup_numPropertyGroups(swigCPtr, this);
  }

  public void setCurrentFrame(double f) {
    // isSupport is checked first, so the native setter runs directly when it is false. It is
    // skipped only when applyVoidOneRefs reports the call as handled.
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(f, this, AE2PropertyGroup.class, "7")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_setCurrentFrame(swigCPtr, this, f);
  }

  /**
   * The overloads with and without a frame number call different native entry points, SWIG_0 and
   * SWIG_1.
   */
  public void makeKeyframe(int frameNum) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(frameNum, this, AE2PropertyGroup.class, "9")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_makeKeyframe__SWIG_0(swigCPtr, this, frameNum);
  }

  public void makeKeyframe() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroup.class, "10")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_makeKeyframe__SWIG_1(swigCPtr, this);
  }

  public void removeKeyframe(int frameNum) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(frameNum, this, AE2PropertyGroup.class, "11")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_removeKeyframe__SWIG_0(swigCPtr, this, frameNum);
  }

  public void removeKeyframe() {
    if (PatchProxy.applyVoid(null, this, AE2PropertyGroup.class, "12")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_removeKeyframe__SWIG_1(swigCPtr, this);
  }

  public void shiftKeyframe(double newFrame) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(newFrame, this, AE2PropertyGroup.class, "13")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_shiftKeyframe__SWIG_0(swigCPtr, this, newFrame);
  }

  public void shiftKeyframe(int keyFrame, double newFrame) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidTwoRefs(keyFrame, newFrame, this, AE2PropertyGroup.class, "14")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_shiftKeyframe__SWIG_1(swigCPtr, this, keyFrame, newFrame);
  }

  public void moveKeyframeTo(double oldFrameNum, double newFrameNum) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidTwoRefs(oldFrameNum, newFrameNum, this, AE2PropertyGroup.class, "15")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_moveKeyframeTo__SWIG_0(swigCPtr, this, oldFrameNum, newFrameNum);
  }

  public void moveKeyframeTo(int oldFrameNum, double keyframeIndex, double newFrameNum) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidThreeRefs(oldFrameNum, keyframeIndex, newFrameNum, this, AE2PropertyGroup.class, "16")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_moveKeyframeTo__SWIG_1(swigCPtr, this, oldFrameNum, keyframeIndex, newFrameNum);
  }

  /**
   * valueType and description are passed as their swigValue integers, so neither may be null. A 0
   * handle from the native side yields null; any other handle becomes an owning AE2Property.
   */
  public AE2Property addProperty(int matchName, AE2ValueType valueType, PropertyDescription description) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class)) {
      Object retObj = PatchProxy.applyThreeRefs(matchName, valueType, description, this, AE2PropertyGroup.class, "17");
      if (retObj != PatchProxyResult.class) {
        return (AE2Property) retObj;
      }
    }
    long cPtr = AE2JNI.AE2PropertyGroup_addProperty__SWIG_0(swigCPtr, this, matchName, valueType.swigValue(), description.swigValue());
    return (cPtr == 0) ? null : new AE2Property(cPtr, true);
  }

  public AE2Property addProperty(int matchName, AE2ValueType valueType) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class)) {
      Object retObj = PatchProxy.applyTwoRefs(matchName, valueType, this, AE2PropertyGroup.class, "18");
      if (retObj != PatchProxyResult.class) {
        return (AE2Property) retObj;
      }
    }
    long cPtr = AE2JNI.AE2PropertyGroup_addProperty__SWIG_1(swigCPtr, this, matchName, valueType.swigValue());
    return (cPtr == 0) ? null : new AE2Property(cPtr, true);
  }

  /**
   * A null property is passed as handle 0 through getCPtr; the wrapper itself is passed as well.
   */
  public void addProperty(int matchName, AE2Property property) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidTwoRefs(matchName, property, this, AE2PropertyGroup.class, "19")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_addProperty__SWIG_2(swigCPtr, this, matchName, AE2Property.getCPtr(property), property);
  }

  public void removeProperty(int matchName) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(matchName, this, AE2PropertyGroup.class, "20")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_removeProperty(swigCPtr, this, matchName);
  }

  /**
   * Each call builds a new owning AE2Property around the returned handle, so two lookups of the
   * same name give distinct Java objects.
   */
  public AE2Property property(int matchName) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class)) {
      Object retObj = PatchProxy.applyOneRefs(matchName, this, AE2PropertyGroup.class, "21");
      if (retObj != PatchProxyResult.class) {
        return (AE2Property) retObj;
      }
    }
    long cPtr = AE2JNI.AE2PropertyGroup_property(swigCPtr, this, matchName);
    return (cPtr == 0) ? null : new AE2Property(cPtr, true);
  }

  /**
   * The map wrapper is created with ownership false, so deleting or finalizing it never frees the
   * native map it refers to.
   */
  public AE2PropertyMap properties() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "22");
    if (retObj != PatchProxyResult.class) {
      return (AE2PropertyMap) retObj;
    }
    return new AE2PropertyMap(AE2JNI.AE2PropertyGroup_properties(swigCPtr, this), false);
  }

  /**
   * Returns null when the native call yields handle 0; otherwise it returns a new owning wrapper.
   */
  public AE2PropertyGroup addPropertyGroup(int matchName) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class)) {
      Object retObj = PatchProxy.applyOneRefs(matchName, this, AE2PropertyGroup.class, "23");
      if (retObj != PatchProxyResult.class) {
        return (AE2PropertyGroup) retObj;
      }
    }
    long cPtr = AE2JNI.AE2PropertyGroup_addPropertyGroup__SWIG_0(swigCPtr, this, matchName);
    return (cPtr == 0) ? null : new AE2PropertyGroup(cPtr, true);
  }

  /**
   * A null group becomes handle 0 through getCPtr.
   */
  public void addPropertyGroup(int matchName, AE2PropertyGroup group) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidTwoRefs(matchName, group, this, AE2PropertyGroup.class, "24")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_addPropertyGroup__SWIG_1(swigCPtr, this, matchName, AE2PropertyGroup.getCPtr(group), group);
  }

  public void removePropertyGroup(int matchName) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class) && PatchProxy.applyVoidOneRefs(matchName, this, AE2PropertyGroup.class, "25")) {
      return;
    }
    AE2JNI.AE2PropertyGroup_removePropertyGroup(swigCPtr, this, matchName);
  }

  /**
   * Like property, every call wraps the result in a new owning object, or returns null for handle
   * 0.
   */
  public AE2PropertyGroup propertyGroup(int matchName) {
    if (PatchProxy.isSupport(AE2PropertyGroup.class)) {
      Object retObj = PatchProxy.applyOneRefs(matchName, this, AE2PropertyGroup.class, "26");
      if (retObj != PatchProxyResult.class) {
        return (AE2PropertyGroup) retObj;
      }
    }
    long cPtr = AE2JNI.AE2PropertyGroup_propertyGroup(swigCPtr, this, matchName);
    return (cPtr == 0) ? null : new AE2PropertyGroup(cPtr, true);
  }

  /**
   * Not owning, as in properties, so the returned map's delete leaves the native map alone.
   */
  public AE2PropertyGroupMap propertyGroups() {
    Object retObj = PatchProxy.apply(null, this, AE2PropertyGroup.class, "27");
    if (retObj != PatchProxyResult.class) {
      return (AE2PropertyGroupMap) retObj;
    }
    return new AE2PropertyGroupMap(AE2JNI.AE2PropertyGroup_propertyGroups(swigCPtr, this), false);
  }

}
