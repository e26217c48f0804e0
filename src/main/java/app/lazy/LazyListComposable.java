/*
 * Function2 that stores a full set of list arguments when it is built and, on each invoke, passes
 * them with the incoming Composer and Integer to c_2.a, returning its result. Every field is
 * final, so repeated invokes reuse identical arguments and only the two invoke arguments can
 * change between calls.
 */
package app.lazy;

import androidx.compose.runtime.Composer;

import app.compose.flow.FlowSpacing;

import com.kwai.kcmp.compose.foundation.layout.b_2;
import com.kwai.kcmp.compose.foundation.lazy.LazyListState;
import com.kwai.kcmp.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListComposable implements Function2 {

    /**
     * Parameter names and field names differ: horizontalBias lands in verticalArrangement and mVar
     * in horizontalArrangement. Go by position, because invoke forwards the fields in exactly this
     * order, so reordering either list changes which value reaches c_2.a.
     */
    public LazyListComposable(Modifier modifier, LazyListState lazyListState, FlowSpacing flowSpacing, boolean z, boolean z2, boolean z3, int i, bz0.a_2.b_2 horizontalBias, b_2.m mVar, bz0.a_2.c_2 verticalBias, b_2.e_2 e_2Var, Function1 function1, int i2, int i3, int i4) {
        this.modifier = modifier;
        this.state = lazyListState;
        this.itemProvider = flowSpacing;
        this.reverseLayout = z;
        this.verticalLayout = z2;
        this.userScrollEnabled = z3;
        this.spacing = i;
        this.verticalArrangement = horizontalBias;
        this.horizontalArrangement = mVar;
        this.verticalAlignment = verticalBias;
        this.horizontalAlignment = e_2Var;
        this.content = function1;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
        this.changedFlags2 = i4;
    }
    public final Modifier modifier;

    public final LazyListState state;

    public final FlowSpacing itemProvider;

    public final boolean reverseLayout;

    public final boolean verticalLayout;

    public final boolean userScrollEnabled;

    public final int spacing;

    public final bz0.a_2.b_2 verticalArrangement;

    public final b_2.m horizontalArrangement;

    public final bz0.a_2.c_2 verticalAlignment;

    public final b_2.e_2 horizontalAlignment;

    public final Function1 content;

    public final int changedFlags;

    public final int changedFlags1;

    public final int changedFlags2;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fails with ClassCastException unless obj is a Composer and obj2 an Integer; the three
        // changedFlags values follow content unaltered.
        return com.kwai.kcmp.compose.foundation.lazy.c_2.a(this.modifier, this.state, this.itemProvider, this.reverseLayout, this.verticalLayout, this.userScrollEnabled, this.spacing, this.verticalArrangement, this.horizontalArrangement, this.verticalAlignment, this.horizontalAlignment, this.content, this.changedFlags, this.changedFlags1, this.changedFlags2, (Composer) obj, (Integer) obj2);
    }
}
