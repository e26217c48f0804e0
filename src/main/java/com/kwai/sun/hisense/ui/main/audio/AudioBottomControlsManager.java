package com.kwai.sun.hisense.ui.main.audio;

/**
 * Shows the bottom audio controls over a host screen.
 */
public class AudioBottomControlsManager {

    private static final AudioBottomControlsManager INSTANCE = new AudioBottomControlsManager();

    private boolean showing;

    public static AudioBottomControlsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the controls off the screen, as when a new playlist replaces the one they showed.
     */
    public void hide() {
        showing = false;
    }

    /**
     * A screen that can hold the bottom audio controls.
     */
    public interface BottomControlsHost {
        /**
         * Height in pixels that the controls keep clear of at the bottom of the host; none unless
         * the host says.
         */
        default int getPriority() {
            return 0;
        }

        /** Whether the controls show on the host's current page; they do unless the host says. */
        default boolean shouldShowControls() {
            return true;
        }
    }
}
