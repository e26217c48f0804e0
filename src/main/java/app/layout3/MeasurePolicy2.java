/*
 * Modifier element that measures content and answers intrinsic size queries: measure builds a
 * MeasureResult from a MeasureScope, an EditInviteWordViewModel and a long, while the four
 * intrinsic methods each take an IntrinsicMeasureScope, an IntrinsicMeasurable and one int and
 * return an int size.
 */
package app.layout3;

import com.kwai.kcmp.compose.ui.Modifier;
import com.kwai.kcmp.compose.ui.internal.NoOp;
import com.kwai.kcmp.compose.ui.layout.IntrinsicMeasureScope;
import com.kwai.kcmp.compose.ui.layout.MeasureResult;
import com.kwai.kcmp.compose.ui.layout.MeasureScope;

import org.jetbrains.annotations.NotNull;

@NoOp
public interface MeasurePolicy2 extends Modifier.Element {
    int minIntrinsicWidth(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable intrinsicMeasurable, int i);

    @NotNull
    MeasureResult measure(@NotNull MeasureScope measureScope, @NotNull EditInviteWordViewModel editInviteWordViewModel, long boxWidth);

    int maxIntrinsicWidth(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable intrinsicMeasurable, int height);

    int minIntrinsicHeight(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable intrinsicMeasurable, int width);

    int maxIntrinsicHeight(@NotNull IntrinsicMeasureScope scope, @NotNull IntrinsicMeasurable intrinsicMeasurable, int height);
}
