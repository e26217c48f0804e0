/*
 * Maps a brush size level to two pixel sizes, each given in dp and converted through the
 * application context. GraffitiBrushView uses the dot size.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.grafiiti;

import androidx.annotation.IntRange;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.chat.components.utils.DisplayUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 画笔尺寸转换工具
 * @see GraffitiBrushView
 * @see GraffitiPanelView 
 */
public class GraffitiBrushEnum {

  public static final int SIZE_LEVEL_0 = 0;
  public static final int SIZE_LEVEL_1 = 1;
  public static final int SIZE_LEVEL_2 = 2;
  public static final int SIZE_LEVEL_3 = 3;
  public static final int SIZE_LEVEL_4 = 4;

  /**
   * 类型限制
   */
  @IntRange(from = SIZE_LEVEL_0, to = SIZE_LEVEL_4)
  @Retention(RetentionPolicy.SOURCE)
  public @interface GBE {}

  /**
   * Levels 4, 3 and 2 give 26, 12 and 6 dp; level 1, level 0 and any other value fall through to 3
   * dp.
   */
  public static int getOutlineSize(@GBE int size) {
    int outSize;
    if (SIZE_LEVEL_4 == size) {
      outSize = DisplayUtils.dip2px(GlobalData.app(), 26f);
    }else if (SIZE_LEVEL_3 == size) {
      outSize = DisplayUtils.dip2px(GlobalData.app(), 12f);
    }else if (SIZE_LEVEL_2 == size) {
      outSize = DisplayUtils.dip2px(GlobalData.app(), 6f);
    } else{
      outSize = DisplayUtils.dip2px(GlobalData.app(), 3f);
    }
    return outSize;
  }

  /**
   * Same ladder for the palette dot: 16, 12 and 7 dp, else 4 dp. The view halves it into a radius,
   * so level 4 draws an 8 dp radius.
   */
  public static int getPaletteDotSize(@GBE int size) {
    int dotSize;
    if (SIZE_LEVEL_4 == size) {
      dotSize = DisplayUtils.dip2px(GlobalData.app(), 16f);
    }else if (SIZE_LEVEL_3 == size) {
      dotSize = DisplayUtils.dip2px(GlobalData.app(), 12f);
    }else if (SIZE_LEVEL_2 == size) {
      dotSize = DisplayUtils.dip2px(GlobalData.app(), 7f);
    } else{
      dotSize = DisplayUtils.dip2px(GlobalData.app(), 4f);
    }
    return dotSize;
  }

}
