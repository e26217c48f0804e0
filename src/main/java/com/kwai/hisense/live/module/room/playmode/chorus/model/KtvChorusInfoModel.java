/*
 * Gson-mapped chorus state: a duet flag, a map from user ID to a long, the chorister count and a
 * full flag, a score-publishing flag, the lead singer and top chorister results, and the room's
 * total score.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.HashMap;

public class KtvChorusInfoModel extends BaseItem {

    @SerializedName("duet")
    public boolean duet;

    //用户ID - 是否已通知extra 是 0，否没有此条记录
    @SerializedName("aryaUsers")
    public HashMap<String, Long> aryaUserMap;

    @SerializedName("chorusSingerCnt")
    public int chorusSingerCount;

    //伴唱是否已满员
    @SerializedName("choristFull")
    public boolean choristFull;

    //字段内有主唱或者伴唱中至少1人开mic=1打分action=1时为true
    @SerializedName("publishScore")
    public boolean publishScore;

    //主唱
    @SerializedName("leadSinger")
    public ChorusSingerResult leadSinger;

    //伴唱
    @SerializedName("topChorist")
    public ArrayList<ChorusSingerResult> topChorist;

    //大厅总分
    @SerializedName("totalScore")
    public int totalScore;

    /**
     * 单个歌手成绩数据结构
     */
    public static class ChorusSingerResult extends BaseItem {
        /**
         * These fields have no SerializedName, so Gson matches them by their own names. With the
         * default naming, the JSON keys must be userInfo, score and perfect.
         */
        public IxreNixUser userInfo;
        public int score;
        public boolean perfect;
    }
}
