/*
 * Empty marker with a nested NestedMarker; both extend Marker independently.
 */
package markers;

public interface NestingMarker extends Marker {

    interface NestedMarker extends Marker {
    }
}
