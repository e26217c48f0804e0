package app.media

/**
 * Both arguments are ignored, so calling reportSource has no side effect.
 */
public object SourceTypeReporter {
    @JvmStatic
    public fun reportSource(imClient: ConversationClient, fromType: String) {
        // Default implementation does nothing.
    }
}
