/*
 * Defines the material type codes, 1 for none and 2 for sticker, and maps a code to its report
 * name. MaterialType is kept only in source, so it marks plain int values, and its companion
 * repeats the same two numbers as constants.
 */
package com.caltetix.android.sticker.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

public final class MaterialTypeEnum {

    @NotNull
    public static final MaterialTypeEnum INSTANCE = new MaterialTypeEnum();

    @Retention(RetentionPolicy.SOURCE)
    public @interface MaterialType {
        int NONE = 1;
        int STICKER = 2;
        @NotNull
        MaterialTypeCompanion Companion = MaterialTypeCompanion.INSTANCE;

        final class MaterialTypeCompanion {
            public static final MaterialTypeEnum.MaterialType.MaterialTypeCompanion INSTANCE = new MaterialTypeEnum.MaterialType.MaterialTypeCompanion();
            public static final int NONE_TYPE = 1;
            public static final int STICKER_TYPE = 2;
        }
    }



    /**
     * Not final, so reassigning it changes the name that getMaterialName returns for stickers.
     */
    @NotNull
    public static String stickerStyleShowKey = "STICKER_STYLE_SHOW";

    @NotNull
    public final String getMaterialName(int materialType) {
        // Only code 2 maps to the key; any other code, including NONE (1), gives an empty string.
        return materialType == 2 ? stickerStyleShowKey : "";
    }
}
