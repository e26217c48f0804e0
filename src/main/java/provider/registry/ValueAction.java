/*
 * Callback that receives one value of type T.
 */
package provider.registry;

public interface ValueAction<T>{
    void apply(T val);
}
