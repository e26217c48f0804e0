/*
 * Wires the reply fragment's views to its fields and handlers. The input field gets an
 * editor-action listener that forwards to onEditorAction and a TextWatcher whose onTextChanged
 * calls inputChange. The send view gets a debounced click listener that calls sendComment.
 * findRequiredView fails when an id is absent from the inflated layout, so both ids must exist.
 * unbind() reverses each step and works only once: a second call throws IllegalStateException.
 */
package com.kwai.sun.hisense.ui.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class DirectReplyCommentFragment_ViewBinding implements Unbinder {

    private DirectReplyCommentFragment target;

    /**
     * Kept so unbind can detach listeners from the same view they were set on.
     */
    private View editTextView;

    /**
     * Kept because removeTextChangedListener needs the very instance that was added.
     */
    private TextWatcher textWatcher;

    private View sendView;

    public DirectReplyCommentFragment_ViewBinding(DirectReplyCommentFragment target,
        View source) {
        this.target = target;

        View editView = Utils
            .findRequiredView(source, R.id.et_input, "field 'etReply', method 'onEditorAction', and method 'inputChange'");
        target.etReply = Utils.castView(editView, R.id.et_input, "field 'etReply'", EditText.class);
        editTextView = editView;
        ((TextView) editView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged does work; the before and after callbacks are left empty.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.inputChange();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) editView).addTextChangedListener(textWatcher);
        View sendButtonView = Utils
            .findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
        target.tvSend = Utils
            .castView(sendButtonView, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = sendButtonView;
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
    }

    @Override
    public void unbind() {
        DirectReplyCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first, so the check above rejects any repeated unbind.
        this.target = null;

        target.etReply = null;
        target.tvSend = null;

        ((TextView) editTextView).setOnEditorActionListener(null);
        ((TextView) editTextView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        editTextView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
