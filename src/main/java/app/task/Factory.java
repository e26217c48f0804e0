/*
 * Interface with a single method that returns a T.
 */
package app.task;

public interface Factory<T> {
    T create();
}
