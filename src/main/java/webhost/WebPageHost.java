package webhost;

import androidx.annotation.Nullable;

/**
 * A WebViewHost whose title is set through the page's own title bar (the Yoda fragment).
 */
public interface WebPageHost extends WebViewHost {
    void setPageTitle(@Nullable String title);

    @Override
    default void setTitle(@Nullable String title) {
        setPageTitle(title);
    }
}
