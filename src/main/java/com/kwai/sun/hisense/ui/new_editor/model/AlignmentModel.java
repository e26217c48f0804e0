/*
 * Alignment option for subtitle text: icon resources plus an alignment code and a direction, which
 * getAlignType turns into a Chinese label.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.DrawableRes;

/**
 * 字幕对齐
 */
public class AlignmentModel extends ResDrawableModel {
    public static int FONT_HORIZONTAL_ALIGN=1;
    public static int FONT_VERTICAL_ALIGN=2;
    public int alignmentType;
    /**
     * @see com.kwai.sun.hisense.ui.new_editor.model.AlignmentModel#FONT_HORIZONTAL_ALIGN
     * @see com.kwai.sun.hisense.ui.new_editor.model.AlignmentModel#FONT_VERTICAL_ALIGN
     */
    public int direction;

    /**
     * isSeleted stays false because the implicit no-argument super constructor runs.
     */
    public AlignmentModel(@DrawableRes int drawableResId,@DrawableRes int selectedDrawableResId,int alignmentType,int direction){
        this.imgResId=drawableResId;
        this.imgSelectedResId=selectedDrawableResId;
        this.alignmentType=alignmentType;
        this.direction=direction;
    }

    /**
     * Direction 1 selects the horizontal labels and any other value the vertical ones. Codes map 0
     * to left or top, 2 to centered and 1 to right or bottom, so direction 2 with code 1 gives the
     * bottom-aligned label. An unknown code returns an empty string.
     */
    public String getAlignType(){
        if(direction== FONT_HORIZONTAL_ALIGN){
            if(alignmentType==0){
                return "左对齐";
            }
            else if(alignmentType==2){
                return "居中对齐";
            }
            else if(alignmentType==1){
                return "右对齐";
            }
        }
        else{
            if(alignmentType==0){
                return "顶部对齐";
            }
            else if(alignmentType==2){
                return "纵向居中对齐";
            }
            else if(alignmentType==1){
                return "底部对齐";
            }
        }
        return "";
    }
}
