/*
 * Receives a result as two ints, a code and a value.
 */
package app.ktv;

public interface ResultCallback {
    void onResult(int code, int value);
}
