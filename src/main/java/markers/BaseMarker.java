/*
 * Empty marker interface refining Marker; it adds no methods.
 */
package markers;

public interface BaseMarker extends Marker {
}
