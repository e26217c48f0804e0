/*
 * Empty marker refining ExtendedMarker, a sibling of DeepMarker.
 */
package markers;

public interface WideMarker extends ExtendedMarker {
}
