/*
 * Configured with a source string, priority, repeat count and start–end range, then fed float
 * progress through onProgress; exposes a URL, name and time.
 */
package constraint.widget;

public interface ProgressCallback {
    public void setSource(String stringSource);

    public void setPriority(int value);

    public void setRepeat(int value);

    public void setRange(int start, int end);

    public void onProgress(float value);

    String getUrl();

    String getName();

    long getTime();
}
