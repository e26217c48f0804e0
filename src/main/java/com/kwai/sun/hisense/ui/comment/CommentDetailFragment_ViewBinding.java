/*
 * Binds a CommentDetailFragment's views and event handlers to a root view, and later releases
 * them. The constructor looks up the refresh layout, comment list, input field and send button by
 * id and assigns them to the fragment. It routes editor actions, text changes and debounced send
 * clicks to fragment methods. unbind nulls those fields and detaches the listeners through views
 * kept here, and may run only once.
 */
package com.kwai.sun.hisense.ui.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailFragment_ViewBinding implements Unbinder {
    private CommentDetailFragment target;

    /**
     * Views are kept here so unbind can still detach listeners after the fragment's own fields are
     * nulled.
     */
    private View etInputView;
    /**
     * Held because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher etInputTextWatcher;
    private View tvSendView;

    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        // findRequiredView throws if the id is absent, and the description string feeds that error
        // message.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etReply', method 'onEditorAction', and method 'inputChange'");
        target.etReply = Utils.castView(view, R.id.et_input, "field 'etReply'", EditText.class);
        etInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        etInputTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards, so inputChange runs once per edit and the other two
                // callbacks stay empty.
                target.inputChange();
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
        };
        ((TextView) view).addTextChangedListener(etInputTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // Clicks that follow an earlier one too closely are dropped, so a double tap calls
        // sendComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
    }

    @Override
    public void unbind() {
        CommentDetailFragment target = this.target;
        // A second unbind throws rather than silently re-clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvComment = null;
        target.etReply = null;
        target.tvSend = null;

        ((TextView) etInputView).setOnEditorActionListener(null);
        ((TextView) etInputView).removeTextChangedListener(etInputTextWatcher);
        etInputTextWatcher = null;
        etInputView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
