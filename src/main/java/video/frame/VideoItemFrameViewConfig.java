/*
 * Holds one constant view-name string, exposed both as a public field and through a static getter.
 */
package video.frame;

import org.jetbrains.annotations.NotNull;

public final class VideoItemFrameViewConfig {
    public static final boolean INSTANCE = true;

    @NotNull
    public static final String viewName = "VideoItemFrameView";

    @NotNull
    public static final String getViewName() {
        return viewName;
    }
}
