/*
 * Root of this empty marker hierarchy; it declares no methods.
 */
package markers;

public interface Marker {
}
