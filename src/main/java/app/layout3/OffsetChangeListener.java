package app.layout3;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;

@NoOp
public interface OffsetChangeListener extends Modifier.Element {
    /**
     * Receives each changed offset as a single long value.
     */
    void onOffsetChanged(long offset);
}
