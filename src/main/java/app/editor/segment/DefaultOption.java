/*
 * Stateless Marker implementation; SingletonHolder keeps one shared instance of it.
 */
package app.editor.segment;

public final class DefaultOption implements Marker {
}
