/*
 * Process-wide registry of pluggable host implementations: image loading, logging, error
 * reporting, typeface host, player factories, integer config reading, task running, view creation
 * and bridge events. Every slot is a public static field, so the singleton's getters and setters
 * and direct field writes all act on the same shared values. Every getter may return null until
 * its slot has been assigned, and callers must check for that.
 */
package media.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComponentRegistry {

    /**
     * Lets callers reach the getters and setters through an instance even though all state is
     * static; nothing else is stored on it.
     */
    @NotNull
    public static final ComponentRegistry instance = new ComponentRegistry();

    @Nullable
    public static ApngPlayerFactory apngPlayerFactory;

    @Nullable
    public static DrawableLoader drawableLoader;

    @Nullable
    public static EventReporter eventReporter;

    @Nullable
    public static ErrorReporter errorReporter;

    /**
     * Exposed as getHostCallback and setHostCallback despite its TypefaceHost type.
     */
    @Nullable
    public static TypefaceHost hostCallback;

    @Nullable
    public static PagPlayerFactory pagPlayerFactory;

    @Nullable
    public static IntConfigReader intConfigReader;

    @Nullable
    public static MainThreadRunner mainThreadRunner;

    @Nullable
    public static ViewFactory viewFactory;

    @Nullable
    public static BridgeEventHandler bridgeHandler;

    /**
     * Five slots lack a setter: apngPlayerFactory, pagPlayerFactory, intConfigReader, viewFactory
     * and this one; they are assigned by writing the static field directly.
     */
    @Nullable
    public static VideoPlayerFactory videoPlayerFactory;

    // ==================== Getter 方法 ====================

    @Nullable
    public final DrawableLoader getDrawableLoader() {
        return drawableLoader;
    }

    @Nullable
    public final EventReporter getEventReporter() {
        return eventReporter;
    }

    @Nullable
    public final TypefaceHost getHostCallback() {
        return hostCallback;
    }

    @Nullable
    public final PagPlayerFactory getPagPlayerFactory() {
        return pagPlayerFactory;
    }

    @Nullable
    public final ApngPlayerFactory getApngPlayerFactory() {
        return apngPlayerFactory;
    }

    @Nullable
    public final VideoPlayerFactory getVideoPlayerFactory() {
        return videoPlayerFactory;
    }

    @Nullable
    public final BridgeEventHandler getBridgeHandler() {
        return bridgeHandler;
    }

    @Nullable
    public final ViewFactory getViewFactory() {
        return viewFactory;
    }

    @Nullable
    public final IntConfigReader getIntConfigReader() {
        return intConfigReader;
    }

    @Nullable
    public final MainThreadRunner getMainThreadRunner() {
        return mainThreadRunner;
    }

    @Nullable
    public final ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    // ==================== Setter 方法 ====================

    public final void setHostCallback(@Nullable TypefaceHost callback) {
        // Setters store null as readily as a value, so passing null clears a slot.
        hostCallback = callback;
    }

    public final void setDrawableLoader(@Nullable DrawableLoader loader) {
        drawableLoader = loader;
    }

    public final void setEventReporter(@Nullable EventReporter reporter) {
        eventReporter = reporter;
    }

    public final void setBridgeHandler(@Nullable BridgeEventHandler handler) {
        bridgeHandler = handler;
    }

    public final void setMainThreadRunner(@Nullable MainThreadRunner runner) {
        mainThreadRunner = runner;
    }

    public final void setErrorReporter(@Nullable ErrorReporter reporter) {
        errorReporter = reporter;
    }
}
