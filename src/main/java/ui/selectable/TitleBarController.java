/*
 * Controls the title bar view and its left, center and right buttons, and inherits page style
 * setting and resetting from PageStyleBehavior.
 */
package ui.selectable;

import android.view.View;

import com.kwai.yoda.model.ButtonParams;

public interface TitleBarController extends PageStyleBehavior {
    View getTitleBarView();

    void setCenterButton(ButtonParams buttonParams);

    void setLeftButton(ButtonParams buttonParams);

    void setRightButton(ButtonParams buttonParams);
}
