package inject;

import app.provider.FieldProvider;

/**
 * Stand-in for the MVP injection library's static entry to provided fields: the generated binders
 * ask it whether an object provides a named field and read it, through the provider that the app
 * installs at start.
 */
public final class BundleReader {

    private static volatile FieldProvider provider;

    private BundleReader() {
    }

    public static void setProvider(FieldProvider fieldProvider) {
        provider = fieldProvider;
    }

    public static boolean has(Object obj, String name) {
        FieldProvider current = provider;
        return current != null && obj != null && current.getFieldNames(obj).contains(name);
    }

    public static <T> T get(Object obj, String name) {
        FieldProvider current = provider;
        return current == null ? null : current.<T>getByName(obj, name);
    }

    /** Whether obj provides a field of that name (the same question as has). */
    public static boolean contains(Object obj, String name) {
        return has(obj, name);
    }

    /** The object of the given type that obj provides (obj itself when it has that type). */
    public static <T> T find(Object obj, Class<T> type) {
        FieldProvider current = provider;
        return current == null ? null : current.getByType(obj, type);
    }
}
