/*
 * Default SKU name and index helpers that ignore the provider, returning an empty string and -1.
 */
package app.gift2;

import org.jetbrains.annotations.Nullable;

public final class GiftSkuHelper {

    @Nullable
    public static String getDefaultSkuName(GiftSkuProvider provider) {
        return "";
    }

    public static int getDefaultSkuIndex(GiftSkuProvider provider) {
        return -1;
    }
}
