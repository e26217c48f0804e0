// Stand-in for the maker's common library (com.kwai.common.android): the ROM check that the notch
// code makes. Special ROMs are the vendors' own notch schemes (MIUI, EMUI, ColorOS, Funtouch).
package com.kwai.common.android;

import android.os.Build;

public class OSUtils {

    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor")
                || maker.contains("oppo") || maker.contains("vivo");
    }
}
