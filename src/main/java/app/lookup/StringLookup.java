/*
 * Declares a lookup that maps a String key to an int value.
 */
package app.lookup;

public interface StringLookup {
    int get(String key);
}
