/*
 * Holds the process-wide native devtools backend. getInstance loads the native library once,
 * through a SoLoader if one is set or System.loadLibrary otherwise, and then builds the single
 * instance. Every instance method passes that instance's handle to native code. Agents join and
 * leave by their native handles, and connect, listen and stop drive the backend itself.
 * setSoLoader only matters before the first successful getInstance, because later calls return the
 * cached instance.
 */
package com.kuaishou.kds.devtools.framework;

import androidx.annotation.Keep;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
public class KdsDevtoolsBackend {
    /**
     * Cached singleton, which stays null until a library load and construction both succeed.
     */
    public static KdsDevtoolsBackend sInstance;
    /**
     * Set only after both steps succeed, so a failed attempt is tried again on the next
     * getInstance.
     */
    public static boolean sInitialized;
    /**
     * Optional replacement for System.loadLibrary, read only inside getInstance.
     */
    public static SoLoader sSoLoader;
    public long mNative;

    /**
     * Lets the host load the native library its own way; any Exception it throws is caught by
     * getInstance and leaves the backend uninitialised.
     */
    public interface SoLoader {
        void loadLibrary(String str) throws Exception;
    }

    public static native void nativeAddAgent(long backendHandle, long agentHandle);

    public static native void nativeConnect(long backendHandle, String str);

    public static native long nativeCreate(KdsDevtoolsPlatform kdsDevtoolsPlatform);

    public static native String nativeGetContainer(long backendHandle);

    public static native String nativeGetDevice(long backendHandle);

    public static native String nativeGetOS(long backendHandle);

    public static native String nativeGetPID(long backendHandle);

    public static native String nativeGetUUID(long backendHandle);

    public static native void nativeListen(long backendHandle);

    public static native void nativeRemoveAgent(long backendHandle, long agentHandle);

    public static native void nativeStop(long backendHandle);

    public KdsDevtoolsBackend() {
        // Calls into native code, so it needs the library already loaded, which getInstance does
        // before constructing.
        mNative = nativeCreate(new KdsDevtoolsPlatform());
    }

    public static void setSoLoader(SoLoader soLoader) {
        sSoLoader = soLoader;
    }

    public static SoLoader getSoLoader() {
        return sSoLoader;
    }

    /**
     * Synchronized so the library load and instance creation happen at most once. If either throws
     * an Exception or a LinkageError, it is printed and sInitialized stays false. This call then
     * returns the current sInstance (null if none), and the next call tries again.
     */
    public static synchronized KdsDevtoolsBackend getInstance() {
        // When PatchProxy returns anything but the PatchProxyResult.class sentinel, that value is
        // returned, and the library load and caching are skipped.
        Object apply = PatchProxy.apply(null, null, KdsDevtoolsBackend.class, "1");
        if (apply != PatchProxyResult.class) {
            return (KdsDevtoolsBackend) apply;
        }
        if (!sInitialized) {
            try {
                SoLoader soLoader = sSoLoader;
                if (soLoader != null) {
                    // The name is given without a prefix or suffix, in the form System.loadLibrary
                    // expects.
                    soLoader.loadLibrary("kds-devtools-backend");
                } else {
                    System.loadLibrary("kds-devtools-backend");
                }
                sInstance = new KdsDevtoolsBackend();
                sInitialized = true;
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
        }
        return sInstance;
    }

    public long getNative() {
        return mNative;
    }

    public String getUUID() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Like the other string getters below, this asks native code for an identifying detail
        // through the handle made in the constructor.
        return nativeGetUUID(mNative);
    }

    public String getDevice() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetDevice(mNative);
    }

    public String getOS() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetOS(mNative);
    }

    public String getPID() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetPID(mNative);
    }

    public String getContainer() {
        Object apply = PatchProxy.apply(null, this, KdsDevtoolsBackend.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return nativeGetContainer(mNative);
    }

    public void connect(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, KdsDevtoolsBackend.class, "7")) {
            return;
        }
        nativeConnect(mNative, str);
    }

    public void listen() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsBackend.class, "8")) {
            return;
        }
        nativeListen(mNative);
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsBackend.class, "9")) {
            return;
        }
        nativeStop(mNative);
    }

    public void addAgent(KdsDevtoolsAgent kdsDevtoolsAgent) {
        if (PatchProxy.applyVoidOneRefs(kdsDevtoolsAgent, this, KdsDevtoolsBackend.class, "10")) {
            return;
        }
        // Sends the agent's current handle, which is zero if the agent's destroy has already run.
        nativeAddAgent(mNative, kdsDevtoolsAgent.getNative());
    }

    public void removeAgent(KdsDevtoolsAgent kdsDevtoolsAgent) {
        if (PatchProxy.applyVoidOneRefs(kdsDevtoolsAgent, this, KdsDevtoolsBackend.class, "11")) {
            return;
        }
        // Call this before the agent's destroy, since destroy sets the handle passed here to zero.
        nativeRemoveAgent(mNative, kdsDevtoolsAgent.getNative());
    }
}
