/*
 * Keyboard panel entry that reports PanelEnum.KEYBOARD and keeps a settable int index.
 */
package app.inputpanel;

import com.kwai.hisense.features.social.im.util.PanelEnum;

import org.jetbrains.annotations.NotNull;

public final class KeyboardPanelItem extends PanelItem {

    public int index;

    @Override
    public int getLabelColor() {
        // The index doubles as the value applySelectedState passes as the content view's layout
        // height.
        return index;
    }

    @NotNull
    @Override
    public PanelEnum getPanelType() {
        return PanelEnum.KEYBOARD;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
