/*
 * Empty marker refining LeafMarker, so implementers are also Marker.
 */
package markers;

public interface SubLeafMarker extends LeafMarker {
}
