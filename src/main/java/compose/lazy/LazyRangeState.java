/*
 * Holds, as observable snapshot state, the range of item indices around a current index: the
 * span-aligned block that contains it, widened by prefetchCount on each side. The constructor
 * seeds the state through the factory. updateIndex recomputes only when the index really changes
 * and writes through setRange, so readers of getValue see a new range only after a move.
 */
package compose.lazy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import snapshot.MutableState;
import snapshot.SnapshotStateKt;
import snapshot.State;

import markers.DefaultConstructorMarker;

import ranges.LazyRange;
import ranges.MathUtils;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class LazyRangeState implements State<LazyRange> {

    public static final int STABILITY_FLAG = 0;

    /**
     * The factory has no fields, so this one shared instance serves every createRange call.
     */
    @NotNull
    public static final RangeFactory FACTORY = new RangeFactory(null);
    public final int span;
    public final int prefetchCount;
    @NotNull
    public final MutableState<LazyRange> state;
    /**
     * The index the current range was computed for; updateIndex compares against it to skip
     * needless work.
     */
    public int index;

    public LazyRangeState(int index, int span, int prevItemsCount) {

        this.span = span;
        this.prefetchCount = prevItemsCount;
        // With structural equality, writing a range equal to the current one does not notify
        // readers.
        this.state = SnapshotStateKt.mutableStateOf(
                LazyRangeState.RangeFactory
                        .createRange(FACTORY, index, span, prevItemsCount),
                SnapshotStateKt.structuralEqualityPolicy());
        this.index = index;
    }

    @NotNull
    @Override
    public LazyRange getValue() {
        // A result other than the PatchProxyResult marker replaces the state read.
        Object proxyResult = PatchProxy.apply(null, this, LazyRangeState.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return ((LazyRange) proxyResult);
        }
        return ((LazyRange) this.state.getValue());
    }

    public final void setRange(LazyRange range) {
        if (PatchProxy.applyVoidOneRefs(range, this, LazyRangeState.class, "2")) {
            return;
        }
        this.state.setValue(range);
    }

    public final void updateIndex(int index) {
        if (PatchProxy.isSupport(LazyRangeState.class)) {
            if (PatchProxy.applyVoidOneRefs(index, this, LazyRangeState.class, "3")) {
                return;
            }
        }
        // The same index always yields the same range, so nothing is written.
        if (index != this.index) {
            this.index = index;
            this.setRange(LazyRangeState.RangeFactory
                    .createRange(FACTORY, index, this.span, this.prefetchCount));
        }
    }

    public static final class RangeFactory {
        public RangeFactory() {
        }

        /**
         * Static entry point that only delegates to calculateRange on the given factory.
         */
        public static final LazyRange createRange(LazyRangeState.RangeFactory factory,
                                                  int index,
                                                  int span,
                                                  int prefetchCount) {
            return factory.calculateRange(index, span, prefetchCount);
        }

        public final LazyRange calculateRange(int index, int span, int prefetchCount) {
            if (PatchProxy.isSupport(LazyRangeState.RangeFactory.class)) {
                Object proxyResult =
                        PatchProxy.applyThreeRefs(index, span, prefetchCount, this, LazyRangeState.RangeFactory.class, "1");
                if (proxyResult != PatchProxyResult.class) {
                    return ((LazyRange) proxyResult);
                }
            }
            // Integer division rounds the index down to a multiple of span. For example, index 7,
            // span 3 and prefetchCount 2 give rangeStart 6 and until(4, 11); index 1 with the same
            // values clamps to until(0, 5). A span of zero throws ArithmeticException.
            int rangeStart = index / span * span;
            return MathUtils
                    .until(Math.max(rangeStart - prefetchCount, 0),
                            rangeStart + span + prefetchCount);
        }

        /**
         * The marker is ignored and the no-arg constructor runs; FACTORY is created this way with
         * null.
         */
        public RangeFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
