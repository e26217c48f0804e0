/*
 * A single no-argument callback, onResize, that passes no sizes or other data.
 */
package text.autosize;

public interface ResizeListener {
    void onResize();
}
