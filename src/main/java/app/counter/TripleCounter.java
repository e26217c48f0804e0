/*
 * Holder of three int counters that can be filled through its Builder. Each withX call stores a
 * value on the builder's single target and returns the builder for chaining, and build hands back
 * that same target. The static setters write a field and return the written value, so they can be
 * used inside expressions.
 */
package app.counter;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class TripleCounter {
    public int first;
    public int second;
    public int third;

    public TripleCounter() {
    }

    /**
     * Returns its argument: setFirst(c, 5) stores 5 and evaluates to 5.
     */
    public static int setFirst(TripleCounter counter, int first) {
        counter.first = first;
        return first;
    }

    public static int setSecond(TripleCounter counter, int second) {
        counter.second = second;
        return second;
    }

    public static int setThird(TripleCounter counter, int third) {
        counter.third = third;
        return third;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public static class Builder {
        /**
         * There is one target per builder, and build does not copy it. Calling withX after build
         * still changes the object already returned, and calling build twice gives the same
         * instance.
         */
        public final TripleCounter target = new TripleCounter();

        public Builder withFirst(int first) {
            // When a patch returns a value other than the PatchProxyResult sentinel, that value is
            // returned in place of the builder and the field is not set.
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(first, this, Builder.class, "1");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            TripleCounter.setFirst(target, first);
            return this;
        }

        public Builder withSecond(int second) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(second, this, Builder.class, "2");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            TripleCounter.setSecond(target, second);
            return this;
        }

        public Builder withThird(int third) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object result = PatchProxy.applyOneRefs(third, this, Builder.class, "3");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }

            TripleCounter.setThird(target, third);
            return this;
        }

        public TripleCounter build() {
            return target;
        }
    }
}
