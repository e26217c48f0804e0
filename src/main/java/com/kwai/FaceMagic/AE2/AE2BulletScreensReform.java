/*
 * Wraps a native AE2BulletScreensReform object that the base class AE2BulletScreens also sees
 * through an upcast address. This class keeps the derived address in its own swigCPtr, while the
 * parent receives the address converted by AE2BulletScreensReform_SWIGUpcast. Instances come from
 * create, castFromNP or the no-argument constructor. The two factories return null when the native
 * side yields 0, and otherwise return wrappers that do not own the object.
 */
package com.kwai.FaceMagic.AE2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AE2BulletScreensReform extends AE2BulletScreens {
    /**
     * Shadows the parent's field and holds the derived-type address rather than the upcast one.
     */
    public transient long swigCPtr;

    public AE2BulletScreensReform(long cPtr, boolean cMemoryOwn) {
        // The address is converted before super runs, because the base part may sit at a different
        // native address.
        super(AE2JNI.AE2BulletScreensReform_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(AE2BulletScreensReform obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        if (!PatchProxy.applyVoid((Object[]) null, this, AE2BulletScreensReform.class, "1")) {
            delete();
        }
    }

    /**
     * swigCMemOwn is the inherited flag. It is cleared here before super.delete runs, and
     * super.delete then releases the parent's side.
     */
    public synchronized void delete() {
        if (PatchProxy.applyVoid((Object[]) null, this, AE2BulletScreensReform.class, "2")) {
            return;
        }
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                AE2JNI.delete_AE2BulletScreensReform(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public static AE2BulletScreensReform create(AE2BulletScreens.Config config) {
        AE2BulletScreensReform ret = null;
        Object $ret = PatchProxy.applyOneRefs(config, (Object) null, AE2BulletScreensReform.class, "3");
        if ($ret != PatchProxyResult.class) {
            return (AE2BulletScreensReform) $ret;
        }
        long cPtr = AE2JNI.AE2BulletScreensReform_create(AE2BulletScreens.Config.getCPtr(config), config);
        // Ownership false means no Java wrapper deletes the created object.
        return cPtr != 0 ? new AE2BulletScreensReform(cPtr, false) : ret;
    }

    public static AE2BulletScreensReform castFromNP(AE2BulletScreens nP) {
        AE2BulletScreensReform ret = null;
        Object $ret = PatchProxy.applyOneRefs(nP, (Object) null, AE2BulletScreensReform.class, "4");
        if ($ret != PatchProxyResult.class) {
            return (AE2BulletScreensReform) $ret;
        }
        long cPtr = AE2JNI.AE2BulletScreensReform_castFromNP(AE2BulletScreens.getCPtr(nP), nP);
        // A native result of 0, meaning the cast failed, gives null.
        return cPtr != 0 ? new AE2BulletScreensReform(cPtr, false) : ret;
    }

    public AE2BulletScreensReform() {
        // Allocates a native object that this wrapper owns.
        this(AE2JNI.new_AE2BulletScreensReform(), true);
    }
}
