/*
 * Defines twelve level steps, ranks 0 to 10, with rank 10 in an open and a closed form. STEPS
 * keeps each step at the index equal to its rank, except STEP_10_CLOSED at 11, and odd ranks plus
 * STEP_10_CLOSED are movable.
 */
package ui.option;

// 档位
public class LevelStep {

    public static final LevelStep STEP_0 = new LevelStep(0, false);
    public static final LevelStep STEP_1 = new LevelStep(1, true);
    public static final LevelStep STEP_2 = new LevelStep(2, false);
    public static final LevelStep STEP_3 = new LevelStep(3, true);
    public static final LevelStep STEP_4 = new LevelStep(4, false);
    public static final LevelStep STEP_5 = new LevelStep(5, true);
    public static final LevelStep STEP_6 = new LevelStep(6, false);
    public static final LevelStep STEP_7 = new LevelStep(7, true);
    public static final LevelStep STEP_8 = new LevelStep(8, false);
    public static final LevelStep STEP_9 = new LevelStep(9, true);
    public static final LevelStep STEP_10_OPEN = new LevelStep(10, false);
    public static final LevelStep STEP_10_CLOSED = new LevelStep(10, true);

    public static final LevelStep[] STEPS = {
        STEP_0, STEP_1, STEP_2, STEP_3, STEP_4,
        STEP_5, STEP_6, STEP_7, STEP_8, STEP_9,
        STEP_10_OPEN, STEP_10_CLOSED
    };

    public final int rank;
    public final boolean movable;

    public LevelStep(int rank, boolean movable) {
        this.rank = rank;
        this.movable = movable;
    }

    // Lower rank wins; on equal rank only a non-movable step (or STEP_9) counts as preceding.
    public boolean precedes(LevelStep step) {
        // For example, STEP_10_OPEN precedes STEP_10_CLOSED, but not the reverse.
        return rank < step.rank || (!movable || STEP_9 == this) && rank == step.rank;
    }

    public LevelStep next() {
        // A non-movable step advances one entry, STEP_2 to STEP_3 and STEP_10_OPEN to
        // STEP_10_CLOSED; a movable step returns itself.
        return !movable ? STEPS[rank + 1] : this;
    }

    public LevelStep previous() {
        // A movable step goes back one entry, or to STEP_0 when that entry is movable too: STEP_3
        // gives STEP_2, and STEP_10_CLOSED gives STEP_0 because STEP_9 is movable.
        return movable ? STEPS[rank - 1].movable ? STEP_0 : STEPS[rank - 1] : this;
    }
}
