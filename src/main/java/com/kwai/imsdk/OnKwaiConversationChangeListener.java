package com.kwai.imsdk;

import androidx.annotation.Nullable;

import java.util.List;

public interface OnKwaiConversationChangeListener {
    public void onKwaiConversationChanged(int reason, @Nullable List<KwaiConversation> conversations);

    public void onKwaiConversationDelete(int reason, List<KwaiConversation> conversations);
}
