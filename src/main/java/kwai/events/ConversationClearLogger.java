/*
 * Writes a debug log line when a conversation clear is reported, including the category id that
 * was passed in.
 */
package kwai.events;

import com.kwai.imsdk.OnKwaiConversationChangeListener;

import log.LogUtils2;

public final class ConversationClearLogger {
    public static void onConversationClear(OnKwaiConversationChangeListener onKwaiConversationChangeListener, int categoryId) {
        LogUtils2.debug("onKwaiConversationClear categoryId: " + categoryId);
    }
}
