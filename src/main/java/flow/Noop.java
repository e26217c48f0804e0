/*
 * Provides a static method whose body is empty, so calling it does nothing.
 */
package flow;

public final class Noop {
    public static final void noop() {}
}
