package app.media

import media.AsrHelper

/**
 * Both arguments are ignored, so calling reportSource has no side effect.
 */
public object SourceTypeReporter {
    @JvmStatic
    public fun reportSource(imClient: AsrHelper, fromType: String?) {
        // Default implementation does nothing.
    }
}
