package app.backpress;

/**
 * Marks a screen that hosts a web page and handles back presses itself (WebViewActivity).
 * IdentityCheckAction waits while such a screen is on top before it shows its dialog.
 */
public interface BackPressHandler2 {
}
