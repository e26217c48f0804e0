/*
 * Loads a login SDK packaged as a dex file and calls it through reflection. init picks the copy
 * bundled in assets or a copy found on local storage, saves it, and has SdkLoader build a
 * DexClassLoader. Every other method depends on that loader: each one loads UniAuthHelper from it,
 * gets its singleton and invokes a method by name. Results come back through dynamic proxies that
 * implement the SDK's own ResultListener interface and hand calls to local handler objects. init
 * must succeed first; otherwise the other methods report "sdk load fail" to the listener, and
 * setTimeout only logs it.
 */
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.text.TextUtils;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;

public class UniAccountHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile UniAccountHelper instance;

    public static UniAccountHelper getInstance() {
        if (instance == null) {
            synchronized (UniAccountHelper.class) {
                if (instance == null) {
                    instance = new UniAccountHelper();
                }
            }
        }
        return instance;
    }

    public boolean init(Context context, String appId, String appKey) {
        // A loader that already exists makes init return false, so a second call does not reload
        // the SDK.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || SdkLoader.getClassLoader() != null) {
            return false;
        }
        InputStream assetsSdkInputStream = null;
        InputStream sdcardSdkInputStream = null;
        try {
            Logger2.init();
            assetsSdkInputStream = SdkLoader.openAssetsSdk(context);
            sdcardSdkInputStream = SdkLoader.openLocalSdk(context);
            // The bundled copy is required; the local copy is optional and is only chosen through
            // the version check below.
            if (assetsSdkInputStream == null) {
                Logger2.info("assets sdk null");
                return false;
            }
            byte[] buffer1 = SdkLoader.readBytes(assetsSdkInputStream);
            byte[] buffer2 = SdkLoader.readBytes(sdcardSdkInputStream);
            String assetsSdkVersion = SdkLoader.getVersion(buffer1);
            String sdcardSdkVersion = SdkLoader.getVersion(buffer2);
            boolean refresh = false;
            // The local copy wins only if its version is non-empty, bytes 5..9 match, and the
            // assets version sorts at or before it. Example: assets "abcde12345a" and local
            // "abcde12345b" match in that segment and compare below zero, so refresh becomes true.
            if (!TextUtils.isEmpty(sdcardSdkVersion) && matchSegment(assetsSdkVersion, sdcardSdkVersion) == 1 && assetsSdkVersion.compareTo(sdcardSdkVersion) <= 0) {
                refresh = true;
            }
            Logger2.debug("rsf:" + (refresh ? 1 : 0));
            if (!refresh) {
                SdkLoader.saveSdk(context, buffer1);
            } else {
                SdkLoader.saveSdk(context, buffer2);
            }
            // Loads from the path the chosen bytes were just saved to, so saving must come first.
            SdkLoader.loadSdk(context, SdkLoader.getSdkPath(context));
            if (SdkLoader.getClassLoader() != null) {
                Logger2.info("sdk load success");
                SdkLoader.onLoadSuccess(context);
                // Reported only when the bundled copy was the one loaded.
                if (!refresh) {
                    SdkLoader.onAssetsSdkUsed(context);
                }
                // The SDK counts as loaded here even if the remote init call fails
                try {
                    DexClassLoader sdkLoader = SdkLoader.getClassLoader();
                    if (sdkLoader == null) {
                        Logger2.info("sdk load fail");
                        return true;
                    }
                    Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
                    Object client = clientClz.getMethod("getInstance").invoke(clientClz);
                    clientClz.getMethod("init", Context.class, String.class, String.class, int.class)
                            .invoke(client, context, appId, appKey, refresh ? 1 : 0);
                    return true;
                } catch (Exception e) {
                    Logger2.info("initsdk error:" + e.getMessage());
                    // Clearing the loader makes later calls report "sdk load fail" in place of
                    // invoking a half-initialised SDK.
                    SdkLoader.setClassLoader(null);
                    return true;
                }
            } else {
                Logger2.info("sdk load fail");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns inside the try, so both streams get
            // closed.
            if (assetsSdkInputStream != null) {
                try {
                    assetsSdkInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (sdcardSdkInputStream != null) {
                try {
                    sdcardSdkInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when the loader could not be built or an exception escaped the load steps.
        return false;
    }

    /**
     * Failures are only logged here; a reflective error also clears the loader, which disables the
     * later login calls.
     */
    public void setTimeout(int authTimeout, int loginTimeout, int googleTimeout) {
        try {
            DexClassLoader sdkLoader = SdkLoader.getClassLoader();
            if (sdkLoader == null) {
                Logger2.info("sdk load fail");
                return;
            }
            Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Object client = clientClz.getMethod("getInstance").invoke(clientClz);
            clientClz.getMethod("setTimeout", int.class, int.class, int.class).invoke(client, authTimeout, loginTimeout, googleTimeout);
        } catch (Exception e) {
            Logger2.info("initsdk error:" + e.getMessage());
            SdkLoader.setClassLoader(null);
        }
    }

    public void login(Context context, ResultListener listener) {
        if (SdkLoader.getClassLoader() == null) {
            Logger2.info("sdk load fail");
            // The listener receives an error string in place of a result, so callers must tell the
            // two apart by content.
            listener.onResult("sdk load fail");
            return;
        }
        LoginHandler loginHandler = new LoginHandler(this, listener);
        try {
            DexClassLoader sdkLoader = SdkLoader.getClassLoader();
            Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class listenerClz = sdkLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            Object client = clientClz.getMethod("getInstance").invoke(clientClz);
            // The listener interface exists only inside the loaded dex, so a proxy built with that
            // same class loader implements it and sends each call to loginHandler.
            clientClz.getMethod("login", Context.class, listenerClz)
                    .invoke(client, context, Proxy.newProxyInstance(sdkLoader, new Class[]{listenerClz}, loginHandler));
        } catch (Exception e) {
            Logger2.info("login error:" + e.getMessage());
            // Reflection failures, including errors thrown inside the SDK method, arrive here and
            // go to the listener as a message.
            listener.onResult("login error:" + e.getMessage());
        }
    }

    public void getLoginToken(Context context, String token, ResultListener listener) {
        if (SdkLoader.getClassLoader() == null) {
            Logger2.info("sdk load fail");
            listener.onResult("sdk load fail");
            return;
        }
        // Same flow as login, with the token passed through to the SDK and a LoginTokenHandler
        // receiving its callbacks.
        LoginTokenHandler loginHandler = new LoginTokenHandler(this, listener);
        try {
            DexClassLoader sdkLoader = SdkLoader.getClassLoader();
            Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class listenerClz = sdkLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            Object client = clientClz.getMethod("getInstance").invoke(clientClz);
            clientClz.getMethod("getLoginToken", Context.class, String.class, listenerClz)
                    .invoke(client, context, token, Proxy.newProxyInstance(sdkLoader, new Class[]{listenerClz}, loginHandler));
        } catch (Exception e) {
            Logger2.info("login error:" + e.getMessage());
            listener.onResult("login error:" + e.getMessage());
        }
    }

    public void getLoginPhone(Context context, ResultListener listener) {
        if (SdkLoader.getClassLoader() == null) {
            Logger2.info("sdk load fail");
            listener.onResult("sdk load fail");
            return;
        }
        // Same flow as login, with callbacks going to a LoginPhoneHandler.
        LoginPhoneHandler loginHandler = new LoginPhoneHandler(this, listener);
        try {
            DexClassLoader sdkLoader = SdkLoader.getClassLoader();
            Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class listenerClz = sdkLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            Object client = clientClz.getMethod("getInstance").invoke(clientClz);
            clientClz.getMethod("getLoginPhone", Context.class, listenerClz)
                    .invoke(client, context, Proxy.newProxyInstance(sdkLoader, new Class[]{listenerClz}, loginHandler));
        } catch (Exception e) {
            Logger2.info("login error:" + e.getMessage());
            listener.onResult("login error:" + e.getMessage());
        }
    }

    public void getAccessCode(Context context, ResultListener listener) {
        if (SdkLoader.getClassLoader() == null) {
            Logger2.info("sdk load fail");
            listener.onResult("sdk load fail");
            return;
        }
        // Same flow as login, with callbacks going to an AccessCodeHandler.
        AccessCodeHandler accessCodeHandler = new AccessCodeHandler(this, listener);
        try {
            DexClassLoader sdkLoader = SdkLoader.getClassLoader();
            Class clientClz = sdkLoader.loadClass("com.unicom.xiaowo.login.UniAuthHelper");
            Class listenerClz = sdkLoader.loadClass("com.unicom.xiaowo.login.ResultListener");
            Object client = clientClz.getMethod("getInstance").invoke(clientClz);
            clientClz.getMethod("getAccessCode", Context.class, listenerClz)
                    .invoke(client, context, Proxy.newProxyInstance(sdkLoader, new Class[]{listenerClz}, accessCodeHandler));
        } catch (Exception e) {
            Logger2.info("login error:" + e.getMessage());
            listener.onResult("login error:" + e.getMessage());
        }
    }

    // Compares bytes 5..9 of both version strings; 1 if they match, else 0
    public static int matchSegment(String ver1, String ver2) {
        // A null argument or a string shorter than ten bytes throws inside the try and yields 0;
        // getBytes uses the platform default charset.
        try {
            byte[] len1 = ver1.getBytes();
            byte[] len2 = ver2.getBytes();
            for (int i = 0; i < 5; i++) {
                if (len1[5 + i] != len2[5 + i]) {
                    return 0;
                }
            }
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
