package panel;

import org.jetbrains.annotations.NotNull;

/**
 * A record screen that can open its effect and style panels for the fragments it holds; the panels
 * report under the screen's record session.
 */
public interface PanelOpener {
    void openEffectPanel();

    void openStylePanel();

    @NotNull
    String getSessionId();
}
