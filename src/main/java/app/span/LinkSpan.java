/*
 * ClickableSpan that passes clicks to a replaceable listener. It draws its text without an
 * underline, and in its own color when one is set.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.kwai.robust.PatchProxy;

public class LinkSpan extends ClickableSpan {
    public View.OnClickListener listener;
    /**
     * 0 means keep the paint's current color, so a fully transparent black cannot be chosen.
     */
    public int color = 0;

    public LinkSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    public LinkSpan(int color, View.OnClickListener listener) {
        this.listener = listener;
        this.color = color;
    }

    /**
     * Dropping the listener turns later clicks into no-ops and releases its reference.
     */
    public void clearListener()
    {
        this.listener = null;
    }

    @Override
    public void onClick(View widget) {
        if (PatchProxy.applyVoidOneRefs(widget, this, LinkSpan.class, "2")) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (PatchProxy.applyVoidOneRefs(ds, this, LinkSpan.class, "1")) {
            return;
        }
        // The underline is removed in every case, while the color changes only when nonzero.
        if(color != 0)
            ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
