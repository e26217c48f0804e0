/*
 * Declares an int mapping with a forward direction, apply, and a reverse one, revert. IDENTITY,
 * reachable through HOLDER, returns each input unchanged in both directions, so apply(5) and
 * revert(5) both give 5.
 */
package app.mapping;

import org.jetbrains.annotations.NotNull;

public interface IntMapper {

    @NotNull
    public static final IntMapperHolder HOLDER = IntMapperHolder.INSTANCE;

    int apply(int value);

    int revert(int value);

    public static final class IntMapperHolder {
        public static final IntMapperHolder INSTANCE = new IntMapperHolder();
        @NotNull
        public static final IntMapper IDENTITY = new IntMapper(){

            public int apply(int value) {
                return value;
            }

            public int revert(int value) {
                return value;
            }
        };

        @NotNull
        public final IntMapper getIdentity() {
            return IDENTITY;
        }
    }
}
