/*
 * Wraps a native record whose six fields are kept in native memory: data and tag strings, a
 * replaceCount int, and rawDuration, leading and trailing doubles. Each is read or written through
 * an AE2JNI accessor keyed by swigCPtr. Every accessor first offers the call to PatchProxy and
 * uses that answer when it is not the PatchProxyResult.class sentinel. The no-argument constructor
 * allocates the record and owns it, and delete frees it at most once.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AlbumPhotoTemplate {
  /**
   * True when this wrapper must free the native record; cleared before freeing so it is freed only
   * once.
   */
  public transient boolean swigCMemOwn;
  /**
   * Native address of the record; zero after delete, and the value getCPtr gives for null.
   */
  public transient long swigCPtr;

  public AlbumPhotoTemplate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AlbumPhotoTemplate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and finalize cannot both free the record; the address is
   * zeroed even when this wrapper did not own it.
   */
  public synchronized void delete() {
    if (PatchProxy.applyVoid((Object[])null,this, AlbumPhotoTemplate.class, "2")) {
              return;
    }

    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AE2JNI.delete_AlbumPhotoTemplate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the collector free an owned record that was never deleted explicitly.
   */
  public void finalize() {
    if (PatchProxy.applyVoid((Object[])null,this, AlbumPhotoTemplate.class, "1")) {
              return;
    }

    delete();
  }

  public void setData(String value) {
    if (PatchProxy.applyVoidOneRefs(value,this, AlbumPhotoTemplate.class, "3")) {
              return;
    }

    AE2JNI.AlbumPhotoTemplate_data_set(swigCPtr, this, value);
  }

  public String getData() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "4");

    if (dummy != PatchProxyResult.class) {
              return (String)dummy;
    }

    return AE2JNI.AlbumPhotoTemplate_data_get(swigCPtr, this);
  }

  public void setReplaceCount(int value) {
    // This setter checks PatchProxy.isSupport before applyVoidOneRefs, while setData and setTag
    // call applyVoidOneRefs directly; in both forms a true result skips the native write.
    if(PatchProxy.isSupport(AlbumPhotoTemplate.class)) {
      if(PatchProxy.applyVoidOneRefs(value,this, AlbumPhotoTemplate.class, "5")) return;
    }
    
    AE2JNI.AlbumPhotoTemplate_replaceCount_set(swigCPtr, this, value);
  }

  public int getReplaceCount() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "6");

    if (dummy != PatchProxyResult.class) {
              // A patched answer may be any Number subclass; intValue converts it, so a Long 7
              // yields 7.
              return ((Number)dummy).intValue();
    }

    return AE2JNI.AlbumPhotoTemplate_replaceCount_get(swigCPtr, this);
  }

  public void setRawDuration(double value) {
    if (PatchProxy.isSupport(AlbumPhotoTemplate.class)) {
      if (PatchProxy.applyVoidOneRefs(value, this, AlbumPhotoTemplate.class, "7")) {
        return;
      }
    }

    AE2JNI.AlbumPhotoTemplate_rawDuration_set(swigCPtr, this, value);
  }

  public double getRawDuration() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "8");

    if (dummy != PatchProxyResult.class) {
              // Any patched Number is widened or converted by doubleValue, so an Integer 2 yields
              // 2.0.
              return ((Number)dummy).doubleValue();
    }

    return AE2JNI.AlbumPhotoTemplate_rawDuration_get(swigCPtr, this);
  }

  public void setLeading(double value) {
    if(PatchProxy.isSupport(AlbumPhotoTemplate.class)) {
      if(PatchProxy.applyVoidOneRefs(value,this, AlbumPhotoTemplate.class, "9")) return;
    }
    
    AE2JNI.AlbumPhotoTemplate_leading_set(swigCPtr, this, value);
  }

  public double getLeading() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "10");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).doubleValue();
    }

    return AE2JNI.AlbumPhotoTemplate_leading_get(swigCPtr, this);
  }

  public void setTrailing(double value) {
    if(PatchProxy.isSupport(AlbumPhotoTemplate.class)) {
      if(PatchProxy.applyVoidOneRefs(value,this, AlbumPhotoTemplate.class, "11")) return;
    }
    
    AE2JNI.AlbumPhotoTemplate_trailing_set(swigCPtr, this, value);
  }

  public double getTrailing() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "12");

    if (dummy != PatchProxyResult.class) {
              return ((Number)dummy).doubleValue();
    }

    return AE2JNI.AlbumPhotoTemplate_trailing_get(swigCPtr, this);
  }

  public void setTag(String value) {
    if (PatchProxy.applyVoidOneRefs(value,this, AlbumPhotoTemplate.class, "13")) {
              return;
    }

    AE2JNI.AlbumPhotoTemplate_tag_set(swigCPtr, this, value);
  }

  public String getTag() {
    Object dummy = PatchProxy.apply((Object[])null,this, AlbumPhotoTemplate.class, "14");

    if (dummy != PatchProxyResult.class) {
              return (String)dummy;
    }

    return AE2JNI.AlbumPhotoTemplate_tag_get(swigCPtr, this);
  }

  public AlbumPhotoTemplate() {
    // The new native record is owned by this wrapper, so delete or finalize frees it.
    this(AE2JNI.new_AlbumPhotoTemplate(), true);
  }

}
