/*
 * Shows a feedback form where the user types a message of up to 300 characters, optional contact
 * text and a question-or-suggestion choice, then posts it to the server. ButterKnife binds the
 * views in onCreate before initViews wires their listeners, so the bound fields are used only
 * after that call. The submit button is enabled whenever the message field holds text and disabled
 * when it becomes empty. A tap builds a parameter map with device and app details and sends it on
 * an io thread, handling the reply on the main thread. The request is held in a
 * CompositeDisposable that onDestroy clears, and a tap on the group label launches an external app
 * by URI or, failing that, copies the group id to the clipboard.
 */
package com.kwai.sun.hisense.ui.feedback;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.view.CustomToolBar;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.WindowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;

public class FeedBackActivity extends BaseActivity {
  @BindView(R.id.tool_bar)
  CustomToolBar toolBar;

  @BindView(R.id.title_tv)
  public TextView titleTv;

  @BindView(R.id.input_ev)
  public EditText mInputEv;

  @BindView(R.id.input_phone_ev)
  public EditText mInputPhoneEv;

  @BindView(R.id.commit_tv)
  public View mCommitTv;

  @BindView(R.id.radio_group)
  public RadioGroup mRadioGroup;

  @BindView(R.id.radio_question)
  public RadioButton mRadioQuestion;

  @BindView(R.id.tv_qq)
  public TextView tvQQ;

  /**
   * Holds the submit subscription; clearing it in onDestroy disposes a pending request, so its
   * callbacks, which show a toast and may call finish, do not run after the activity is destroyed.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();
  protected String draftText = "";

  /**
   * The group id is used in three places: formatted into the label text, appended to the launch
   * URI, and copied to the clipboard when no app can open that URI.
   */
  private static String qqGroupId = "123456789";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before ButterKnife.bind, because binding looks up every annotated id
    // in it and throws on any that is missing.
    setContentView(R.layout.activity_feedback);
    ButterKnife.bind(this);
    WindowUtils.setStatusBar(this, Color.WHITE, true);

    pageTitle = getResources().getString(R.string.feedback_title);
    setupTopHead();
    initViews();
  }

  /**
   * In immersive mode the top_head view is sized to the short screen side in width and the
   * status-bar height in height, reserving that strip; otherwise it is GONE and takes no layout
   * space.
   */
  private void setupTopHead() {
    View topHead = findViewById(R.id.top_head);
    if (WindowUtils.isImmersive(this)) {
      ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(
          ScreenUtils.getShortSide(), GlobalData.getStatusBarHeight(this)
      );
      topHead.setLayoutParams(lp);
      topHead.setVisibility(View.VISIBLE);
    } else {
      topHead.setVisibility(View.GONE);
    }
  }

  private void onBackClicked(View v) {
    finish();
  }

  private void initViews() {
    // The toolbar's left navigation button simply closes the screen.
    toolBar.setNavLeftClickListener(v -> onBackClicked(v));
    titleTv.getPaint().setFakeBoldText(true);
    mInputEv.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so clearing the field turns the button off
        // again; typing "a" enables it and deleting that "a" disables it.
        if (s.length() > 0) {
          mCommitTv.setEnabled(true);
        } else {
          mCommitTv.setEnabled(false);
        }
      }
    });
    // The filter truncates input to 300 characters, so a longer paste is cut rather than rejected.
    mInputEv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
    tvQQ.setText(getString(R.string.feedback_qq, qqGroupId));
  }

  @OnClick(R.id.tv_qq)
  void joinQQGroup() {
    // The group id is appended as the last query value of the deep-link URI.
    Uri uri = Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=" + qqGroupId);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // When no app can handle the URI, startActivity throws, and the catch copies the group id to
    // the clipboard and shows a confirmation toast instead.
    try {
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();

      ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      // 将文本内容放到系统剪贴板里。
      cm.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), qqGroupId));
      ToastUtils.show(R.string.copy_finish);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.clear();
  }

  /**
   * type 	0: 问题反馈 1: 我有建议
   * content 	反馈内容
   * mobile 	个人联系方式
   * phoneModel	手机型号
   * systemVersion 系统版本
   * appVersion 	应用版本
   */
  @OnClick(R.id.commit_tv)
  public void commit() {
    // Returns early when ClickDebouncer reports a rapid click, which keeps one quick double tap
    // from sending the same feedback twice.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("content", mInputEv.getText().toString());
    params.put("mobile", mInputPhoneEv.getText().toString());
    // type is 0 when the question radio is checked and 1 in every other state, including when
    // nothing is checked.
    params.put("type", mRadioQuestion.isChecked() ? 0 : 1);
    // Only the device model is URL-encoded before going into the map; the other values are put in
    // as they are.
    params.put("phoneModel", URLEncoder.encode(Build.MODEL));
    params.put("systemVersion", Build.VERSION.RELEASE);
    params.put("appVersion", AppGlobals.versionName);
    // urls is always sent as an empty string.
    params.put("urls", "");
    // The request runs on an io thread, and both callbacks run on the main thread, where showing a
    // toast and calling finish are allowed.
    disposables.add(ApiClient.getInstance()
        .apiService
        .submitFeedback(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onCommitSuccess, FeedBackActivity::onCommitError)
    );
  }


  /**
   * The NONE payload carries nothing used here; success shows the confirmation text and closes the
   * screen.
   */
  private void onCommitSuccess(NONE data) throws Exception {
    ToastUtils.show(getResources().getString(R.string.feedback_ok));
    finish();
  }

  /**
   * Every failure shows the same short toast, and the form stays open with its text, so another
   * tap on submit resends it.
   */
  private static void onCommitError(Throwable throwable) throws Exception {
    ToastUtils.show("error...");
  }

}
