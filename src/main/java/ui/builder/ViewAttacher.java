/*
 * Declares one callback that attaches something to a given parent View.
 */
package ui.builder;

import android.view.View;

public interface ViewAttacher {
    void attachView(View parent);
}
