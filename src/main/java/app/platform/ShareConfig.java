package app.platform;

/**
 * Share settings that the Application fills in at start.
 */
public class ShareConfig {
    /**
     * Drawable resource shown as the logo on shared content.
     */
    public static int shareLogoRes;
}
