/*
 * Back-press handler type that redeclares the inherited invokeDefaultOnBackPressed unchanged.
 */
package app.backpress;

import app.backstack.DefaultBackPressInvoker;

public interface BackPressHandler extends DefaultBackPressInvoker {
    @Override
    void invokeDefaultOnBackPressed();
}
