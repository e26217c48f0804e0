/*
 * Stand-in for the maker's device-security SDK (com.kuaishou.weapon.i.WeaponHI), which is not in
 * src/main/java and no registry serves. A security service is not rebuilt: it holds no device
 * token and signs nothing, so both answer an empty string.
 */
package com.kuaishou.weapon.i;

import android.content.Context;

public final class WeaponHI {

    private static volatile boolean sPrivacyAgreed;

    private WeaponHI() {
    }

    /** Records whether the user agreed to the privacy terms. */
    public static void setPS(boolean agreed) {
        sPrivacyAgreed = agreed;
    }

    /** The device token: none. */
    public static String g(Context context) {
        return "";
    }

    /** The signature of the input: none. */
    public static String a(String input, String extra) {
        return "";
    }
}
