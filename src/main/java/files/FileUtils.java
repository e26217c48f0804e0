package files;

/**
 * Layout values of the picture feed's cards.
 */
public final class FileUtils {
    /**
     * The dimension ratio (width:height) of a card's video holder: the list's 3:4 portrait frame.
     */
    public static String getMarginTop() {
        return "3:4";
    }
}
