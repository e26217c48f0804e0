/*
 * Empty tagging interface, implemented here by DefaultOption.
 */
package app.editor.segment;

public interface Marker {
}
