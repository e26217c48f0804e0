/*
 * Binds the lyrics screen's views from a root view onto the activity's fields, and sends taps on
 * the confirm text and the back button to the same click handler. The one-argument constructor
 * uses the window's decor view as the root, so it must run after the activity's content view is
 * set. unbind undoes every assignment and removes both listeners, and it may run only once per
 * binding.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LyricsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; unbind sets it to null, and that is how a second call
     * is detected.
     */
    public LyricsActivity target;

    /**
     * Kept here so unbind can still reach the view after the activity's mOkTv field has been
     * cleared.
     */
    public View okTvView;

    /**
     * The back button has no field on the activity, so this reference is the only way unbind can
     * remove its listener.
     */
    public View backBtnView;

    @UiThread
    public LyricsActivity_ViewBinding(LyricsActivity target) {
        // Uses the whole window as the search root, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LyricsActivity_ViewBinding(final LyricsActivity target, View source) {
        this.target = target;

        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        View view;
        // A single lookup supplies both the field and the listener, so both refer to the same view
        // instance.
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'click'");
        target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        okTvView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'click'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsActivity target = this.target;
        // A null target means unbind has already run, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mMagicIndicator = null;
        target.mOkTv = null;

        okTvView.setOnClickListener(null);
        okTvView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
