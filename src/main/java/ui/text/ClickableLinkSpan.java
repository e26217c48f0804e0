/*
 * Clickable text span that forwards clicks to a listener, which can be cleared later. It draws in
 * an optional fixed colour and never underlines.
 */
package ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kwai.robust.PatchProxy;

public class ClickableLinkSpan extends ClickableSpan {

    public View.OnClickListener listener;

    public int color = 0;

    /**
     * A color of 0 means no override, and the paint keeps the colour the text view gave it.
     */
    public ClickableLinkSpan(int color, View.OnClickListener l) {
        listener = l;
        this.color = color;
    }

    public ClickableLinkSpan(View.OnClickListener l) {
        listener = l;
    }

    /**
     * After this call, clicks on the span do nothing.
     */
    public void clearListener() {
        listener = null;
    }

    @Override
    public void onClick(View widget) {
        if (PatchProxy.applyVoidOneRefs(widget, this, ClickableLinkSpan.class, "2")) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.applyVoidOneRefs(ds, this, ClickableLinkSpan.class, "1")) {
            return;
        }
        // Only a non-zero colour is applied. The underline is always removed, whatever the colour.
        if (color != 0) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
