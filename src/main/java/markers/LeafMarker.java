/*
 * Empty marker refining Marker directly, apart from the BaseMarker branch.
 */
package markers;

public interface LeafMarker extends Marker {
}
