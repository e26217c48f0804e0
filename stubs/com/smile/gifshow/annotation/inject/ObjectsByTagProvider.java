package com.smile.gifshow.annotation.inject;

import java.util.Map;

/**
 * Stand-in for the MVP injection library's tagged-object lookup (outside code that no registry serves):
 * a presenter hands out objects by tag, under the "injector" tag the Injector for its class.
 */
public interface ObjectsByTagProvider {
    Map<Class, Object> getObjectsByTag(String tag);

    /** The object handed out under the tag (under "injector", the class's Injector); none by default. */
    default Object getObjectByTag(String tag) {
        return null;
    }
}
