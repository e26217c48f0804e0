/*
 * Installs a native hook through hookArscLoad, which is given the arsc asset path and the package
 * code path, and then reloads the app's own package assets so that Resources use assets loaded
 * after the hook. forceReplaceArsc drives the flow. It runs once per process, loads the native
 * library, checks that the asset exists, and then branches on API level. On P and above, a new
 * ApkAssets for the package code path replaces matching entries in ResourcesManager's caches and
 * in the AssetManager's mApkAssets array, and that array is then pushed to native. Below P, a
 * fresh AssetManager is swapped into Resources. Exceptions in these steps are caught and recorded
 * in sExceptionBuilder or sAssetsCheckException until checkAndReportException sends them, and
 * reflection handles are looked up lazily and cached in static fields.
 */
package com.kwai.framework.hack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.Keep;

import com.bytedance.shadowhook.ShadowHook;
import com.kwai.performance.stability.hack.ReflectUtils;
import com.kwai.performance.stability.hack.StabilityReporter;
import com.kwai.plugin.dva.split.SplitAssetHelper;

import loader.NativeLoader;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public final class ArscLoadHacker {
    public static final String TAG = "ArscLoadHacker";

    /**
     * The first forceReplaceArsc call sets this to true before any work is tried, so later calls
     * return at once even if that first attempt failed.
     */
    public static final AtomicBoolean sIsInit = new AtomicBoolean(false);


    /**
     * forceReplaceArsc removes this prefix from arscPath by length only, without checking it:
     * "assets/a.arsc" opens "a.arsc".
     */
    public static final String ASSETS_PREFIX = "assets/";
    /**
     * checkAndReportException sends both the collected text and the asset-check exception under
     * this key.
     */
    public static final String CUSTOM_EVENT_KEY = "ANDROID_ARSC_HACK_EXCEPTION";

    /**
     * Each reflection handle below starts null and is set by its getter on the first successful
     * lookup; a failed lookup throws and leaves the field null, so the next call tries again.
     */
    public static Method loadFromPathMethod;
    /**
     * This is the result of ResourcesManager.getInstance(), fetched once and reused by
     * replaceCachedApkAssets.
     */
    public static Object sResourceManagerInstance;
    public static Method getResourceManagerMethod;
    public static Method invalidateCachesLockedMethod;
    public static Method nativeSetApkAssetsMethod;
    public static Method nativeSetApkAssetsMethodAbove15;
    public static Field apkAssetsField;
    public static Field objectInAssetManagerField;
    public static Method getAssetPathMethod;

    /**
     * Set only when the arscPath asset cannot be opened; it is reported as a throwable, separately
     * from the text log.
     */
    public static Exception sAssetsCheckException;

    /**
     * Collects failure messages from every stage, one per line; checkAndReportException does not
     * clear it, so each report call resends everything gathered so far.
     */
    public static final StringBuilder sExceptionBuilder = new StringBuilder();

    public static void appendException(String msg) {
        String message = "append new exception: " + msg;
        sExceptionBuilder.append(msg).append("\n");
    }

    /**
     * Sends nothing when both stores are empty; otherwise the text goes out as one message and the
     * asset-check exception as a throwable.
     */
    public static void checkAndReportException(StabilityReporter.ExceptionReporter2 reporter) {
        if (sExceptionBuilder.length() > 0) {
            String message = "has exception, now report! : " + sExceptionBuilder;
            reporter.reportMessage(CUSTOM_EVENT_KEY, sExceptionBuilder.toString());
        }
        if (sAssetsCheckException != null) {
            reporter.reportThrowable(CUSTOM_EVENT_KEY, sAssetsCheckException);
        }
    }

    /**
     * The caller treats a null or empty return as success and records any other text through
     * appendException.
     */
    public static native String hookArscLoad(int apiLevel,
                                              String loadedArscPath, String internalLoadedArscPath);

    public static native void unhookArscLoad(int apiLevel);

    /**
     * arscPath 需要被预加载的arsc路径, 必须 assets/ 开头
     */
    public static void forceReplaceArsc(Context base, String arscPath) {
        // getAndSet makes the check and the mark a single atomic step, so only one caller gets
        // past here, even across threads.
        if (sIsInit.getAndSet(true)) {
            String message = "hook again! : " + Log.getStackTraceString(new Throwable());
            return;
        }

        try {
            // Any Throwable here, including a linkage error, is recorded and stops the call before
            // the asset check, because the hook step later needs this library's native methods.
            NativeLoader.loadLibrary("plt-hack");
        } catch (Throwable e) {
            e.printStackTrace();
            appendException("loadLibrary plt-hack error, msg: " + e.getMessage());
            return;
        }

        // 如果资源不存在,或者路径错误,则直接跳过
        try {
            // The asset is opened and closed at once only to prove it exists; the open failure is
            // kept for reporting and nothing is hooked.
            SplitAssetHelper.open(base.getAssets(), arscPath.substring(ASSETS_PREFIX.length())).close();
        } catch (Exception e) {
            sAssetsCheckException = e;
            return;
        }

        // API 28 (P) and above keep package assets as ApkAssets objects, which the AboveP path
        // edits; older releases get a whole new AssetManager instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            forceReplaceBelowP(base, arscPath);
        } else {
            forceReplaceAboveP(base, arscPath);
        }
    }

    public static void forceReplaceAboveP(Context base, String arscPath) {
        try {
            long start = System.currentTimeMillis();
            // ShadowHook runs in UNIQUE mode, with NativeLoader loading its library; a non-zero
            // code is recorded, but the hook attempt still goes ahead.
            int err_code = ShadowHook.init(new ShadowHook.ConfigBuilder()
                    .setMode(ShadowHook.Mode.UNIQUE)
                    .setLibLoader(NativeLoader::loadLibrary)
                    .build());

            if (err_code != 0) {
                appendException("shadowhook init error, code: " + err_code);
            }

            // The hook is installed before loadFromPath below, so the new ApkAssets is loaded with
            // the hook already in place.
            String err = hookArscLoad(Build.VERSION.SDK_INT,
                    arscPath, base.getPackageCodePath());

            if (err != null && !err.isEmpty()) {
                appendException(err);
            }

            long t1 = System.currentTimeMillis();
            AssetManager assetManager = base.getAssets();
            // This path is the match key: cache entries and array slots whose getAssetPath equals
            // it are the ones replaced.
            String restoredPackageName = base.getPackageCodePath();

            // create new ApkAssets for the package code path
            Object mApkAssetInSplit = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // loadFromPath is static, hence the null receiver; on API below P the value would
                // stay null, but callers reach this method only from P onward.
                mApkAssetInSplit = getLoadFromPathMethod()
                        .invoke(null, base.getPackageCodePath());
            }

            long t2 = System.currentTimeMillis();
            // This call records its own failure and returns normally, so the AssetManager array
            // step below still runs even if the cache update failed.
            replaceCachedApkAssets(restoredPackageName, mApkAssetInSplit);

            long t3 = System.currentTimeMillis();
            Field apkAssetsFields = mApkAssetsInAssetManager();

            // This is the live array held by the AssetManager; replaceApkAssets edits its slots in
            // place before it is written back.
            Object[] mApkAssetsRaw = (Object[]) apkAssetsFields.get(assetManager);

            replaceApkAssets(mApkAssetsRaw, restoredPackageName, mApkAssetInSplit);

            String codePathMessage = "getPackageCodePath： " + base.getPackageCodePath();


            // write the replaced array back and update the native asset list
            apkAssetsFields.set(assetManager, mApkAssetsRaw);
            setApkAssets(mApkAssetsRaw, assetManager);

            String costMessage = " hook cost: " + (t1 - start) +
                    "\n new ApkAssets cost: " + (t2 - t1) +
                    "\n cache replace cost: " + (t3 - t2) +
                    "\n native set cost: " + (System.currentTimeMillis() - t3);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception skips the remaining steps of this path; the stack trace is kept as
            // text, not as the exception object.
            appendException("forceReplaceAboveP error, msg: " + Log.getStackTraceString(e));
        }
    }

    public static void forceReplaceBelowP(Context base, String arscPath) {
        try {

            long start = System.currentTimeMillis();
            // The ShadowHook setup and the native hook are the same as on the P-and-above path;
            // only the asset swap that follows differs.
            int err_code = ShadowHook.init(new ShadowHook.ConfigBuilder()
                    .setMode(ShadowHook.Mode.UNIQUE)
                    .setLibLoader(NativeLoader::loadLibrary)
                    .build());

            if (err_code != 0) {
                appendException("shadowhook init error, code: " + err_code);
            }

            String err = hookArscLoad(Build.VERSION.SDK_INT,
                    arscPath, base.getPackageCodePath());

            if (err != null && !err.isEmpty()) {
                appendException(err);
            }

            long t1 = System.currentTimeMillis();

            Resources res = base.getResources();
            // Created through its no-argument constructor; the package code path is then added to it.
            AssetManager newAssetManager = AssetManager.class.getDeclaredConstructor().newInstance();
            // add the package code path into the new AssetManager
            ReflectUtils.invokeMethod(newAssetManager,
                    "addAssetPath", base.getPackageCodePath());

            // The current AssetManager is captured before the field swap, while res still points
            // at it, so it can be closed afterwards.
            AssetManager oldAsset = res.getAssets();

            long t2 = System.currentTimeMillis();

            // From N onward Resources holds its assets through a ResourcesImpl object, so mAssets
            // is replaced on that object instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ReflectUtils.setFieldValue(res, "mAssets", newAssetManager);
            } else {
                Object resourceImplObj = ReflectUtils.getField(res, "mResourcesImpl");
                ReflectUtils.setFieldValue(resourceImplObj, "mAssets", newAssetManager);
            }

            // Reapplying the current configuration and display metrics makes res push them into
            // the newly installed AssetManager.
            res.updateConfiguration(res.getConfiguration(), res.getDisplayMetrics());

            // ensureStringBlocksReflect
            try {
                // This step is best effort: a failure is recorded but does not undo the swap that
                // already happened.
                ReflectUtils.invokeMethod(newAssetManager, "ensureStringBlocks");
            } catch (Exception e) {
                appendException("ensureStringBlocks failed, msg: " + e.getMessage());
            }

            // The old AssetManager is closed only on API 24 (N) and above; on older releases it is
            // left open.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                oldAsset.close();
            }

            long t3 = System.currentTimeMillis();
            String costMessage = " hook cost: " + (t1 - start) +
                    "\n new cost: " + (t2 - t1) +
                    "\n replace cost: " + (t3 - t2);

        } catch (Exception e) {
            e.printStackTrace();
            appendException("forceReplaceBelowP error, msg: " + Log.getStackTraceString(e));
        }

    }

    @SuppressLint("PrivateApi")
    public static Method getLoadFromPathMethod() throws ClassNotFoundException, NoSuchMethodException {
        if (loadFromPathMethod == null) {
            Class<?> apkAssetClass = Class.forName("android.content.res.ApkAssets");
            loadFromPathMethod = ReflectUtils.findMethod(apkAssetClass, "loadFromPath", String.class);
        }

        return loadFromPathMethod;
    }

    @SuppressLint("PrivateApi")
    public static Method getResourceManagerMethod() throws ClassNotFoundException, NoSuchMethodException {
        if (getResourceManagerMethod == null) {
            Class<?> resourcesManagerClass = Class.forName("android.app.ResourcesManager");
            getResourceManagerMethod = ReflectUtils.findMethod(resourcesManagerClass, "getInstance");
        }
        return getResourceManagerMethod;
    }

    @SuppressLint("PrivateApi")
    public static Object getResourceManagerInstance() throws ClassNotFoundException, NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        if (sResourceManagerInstance == null) {
            sResourceManagerInstance = getResourceManagerMethod().invoke(null);
        }

        return sResourceManagerInstance;
    }

    public static Method getInvalidateCachesLocked() throws NoSuchMethodException {
        if (invalidateCachesLockedMethod == null) {
            invalidateCachesLockedMethod = ReflectUtils.findMethod(AssetManager.class, "invalidateCachesLocked", int.class);
        }
        return invalidateCachesLockedMethod;
    }

    /**
     * args is used only for its runtime array class as the second parameter type; the first result
     * is cached, so later args are ignored.
     */
    public static Method getNativeSetApkAssetsMethod(Object[] args) throws NoSuchMethodException {
        if (nativeSetApkAssetsMethod == null) {
            nativeSetApkAssetsMethod = ReflectUtils.findMethod(AssetManager.class,
                    "nativeSetApkAssets", long.class, args.getClass(), boolean.class);
        }

        return nativeSetApkAssetsMethod;
    }

    /**
     * This looks up the nativeSetApkAssets overload that takes an extra trailing boolean, cached
     * separately from the three-argument form.
     */
    public static Method getNativeSetApkAssetsMethodAbove15(Object[] args) throws NoSuchMethodException {
        if (nativeSetApkAssetsMethodAbove15 == null) {
            nativeSetApkAssetsMethodAbove15 = ReflectUtils.findMethod(AssetManager.class,
                    "nativeSetApkAssets", long.class, args.getClass(),
                    boolean.class, boolean.class);
        }
        return nativeSetApkAssetsMethodAbove15;
    }

    public static Field mApkAssetsInAssetManager() throws NoSuchFieldException {
        if (apkAssetsField == null) {
            apkAssetsField = ReflectUtils.findField(AssetManager.class, "mApkAssets");
        }
        return apkAssetsField;
    }

    /**
     * mObject is read as a long and passed as the first argument to nativeSetApkAssets.
     */
    public static Field mObjectInAssetManagerField() throws NoSuchFieldException {
        if (objectInAssetManagerField == null) {
            objectInAssetManagerField = ReflectUtils.findField(AssetManager.class, "mObject");
        }

        return objectInAssetManagerField;
    }

    @SuppressLint("PrivateApi")
    public static Method getGetAssetPathMethod() throws ClassNotFoundException, NoSuchMethodException {
        if (getAssetPathMethod == null) {
            Class<?> apkAssetClass = Class.forName("android.content.res.ApkAssets");
            getAssetPathMethod = ReflectUtils.findMethod(apkAssetClass,
                    "getAssetPath");
        }

        return getAssetPathMethod;
    }

    /**
     * Every slot whose path equals packagePath is replaced, duplicates included; on an exception,
     * replacements already made stay in the array.
     */
    public static void replaceApkAssets(Object[] mApkAssets, String packagePath, Object mApkAssetInSplit) {
        try {
            Method getAssetPathMethod = getGetAssetPathMethod();

            // replace in ApkAssetArray
            for (int i = 0; i < mApkAssets.length; i++) {
                Object mApkAsset = mApkAssets[i];
                String assetPath = (String) getAssetPathMethod.invoke(mApkAsset);
                if (assetPath.equals(packagePath)) {
                    mApkAssets[i] = mApkAssetInSplit;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            appendException("forceReplaceAboveP replaceApkAssets error, msg: " + Log.getStackTraceString(e));
        }
    }

    public static void replaceCachedApkAssets(String packagePath, Object mApkAssetInSplit) {
        try {
            Object resourceManagerObj = getResourceManagerInstance();
            Method getAssetPathMethod = getGetAssetPathMethod();

            ArrayMap<?, ?> mCachedApkAssetsArrayMap = (ArrayMap<?, ?>) ReflectUtils.
                    getField(resourceManagerObj, "mCachedApkAssets");

            LruCache<?, ?> mLoadedApkAssets = null;
            try {
                // mLoadedApkAssets is optional: if its lookup throws, only the ArrayMap is updated
                // and the LruCache step is skipped.
                mLoadedApkAssets = (LruCache<?, ?>) ReflectUtils.getField(resourceManagerObj, "mLoadedApkAssets");
            } catch (Exception e) {
                String message = "can't find mLoadedApkAssets： " + e.getMessage();
            }

            // replace in mCachedApkAssets
            synchronized (resourceManagerObj) {
                for (Object key : mCachedApkAssetsArrayMap.keySet()) {
                    Object mApkAssetsReferenceObj = mCachedApkAssetsArrayMap.get(key);
                    Reference<?> mApkAssetReference = (Reference<?>) mApkAssetsReferenceObj;
                    Object mApkAssetObj = mApkAssetReference.get();

                    // Referents already cleared by the garbage collector are skipped, since there
                    // is no object to read a path from.
                    if (mApkAssetObj == null) {
                        continue;
                    }

                    String assetPath = (String) getAssetPathMethod.invoke(mApkAssetObj);

                    if (assetPath.equals(packagePath)) {
                        Reference<?> newRefer = null;
                        // The new reference keeps the old kind, weak or soft; with any other
                        // Reference kind the map entry is left as is, but the LruCache below is
                        // still updated.
                        if (mApkAssetReference instanceof WeakReference) {
                            newRefer = new WeakReference<>(mApkAssetInSplit);
                            // noinspection unchecked
                            ((ArrayMap) mCachedApkAssetsArrayMap).put(key, newRefer);
                        } else if (mApkAssetReference instanceof SoftReference) {
                            newRefer = new SoftReference<>(mApkAssetInSplit);
                            // noinspection unchecked
                            ((ArrayMap) mCachedApkAssetsArrayMap).put(key, newRefer);
                        }

                        if (mLoadedApkAssets != null) {
                            ((LruCache) mLoadedApkAssets).put(key, mApkAssetInSplit);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            appendException("forceReplaceAboveP replaceCachedApkAssets error, msg: " + Log.getStackTraceString(e));
        }
    }

    public static void setApkAssets(Object[] mApkAssets, AssetManager newAssetManager) {
        try {
            Field mObjectInAssetManager = mObjectInAssetManagerField();
            Method invalidateCachesLockedMethod = getInvalidateCachesLocked();

            // This is the handle of the AssetManager whose array is being set, read from mObject.
            long newObject = (long) mObjectInAssetManager.get(newAssetManager);

            // Above UPSIDE_DOWN_CAKE only the four-argument form is used; up to it, the
            // three-argument form is tried first, and any exception from its lookup or call falls
            // back to the four-argument form.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getNativeSetApkAssetsMethodAbove15(mApkAssets).invoke(null,
                        newObject, mApkAssets, true, false);
            } else {
                try {
                    getNativeSetApkAssetsMethod(mApkAssets).invoke(null,
                            newObject, mApkAssets, true);
                } catch (Exception e) {
                    getNativeSetApkAssetsMethodAbove15(mApkAssets).invoke(null,
                            newObject, mApkAssets, true, false);
                }
            }

            // This is reached only when a nativeSetApkAssets call succeeded, since any exception
            // before it jumps to the catch.
            invalidateCachesLockedMethod.invoke(newAssetManager, -1);
        } catch (Exception e) {
            e.printStackTrace();
            appendException("forceReplaceAboveP setApkAssets error, msg: " + Log.getStackTraceString(e));
        }
    }
}
