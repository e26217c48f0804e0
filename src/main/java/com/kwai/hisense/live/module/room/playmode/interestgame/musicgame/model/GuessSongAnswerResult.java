/*
 * Holds whether a guess-song answer was correct. correct starts as false but is a nullable
 * Boolean, so the setter or JSON can still make it null.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class GuessSongAnswerResult extends BaseItem {
    /**
     * 是否正确
     */
    @Nullable
    public Boolean correct = false;

    @Nullable
    public final Boolean getCorrect() {
        return this.correct;
    }

    public final void setCorrect(@Nullable Boolean correct) {
        this.correct = correct;
    }
}
