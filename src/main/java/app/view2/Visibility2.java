package app.view2;

/**
 * Single-method contract for reporting whether something is currently visible.
 */
public interface Visibility2 {
    boolean isVisible();
}
