package com.kwai.imsdk;

import androidx.annotation.Nullable;

import java.util.List;

public interface OnKwaiConversationChangeListener {
    public void onKwaiConversationChanged(int reason, @Nullable List<KwaiConversation> conversations);

    public void onKwaiConversationDelete(int reason, List<KwaiConversation> conversations);

    /**
     * The conversations of a category were cleared; a listener that keeps no per-category list
     * has nothing to do.
     */
    default void onKwaiConversationClear(int category) {
    }
}
