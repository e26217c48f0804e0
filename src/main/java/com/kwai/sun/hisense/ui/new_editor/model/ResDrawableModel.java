/*
 * Base for icon options: normal and selected drawable ids and a selection flag. Its constructors
 * set either the icon alone or the icon and the flag.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class ResDrawableModel extends BaseItem {
    public @DrawableRes int imgResId;
    //已选中时的图标
    public @DrawableRes
    int imgSelectedResId;
    public boolean isSeleted;

    public ResDrawableModel(){

    }

    public ResDrawableModel(@DrawableRes int resID) {
        this.imgResId = resID;
    }

    public ResDrawableModel(@DrawableRes int resID, boolean isSelected) {
        this.imgResId = resID;
        isSeleted = isSelected;
    }

}
