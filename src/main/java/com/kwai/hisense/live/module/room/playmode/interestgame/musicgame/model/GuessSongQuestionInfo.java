/*
 * Holds the current guess-song question in two nullable slots, emojiQuestion and listenQuestion.
 * No type field exists here, so callers can tell the question kind only by which slot is non-null,
 * and nothing stops both or neither from being set.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

/**
 * 猜歌题目信息
 */
public final class GuessSongQuestionInfo extends BaseItem {
    /**
     * 表情答案题目
     */
    @SerializedName("emojiQuestion")
    @Nullable
    public GuessSongGameEmojiQuestionInfo emojiQuestion;
    /**
     * 听音乐/听前奏题目
     */
    @SerializedName("listenQuestion")
    @Nullable
    public GuessSongGameListenQuestionInfo listenQuestion;

    @Nullable
    public final GuessSongGameEmojiQuestionInfo getEmojiQuestion() {
        return this.emojiQuestion;
    }

    @Nullable
    public final GuessSongGameListenQuestionInfo getListenQuestion() {
        return this.listenQuestion;
    }

    public final void setEmojiQuestion(@Nullable GuessSongGameEmojiQuestionInfo emojiQuestion) {
        this.emojiQuestion = emojiQuestion;
    }

    public final void setListenQuestion(@Nullable GuessSongGameListenQuestionInfo listenQuestion) {
        this.listenQuestion = listenQuestion;
    }
}
