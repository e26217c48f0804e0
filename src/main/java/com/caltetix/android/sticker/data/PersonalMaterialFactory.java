/*
 * Creates a personal material store for a type code: code 4 gives a new StickerMyManager, and any
 * other code gives null.
 */
package com.caltetix.android.sticker.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人素材的工厂类
 */
public class PersonalMaterialFactory  {
    /**
     * Source-only marker for int parameters that take these type codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PersonalMaterialType {

        int TYPE_STIKER = 4;
    }

    public final IMyMaterial createIMyMaterial(@PersonalMaterialType int type) {
        IMyMaterial material = null;
        switch (type) {
            case PersonalMaterialType.TYPE_STIKER:
                material =  new StickerMyManager();
                break;
            default:
                break;
        }
        return material;
    }
}
