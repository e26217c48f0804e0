package di;

/**
 * An accept is a special type of {@link Function} without return value for accepting the return value from
 * another function
 */
public interface Acceptor<T> {
  /**
   * Consumes arg only for side effects, and nothing is returned to the caller.
   */
  void accept(T arg);
}
