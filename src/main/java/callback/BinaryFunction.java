package callback;

/**
 * A function of two arguments; InitManager hands one to each init module to report how long it ran.
 */
public interface BinaryFunction<A, B, R> {
    R invoke(A first, B second);
}
