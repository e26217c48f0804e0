/*
 * Declares a single callback that receives the clicked view.
 */
package app.view.click;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
