// Stand-in for the outside picker-view library's picker base (com.kwai.sun.hisense.ui.pickerview, no registry
// serves it): it holds the top-bar factory type that the app's picker top bars implement.
package com.kwai.sun.hisense.ui.pickerview;

import android.widget.LinearLayout;

import ui.widget.PickerTopBarView;

public abstract class BasePicker {

    public interface TopBarFactory {
        PickerTopBarView createTopBarView(LinearLayout parent);
    }
}
