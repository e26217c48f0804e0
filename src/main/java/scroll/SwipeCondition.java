/*
 * Answers whether swiping is currently allowed.
 */
package scroll;

public interface SwipeCondition {
    boolean canSwipe();
}
