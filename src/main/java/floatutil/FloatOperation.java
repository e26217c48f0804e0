/*
 * Interface pairing a two-float test with a two-float combining operation.
 */
package floatutil;

public interface FloatOperation {

    boolean test(float value1, float value2);

    float apply(float value1, float value2);
}
