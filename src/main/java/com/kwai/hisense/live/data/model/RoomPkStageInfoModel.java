/*
 * Gson model of one PK stage: the stage number, its timing, an optional stage task, boost-moment
 * data and an effect string, with the two nested classes modelling the task and boost objects.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class RoomPkStageInfoModel extends BaseItem {

    @SerializedName("stage")
    public int stage;

    /**
     * 阶段任务信息
     */
    @SerializedName("stageTaskInfo")
    public RoomPkStageTaskInfo stageTaskInfo;

    /**
     * 天赐助力信息
     */
    @SerializedName("boostMomentInfo")
    public RoomPkBoostMomentInfo boostMomentInfo;

    /**
     * 阶段剩余毫秒数
     */
    @SerializedName("stageLeftMillis")
    public long stageLeftMillis;

    /**
     * 从阶段开始到当前的毫秒数
     */
    @SerializedName("stageElapsedMillis")
    public long stageElapsedMillis;

    /**
     * Has no doc of its own; like the other long timing fields in this class, it is 0 when the key
     * is absent.
     */
    @SerializedName("stageStartHintKeepMillis")
    public long stageStartHintKeepMillis;

    /**
     * 是否配置了任务
     */
    @SerializedName("enableStageTask")
    public boolean enableStageTask;

    /**
     * 阶段特效
     */
    @SerializedName("stageEffect")
    public String stageEffect;

    public static class RoomPkStageTaskInfo extends BaseItem {
        /**
         * The field name differs from its JSON key, which is target.
         */
        @SerializedName("target")
        public long targetProgress;
        @SerializedName("progress")
        public long progress;
        @SerializedName("taskType")
        public int taskType;
        /**
         * scoreRatio is a String in both nested classes, so numeric use needs parsing first, and a
         * missing key leaves it null.
         */
        @SerializedName("scoreRatio")
        public String scoreRatio;
        @SerializedName("visitorFinished")
        public boolean visitorFinished;
    }

    public static class RoomPkBoostMomentInfo extends BaseItem {
        /**
         * 加速buff
         */
        @SerializedName("scoreRatio")
        public String scoreRatio;

        /**
         * 加速buff值
         */
        @SerializedName("boostScore")
        public long boostScore;

        /**
         * 助力任务是否完成状态
         */
        @SerializedName("boostTaskSuccess")
        public boolean boostTaskSuccess;
    }
}
