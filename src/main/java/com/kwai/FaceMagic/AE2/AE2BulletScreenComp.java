/*
 * Presents a native vector of BulletScreenComp elements as a Java List, with all storage held on
 * the native side and reached through AE2JNI. swigCPtr holds the native address, and swigCMemOwn
 * says whether this wrapper must free it. Each public List method first asks PatchProxy for a
 * replacement result. If none comes back, which PatchProxy signals by returning the
 * PatchProxyResult.class sentinel, the method falls through to a final do* method that makes the
 * native call. delete releases the native vector at most once and then leaves swigCPtr at 0.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.RandomAccess;

public class AE2BulletScreenComp extends AbstractList<AE2BulletScreens.BulletScreenComp> implements RandomAccess {
    /**
     * Native address of the vector; 0 for a null wrapper and after delete.
     */
    public transient long swigCPtr;
    /**
     * True only for wrappers whose constructor allocated the vector. It is cleared before the
     * native delete, so a repeated delete cannot free the memory twice.
     */
    public transient boolean swigCMemOwn;

    public AE2BulletScreenComp(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Turns a wrapper into the raw address passed to AE2JNI, with a null wrapper mapping to 0.
     */
    public static long getCPtr(AE2BulletScreenComp obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The garbage collector's final pass frees the native vector through delete unless a patch
     * takes over.
     */
    public void finalize() {
        if (PatchProxy.applyVoid((Object[]) null, this, AE2BulletScreenComp.class, "1")) {
            return;
        }
        delete();
    }

    /**
     * Synchronized so a delete from the finalizer and an explicit delete cannot both see a
     * non-zero pointer. A wrapper that does not own the vector only forgets the address.
     */
    public synchronized void delete() {
        if (PatchProxy.applyVoid((Object[]) null, this, AE2BulletScreenComp.class, "2")) {
            return;
        }
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                AE2JNI.delete_AE2BulletScreenComp(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * Returns a non-owning element wrapper built by doGet.
     */
    public AE2BulletScreens.BulletScreenComp get(int index) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyOneRefs(Integer.valueOf(index), this, AE2BulletScreenComp.class, "3");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        return doGet(index);
    }

    /**
     * Returns the previous element as produced by doSet, which wraps it with ownership.
     */
    public AE2BulletScreens.BulletScreenComp set(int index, AE2BulletScreens.BulletScreenComp e) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyTwoRefs(Integer.valueOf(index), e, this, AE2BulletScreenComp.class, "4");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        return doSet(index, e);
    }

    /**
     * Returns true on every unpatched call, as the Collection contract requires for a list that
     * always grows.
     */
    public boolean add(AE2BulletScreens.BulletScreenComp e) {
        Object $ret = PatchProxy.applyOneRefs(e, this, AE2BulletScreenComp.class, "5");
        if ($ret != PatchProxyResult.class) {
            return ((Boolean) $ret).booleanValue();
        }
        // Bumping modCount lets iterators inherited from AbstractList detect that the list changed
        // under them.
        this.modCount++;
        doAdd(e);
        return true;
    }

    public void add(int index, AE2BulletScreens.BulletScreenComp e) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(index), e, this, AE2BulletScreenComp.class, "6")) {
            return;
        }
        this.modCount++;
        doAdd(index, e);
    }

    public AE2BulletScreens.BulletScreenComp remove(int index) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyOneRefs(Integer.valueOf(index), this, AE2BulletScreenComp.class, "7");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        this.modCount++;
        return doRemove(index);
    }

    /**
     * Overrides AbstractList's protected hook so a whole span is removed with one native call.
     * Counting as in List.subList, fromIndex is inclusive and toIndex exclusive.
     */
    public void removeRange(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(fromIndex), Integer.valueOf(toIndex), this, AE2BulletScreenComp.class, "8")) {
            return;
        }
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    /**
     * The native size comes back through doSize as an int.
     */
    public int size() {
        Object $ret = PatchProxy.apply((Object[]) null, this, AE2BulletScreenComp.class, "9");
        return $ret != PatchProxyResult.class ? ((Number) $ret).intValue() : doSize();
    }

    /**
     * Native capacity as a long; this is not part of the List interface.
     */
    public long capacity() {
        Object $ret = PatchProxy.apply((Object[]) null, this, AE2BulletScreenComp.class, "10");
        return $ret != PatchProxyResult.class ? ((Number) $ret).longValue() : AE2JNI.AE2BulletScreenComp_capacity(this.swigCPtr, this);
    }

    public boolean isEmpty() {
        Object $ret = PatchProxy.apply((Object[]) null, this, AE2BulletScreenComp.class, "12");
        return $ret != PatchProxyResult.class ? ((Boolean) $ret).booleanValue() : AE2JNI.AE2BulletScreenComp_isEmpty(this.swigCPtr, this);
    }

    public void clear() {
        if (PatchProxy.applyVoid((Object[]) null, this, AE2BulletScreenComp.class, "13")) {
            return;
        }
        AE2JNI.AE2BulletScreenComp_clear(this.swigCPtr, this);
    }

    /**
     * Sends both the element's raw address and the element itself to the native call.
     */
    public final void doAdd(AE2BulletScreens.BulletScreenComp e) {
        if (PatchProxy.applyVoidOneRefs(e, this, AE2BulletScreenComp.class, "15")) {
            return;
        }
        AE2JNI.AE2BulletScreenComp_doAdd__SWIG_0(this.swigCPtr, this, AE2BulletScreens.BulletScreenComp.getCPtr(e), e);
    }

    public final void doAdd(int index, AE2BulletScreens.BulletScreenComp e) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(index), e, this, AE2BulletScreenComp.class, "16")) {
            return;
        }
        AE2JNI.AE2BulletScreenComp_doAdd__SWIG_1(this.swigCPtr, this, index, AE2BulletScreens.BulletScreenComp.getCPtr(e), e);
    }

    /**
     * The removed element is wrapped with ownership true, so that wrapper is responsible for the
     * native copy handed back.
     */
    public final AE2BulletScreens.BulletScreenComp doRemove(int index) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyOneRefs(Integer.valueOf(index), this, AE2BulletScreenComp.class, "17");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        return new AE2BulletScreens.BulletScreenComp(AE2JNI.AE2BulletScreenComp_doRemove(this.swigCPtr, this, index), true);
    }

    public final AE2BulletScreens.BulletScreenComp doGet(int index) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyOneRefs(Integer.valueOf(index), this, AE2BulletScreenComp.class, "18");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        // Ownership false marks the element as still belonging to the vector, unlike the owned
        // wrappers that doRemove and doSet return.
        return new AE2BulletScreens.BulletScreenComp(AE2JNI.AE2BulletScreenComp_doGet(this.swigCPtr, this, index), false);
    }

    public final AE2BulletScreens.BulletScreenComp doSet(int index, AE2BulletScreens.BulletScreenComp e) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class)) {
            Object $ret = PatchProxy.applyTwoRefs(Integer.valueOf(index), e, this, AE2BulletScreenComp.class, "19");
            if ($ret != PatchProxyResult.class) {
                return (AE2BulletScreens.BulletScreenComp) $ret;
            }
        }
        return new AE2BulletScreens.BulletScreenComp(AE2JNI.AE2BulletScreenComp_doSet(this.swigCPtr, this, index, AE2BulletScreens.BulletScreenComp.getCPtr(e), e), true);
    }

    /**
     * Does not touch modCount, because removeRange has already bumped it before calling here.
     */
    public final void doRemoveRange(int fromIndex, int toIndex) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(fromIndex), Integer.valueOf(toIndex), this, AE2BulletScreenComp.class, "20")) {
            return;
        }
        AE2JNI.AE2BulletScreenComp_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    }

    /**
     * Native size, called by size() after its own patch check.
     */
    public final int doSize() {
        Object $ret = PatchProxy.apply((Object[]) null, this, AE2BulletScreenComp.class, "14");
        return $ret != PatchProxyResult.class ? ((Number) $ret).intValue() : AE2JNI.AE2BulletScreenComp_doSize(this.swigCPtr, this);
    }

    /**
     * Allocates an empty native vector that this wrapper owns.
     */
    public AE2BulletScreenComp() {
        this(AE2JNI.new_AE2BulletScreenComp__SWIG_0(), true);
    }

    /**
     * Appends through add, so each element passes the patch check and bumps modCount.
     */
    public AE2BulletScreenComp(Iterable<AE2BulletScreens.BulletScreenComp> collection) {
        this();
        for (AE2BulletScreens.BulletScreenComp e : collection) {
            add(e);
        }
    }

    /**
     * Reserves the array length first so the appends need not regrow storage. For example, a
     * 10-element array reserves 10 slots and then makes 10 add calls.
     */
    public AE2BulletScreenComp(AE2BulletScreens.BulletScreenComp[] collection) {
        this();
        reserve(collection.length);
        for (AE2BulletScreens.BulletScreenComp e : collection) {
            add(e);
        }
    }

    /**
     * Native copy of other, owned by the new wrapper. A null other is passed as address 0.
     */
    public AE2BulletScreenComp(AE2BulletScreenComp other) {
        this(AE2JNI.new_AE2BulletScreenComp__SWIG_1(getCPtr(other), other), true);
    }

    /**
     * Native vector holding count copies of value, owned by the new wrapper.
     */
    public AE2BulletScreenComp(int count, AE2BulletScreens.BulletScreenComp value) {
        this(AE2JNI.new_AE2BulletScreenComp__SWIG_2(count, AE2BulletScreens.BulletScreenComp.getCPtr(value), value), true);
    }

    /**
     * Asks the native vector to make room for n elements; the size is unchanged.
     */
    public void reserve(long n) {
        if (PatchProxy.isSupport(AE2BulletScreenComp.class) && PatchProxy.applyVoidOneRefs(Long.valueOf(n), this, AE2BulletScreenComp.class, "11")) {
            return;
        }
        AE2JNI.AE2BulletScreenComp_reserve(this.swigCPtr, this, n);
    }
}
