package filter;

/**
 * Stand-in for the IM SDK's conversation filter (part of the in-process IM SDK stand-in).
 * A conversation list query keeps the items that it accepts (KwaiConversationBiz reads with it).
 */
public interface ConversationFilter<T> {

    boolean test(T item);
}
