/*
 * Crop-ratio option: an icon, a selection flag, a RatioType code, a cell width and height, a label
 * and a numeric width-to-height ratio. getNoneData builds a single selected original-ratio entry.
 * getList builds six unselected entries in RatioType order, all sharing one cell size derived from
 * the screen.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.DrawableRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import app.process2.ResourcesHelper;

/**
 * 裁剪比例 Model
 */
public class RatioModel extends ResDrawableModel {

  /**
   * SOURCE retention keeps this annotation from reaching runtime, so type values are not checked
   * there; the constants only group the valid codes.
   */
  @Target({ElementType.FIELD, ElementType.PARAMETER})
  @Retention(RetentionPolicy.SOURCE)
  public @interface RatioType {
    int RATIO_ORIGIN = 0;
    int RATIO_9_16 = 1;
    int RATIO_3_4 = 2;
    int RATIO_1_1 = 3;
    int RATIO_4_3 = 4;
    int RATIO_16_9 = 5;
  }

  public int type;
  public int width;
  public int height;
  public String name;
  /**
   * Width over height, for example 9/16 = 0.5625; the original option uses 0 instead of a real
   * ratio.
   */
  public float ratio;

  public RatioModel(@DrawableRes int drawableResId,
      boolean isSeleted,
      int type,
      int width,
      int height,
      String name,
      float ratio
  ) {
    super(drawableResId, isSeleted);
    this.type = type;
    this.width = width;
    this.height = height;
    this.name = name;
    this.ratio = ratio;
  }

  // 空数据
  public static RatioModel getNoneData() {
    Object result = PatchProxy.apply(null, null, RatioModel.class,
        "1");
    if (result != PatchProxyResult.class){
      return (RatioModel) result;
    }
    // A 40 dp square that starts selected, unlike the list entries.
    return new RatioModel(
        R.drawable.edit_ratio_normal_selector,
        true,
        RatioType.RATIO_ORIGIN,
        ScreenUtils.dpToPx(40),
        ScreenUtils.dpToPx(40),
        ResourcesHelper.getString(R.string.ratio_original),
        0
    );
  }


  // 整体数据
  public static List<RatioModel> getList() {
    Object result = PatchProxy.apply(null, null, RatioModel.class,
        "2");
    if (result != PatchProxyResult.class){
      return (List) result;
    }

    int height = ScreenUtils.dpToPx(80);
    // This is integer division: if the short side is 1080 px and dpToPx(65) returns 195, the width
    // is 885 / 6 = 147, with the remainder dropped.
    int width = (ScreenUtils.getScreenShortSide() -
        ScreenUtils.dpToPx(65)) / 6;

    // Entries are added in RatioType code order 0 to 5, so each entry's list index equals its
    // type.
    List<RatioModel> list = new ArrayList<>();
    list.add(
        new RatioModel(R.drawable.edit_ratio_normal_selector,
            false,
            RatioType.RATIO_ORIGIN,
            width, height,
            ResourcesHelper.getString(R.string.ratio_original),
            0));
    list.add(
        new RatioModel(
            R.drawable.edit_ratio_9_16_selector,
            false,
            RatioType.RATIO_9_16,
            width,
            height,
            ResourcesHelper.getString(R.string.ratio_9_16),
            9.0F / 16.0F
        ));
    list.add(
        new RatioModel(
            R.drawable.edit_ratio_3_4_selector,
            false,
            RatioType.RATIO_3_4,
            width,
            height,
            ResourcesHelper.getString(R.string.ratio_3_4),
            3.0F / 4.0F
        ));
    list.add(
        new RatioModel(
            R.drawable.edit_ratio_1_1_selector,
            false,
            RatioType.RATIO_1_1,
            width,
            height,
            ResourcesHelper.getString(R.string.ratio_1_1),
            1
        ));
    list.add(
        new RatioModel(
            R.drawable.edit_ratio_4_3_selector,
            false,
            RatioType.RATIO_4_3,
            width,
            height,
            ResourcesHelper.getString(R.string.ratio_4_3),
            4.0F / 3.0F
        ));
    list.add(
        new RatioModel(
            R.drawable.edit_ratio_16_9_selector,
            false,
            RatioType.RATIO_16_9,
            width,
            height,
            ResourcesHelper.getString(R.string.ratio_16_9),
            16.0F / 9.0F
        )
    );
    return list;
  }
}
