/*
 * Exposes a source path, a clipped path and a settable clip-local path.
 */
package draft.model;

public interface ClipPathSource {
    String getLocalPath();

    String getClippedPath();

    void setClipLocalPath(String clipLocalPath);

    String getClipLocalPath();
}
