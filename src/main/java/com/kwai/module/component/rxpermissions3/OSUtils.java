/*
 * Works out which vendor ROM the device runs, in two independent ways. getRomType maps substrings
 * of Build.BRAND to ROM_TYPE, and isMIUI, isHuaWei and isMeizu compare against it afresh on every
 * call. check instead reads a vendor system property through the getprop shell command and caches
 * the detected name in sName and the version in sVersion; isVivo and isOppo store its answer in
 * sIsVivo and sIsOPPO. Each static method first hands control to PatchProxy and returns that value
 * when it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.module.component.rxpermissions3;

import android.os.Build;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OSUtils {
    public static final String PREFIX_HUAWEI = "HUAWEI";
    public static final String PREFIX_MEIZU = "MEIZU";
    public static final String PREFIX_XIAOMI = "XIAOMI";
    public static final String PREFIX_OTHERS = "OTHERS";

    public static final String BRAND_MIUI = "xiaomi";
    public static final String BRAND_MEIZU = "meizu";
    public static final String BRAND_EMUI1 = "huawei";
    public static final String BRAND_EMUI2 = "honor";

    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";

    public static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    public static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    public static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    public static final String KEY_VERSION_SMARTISAN = "ro.smartisan.version";
    public static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    /**
     * ROM name fixed by check, either a ROM_* constant or Build.MANUFACTURER in upper case; once
     * it is non-null, check compares against it and reads no properties.
     */
    public static String sName;
    /**
     * Holds the property value, Build.DISPLAY for Flyme, or "unknown", whichever the last probing
     * call to check produced.
     */
    public static String sVersion;

    /**
     * Boxed so that null means not yet checked; the first isOppo or isVivo call fills it in.
     */
    public static Boolean sIsOPPO;
    public static Boolean sIsVivo;

    /**
     * Each type carries one PREFIX_* string; OTHER is the fallback when no brand matches.
     */
    public enum ROM_TYPE {

        /**
         * 小米
         */
        MIUI(PREFIX_XIAOMI),
        /**
         * 华为
         */
        EMUI(PREFIX_HUAWEI),
        /**
         * 魅族
         */
        MEIZU(PREFIX_MEIZU),
        /**
         * 其他
         */
        OTHER(PREFIX_OTHERS);


        public String prefix;

        ROM_TYPE(String prefix) {
            this.prefix = prefix;
        }

        public String getPrefix() {
            return prefix;
        }
    }

    public static ROM_TYPE getRomType() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (ROM_TYPE) result;
        }
        ROM_TYPE romType = ROM_TYPE.OTHER;
        // Matching is a case-insensitive substring test in the order huawei/honor, xiaomi, meizu,
        // and the first match wins: a brand "HONOR" becomes "honor" and gives EMUI. A null or
        // empty brand stays OTHER.
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            if (brand.toLowerCase().contains(BRAND_EMUI1) || brand.toLowerCase().contains(BRAND_EMUI2)) {
                romType = ROM_TYPE.EMUI;
            } else if (brand.toLowerCase().contains(BRAND_MIUI)) {
                romType = ROM_TYPE.MIUI;
            } else if (brand.toLowerCase().contains(BRAND_MEIZU)) {
                romType = ROM_TYPE.MEIZU;
            }
        }
        return romType;
    }


    /**
     * 判断是否为MIUI系统
     */
    public static boolean isMIUI() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // Based on the brand, not on a system property, and not cached.
        return getRomType() == ROM_TYPE.MIUI;
    }

    /**
     * 判断是否为Vivo系统
     */
    public static boolean isVivo() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // Only the first call runs check; later calls return the stored answer.
        if (sIsVivo == null) {
            sIsVivo = check(ROM_VIVO);
        }
        return sIsVivo;
    }

    /**
     * 判断是否为Oppo系统
     */
    public static boolean isOppo() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        if (sIsOPPO == null) {
            sIsOPPO = check(ROM_OPPO);
        }
        return sIsOPPO;
    }

    /**
     * 判断是否为华为系统
     */
    public static boolean isHuaWei() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return getRomType() == ROM_TYPE.EMUI;
    }

    /**
     * 判断是否是魅族手机
     */
    public static boolean isMeizu() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        return getRomType() == ROM_TYPE.MEIZU;
    }

    /**
     * 获得MIUI系统版本号
     */
    public static String getMiuiVersion() {
        Object result = PatchProxy.apply(null, null, OSUtils.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        String line = null;
        BufferedReader input = null;
        try {
            // Runs getprop in a child process and keeps only the first line of output; the result
            // is null when exec fails or the process prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + KEY_MIUI_VERSION_NAME);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return line;
    }

    /**
     * 检查是否为xx系统
     *
     * @param rom_miui
     */
    public static boolean check(String rom_miui) {
        Object result = PatchProxy.applyOneRefs(rom_miui, null, OSUtils.class, "8");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }

        // After any earlier call has set sName, the answer is a string comparison: once
        // check("VIVO") has set sName to "VIVO", check("OPPO") returns false without reading
        // ro.build.version.opporom.
        if (sName != null) {
            return sName.equals(rom_miui);
        }

        String property = "";
        // A null argument makes this switch throw NullPointerException; FLYME, QIKU or any other
        // name leaves property empty and takes the Build.DISPLAY branch.
        switch (rom_miui) {
            case ROM_MIUI:
                property = KEY_VERSION_MIUI;
                break;
            case ROM_EMUI:
                property = KEY_VERSION_EMUI;
                break;
            case ROM_OPPO:
                property = KEY_VERSION_OPPO;
                break;
            case ROM_VIVO:
                property = KEY_VERSION_VIVO;
                break;
            case ROM_SMARTISAN:
                property = KEY_VERSION_SMARTISAN;
                break;
        }

        // An empty property value leaves sName null, so the next call probes again, though
        // sVersion is overwritten either way.
        if (!TextUtils.isEmpty(property)) {
            sVersion = getProp(property);
            if (!TextUtils.isEmpty(sVersion)) {
                sName = rom_miui;
            }
        } else {
            // If DISPLAY contains "FLYME" in any letter case, sName becomes FLYME; otherwise it
            // becomes the upper-cased manufacturer, so a QIKU check is true only if the
            // manufacturer upper-cases to exactly "QIKU".
            sVersion = Build.DISPLAY;
            if (sVersion.toUpperCase().contains(ROM_FLYME)) {
                sName = ROM_FLYME;
            } else {
                sVersion = "unknown";
                sName = Build.MANUFACTURER.toUpperCase();
            }
        }
        // TextUtils.equals returns false while sName is still null.
        return TextUtils.equals(sName, rom_miui);
    }

    /**
     * Returns the first line getprop prints for the property, or null when exec or the read throws
     * IOException; the reader is closed on both paths.
     */
    public static String getProp(String property) {
        Object result = PatchProxy.applyOneRefs(property, null, OSUtils.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + property);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = input.readLine();
            input.close();

            return line;
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
