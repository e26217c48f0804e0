package identity;

/**
 * Ids of objects by identity (not by equals).
 */
public final class IdentityUtils {
    private IdentityUtils() {
    }

    public static int idOf(Object object) {
        return System.identityHashCode(object);
    }
}
