/*
 * Empty marker refining ExtendedMarker, so implementers are also BaseMarker.
 */
package markers;

public interface DeepMarker extends ExtendedMarker {
}
