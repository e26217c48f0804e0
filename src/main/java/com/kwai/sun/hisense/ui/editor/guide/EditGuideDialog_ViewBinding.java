/*
 * Binds EditGuideDialog's ViewPager and indicator fields and its close button, looking views up in
 * the dialog's decor view unless another root is given. Clicks on the close button reach close()
 * through a DebouncingOnClickListener. unbind nulls the fields and the click listener, and may run
 * only once.
 */
package com.kwai.sun.hisense.ui.editor.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EditGuideDialog_ViewBinding implements Unbinder {
    private EditGuideDialog target;

    private View closeView;

    public EditGuideDialog_ViewBinding(EditGuideDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditGuideDialog_ViewBinding(EditGuideDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the view id is missing or of another type, naming the
        // field in the message.
        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'indicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        EditGuideDialog target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuide = null;
        target.indicator = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
