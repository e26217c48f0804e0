package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Nullable;

/**
 * The JSON a conversation keeps in its extra bytes (ImListFragment reads and rewrites it);
 * aiBot marks a conversation with an AI bot.
 */
public class ConversationExtra {
    @Nullable
    private Boolean aiBot;

    @Nullable
    public Boolean isAiBot() {
        return aiBot;
    }

    public void setAiBot(@Nullable Boolean aiBot) {
        this.aiBot = aiBot;
    }
}
