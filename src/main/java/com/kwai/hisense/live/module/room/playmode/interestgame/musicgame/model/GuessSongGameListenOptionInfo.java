/*
 * One answer choice in a listen question: text is what gets shown, and correct marks the right
 * choice. The correct option is found by scanning the list for correct equal to TRUE.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

/**
 * 听音乐题目中，答案选项信息
 */
public final class GuessSongGameListenOptionInfo extends BaseItem {
    /**
     * 是否为正确答案
     */
    @SerializedName("correct")
    @Nullable
    public Boolean correct;
    /**
     * 答案文本
     */
    @SerializedName("text")
    @Nullable
    public String text;

    @Nullable
    public final Boolean getCorrect() {
        return this.correct;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setCorrect(@Nullable Boolean correct) {
        this.correct = correct;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }
}
