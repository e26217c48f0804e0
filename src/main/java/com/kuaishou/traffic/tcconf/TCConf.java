/*
 * Loads the native "snow" library and exposes static entry points into it. init loads the library
 * once, and the loader is chosen in this order: a TCConfSoLoader injected with setSoLoader, then
 * ReLinker with the application context, then System.loadLibrary. It then calls loadSnowClass
 * before marking itself initialized. The other methods hand off to native methods or to
 * TCConfManager, so their native calls need the library loaded first.
 */
package com.kuaishou.traffic.tcconf;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.kwai.robust.PatchProxy;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class TCConf {
    public static volatile TCConfSoLoader sSnowSoLoader = null;
    public static final AtomicBoolean sInitialized = new AtomicBoolean(false);
    public static void init(Context context){
        // When PatchProxy reports that it handled the call, the method returns at once; the same
        // guard opens the other methods here.
        if(PatchProxy.applyVoidOneRefs(context,null,TCConf.class,"1")){
            return;
        }
        // The flag is set only after loading finishes, so an init that throws UnsatisfiedLinkError
        // can be retried.
        if(sInitialized.get()){ // 防止多次重复加载so库
            return;
        }
        // A null context is allowed: appContext stays null, and the loader falls through to
        // System.loadLibrary unless one was injected.
        Context appContext = context != null ? context.getApplicationContext() : null;
        // Read once into a local, so the anonymous loader captures a single value even if
        // setSoLoader runs meanwhile.
        TCConfSoLoader injectSoLoader = sSnowSoLoader;
        new TCConfSoLoader() {
            @Override
            public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
                if(PatchProxy.applyVoidOneRefs(libName,this,getClass(),"1")){
                    return;
                }
                if (injectSoLoader != null) {
                    injectSoLoader.loadLibrary(libName);
                } else if (appContext != null) {
                    // ReLinker.recursively() also loads the libraries this one depends on.
                    ReLinker.recursively().loadLibrary(appContext, libName);
                } else {
                    System.loadLibrary(libName);
                }
            }
        }.loadLibrary("snow");
        // Native, so it can run only after the library above has loaded.
        loadSnowClass();
        sInitialized.set(true);
    }

    public static void initNetwork(Context context){
        if(PatchProxy.applyVoidOneRefs(context,null,TCConf.class,"3")){
            return;
        }
        TCConfManager.initNetwork(context);
    }

    public static void resumeFromDisk(Context context){
        if(PatchProxy.applyVoidOneRefs(context,null,TCConf.class,"2")){
            return;
        }
        setFileDir(context);
        nativeInit();
    }

    public static void setFileDir(Context context){
        if(PatchProxy.applyVoidOneRefs(context,null,TCConf.class,"6")){
            return;
        }
        File dir = context.getFilesDir();
        // A files dir of /x/files gives /x/files/.tcconf, and a null dir gives ./.tcconf; unlike
        // init, a null context throws NullPointerException here.
        nativeSetFileDir((dir != null ? dir.getAbsolutePath() : ".") + "/.tcconf");
    }

    public static void setPublicParamsGetter(IPublicParamsGetter getter){
        if(PatchProxy.applyVoidOneRefs(getter,null,TCConf.class,"5")){
            return;
        }
        TCConfManager.setPublicParamsGetter(getter);
    }
    /**
    * 设置自定义的SoLoader。
    */
    public static void setSoLoader(TCConfSoLoader soLoader) {
        // Must run before init to matter, because init reads this field once and does nothing on
        // later calls.
        TCConf.sSnowSoLoader = soLoader;
    }

    public static void start(){
        if(PatchProxy.applyVoid(null,null,TCConf.class,"4")){
            return;
        }
        startScheduledRequest();
    }

    public static native String getConfigByName(String config);
    public static native void setKswitchConfig(String config);
    public static native void setLogCallback(ITCConfLogCallback logCallback);
    public static native void startScheduledRequest();
    public static native void registerBusinessCallback(String config, ITCConfCallback callback);
    public static native void nativeInit();
    public static native void loadSnowClass();
    public static native void nativeSetFileDir(String file);
    public static native void setNativeLogFunctionPtr(long functionPtr);

}
