/*
 * Reads and sets one flag saying whether a WebView is embedded; implementers hold the value.
 */
package ui.selectable;

public interface EmbedStateHolder {
    boolean isWebViewEmbedded();

    void setWebViewEmbedded(boolean isEmbedded);
}
