/*
 * Offers the same index, span, weight and cross fraction accessors as FlowPlaceable, but on the
 * alignment branch of scopes rather than the weight branch.
 */
package app.compose.flow;

import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.foundation.layout.ExperimentalLayoutApi;
import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;

@LayoutScopeMarker
@Immutable
@ExperimentalLayoutApi
public interface FlowSizedScope extends FlowAlignScope {
    float getCrossFraction();

    int getIndex();

    int getSpan();

    float getWeight();
}
