package text.span;

import android.view.View;

public interface Pressable {
    void setPressed(View widget, boolean pressed);
}
