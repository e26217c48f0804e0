/*
 * Single-method callback that receives a progress value as a float.
 */
package app.ui.animation;

public interface ProgressListener {
    void onProgress(float progress);
}
