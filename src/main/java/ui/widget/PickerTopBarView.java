package ui.widget;

import android.view.View;
import android.widget.TextView;

public interface PickerTopBarView {

    View getRootView();

    TextView getTitleView();

    View getConfirmButton();

    View getCancelButton();
}
