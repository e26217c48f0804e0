// Stand-in for androidx.room:room-rxjava2's EmptyResultSetException (the artifact is not served here): what a DAO's
// Single query ends with when its row is not found.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
