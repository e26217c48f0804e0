/*
 * Model for an emoji guess-song question: a picture URL, a string of candidate characters, the
 * expected answer length and the answer itself. Each is exposed through a plain getter and setter
 * with no checks.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

/**
 * 表情答案题目
 */
public final class GuessSongGameEmojiQuestionInfo extends BaseItem {
    /**
     * 答案
     */
    @SerializedName("answer")
    @Nullable
    public String answer;
    /**
     * 答案长度，对应几个框
     */
    @SerializedName("answerLength")
    @Nullable
    public Integer answerLength = 0;
    /**
     * 候选字列表
     */
    @SerializedName("candidateWords")
    @Nullable
    public String candidateWords;
    /**
     * 表情图片
     */
    @SerializedName("emojiPicUrl")
    @Nullable
    public String emojiPicUrl;

    @Nullable
    public final String getAnswer() {
        return this.answer;
    }

    @Nullable
    public final Integer getAnswerLength() {
        return this.answerLength;
    }

    @Nullable
    public final String getCandidateWords() {
        return this.candidateWords;
    }

    @Nullable
    public final String getEmojiPicUrl() {
        return this.emojiPicUrl;
    }

    public final void setAnswer(@Nullable String answer) {
        this.answer = answer;
    }

    public final void setAnswerLength(@Nullable Integer answerLength) {
        this.answerLength = answerLength;
    }

    public final void setCandidateWords(@Nullable String candidateWords) {
        this.candidateWords = candidateWords;
    }

    public final void setEmojiPicUrl(@Nullable String emojiPicUrl) {
        this.emojiPicUrl = emojiPicUrl;
    }
}
