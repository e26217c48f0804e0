package inject;

import java.util.Set;

/**
 * Stand-in for the MVP injection library's generated-binder interface (outside code that no registry
 * serves): a binder fills a presenter's injected fields from a provider object (reading it through
 * BundleReader) and clears them again, and names the keys and types it reads.
 */
public interface PresenterInjector<T> {
    Set<Class> getTargetTypes();

    Set<String> getRequiredKeys();

    void inject(T target, Object provider);

    void reset(T target);
}
