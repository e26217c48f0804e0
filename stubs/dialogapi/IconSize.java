// Stand-in for the Kwai popup library's icon size (outside code, not served): the width and height a
// dialog's icon takes (layout values, WRAP_CONTENT included) and the aspect ratio to keep (0 for none).
package dialogapi;

public class IconSize {
    private final int width;
    private final int height;
    private final float aspectRatio;

    public IconSize(int width, int height, float aspectRatio) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
