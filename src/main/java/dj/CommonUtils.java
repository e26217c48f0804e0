/*
 * Empty abstract class: it cannot be instantiated and serves only as a base.
 */
package dj;

public abstract class CommonUtils {
}
