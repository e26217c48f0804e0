/*
 * Enumerates push channels, each with a wire name and a numeric type code, and maps wire names
 * back to constants.
 */
package com.velbeno.drabelia.push;

import android.text.TextUtils;

public enum PushChannel {
    LOCAL("local", -2),
    UNKNOWN("unknown", -1),
    GETUI("getui", 0),
    XIAOMI("xiaomi", 1),
    HUAWEI("huawei", 2),
    MEIZU("meizu", 3),
    /**
     * The wire name differs from the constant name; parsing goes by the wire name.
     */
    JPUSH("jiguang", 5),
    XINGE("XG", 7),
    OPPO("oppo", 8),
    VIVO("vivo", 9),
    ;

    public final String mName;
    public final int mType;

    PushChannel(String name, int type) {
        this.mName = name;
        this.mType = type;
    }

    /**
     * Matching is exact and case-sensitive. Null, empty or unknown names map to UNKNOWN, and so
     * does "local", so LOCAL is never returned from here.
     */
    public static PushChannel parsePushChannel(String name) {
        if (TextUtils.isEmpty(name)) {
            return UNKNOWN;
        }
        switch (name) {
            case "getui":
                return GETUI;
            case "xiaomi":
                return XIAOMI;
            case "huawei":
                return HUAWEI;
            case "meizu":
                return MEIZU;
            case "jiguang":
                return JPUSH;
            case "XG":
                return XINGE;
            case "oppo":
                return OPPO;
            case "vivo":
                return VIVO;
            default:
                return UNKNOWN;
        }
    }
}
