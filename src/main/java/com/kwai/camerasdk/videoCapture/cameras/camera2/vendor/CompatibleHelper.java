/*
 * Detects the device vendor and a few specific models from the brand, manufacturer and model
 * strings, and applies small per-device camera tweaks. Vendor checks are recomputed on every call.
 * Model checks cache their answer in nullable Boolean fields that start as null, so the first call
 * fixes the result for the process. Every method first asks PatchProxy for a replacement result
 * and, if it gets one, returns it without running its own body. enableMeteringRegion and
 * isNeedMirrorFrontInAFAEMeteringRegions build on the vendor check, and loadAudioProcess forwards
 * native library loading to a handler the caller supplies.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import audio.loader.AudioProcessorLoader;

public class CompatibleHelper {
    public static final String TAG="CompatibleHelper";
    /**
     * These are public, mutable copies of the Build fields. Vendor checks read them on every call,
     * but a model check reads them only until its cached flag is set.
     */
    public static String strBrand = Build.BRAND;
    public static String strManufacturer = Build.MANUFACTURER;
    public static String strModel = Build.MODEL;

    /**
     * Nullable caches for the model checks: null means not computed yet, after which the matching
     * method stores true or false and returns it without re-reading the strings.
     */
    public static Boolean isOppoFindX5 = null;
    public static Boolean isOppoFindX5Pro = null;
    public static Boolean isVivoX9 = null;
    public static Boolean isOppoA32 = null;

    public static Boolean isMate30 = null;
    public static Boolean isMate30Pro = null;


    public static boolean SUPPORT_FACE_DETECT = true;

    /**
     * Writes the value 2 into a vendor metering-mode request key, created by name with type int,
     * when isVendorSamsung() holds and the API level is at least 21; a null builder or any other
     * device returns with the builder unchanged.
     */
    public static void enableMeteringRegion(CaptureRequest.Builder builder) {
        // A true answer from the patch proxy means the call was handled there, so the body is
        // skipped.
        if (PatchProxy.applyVoidOneRefs(builder, null, CompatibleHelper.class, "12")) {
            return;
        }
        if(builder == null){
            return;
        }
        if (CompatibleHelper.isVendorSamsung()) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Any RuntimeException while creating, reading or setting the key is logged and
                // swallowed, so request setup continues without the vendor value.
                try {
                    SamsungExtendRequestKey<Integer> meteringMode_KEY =
                            new SamsungExtendRequestKey<>("samsung.android.control.meteringMode", int.class);
                    Integer meteringMode = builder.get((meteringMode_KEY.getKey()));
                    builder.set(meteringMode_KEY.getKey(), 2);
                } catch (RuntimeException e) {
                    com.kwai.camerasdk.log.Log.e(TAG,"METERING_MODE is not valid");
                }
            }
        }
    }

    /**
     * Matches the brand or the manufacturer against one vendor name, ignoring case. Either one
     * matching is enough, so a device whose brand differs but whose manufacturer matches still
     * returns true. Nothing is cached, so the check runs again on each call.
     */
    public static boolean isVendorSamsung() {
        // PatchProxyResult.class is the sentinel for no replacement; any other value is cast to
        // Boolean and returned as the answer.
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "1");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return (strBrand != null && strManufacturer != null && strBrand.compareToIgnoreCase("Samsung") == 0) || (strManufacturer.compareToIgnoreCase("Samsung") == 0);
    }

    /**
     * Same brand-or-manufacturer rule with another vendor name; VenderCamera2ExtendManager uses
     * this check to decide whether to build OppoCamera2Extend.
     */
    public static boolean isVenderOppo() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "2");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return (strBrand != null && strManufacturer != null && strBrand.compareToIgnoreCase("oppo") == 0) || (strManufacturer.compareToIgnoreCase("oppo") == 0);
    }

    public static boolean isVenderRealme() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "3");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return (strBrand != null && strManufacturer != null && strBrand.compareToIgnoreCase("realme") == 0) || (strManufacturer.compareToIgnoreCase("realme") == 0);
    }

    public static boolean isHuawei() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "4");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return (strBrand != null && strManufacturer != null && strBrand.compareToIgnoreCase("huawei") == 0) || (strManufacturer.compareToIgnoreCase("huawei") == 0);
    }

    public static boolean isSony() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "5");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        return (strBrand != null && strManufacturer != null && strBrand.compareToIgnoreCase("sony") == 0) || (strManufacturer.compareToIgnoreCase("sony") == 0);
    }

    /**
     * Stricter than the vendor checks: brand, manufacturer and model must all be non-null and
     * match, each ignoring case, and the model must equal one fixed code exactly. The answer is
     * cached in the static field on the first call.
     */
    public static boolean isOppoFindX5() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "7");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isOppoFindX5 == null) {
            // Set to false before the test so that a non-matching device, or one with a null
            // string, also caches its answer and is never re-checked.
            isOppoFindX5 = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("oppo") == 0 &&
                    strManufacturer.compareToIgnoreCase("oppo") == 0 &&
                    strModel.compareToIgnoreCase("PFFM10") == 0) {
                isOppoFindX5 = true;
            }
        }
        return isOppoFindX5;
    }

    public static boolean isOppoFindX5Pro() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "8");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isOppoFindX5Pro == null) {
            isOppoFindX5Pro = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("oppo") == 0 &&
                    strManufacturer.compareToIgnoreCase("oppo") == 0 &&
                    strModel.compareToIgnoreCase("PFEM10") == 0) {
                isOppoFindX5Pro = true;
            }
        }
        return isOppoFindX5Pro;
    }

    /**
     * Same cached pattern; here the model is compared with the full string given below, space
     * included.
     */
    public static boolean isVivoX9() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "9");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isVivoX9 == null) {
            isVivoX9 = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("vivo") == 0 &&
                    strManufacturer.compareToIgnoreCase("vivo") == 0 &&
                    strModel.compareToIgnoreCase("vivo X9") == 0) {
                isVivoX9 = true;
            }
        }
        return isVivoX9;
    }

    public static boolean isOppoA32() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "6");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isOppoA32 == null) {
            isOppoA32 = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("oppo") == 0 &&
                    strManufacturer.compareToIgnoreCase("oppo") == 0 &&
                    strModel.compareToIgnoreCase("PDVM00") == 0) {
                isOppoA32 = true;
            }
        }
        return isOppoA32;
    }

    /**
     * Brand and manufacturer must both match, as in the other model checks, but the model may be
     * any one of the codes listed; once set, the cached result is returned on every later call.
     */
    public static boolean isMate30() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "10");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isMate30 == null) {
            isMate30 = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("huawei") == 0 &&
                    strManufacturer.compareToIgnoreCase("huawei") == 0) {

                    if (
                        //华为mate30 型号
                        strModel.compareToIgnoreCase("TAS-AL00") == 0 ||
                        strModel.compareToIgnoreCase("TAS-TL00") == 0 ||
                        strModel.compareToIgnoreCase("TAS-L29") == 0 ||
                        strModel.compareToIgnoreCase("TAS-L09") == 0 ||
                        strModel.compareToIgnoreCase("TAS-AN00") == 0 ||
                        strModel.compareToIgnoreCase("TAS-TN00") == 0 ||
                        strModel.compareToIgnoreCase("TAS-N29") == 0
                    ){
                        isMate30 = true;
                    }
                }
            }

            return isMate30;
    }

    /**
     * Same as isMate30 with its own list of model codes, including one with a trailing letter that
     * must match exactly.
     */
    public static boolean isMate30Pro() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "11");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isMate30Pro == null) {
            isMate30Pro = false;
            if (strBrand != null && strManufacturer != null && strModel != null &&
                    strBrand.compareToIgnoreCase("huawei") == 0 &&
                    strManufacturer.compareToIgnoreCase("huawei") == 0) {

                if (
                        //华为mate30 pro 型号
                        strModel.compareToIgnoreCase("LIO-AL00") == 0 ||
                        strModel.compareToIgnoreCase("LIO-L09") == 0 ||
                        strModel.compareToIgnoreCase("LIO-L29") == 0 ||
                        strModel.compareToIgnoreCase("LIO-TL00") == 0 ||
                        strModel.compareToIgnoreCase("LIO-L09") == 0 ||
                        strModel.compareToIgnoreCase("LIO-AN00") == 0 ||
                        strModel.compareToIgnoreCase("LIO-TN00") == 0 ||
                        strModel.compareToIgnoreCase("LIO-N29") == 0 ||
                        strModel.compareToIgnoreCase("LIO-AN00P") == 0
                ){
                    isMate30Pro = true;
                }
            }
        }

        return isMate30Pro;
    }

    /**
     * Returns false only when isVendorSamsung() holds and the model contains either code as a
     * substring; every other device, and one with a null model, gets true. Example: a model
     * "XX-G9500Y" contains "G9500", so the answer is false.
     */
    public static boolean isNeedMirrorFrontInAFAEMeteringRegions() {
        Object o = PatchProxy.apply(null, null, CompatibleHelper.class, "13");
        if (o != PatchProxyResult.class) {
            return (Boolean) o;
        }
        if (isVendorSamsung()) {
            if (strModel != null
                    && (
                    strModel.contains("N9500") ||
                            strModel.contains("G9500"))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts native library loading in AudioProcessorLoader with the fixed string given here, and
     * routes each library name it asks for to loadHandler, which is called for every name and so
     * must be non-null by then.
     */
    public static void loadAudioProcess(final CameraSDKSoLoader.Handler loadHandler) {
        if (PatchProxy.applyVoidOneRefs(loadHandler, null, CompatibleHelper.class, "14")) {
            return;
        }
        AudioProcessorLoader.loadLibraries("v5.14.0.6.hs.28.4",
                new AudioProcessorLoader.NativeLoader() {
                    @Override
                    public void loadLibrary(String libraryName) {
                        // The anonymous loader has its own patch entry, checked before each name
                        // is handed to the handler.
                        if (PatchProxy.applyVoidOneRefs(libraryName, this, getClass(), "1")) {
                            return;
                        }
                        loadHandler.loadLibrary(libraryName);
                    }
                });
    }
}
