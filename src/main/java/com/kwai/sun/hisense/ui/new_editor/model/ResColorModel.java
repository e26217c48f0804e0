/*
 * Color option whose colorInt field holds a color string rather than an int, with icon resources
 * for the normal and selected states; getNoneData returns the transparent empty entry.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.io.Serializable;

public class ResColorModel extends IModel implements Serializable {
    public @DrawableRes int drawableResId;
    public @DrawableRes int selectedDrawableResId;

    public String colorInt;

    public ResColorModel(){

    }

    /**
     * Eight hex digits read as ARGB with alpha 00, which is fully transparent.
     */
    public static final String DEFAULT_TRANSPRENT_COLOR_STR="#00000000";
    // 空数据
    public static ResColorModel getNoneData() {
        Object result = PatchProxy.apply(null, null, ResColorModel.class,
                "1");
        if (result != PatchProxyResult.class){
            return (ResColorModel) result;
        }
        ResColorModel model = new ResColorModel();
        model.colorInt=DEFAULT_TRANSPRENT_COLOR_STR;
        // selectedDrawableResId is left at 0.
        model.drawableResId=R.drawable.edit_pop_style_null_s;
        return model;
    }


    public ResColorModel(String colorInt) {
        this.colorInt = colorInt;
    }

}
