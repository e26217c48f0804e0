/*
 * Wraps a native registry where effect scripts are registered by name and asset directory and
 * their descriptors can be looked up. Registration and every lookup pass the native handle to
 * AE2JNI once PatchProxy declines to answer. Lookups return AE2EffectScriptDesc wrappers or an
 * AE2EffectScriptDescVec, and each wrapper's ownership flag decides whether its delete frees
 * native memory.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2EffectScriptRegistry {
    public transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public AE2EffectScriptRegistry(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(AE2EffectScriptRegistry obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        if (PatchProxy.applyVoid((Object) null, this, AE2EffectScriptRegistry.class, "1")) {
            return;
        }
        delete();
    }

    public synchronized void delete() {
        if (PatchProxy.applyVoid((Object) null, this, AE2EffectScriptRegistry.class, "2")) {
            return;
        }
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Ownership is dropped before the native free, so a repeat delete from finalize
                // finds the handle at 0 and frees nothing.
                this.swigCMemOwn = false;
                AE2JNI.delete_AE2EffectScriptRegistry(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void swigSetCMemOwn(boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
    }

    public AE2EffectScriptRegistry() {
        // A registry made here owns its native object, so its delete or finalize frees it.
        this(AE2JNI.new_AE2EffectScriptRegistry(), true);
    }

    public boolean registerEffectScript(String name, String assetDir) {
        // A hot patch may supply its own result instead of the native call.
        Object obj = PatchProxy.applyTwoRefs(name, assetDir, this, AE2EffectScriptRegistry.class, "3");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // The boolean comes straight from native code; this wrapper adds no checks on name or
        // assetDir.
        return AE2JNI.AE2EffectScriptRegistry_registerEffectScript(this.swigCPtr, this, name, assetDir);
    }

    public boolean isRegistered(String path, String name) {
        Object obj = PatchProxy.applyTwoRefs(path, name, this, AE2EffectScriptRegistry.class, "4");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        // This two-argument form and the one-argument form below reach separate native entry
        // points: one takes a path and a name, the other an asset directory alone.
        return AE2JNI.AE2EffectScriptRegistry_isRegistered__SWIG_0(this.swigCPtr, this, path, name);
    }

    public boolean isRegistered(String assetDir) {
        Object obj = PatchProxy.applyOneRefs(assetDir, this, AE2EffectScriptRegistry.class, "5");
        if (obj != PatchProxyResult.class) {
            return (Boolean) obj;
        }
        return AE2JNI.AE2EffectScriptRegistry_isRegistered__SWIG_1(this.swigCPtr, this, assetDir);
    }

    public AE2EffectScriptDesc effectScriptDesc(String path) {
        Object obj = PatchProxy.applyOneRefs(path, this, AE2EffectScriptRegistry.class, "6");
        if (obj != PatchProxyResult.class) {
            return (AE2EffectScriptDesc) obj;
        }
        long cPtr = AE2JNI.AE2EffectScriptRegistry_effectScriptDesc(this.swigCPtr, this, path);
        // Handle 0 becomes null; any other handle gets an owning wrapper whose delete frees that
        // descriptor.
        return cPtr == 0L ? null :
                (new AE2EffectScriptDesc(cPtr, true));
    }

    public AE2EffectScriptDescVec effectScriptDescs() {
        Object obj = PatchProxy.apply(null, this, AE2EffectScriptRegistry.class, "7");
        if (obj != PatchProxyResult.class) {
            return (AE2EffectScriptDescVec) obj;
        }
        // The vector wrapper is built with ownership off, so its delete only zeroes the handle and
        // never frees the native vector; elements read from it still come back as owning
        // AE2EffectScriptDesc wrappers.
        return new AE2EffectScriptDescVec(AE2JNI.AE2EffectScriptRegistry_effectScriptDescs(this.swigCPtr, this), false);
    }
}
