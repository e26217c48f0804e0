/*
 * Model for a listen question: questionAudioUrl plays the question, answerOption lists the
 * GuessSongGameListenOptionInfo choices, and answerAudioUrl holds the audio of the right answer.
 * None of these fields has a default, and the accessors only read and write them.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 听音乐/听前奏题目
 */
public final class GuessSongGameListenQuestionInfo extends BaseItem {
    /**
     * 正确答案对应的音频地址
     */
    @SerializedName("answerAudioUrl")
    @Nullable
    public String answerAudioUrl;
    /**
     * 听音乐，答案可选项
     */
    @SerializedName("answerOption")
    @Nullable
    public List<GuessSongGameListenOptionInfo> answerOption;
    /**
     * 问题对应的音频地址
     */
    @SerializedName("questionAudioUrl")
    @Nullable
    public String questionAudioUrl;

    @Nullable
    public final String getAnswerAudioUrl() {
        return this.answerAudioUrl;
    }

    @Nullable
    public final List<GuessSongGameListenOptionInfo> getAnswerOption() {
        return this.answerOption;
    }

    @Nullable
    public final String getQuestionAudioUrl() {
        return this.questionAudioUrl;
    }

    public final void setAnswerAudioUrl(@Nullable String answerAudioUrl) {
        this.answerAudioUrl = answerAudioUrl;
    }

    public final void setAnswerOption(@Nullable List<GuessSongGameListenOptionInfo> answerOption) {
        this.answerOption = answerOption;
    }

    public final void setQuestionAudioUrl(@Nullable String questionAudioUrl) {
        this.questionAudioUrl = questionAudioUrl;
    }
}
