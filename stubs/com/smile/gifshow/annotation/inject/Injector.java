package com.smile.gifshow.annotation.inject;

import java.util.Set;

/**
 * Stand-in for the MVP injection library's generated-injector interface (outside code that no registry
 * serves): an injector fills a presenter's fields from the objects the presenter is bound with, and
 * clears them again; it names the keys and types it reads.
 */
public interface Injector<T> {
    Set<String> allNames();

    Set<Class> allTypes();

    void inject(T target, Object provider);

    void reset(T target);
}
