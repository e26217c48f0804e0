/*
 * Wires the views of a friend search screen into a SearchFriendActivity and routes their events to
 * its methods. The constructor looks up each view by id in the given source view and assigns the
 * typed views to the activity's fields. It also attaches listeners that forward editor actions,
 * text changes and clicks to the activity. The views that carry listeners are kept in fields so
 * that unbind can detach those listeners later. unbind may run once after construction, and a
 * second call throws.
 */
package com.kwai.sun.hisense.ui.mine.friend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is set to null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private SearchFriendActivity target;

  private View conditionEtView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher conditionEtTextWatcher;

  private View cancelTvView;

  private View clearIvView;

  private View momentShareView;

  private View wechatShareView;

  private View qqShareView;

  private View qzoneShareView;

  private View weiboShareView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout lacking any of these ids fails here instead of leaving a null field.
   */
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", CustomToolBar.class);
    // One lookup of the search field serves the field assignment, the editor action listener and
    // the text watcher, so all three act on the same view.
    view = Utils.findRequiredView(source, R.id.condition_et, "field 'conditionEt', method 'onEditorAction', and method 'conditionEtChange'");
    target.conditionEt = Utils.castView(view, R.id.condition_et, "field 'conditionEt'", EditText.class);
    conditionEtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's return value decides whether the editor action counts as handled.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    conditionEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, and it passes neither the text nor the changed range to the
        // activity.
        target.conditionEtChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(conditionEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'clickCancel'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing listener drops repeated clicks that arrive before it resets, so a quick
    // double tap calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIv' and method 'clickClear'");
    target.clearIv = Utils.castView(view, R.id.iv_clear, "field 'clearIv'", ImageView.class);
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear();
      }
    });
    target.searchCl = Utils.findRequiredViewAsType(source, R.id.search_cl, "field 'searchCl'", ConstraintLayout.class);
    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SmartRefreshLayout.class);
    // The five share views are bound only for clicks and get no activity field, so the references
    // stored here are the only ones unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.fl_moment_share, "method 'momentShare'");
    momentShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.momentShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat_share, "method 'wechatShare'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qq_share, "method 'qqShare'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qzone_share, "method 'qzoneShare'");
    qzoneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qzoneShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weibo_share, "method 'weiboShare'");
    weiboShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiboShare();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Reading and clearing target first means a second unbind sees null and throws instead of
    // working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds references to these
    // views after unbind.
    target.toolBar = null;
    target.conditionEt = null;
    target.cancelTv = null;
    target.clearIv = null;
    target.searchCl = null;
    target.userRv = null;
    target.refreshSrl = null;

    ((TextView) conditionEtView).setOnEditorActionListener(null);
    ((TextView) conditionEtView).removeTextChangedListener(conditionEtTextWatcher);
    conditionEtTextWatcher = null;
    conditionEtView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
    momentShareView.setOnClickListener(null);
    momentShareView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    qzoneShareView.setOnClickListener(null);
    qzoneShareView = null;
    weiboShareView.setOnClickListener(null);
    weiboShareView = null;
  }
}
