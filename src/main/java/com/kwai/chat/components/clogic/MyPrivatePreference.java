/*
 * Static access to one app-private SharedPreferences file whose name is sFileNamePrefix, then "_",
 * then the app package name. setFileNamePrefix must run before any other call, because the
 * accessors go through getSP, then getFileName, then checkPrefix, which asserts the prefix is
 * non-empty. getSP fetches the preferences from GlobalData.app() on every call. Writes use
 * commit(), so they reach storage synchronously on the calling thread. Each method first consults
 * PatchProxy, and a patched result replaces its normal work.
 */
package com.kwai.chat.components.clogic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.components.mylogger.MyAssert;
import com.kwai.chat.components.utils.PreferenceUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

/**
 * 应用内的私有preference
 *
 */
public abstract class MyPrivatePreference {
    /**
     * This stays null until setFileNamePrefix stores a non-empty value, and a null value fails
     * checkPrefix.
     */
    public static String sFileNamePrefix;

    public static void checkPrefix() {
        if (PatchProxy.applyVoid(null, null, MyPrivatePreference.class, "1")) {
            return;
        }

        MyAssert.forceAssert(!TextUtils.isEmpty(sFileNamePrefix), "WTF! sFileNamePrefix is empty!");
    }

    /**
     * 清空所有数据
     */
    public static void clearPreference() {
        if (PatchProxy.applyVoid(null, null, MyPrivatePreference.class, "17")) {
            return;
        }

        // This clears the same file that getSP returns, through PreferenceUtils.
        PreferenceUtils.clearPreference(getSP());
    }

    public static void deletePreferenceFile() {
        if (PatchProxy.applyVoid(null, null, MyPrivatePreference.class, "18")) {
            return;
        }

        // The path is the package's shared_prefs directory plus getFileName() and ".xml", which is
        // the same name getSP uses. The delete result is ignored, so a missing file is silently
        // left as is.
        final File prefFile = new File("/data/data/" + GlobalData.app()
                .getPackageName() + "/shared_prefs", getFileName() + ".xml");
        prefFile.delete();
    }

    /**
     * dump出preference里所有的值
     *
     * @return dump的结果
     */
    public static String dumpPreference() {
        Object patchResult = PatchProxy.apply(null, null, MyPrivatePreference.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        // The dump is headed with the file name followed by " preference:".
        return PreferenceUtils.dumpPreference(getSP(), getFileName() + " preference:");
    }

    public static boolean getBoolean(String key, boolean defInt) {
        // The numeric and boolean accessors call the proxy only when isSupport is true. Numeric
        // patch results are read through Number, so any Number subtype is accepted.
        if (PatchProxy.isSupport(MyPrivatePreference.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(key, defInt, null, MyPrivatePreference.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (Boolean) patchResult;
            }
        }

        SharedPreferences sp = getSP();
        return sp.getBoolean(key, defInt);
    }

    public static String getFileName() {
        Object patchResult = PatchProxy.apply(null, null, MyPrivatePreference.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        checkPrefix();
        // For example, prefix "chat" in package "com.example.app" gives "chat_com.example.app",
        // stored as chat_com.example.app.xml.
        return sFileNamePrefix
                + "_"
                + GlobalData.app().getPackageName();
    }

    public static float getFloat(String key, float defInt) {
        if (PatchProxy.isSupport(MyPrivatePreference.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(key, defInt, null, MyPrivatePreference.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).floatValue();
            }
        }

        SharedPreferences sp = getSP();
        return sp.getFloat(key, defInt);
    }

    public static int getInt(String key, int defInt) {
        if (PatchProxy.isSupport(MyPrivatePreference.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(key, defInt, null, MyPrivatePreference.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }

        SharedPreferences sp = getSP();
        return sp.getInt(key, defInt);
    }

    public static long getLong(String key, long defInt) {
        if (PatchProxy.isSupport(MyPrivatePreference.class)) {
            Object patchResult = PatchProxy.applyTwoRefs(key, defInt, null, MyPrivatePreference.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).longValue();
            }
        }

        SharedPreferences sp = getSP();
        return sp.getLong(key, defInt);
    }

    public static SharedPreferences getSP() {
        Object patchResult = PatchProxy.apply(null, null, MyPrivatePreference.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (SharedPreferences) patchResult;
        }

        // MODE_PRIVATE keeps the file readable only by this app.
        return GlobalData.app().getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        Object patchResult = PatchProxy.applyTwoRefs(key, defValue, null, MyPrivatePreference.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        // The default is returned when the key is absent. A value stored under the key with
        // another type makes SharedPreferences throw ClassCastException, and the same holds for
        // the other getters.
        SharedPreferences sp = getSP();
        return sp.getString(key, defValue);
    }

    public static boolean hasKey(String key) {
        Object patchResult = PatchProxy.applyOneRefs(key, null, MyPrivatePreference.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        SharedPreferences sp = getSP();
        return sp.contains(key);
    }

    public static void removePreference(String key) {
        if (PatchProxy.applyVoidOneRefs(key, null, MyPrivatePreference.class, "16")) {
            return;
        }

        // Removing a key that does not exist leaves the file unchanged.
        getSP().edit().remove(key).commit();
    }

    public static void setBoolean(String key, boolean value) {
        // Thanks to short-circuit evaluation, the proxy is only consulted when isSupport is true.
        if (PatchProxy.isSupport(MyPrivatePreference.class) && PatchProxy.applyVoidTwoRefs(key, value, null, MyPrivatePreference.class, "8")) {
            return;
        }

        getSP().edit().putBoolean(key, value).commit();
    }

    public static void setFileNamePrefix(String prefix) {
        if (PatchProxy.applyVoidOneRefs(prefix, null, MyPrivatePreference.class, "4")) {
            return;
        }

        // Setting a different prefix later sends every subsequent call to a different file; data
        // in the old file is left untouched.
        MyAssert.forceAssert(!TextUtils.isEmpty(prefix), "WTF! prefix is empty!");

        sFileNamePrefix = prefix;
    }

    public static void setFloat(String key, float value) {
        if (PatchProxy.isSupport(MyPrivatePreference.class) && PatchProxy.applyVoidTwoRefs(key, value, null, MyPrivatePreference.class, "11")) {
            return;
        }

        getSP().edit().putFloat(key, value).commit();
    }

    public static void setInt(String key, int value) {
        if (PatchProxy.isSupport(MyPrivatePreference.class) && PatchProxy.applyVoidTwoRefs(key, value, null, MyPrivatePreference.class, "9")) {
            return;
        }

        getSP().edit().putInt(key, value).commit();
    }

    public static void setLong(String key, long value) {
        if (PatchProxy.isSupport(MyPrivatePreference.class) && PatchProxy.applyVoidTwoRefs(key, value, null, MyPrivatePreference.class, "13")) {
            return;
        }

        getSP().edit().putLong(key, value).commit();
    }

    public static void setString(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, null, MyPrivatePreference.class, "6")) {
            return;
        }

        // With SharedPreferences, putting a null string removes the key.
        getSP().edit().putString(key, value).commit();
    }

}
