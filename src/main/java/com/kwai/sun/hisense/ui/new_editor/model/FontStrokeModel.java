/*
 * Styled-text preset that keeps its colors and stroke thickness as strings, along with a preview
 * image URL and an index. getNoneData builds the empty preset. isNone tests for it by a missing
 * font color and image, and isSameData compares the stored strings with int values after parsing
 * them.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

/**
 * 字幕花字model
 */
public class FontStrokeModel  extends ResColorModel {
    public int indexId;
    public String showImgUrl;
    public String fontColor;
    public String borderColor;
    public String bgColor;
    public String strokeThick;

    public static FontStrokeModel getNoneData(){
        Object result = PatchProxy.apply(null, null, FontStrokeModel.class,
                "1");
        if (result != PatchProxyResult.class){
            return (FontStrokeModel) result;
        }
        // Only indexId is set; the color, thickness and URL fields stay null.
        FontStrokeModel mode = new FontStrokeModel();
        mode.indexId=0;
        return mode;
    }

    public boolean isNone(){
        Object result = PatchProxy.apply(null, FontStrokeModel.this, FontStrokeModel.class,
                "3");
        if (result != PatchProxyResult.class){
            return (Boolean) result;
        }
        return TextUtils.isEmpty(fontColor)&&TextUtils.isEmpty(showImgUrl);
    }

    /**
     * Returns true only when all four stored strings are non-blank and match after trimming. For
     * example, fontColor "#FFFFFFFF" parses to -1, and strokeThick " 2 " matches 2. Any null or
     * blank field gives false. A string that Color.parseColor or Integer.valueOf cannot parse
     * throws instead of returning false.
     */
    public boolean isSameData(@ColorInt int fontColorInt,int borderColorInt,int bgColorInt,int storkeThick){
        if(PatchProxy.isSupport(FontStrokeModel.class)){
            Object result = PatchProxy.applyFourRefs(fontColorInt,borderColorInt,bgColorInt,storkeThick,
                    FontStrokeModel.this, FontStrokeModel.class,
                    "2");
            if (result != PatchProxyResult.class){
                return (Boolean) result;
            }
        }
        if(fontColor!=null&&!TextUtils.isEmpty(fontColor.trim())&&Color.parseColor(fontColor.trim())==fontColorInt){
            if(borderColor!=null&&!TextUtils.isEmpty(borderColor.trim())&&Color.parseColor(borderColor.trim())==borderColorInt){
                if(bgColor!=null&&!TextUtils.isEmpty(bgColor.trim())&&Color.parseColor(bgColor.trim())==bgColorInt){
                    if(strokeThick!=null&&!TextUtils.isEmpty(strokeThick.trim())&&Integer.valueOf(strokeThick.trim())==storkeThick){
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
