/*
 * Holds one recording's scoring response. It has the per-dimension scores, the pitch range, an
 * average, flags for whether score and timbre details are present, and a timbre classification
 * index, name and similarity. copy returns a new ScoreDetail carrying the same values.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 录音评分返回结构
 */

public class ScoreDetail extends BaseItem {
    public float emotionScore;//表情分数
    public int fundamentalFrequencyHigh;//音频基频最高值
    public int fundamentalFrequencyLow;//音频基频最低值
    public float pitchScore;//音高分数
    public float rhythmScore;//节奏分数
    public float skillScore;//技巧分数
    public float timbreScore;//音色分数
    public float avgScore;//平均得分
    public boolean hasScoreDetail = false; //是否有分数详情
    public boolean hasTimbreDetail = false; //是否有音色详情
    public int timbreClassificationIndex;//音色分类标签对应的索引
    public String timbreClassificationName;//音色分类标签
    public float timbreClassificationSimilarity;//音色分类与目标音色的相似度

    public ScoreDetail copy() {
        // A PatchProxy.apply result other than PatchProxyResult.class replaces the copy. Otherwise
        // each field is copied by value, and timbreClassificationName shares the same String,
        // which cannot change.
        Object patchResult = PatchProxy.apply(null, this, ScoreDetail.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ScoreDetail) patchResult;
        }
        ScoreDetail detail = new ScoreDetail();
        detail.emotionScore = emotionScore;
        detail.fundamentalFrequencyHigh = fundamentalFrequencyHigh;
        detail.fundamentalFrequencyLow = fundamentalFrequencyLow;
        detail.pitchScore = pitchScore;
        detail.rhythmScore = rhythmScore;
        detail.skillScore = skillScore;
        detail.timbreScore = timbreScore;
        detail.avgScore = avgScore;
        detail.hasScoreDetail = hasScoreDetail;
        detail.hasTimbreDetail = hasTimbreDetail;
        detail.timbreClassificationIndex = timbreClassificationIndex;
        detail.timbreClassificationName = timbreClassificationName;
        detail.timbreClassificationSimilarity = timbreClassificationSimilarity;
        return detail;
    }
}
