package text.span;

import android.view.View;

public interface LongPressListener {
    boolean onLongClick(View widget);
}
