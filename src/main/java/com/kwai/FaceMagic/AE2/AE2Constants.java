/*
 * Holds constants shared by the AE2 classes: per-document limits, a floating-point tolerance,
 * asset id strings and prefixes, and layer-type flags.
 */
package com.kwai.FaceMagic.AE2;

public interface AE2Constants {
 public final static int FMAE2_DOC_MAX_LAYER = 10;
 public final static int FMAE2_DOC_MAX_SHADOW = 10;
 public final static int FMAE2_DOC_MAX_INNERSHADOW = 10;
 public final static int FMAE2_DOC_MAX_STROKE = 10;

 public final static double FMAE2_FLOAT_EPS = 1e-5;
 public final static String FMAE2_ASSET_DEFAULT_FONT_ID = "ae2_default_font";
 /**
  * The layer types are distinct powers of two from 1 to 64, so several can be OR-ed into one mask,
  * e.g. IMAGE | LUT = 2 | 4 = 6.
  */
 public final static int FMAE2_LAYER_TYPE_COLOR = 1;
 public final static int FMAE2_LAYER_TYPE_IMAGE = 2;
 public final static int FMAE2_LAYER_TYPE_LUT = 4;
 public final static int FMAE2_LAYER_TYPE_IMAGE_SEQ = 8;
 public final static int FMAE2_LAYER_TYPE_COMPOSITION = 16;
 public final static int FMAE2_LAYER_TYPE_FONT = 32;
 public final static int FMAE2_LAYER_TYPE_TEXTANIM = 64;
 public final static String FMAE2_ASSET_ADBE_Apply_Color_LUT = "ADBE Apply Color LUT_";
 public final static String FMAE2_ASSET_LAYER_COLOR = "layerColor_";
 /**
  * Equals FMAE2_ASSET_LAYER_COLOR followed by the hex color #ffffff.
  */
 public final static String FMAE2_ASSET_LAYER_COLOR_WHITE = "layerColor_#ffffff";
 public final static String FMAE2_NO_CACHE = "__NC__";
 public final static int FMAE2_MAX_CACHE_FONT_SIZE = 5;

    public final static String AE2_COMP_MARKER_MAIN_TRACK = "AE2Comp_MainTrack";
    public final static String AE2_COMP_MARKER_MAIN_TRACK_BG = "AE2Comp_MainTrack_Bg";
    /**
     * 使用 AEMark 从视频层获取 FM 信息
     */
    public final static String FM_AEMARKER_ATTACH_FM_TO_LAYER = "k_afm2l";


}
