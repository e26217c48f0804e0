/*
 * Marker interface declaring no methods.
 */
package dl0;

public interface TypedValue {
}
