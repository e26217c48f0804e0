/*
 * Gives each ad source an int code, as static final constants of a source-retained annotation that
 * the compiler inlines into callers. The codes run from 0 to 35 with no gaps.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdSourceType {
    int UNKNOWN_SOURCE_TYPE = 0;
    int DSP = 1;
    int ALI_BAICHUAN = 2;
    int BAIDU_MOBADS = 3;
    int FANS_TOP = 4;
    int AD_SOCIAL = 5;
    int TANX_SSP = 6;
    int MEITUAN_WAIMAI = 7;
    int GR_PHOTO = 8;
    int GR_LIVE = 9;
    int JD_ADS = 10;
    int ALI_DONGFENG = 11;
    int MERCHANT = 12;
    int NETEASE_ADS = 13;
    int TANX_DSP = 14;
    int DOMOB_DSP = 15;
    int ALI_GAME = 16;
    int IFLYTEK_DSP = 17;
    int YOUDAO_DSP = 18;
    int PINYOU_DSP = 19;
    int YOUMI_DSP = 20;
    int SANTKJ_DSP = 21;
    int ADX = 22;
    int ALI_ZHIZUAN = 23;
    int SOGOU_DSP = 24;
    int FANS_TOP_LIVE = 25;
    int SUNING_DSP = 26;
    int UC_DSP = 27;
    int ZHIXING_DSP = 28;
    int MEITUAN_POI = 29;
    int TECENT_GAME_DSP = 30;
    /**
     * From 31 on, these numbers no longer line up with AdxSourceType, where 31 and 32 name other
     * sources, so a value can't be copied across from there on.
     */
    int DPA = 31;
    int BRAND = 32;
    int FANS_TOP_OPERATION = 33;
    int QUICK_TASK = 35;
    /**
     * 34 is declared after 35, so the listing order is not the numeric order.
     */
    int FANS_TOP_LIVE_BY_DSP = 34;
}
