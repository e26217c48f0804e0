/*
 * Deprecated element interface whose implementations adjust the FocusProperties object passed to
 * applyFocusProperties.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;

import org.jetbrains.annotations.NotNull;

@NoOp
@kotlin.Deprecated(
        message = "Use Modifier.focusProperties() instead"
)
public interface FocusPropertiesNode extends Modifier.Element {

    void applyFocusProperties(@NotNull FocusProperties properties);
}
