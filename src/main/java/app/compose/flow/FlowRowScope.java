/*
 * Row content scope that adds nothing to FlowSlotScope, inheriting its start and end indices and
 * every alignment modifier.
 */
package app.compose.flow;

import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.foundation.layout.ExperimentalLayoutApi;
import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;

@LayoutScopeMarker
@Immutable
@ExperimentalLayoutApi
public interface FlowRowScope extends FlowSlotScope {
}
