/*
 * Binds the activity's views by id and wires its handlers. Text changes in the link field call
 * inputChange, and seven click targets call their methods through debounced listeners. The view
 * references are kept only so unbind can detach each listener and null every bound field; a second
 * unbind throws.
 */
package com.kwai.sun.hisense.ui.imp;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.kwai.sun.hisense.ui.imp.view.ImportMusicRangeSeekBar;

public class ImportOtherMusicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ImportOtherMusicActivity target;

  /**
   * Held with its watcher so unbind can remove that exact watcher.
   */
  private View linkInputView;

  private TextWatcher linkInputTextWatcher;

  private View importView;

  private View topContainerView;

  private View stateView;

  private View backBtnView;

  private View tvBackView;

  private View questionView;

  private View operateView;

  public ImportOtherMusicActivity_ViewBinding(ImportOtherMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.link_input, "field 'mEtInput' and method 'inputChange'");
    target.mEtInput = Utils.castView(view, R.id.link_input, "field 'mEtInput'", EditText.class);
    linkInputView = view;
    // Only onTextChanged forwards, which matches the TEXT_CHANGED callback declared on
    // inputChange.
    linkInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(linkInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_import, "field 'mTvImport' and method 'importMusic'");
    target.mTvImport = Utils.castView(view, R.id.tv_import, "field 'mTvImport'", TextView.class);
    importView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importMusic();
      }
    });
    // Views without handlers are looked up and cast in one step.
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_singer, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_container, "field 'mTopCl' and method 'expandImportMusic'");
    target.mTopCl = Utils.castView(view, R.id.cl_container, "field 'mTopCl'", ConstraintLayout.class);
    topContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandImportMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.state_iv, "field 'mIvState' and method 'changePlayState'");
    target.mIvState = Utils.castView(view, R.id.state_iv, "field 'mIvState'", ImageView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePlayState();
      }
    });
    target.mMusicRsb = Utils.findRequiredViewAsType(source, R.id.music_rsb, "field 'mMusicRsb'", ImportMusicRangeSeekBar.class);
    target.mBottomCl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'mBottomCl'", ConstraintLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_import_title, "field 'mTvTitle'", TextView.class);
    target.mViewSplit = Utils.findRequiredView(source, R.id.view_split, "field 'mViewSplit'");
    target.mMusicRv = Utils.findRequiredViewAsType(source, R.id.music_rv, "field 'mMusicRv'", RecyclerView.class);
    // Both back controls call the same back method, each through its own listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_import_question, "method 'importQuestion'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "method 'valbeTec'");
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valbeTec();
      }
    });
  }

  @Override
  public void unbind() {
    ImportOtherMusicActivity target = this.target;
    // Nulling target first makes a second call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvImport = null;
    target.mArrowIv = null;
    target.mTvName = null;
    target.mTopCl = null;
    target.mIvState = null;
    target.mMusicRsb = null;
    target.mBottomCl = null;
    target.mTvTitle = null;
    target.mViewSplit = null;
    target.mMusicRv = null;

    ((TextView) linkInputView).removeTextChangedListener(linkInputTextWatcher);
    linkInputTextWatcher = null;
    linkInputView = null;
    importView.setOnClickListener(null);
    importView = null;
    topContainerView.setOnClickListener(null);
    topContainerView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
