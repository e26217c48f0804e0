/*
 * One user tag chip: its text, a tagType from the three TYPE_ constants, plus a drawable resource
 * id and an ARGB tint colour.
 */
package com.kwai.hisense.features.cynozo.data.model;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public class CynoZoUserTag extends IModel {
    public static final int TYPE_LOCATION = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_TAG = 2;
    public String tagName;
    public int tagType;

    public @DrawableRes
    int resId;

    public @ColorInt
    int tintColor;
}
