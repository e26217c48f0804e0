package callback;

/**
 * A function of two arguments that gives a result; InitModule hands each module's onCreate
 * duration to one (module name, milliseconds).
 */
public interface BinaryFunction<A, B, R> {
    R invoke(A first, B second);
}
