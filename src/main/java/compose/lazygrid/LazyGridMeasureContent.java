/*
 * Holds fifteen grid arguments, including a MeasureProvider and an isPinned flag, in final fields.
 * Each time this Function2 is invoked, it replays them through f_2.c together with the Composer
 * and Integer passed to invoke. The constructor only assigns values, storing lazyGridState as
 * state, so every call sees the same captured arguments apart from the two call-time ones.
 */
package compose.lazygrid;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridState;
import com.kwai.kcmp.compose.foundation.lazy.grid.f_2;

import app.compose.flow.FlowSpacing;

import kotlin.jvm.functions.Function2;

public final class LazyGridMeasureContent implements Function2 {
    public LazyGridMeasureContent(
            final com.kwai.kcmp.compose.ui.g_2 modifier,
            final LazyGridState lazyGridState,
            final MeasureProvider measurePolicy,
            final FlowSpacing spanLayoutProvider,
            final boolean reverseLayout,
            final boolean userScrollEnabled,
            final boolean isVertical,
            final boolean isPinned,
            final com.kwai.kcmp.compose.foundation.layout.b_2.m horizontalArrangement,
            final com.kwai.kcmp.compose.foundation.layout.b_2.e_2 verticalArrangement,
            final int crossAxisCount,
            final functions.Function1 itemKeyFn,
            final int spanCount,
            final int contentPaddingStart,
            final int contentPaddingEnd
    ) {
        // Parameters are stored exactly as given, with no null checks and no copies.
        this.modifier = modifier;
        this.state = lazyGridState;
        this.measurePolicy = measurePolicy;
        this.spanLayoutProvider = spanLayoutProvider;
        this.reverseLayout = reverseLayout;
        this.userScrollEnabled = userScrollEnabled;
        this.isVertical = isVertical;
        this.isPinned = isPinned;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.crossAxisCount = crossAxisCount;
        this.itemKeyFn = itemKeyFn;
        this.spanCount = spanCount;
        this.contentPaddingStart = contentPaddingStart;
        this.contentPaddingEnd = contentPaddingEnd;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 is cast to Composer and o2 to Integer, so other types throw ClassCastException. The
        // argument order must line up with f_2.c's parameters, because several neighbouring
        // booleans and ints share a type, so a reordering would compile silently.
        return f_2.c(
                modifier, state, measurePolicy, spanLayoutProvider, reverseLayout, userScrollEnabled, isVertical, isPinned,
                horizontalArrangement, verticalArrangement, crossAxisCount, itemKeyFn, spanCount, contentPaddingStart, contentPaddingEnd, (Composer) o1, (Integer) o2
        );
    }

    /**
     * Public final fields expose the captured arguments for reading; only the constructor assigns
     * them.
     */
    public final com.kwai.kcmp.compose.ui.g_2 modifier;
    public final LazyGridState state;
    public final MeasureProvider measurePolicy;
    public final FlowSpacing spanLayoutProvider;
    public final boolean reverseLayout;
    public final boolean userScrollEnabled;
    public final boolean isVertical;
    public final boolean isPinned;
    public final com.kwai.kcmp.compose.foundation.layout.b_2.m horizontalArrangement;
    public final com.kwai.kcmp.compose.foundation.layout.b_2.e_2 verticalArrangement;
    public final int crossAxisCount;
    public final functions.Function1 itemKeyFn;
    public final int spanCount;
    public final int contentPaddingStart;
    public final int contentPaddingEnd;
}
