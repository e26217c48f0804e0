/*
 * Deprecated element interface that exposes the non-null FocusRequester attached to a modifier
 * element.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.focus.FocusRequester;
import com.kwai.kcmp.compose.ui.internal.NoOp;

import org.jetbrains.annotations.NotNull;

@NoOp
@kotlin.Deprecated(
        message = "Use FocusRequesterModifierNode instead"
)
public interface FocusRequesterNode extends Modifier.Element {

    @NotNull
    FocusRequester getFocusRequester();
}
