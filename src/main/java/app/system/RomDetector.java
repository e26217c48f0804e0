/*
 * Identifies the device's vendor ROM by reading Android system properties and caches the answer in
 * static fields. isBrand runs a fixed sequence of property probes and stops at the first that
 * matches. It stores the brand label and, as a side effect of each probe, the version string, and
 * later calls only test the cached label. getName, getVersion and the is* helpers all go through
 * isBrand. getSystemProperty is the shared reader, trying SystemProperties by reflection before
 * the getprop shell command, and the two sys.* getters cache their single property separately.
 */
package app.system;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.zalmevik.framework.dataclick.utils.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomDetector {
    public static final String BRAND_360 = "360";
    public static final String EMUI = "EMUI";
    public static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    public static final String FLYME = "FLYME";
    public static final String MANUFACTURER_PROP = "ro.product.manufacturer";
    public static final String MIUI = "MIUI";
    public static final String MIUI_VERSION_PROP = "ro.miui.ui.version.name";
    public static final String OPPO = "OPPO";
    public static final String OPPO_VERSION_PROP = "ro.build.version.opporom";
    public static final String ONEPLUS = "OnePlus";
    public static final String QIKU = "QIKU";
    public static final String SAMSUNG = "SAMSUNG";
    public static final String SMARTISAN = "SMARTISAN";
    public static final String SMARTISAN_VERSION_PROP = "ro.smartisan.version";
    public static final String SYSTEM_MANUFACTURER_PROP = "ro.product.system.manufacturer";
    public static final String TENCENT_INIT_PROP = "sys.tencent.init";
    public static final String TENCENT_MODEL_PROP = "sys.tencent.model";
    public static final String VIVO = "VIVO";
    public static final String VIVO_VERSION_PROP = "ro.vivo.os.version";
    /**
     * null means the probe in isBrand has not run yet; once set, this class never probes again.
     */
    public static String brand = null;
    /**
     * Holds whatever the last probe read, which is not always the matched ROM's version; see the
     * SAMSUNG branch.
     */
    public static String version = null;
    public static String tencentInit = null;
    /**
     * A separate loaded flag lets a property that reads as null or empty still count as cached, so
     * it is not fetched again.
     */
    public static boolean tencentInitLoaded = false;
    public static String tencentModel = null;
    public static boolean tencentModelLoaded = false;

    public static boolean isBrand(String name) {
        Object result = PatchProxy.applyOneRefs(name, null, RomDetector.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // The match is a substring test, so isBrand("MI") is true for MIUI and isBrand("") is true
        // for any cached brand.
        if (brand!=null){
            return brand.contains(name);
        }
        // Probe order decides ties: if both the OPPO and EMUI properties are set, OPPO wins.
        // Example: if only ro.miui.ui.version.name reads "V12", the OPPO, VIVO and EMUI probes
        // come back empty, then brand becomes MIUI and version "V12".
        String systemProperty = getSystemProperty(OPPO_VERSION_PROP);
        version = systemProperty;
        if (!TextUtils.isEmpty(systemProperty)) {
            brand = OPPO;
            return brand.contains(name);
        }
        String systemProperty2 = getSystemProperty(VIVO_VERSION_PROP);
        version = systemProperty2;
        if (!TextUtils.isEmpty(systemProperty2)) {
            brand = VIVO;
            return brand.contains(name);
        }
        String systemProperty3 = getSystemProperty(EMUI_VERSION_PROP);
        version = systemProperty3;
        if (!TextUtils.isEmpty(systemProperty3)) {
            brand = EMUI;
            return brand.contains(name);
        }
        String systemProperty4 = getSystemProperty(MIUI_VERSION_PROP);
        version = systemProperty4;
        if (!TextUtils.isEmpty(systemProperty4)) {
            brand = MIUI;
            return brand.contains(name);
        }
        // This probe does not assign version, so on this path version keeps the value from the
        // failed MIUI probe, which is null or empty.
        if(getSystemProperty(MANUFACTURER_PROP).toUpperCase().contains(SAMSUNG)) {
            brand = SAMSUNG;
            return brand.contains(name);
        }
        // Any non-empty value of this property selects ONEPLUS, whatever the value says.
        String systemProperty5 = getSystemProperty(SYSTEM_MANUFACTURER_PROP);
        version = systemProperty5;
        if (!TextUtils.isEmpty(systemProperty5)) {
            brand = ONEPLUS;
            return brand.contains(name);
        }
        String systemProperty6 = getSystemProperty(SMARTISAN_VERSION_PROP);
        version = systemProperty6;
        if (!TextUtils.isEmpty(systemProperty6)) {
            brand = SMARTISAN;
            return brand.contains(name);
        }
        String display = Build.DISPLAY;
        version = display;
        if (display.toUpperCase().contains(FLYME)) {
            brand = FLYME;
        } else {
            // Brand becomes the upper-cased manufacturer. A mixed-case label such as ONEPLUS
            // ("OnePlus") can then never match, while upper-case labels like SAMSUNG can.
            version = "unknown";
            brand = Build.MANUFACTURER.toUpperCase();
        }
        return brand.contains(name);
    }

    /**
     * The ROM's brand name (EMUI, MIUI, ...), probed once.
     */
    public static String getName() {
        if (brand == null) {
            // The empty name matches any brand, so the call is made only to fill brand and
            // version.
            isBrand("");
        }
        return brand;
    }

    /**
     * The ROM's version as the probe that found the brand read it.
     */
    public static String getVersion() {
        if (version == null) {
            // If brand is already cached but version is null, as after the SAMSUNG branch with a
            // null MIUI probe, isBrand returns early and this keeps returning null.
            isBrand("");
        }
        return version;
    }

    @SuppressLint({"PrivateApi"})
    public static String getSystemProperty(String key) {
        Object result = PatchProxy.applyOneRefs(key, null, RomDetector.class, "15");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String value;
        try {
            // SystemProperties.get is static, so the class object passed as receiver to invoke is
            // ignored; each reflection failure logs and leaves value null.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            value = (String) declaredMethod.invoke(cls, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            value = null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            value = null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            value = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            value = null;
        }
        if (TextUtils.isEmpty(value)) {
            // Fall back to the getprop command when reflection yields nothing
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + key).getInputStream()), 1024);
                // Only the first output line is kept; on IOException value stays as reflection
                // left it, null or empty, so callers can see either.
                value = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }
        }
        return value;
    }

    public static String getTencentInit() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "12");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (!tencentInitLoaded) {
            tencentInit = getSystemProperty("sys.tencent.init");
            tencentInitLoaded = true;
        }
        return tencentInit;
    }

    public static String getTencentModel() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "13");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (!tencentModelLoaded) {
            tencentModel = getSystemProperty("sys.tencent.model");
            tencentModelLoaded = true;
        }
        return tencentModel;
    }

    public static boolean isEmui() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // Each wrapper passes a fixed label; the first call to any of them runs the full probe,
        // and later calls reuse the cached brand.
        return isBrand(EMUI);
    }

    public static boolean isMiui() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return isBrand(MIUI);
    }

    public static boolean isOnePlus() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return isBrand(ONEPLUS);
    }

    public static boolean isOppo() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return isBrand(OPPO);
    }

    public static boolean isVivo() {
        Object result = PatchProxy.apply(null, null, RomDetector.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        return isBrand(VIVO);
    }
}
