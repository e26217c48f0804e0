/*
 * Empty marker refining BaseMarker; parent of DeepMarker and WideMarker.
 */
package markers;

public interface ExtendedMarker extends BaseMarker {
}
