/*
 * Presents a native float vector as a java.util list of Float. Public list methods let PatchProxy
 * answer first and otherwise go through final do-methods that hand primitive floats to AE2JNI.
 * Arguments are unboxed on the way in and results boxed on the way out. Mutators bump modCount
 * before the change so AbstractList iterators fail fast. delete or finalize frees the native
 * vector only while this wrapper owns it.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2FloatVec extends AbstractList<Float> implements RandomAccess {
    /**
     * Native handle; 0 after delete has run.
     */
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;
    
    public AE2FloatVec(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }
    
    public static long getCPtr(AE2FloatVec obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    @Override
    public void finalize() {
        if (PatchProxy.applyVoid((Object)null, this, AE2FloatVec.class, "1")) {
            return;
        }
        delete();
    }
    
    public synchronized void delete() {
        if (PatchProxy.applyVoid((Object)null, this, AE2FloatVec.class, "2")) {
            return;
        }
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Ownership is cleared before the free, so a later delete or finalize sees handle
                // 0 and cannot free the vector twice.
                swigCMemOwn = false;
                AE2JNI.delete_AE2FloatVec(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    /**
     * E.g. new AE2FloatVec(new float[]{1f, 2f, 3f}) creates an empty owned vector, reserves 3
     * slots, then makes three add calls with 1f, 2f and 3f.
     */
    public AE2FloatVec(float[] values) {
        this();
        reserve(values.length);
        for (float x : values)
            add(Float.valueOf(x));
    }
    
    public AE2FloatVec(Iterable<Float> values) {
        this();
        // The float loop variable unboxes each element, so a null element throws
        // NullPointerException before add boxes the value again.
        for (float x : values)
            add(x);
    }
    
    public long capacity() {
        // A hot patch may supply its own result instead of the native call.
        Object result = PatchProxy.apply(null, this, AE2FloatVec.class, "10");
        if (result != PatchProxyResult.class)
            return ((Number) result).longValue();
        return AE2JNI.AE2FloatVec_capacity(swigCPtr, this);
    }
    
    public void reserve(long n) {
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidOneRefs(n, this, AE2FloatVec.class, "11"))
            return;
        AE2JNI.AE2FloatVec_reserve(swigCPtr, this, n);
    }
    
    @Override
    public boolean isEmpty() {
        Object result = PatchProxy.apply(null, this, AE2FloatVec.class, "12");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        return AE2JNI.AE2FloatVec_isEmpty(swigCPtr, this);
    }
    
    @Override
    public void clear() {
        if (PatchProxy.applyVoid((Object)null, this, AE2FloatVec.class, "13")) {
            return;
        }
        AE2JNI.AE2FloatVec_clear(swigCPtr, this);
    }
    
    public AE2FloatVec() {
        // Each no-argument instance owns a fresh native vector.
        this(AE2JNI.new_AE2FloatVec__SWIG_0(), true);
    }

    public AE2FloatVec(AE2FloatVec other) {
        // A null other reaches the native copy as handle 0.
        this(AE2JNI.new_AE2FloatVec__SWIG_1(getCPtr(other), other), true);
    }

    public AE2FloatVec(int count, float value) {
        // Builds the vector from count and value; the new native vector is owned by this wrapper.
        this(AE2JNI.new_AE2FloatVec__SWIG_2(count, value), true);
    }
    
    @Override
    public int size() {
        Object result = PatchProxy.apply(null, this, AE2FloatVec.class, "9");
        if (result != PatchProxyResult.class)
            return ((Number) result).intValue();
        return doSize();
    }
    
    @Override
    public Float get(int index) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, AE2FloatVec.class, "3");
            if (result != PatchProxyResult.class)
                return (Float) result;
        }
        return doGet(index);
    }
    
    @Override
    public Float set(int index, Float e) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyTwoRefs(index, e, this, AE2FloatVec.class, "4");
            if (result != PatchProxyResult.class)
                return (Float) result;
        }
        // e is unboxed for doSet, so a null Float throws NullPointerException; modCount stays
        // unchanged because replacing a value keeps the size.
        return doSet(index, e);
    }
    
    @Override
    public boolean add(Float e) {
        Object result = PatchProxy.applyOneRefs(e, this, AE2FloatVec.class, "5");
        if (result != PatchProxyResult.class)
            return (Boolean) result;
        modCount++;
        // e.floatValue() throws NullPointerException on null, after modCount has already been
        // bumped.
        doAdd(e.floatValue());
        return true;
    }
    
    @Override
    public void add(int index, Float e) {
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2FloatVec.class, "6"))
            return;
        modCount++;
        // As in add(Float), a null e throws NullPointerException here after modCount has already
        // changed.
        doAdd(index, e.floatValue());
    }
    
    @Override
    public Float remove(int index) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, AE2FloatVec.class, "7");
            if (result != PatchProxyResult.class)
                return (Float) result;
        }
        modCount++;
        // The primitive float from doRemove is boxed into the returned Float.
        return doRemove(index);
    }
    
    @Override
    public void removeRange(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2FloatVec.class, "8"))
            return;
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }
    
    public final int doSize() {
        Object result = PatchProxy.apply(null, this, AE2FloatVec.class, "14");
        if (result != PatchProxyResult.class)
            return ((Number) result).intValue();
        return AE2JNI.AE2FloatVec_doSize(swigCPtr, this);
    }
    
    public final void doAdd(float e) {
        // The float is boxed for the patch lookup only when isSupport is true; otherwise the raw
        // float goes straight to native code.
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(e), this, AE2FloatVec.class, "15"))
            return;
        AE2JNI.AE2FloatVec_doAdd__SWIG_0(swigCPtr, this, e);
    }
    
    public final void doAdd(int index, float e) {
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidTwoRefs(index, e, this, AE2FloatVec.class, "16"))
            return;
        AE2JNI.AE2FloatVec_doAdd__SWIG_1(swigCPtr, this, index, e);
    }
    
    public final float doRemove(int index) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, AE2FloatVec.class, "17");
            if (result != PatchProxyResult.class)
                return ((Number) result).floatValue();
        }
        return AE2JNI.AE2FloatVec_doRemove(swigCPtr, this, index);
    }
    
    public final float doGet(int index) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, AE2FloatVec.class, "18");
            if (result != PatchProxyResult.class)
                return ((Number) result).floatValue();
        }
        return AE2JNI.AE2FloatVec_doGet(swigCPtr, this, index);
    }
    
    public final float doSet(int index, float e) {
        if (PatchProxy.isSupport(AE2FloatVec.class)) {
            Object result = PatchProxy.applyTwoRefs(index, e, this, AE2FloatVec.class, "19");
            if (result != PatchProxyResult.class)
                return ((Number) result).floatValue();
        }
        return AE2JNI.AE2FloatVec_doSet(swigCPtr, this, index, e);
    }
    
    public final void doRemoveRange(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(AE2FloatVec.class) && PatchProxy.applyVoidTwoRefs(fromIndex, toIndex, this, AE2FloatVec.class, "20"))
            return;
        AE2JNI.AE2FloatVec_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }
}
