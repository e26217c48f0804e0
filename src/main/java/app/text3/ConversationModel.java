package app.text3;

import com.kwai.imsdk.KwaiConversation;

/**
 * 会话model
 */
public class ConversationModel extends KwaiConversation {
}
