/*
 * A modifier element into which a StateReader is set through setReader.
 */
package app.state;

import androidx.compose.runtime.Stable;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;

import org.jetbrains.annotations.NotNull;

@Stable
@NoOp
public interface StateObserver extends Modifier.Element {
    void setReader(@NotNull StateReader stateReader);
}
