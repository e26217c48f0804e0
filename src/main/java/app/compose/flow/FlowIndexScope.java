/*
 * Extends the offset scope with a start and end index, so content gets an index range alongside
 * offset, weight and alignment modifiers.
 */
package app.compose.flow;

import androidx.compose.runtime.Immutable;

import com.kwai.kcmp.compose.foundation.layout.ExperimentalLayoutApi;
import com.kwai.kcmp.compose.foundation.layout.LayoutScopeMarker;

@LayoutScopeMarker
@Immutable
@ExperimentalLayoutApi
public interface FlowIndexScope extends FlowOffsetScope {
    int getEndIndex();

    int getStartIndex();
}
