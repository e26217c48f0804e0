/*
 * Declares nothing itself; its whole contract comes from the interface it extends.
 */
package cp;

public interface ValueObject extends c_2 {
}
