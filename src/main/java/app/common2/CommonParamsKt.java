/*
 * Fixed fallback values for CommonParams settings: each helper ignores its argument and returns a
 * constant true, false or zero.
 */
package app.common2;

import com.kwai.middleware.azeroth.configs.CommonParams;

/**
 * CommonParamsKt
 * 缺省值
 */
public final class CommonParamsKt {
    public static boolean isDefaultTrue(CommonParams params) {
        return true;
    }

    public static boolean isDefaultFalse(CommonParams params) {
        return false;
    }

    public static long getDefaultLong(CommonParams params) {
        return 0L;
    }
}
