package app.backstack;

/**
 * A screen that can run its default back action (the one that skips its own onBackPressed logic).
 */
public interface DefaultBackPressInvoker {
    void invokeDefaultOnBackPressed();
}
