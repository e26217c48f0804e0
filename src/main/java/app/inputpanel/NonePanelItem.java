/*
 * Panel entry that reports PanelEnum.NONE. It is built with no views, so applySelectedState and
 * applyIconRes do nothing for it.
 */
package app.inputpanel;

import com.kwai.hisense.features.social.im.util.PanelEnum;

import org.jetbrains.annotations.NotNull;

public final class NonePanelItem extends PanelItem {

    @NotNull
    @Override
    public PanelEnum getPanelType() {
        return PanelEnum.NONE;
    }

    @Override
    public int getLabelColor() {
        return 0;
    }
}
