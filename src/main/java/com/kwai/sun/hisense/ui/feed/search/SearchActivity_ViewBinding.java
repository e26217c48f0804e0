/*
 * Binds SearchActivity's views and listeners. The constructor looks up each required view by id,
 * casts it, stores it in the activity's field and attaches listeners that forward to the
 * activity's handler methods. unbind undoes this: it nulls the activity's fields and detaches the
 * listeners. A second call throws because target is already null.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.imp.view.SearchHistoryView;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;
  /**
   * The views with listeners are kept so unbind can detach exactly those listeners later.
   */
  private View searchEditView;
  private TextWatcher searchWatcher;
  private View cancelView;
  private View clearView;

  public SearchActivity_ViewBinding(SearchActivity target, View sourceView) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the given description, which names the field and
    // methods that needed it.
    searchEditView = view = Utils
        .findRequiredView(sourceView, R.id.et_search, "field 'searchEt', method 'onEditorAction', and method 'searchChange'");
    target.searchEt = Utils.castView(view, R.id.et_search, "field 'searchEt'", EditText.class);
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
    // Only onTextChanged forwards to the activity. The watcher is kept in a field because removal
    // needs the same instance.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.searchChange();
      }
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      @Override
      public void afterTextChanged(Editable editable) {}
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = Utils.findRequiredView(sourceView, R.id.tv_cancel, "field 'cancelTv' and method 'cancel'");
    target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // The debouncing listener suppresses rapid repeat clicks, so cancel does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(sourceView, R.id.iv_clear, "field 'clearIv' and method 'clickClear'");
    target.clearIv = Utils.castView(view, R.id.iv_clear, "field 'clearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickClear();
      }
    });
    // These views have no listeners, so a typed lookup is all they need.
    target.searchView = Utils.findRequiredViewAsType(sourceView, R.id.view_search, "field 'searchView'", SearchHistoryView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(sourceView, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(sourceView, R.id.viewpager, "field 'viewpager'", MyScrollViewPager.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.cancelTv = null;
    target.clearIv = null;
    target.searchView = null;
    target.magicIndicator = null;
    target.viewpager = null;

    ((TextView) searchEditView).setOnEditorActionListener(null);
    ((TextView) searchEditView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchEditView = null;
    // Detaching the click listeners drops their references to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
