/*
 * Connects the lyrics search fragment to its layout. It stores the empty-state text, the result
 * list, the refresh layout, the search field and the cancel text on the fragment. Keyboard actions
 * from the search field go to onEditorAction, and cancel taps go to onClickCancel. The two view
 * references kept here let unbind remove those listeners after it has cleared the fragment's own
 * fields. unbind may run only once, and a second call throws.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LyricsSearchFragment_ViewBinding implements Unbinder {
    public LyricsSearchFragment target;

    /**
     * Kept separately because unbind sets the fragment's mEditText to null before it removes the
     * editor listener.
     */
    public View searchInputView;

    public View cancelTvView;

    @UiThread
    public LyricsSearchFragment_ViewBinding(final LyricsSearchFragment target, View source) {
        this.target = target;

        target.mBlankPager = Utils.findRequiredViewAsType(source, R.id.blank_pager, "field 'mBlankPager'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SmartRefreshLayout.class);
        View view;
        // The label names both the field and the handler, so a lookup failure reports every
        // binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.search_input, "field 'mEditText' and method 'onEditorAction'");
        target.mEditText = Utils.castView(view, R.id.search_input, "field 'mEditText'", EditText.class);
        searchInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The fragment's boolean result goes straight back to the framework, so the
                // fragment decides whether the keyboard action counts as handled.
                return target.onEditorAction(textView, actionId, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onClickCancel'");
        target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        cancelTvView = view;
        // Debounced, so a tap that arrives before the previous one has been handled does not call
        // onClickCancel again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlankPager = null;
        target.mRecyclerView = null;
        target.mRefreshSrl = null;
        target.mEditText = null;
        target.mCancelTv = null;

        ((TextView) searchInputView).setOnEditorActionListener(null);
        searchInputView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
    }
}
