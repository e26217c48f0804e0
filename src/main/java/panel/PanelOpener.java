package panel;

/**
 * A screen that can open the record page's effect and style panels for the fragments it holds.
 */
public interface PanelOpener {
    void openEffectPanel();

    void openStylePanel();
}
