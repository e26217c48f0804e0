/*
 * Applies status-bar settings given as a single StatusBarParams object.
 */
package ui.selectable;

import com.kwai.yoda.model.StatusBarParams;

public interface StatusBarBehavior {
    void setStatusBar(StatusBarParams statusBar);
}
