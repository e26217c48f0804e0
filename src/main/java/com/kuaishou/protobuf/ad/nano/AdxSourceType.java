/*
 * Gives ad exchange sources int codes, using the same source-retained constant pattern as the
 * other code sets. Below 31, each code takes the number of the matching AdSourceType entry, for
 * example 10 and 11.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdxSourceType {
  /**
   * Values 1, 4, 5, 8, 9, 12, 22, 25 and 29 are unused, so the set is sparse.
   */
  int UNKNOWN_ADX_SOURCE_TYPE = 0;
  int ADX_TANX_SSP = 6;
  int ADX_ALI_BAICHUAN = 2;
  int ADX_BAIDU_MOBADS = 3;
  int ADX_MEITUAN_WAIMAI = 7;
  int ADX_JD_ADS = 10;
  int ADX_ALI_DONGFENG = 11;
  int ADX_NETEASE_ADS = 13;
  int ADX_TANX_DSP = 14;
  int ADX_DOMOB_DSP = 15;
  int ADX_ALI_GAME = 16;
  int ADX_IFLYTEK_DSP = 17;
  int ADX_YOUDAO_DSP = 18;
  int ADX_PINYOU_DSP = 19;
  int ADX_YOUMI_DSP = 20;
  int ADX_SANTKJ_DSP = 21;
  int ADX_ALI_ZHIZUAN = 23;
  int ADX_SOGOU = 24;
  int ADX_SUNING = 26;
  int ADX_UC_DSP = 27;
  int ADX_ZHIXING_DSP = 28;
  /**
   * 31 is declared before 30, and from 31 on the numbers no longer match AdSourceType.
   */
  int ADX_ALI_TANX_SHUCHAO = 31;
  int ADX_TECENT_GAME_DSP = 30;
  int ADX_VIPSHOP_DSP = 32;
  int ADX_GDT_DSP = 33;
  int ADX_FANCY_DSP = 34;
  int ADX_DIDI_DSP = 35;
  int ADX_MEITUAN_DSP = 36;
  int ADX_QUNAR_DSP = 37;
  int ADX_ALI_DPA = 38;
  int ADX_58 = 39;
  int ADX_BEHE = 40;
  int ADX_MOGU = 41;
  int ADX_KANGYUAN = 42;
  int ADX_YOYI = 43;
  int ADX_BAIDU_UNION = 44;
  int ADX_TECENT_INFORMATION_FLOW = 45;
}
