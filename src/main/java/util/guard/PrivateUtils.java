/*
 * Two guards that always throw UnsupportedOperationException whatever argument they receive, so
 * any call to them fails.
 */
package util.guard;

public final class PrivateUtils {


    public static final void unsupportedCall(@org.jetbrains.annotations.Nullable Object kclazz) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void unsupportedAccess(@org.jetbrains.annotations.Nullable Object kclazz) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
