/*
 * Generic contract that gives an int weight for a key of type K.
 */
package app.thumbnail;

public interface Weigher<K> {
    int weigh(K key);
}
