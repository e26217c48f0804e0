package app.conversation;

import com.kwai.imsdk.internal.dataobj.KwaiConversationChangeListener;

public final class ConversationChangeBinder {

    public static void bindListener(KwaiConversationChangeListener listener, int event) {
    }
}
