/*
 * Marker scope that adds nothing itself; it inherits start and end indices, offset, weight and
 * horizontal alignment modifiers.
 */
package app.compose.flow;

import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.foundation.layout.ExperimentalLayoutApi;
import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;

@LayoutScopeMarker
@Immutable
@ExperimentalLayoutApi
public interface FlowContentScope extends FlowIndexScope {
}
