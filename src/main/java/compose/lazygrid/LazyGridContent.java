/*
 * Captures a fixed set of grid arguments in a Function2 so they can be replayed. The constructor
 * stores every value in a final field, and invoke passes them, in the same order, to c_2.a
 * together with the Composer and Integer it receives. Nothing changes after construction, so every
 * invocation passes identical arguments apart from the two call-time ones. The fields keep the
 * constructor parameter names, except that lazyGridState is stored as state.
 */
package compose.lazygrid;

import androidx.compose.runtime.Composer;

import com.kwai.kcmp.compose.foundation.lazy.grid.LazyGridState;
import com.kwai.kcmp.compose.foundation.lazy.grid.c_2;

import app.compose.flow.FlowSpacing;

import kotlin.jvm.functions.Function2;

public final class LazyGridContent implements Function2 {
    public LazyGridContent(
            final LazyGridItemProvider itemProvider,
            final com.kwai.kcmp.compose.ui.g_2 modifier,
            final LazyGridState lazyGridState,
            final FlowSpacing spanLayoutProvider,
            final boolean reverseLayout,
            final com.kwai.kcmp.compose.foundation.layout.b_2.e_2 horizontalArrangement,
            final com.kwai.kcmp.compose.foundation.layout.b_2.m verticalArrangement,
            final boolean userScrollEnabled,
            final boolean isVertical,
            final int crossAxisCount,
            final functions.Function1 itemKeyFn,
            final int spanCount,
            final int contentPaddingStart,
            final int contentPaddingEnd
    ) {
        // References are stored exactly as given, with no null checks and no copies.
        this.itemProvider = itemProvider;
        this.modifier = modifier;
        this.state = lazyGridState;
        this.spanLayoutProvider = spanLayoutProvider;
        this.reverseLayout = reverseLayout;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.userScrollEnabled = userScrollEnabled;
        this.isVertical = isVertical;
        this.crossAxisCount = crossAxisCount;
        this.itemKeyFn = itemKeyFn;
        this.spanCount = spanCount;
        this.contentPaddingStart = contentPaddingStart;
        this.contentPaddingEnd = contentPaddingEnd;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 must be a Composer and o2 an Integer; anything else throws ClassCastException before
        // c_2.a runs. The argument order must match c_2.a's parameters exactly, because
        // neighbouring booleans and ints share a type, so a swap would still compile.
        return c_2.a(
                itemProvider,
                modifier,
                state,
                spanLayoutProvider,
                reverseLayout,
                horizontalArrangement,
                verticalArrangement,
                userScrollEnabled,
                isVertical,
                crossAxisCount,
                itemKeyFn,
                spanCount,
                contentPaddingStart,
                contentPaddingEnd,
                (Composer) o1,
                (Integer) o2
        );
    }

    /**
     * These fields are public and final, so other code can read the captured values, but only the
     * constructor sets them.
     */
    public final LazyGridItemProvider itemProvider;
    public final com.kwai.kcmp.compose.ui.g_2 modifier;
    public final LazyGridState state;
    public final FlowSpacing spanLayoutProvider;
    public final boolean reverseLayout;
    public final com.kwai.kcmp.compose.foundation.layout.b_2.e_2 horizontalArrangement;
    public final com.kwai.kcmp.compose.foundation.layout.b_2.m verticalArrangement;
    public final boolean userScrollEnabled;
    public final boolean isVertical;
    public final int crossAxisCount;
    public final functions.Function1 itemKeyFn;
    public final int spanCount;
    public final int contentPaddingStart;
    public final int contentPaddingEnd;
}
