package com.kwai.sun.hisense.ui.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommentFragment's views and click, editor and text listeners from the inflated root.
 * unbind() undoes every field and listener set here.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  private View ivCloseView;

  private View blankView;

  private View etReplyView;

  private TextWatcher replyTextWatcher;

  private View tvSendView;

  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted description is what
    // that error message names.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'hide'");
    target.ivClose = view;
    ivCloseView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call to hide().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", GlobalEmptyView.class);
    // One lookup serves the field and both listeners. castView throws if the view is not an
    // EditText.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etReply', method 'onEditorAction', and method 'inputChange'");
    target.etReply = Utils.castView(view, R.id.et_input, "field 'etReply'", EditText.class);
    etReplyView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The watcher is kept in a field so unbind() can remove this exact instance. Only
    // onTextChanged forwards to the fragment.
    replyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputChange();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(replyTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'sendComment'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.rlCommentView = Utils.findRequiredViewAsType(source, R.id.rl_comment_view, "field 'rlCommentView'", RelativeLayout.class);
    // view_blank gets no field; only its click listener is bound, so tapping it also calls hide().
    view = Utils.findRequiredView(source, R.id.view_blank, "method 'hide'");
    blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // Unbinding is one-shot; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvCount = null;
    target.refreshLayout = null;
    target.rvComment = null;
    target.emptyView = null;
    target.etReply = null;
    target.tvSend = null;
    target.rlCommentView = null;

    // Listeners are cleared so the views stop calling back into the released fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ((TextView) etReplyView).setOnEditorActionListener(null);
    ((TextView) etReplyView).removeTextChangedListener(replyTextWatcher);
    replyTextWatcher = null;
    etReplyView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    blankView.setOnClickListener(null);
    blankView = null;
  }
}
