package app.math;

public class MathUtils {

    public static int parityFactor(int value) {
        return value % 2 == 0 ? 2 : 1;
    }

    @Deprecated
    public static boolean endsWithOne(int value) {
        return value % 10 == 1;
    }
}
