/*
 * Holds four resource paths for a user skin: the background and the left, right and center pieces.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class IxreNixUserSkin extends BaseItem {
    public String leftSkinResourcePath;
    public String rightSkinResourcePath;
    public String centerSkinResourcePath;
    public String backgroundResourcePath;

    /**
     * The parameter order differs from the field order. Background comes first, then left, right
     * and center, so swapped arguments assign the wrong paths with no error.
     */
    public IxreNixUserSkin(String backgroundResourcePath,
                           String leftSkinResourcePath, String rightSkinResourcePath, String centerSkinResourcePath) {
        this.leftSkinResourcePath = leftSkinResourcePath;
        this.rightSkinResourcePath = rightSkinResourcePath;
        this.centerSkinResourcePath = centerSkinResourcePath;
        this.backgroundResourcePath = backgroundResourcePath;
    }
}
