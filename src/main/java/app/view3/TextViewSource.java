/*
 * Abstract supplier of TextViews together with a readiness check.
 */
package app.view3;

import android.widget.TextView;

import java.util.List;

public abstract class TextViewSource {
    public abstract boolean isReady();

    public abstract List<TextView> getTextViews();
}
