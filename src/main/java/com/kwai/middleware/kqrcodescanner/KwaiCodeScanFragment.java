/*
 * Runs the scanning UI. It binds the views and lines the tip views up with the scan box. It then
 * gives the scan view a model path, if a usable model file exists, and a delegate. The delegate
 * reacts to a decoded result (beep, show text, notify the listener), to darkness changes (show or
 * hide the flash toggle) and to a failure. The listener is read once from ScanManager in onCreate.
 * It is dropped, together with the sound pool and the scan view, in onDestroyView. Tapping the
 * result panel hides it so scanning can resume, and the close button finishes the host activity.
 */
package com.kwai.middleware.kqrcodescanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwai.sdk.kbar.core.QRCodeView;
import com.kwai.sdk.kbar.zxing.ZXingView;

import java.io.File;

public class KwaiCodeScanFragment extends Fragment {

  private TextView tipView;
  private SoundPool beepPool;
  private ZXingView scanView;
  private View topView;
  private TextView bottomTipView;
  private CheckBox flashCheckBox;
  private ScanCallbacks.ScanListener callback;
  private RelativeLayout resultLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Captured once per fragment instance; each callback below null-checks it because
    // onDestroyView clears it.
    callback = ScanManager.getInstance().getListener();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.b, container, false);
    bindViews(view);
    // May be null when the model file is missing, empty or unreadable, so the scan view can
    // receive no path at all.
    scanView.setModelPath(getModelPath());
    scanView.setDelegate(new QRCodeView.a() {
      @Override
      public void a(String result) {
        scanView.e();
        initSound();
        showResult(result, true);
        if (callback != null) {
          callback.onSuccess(result);
        }
      }

      @Override
      public void a(boolean isDark) {
        if (isDark) {
          showFlashToggle();
        } else {
          hideFlashToggle();
        }
      }

      @Override
      public void a() {
        showResult(null, true);
        if (callback != null) {
          callback.onError("扫描失败");
        }
      }
    });

    // The scan view is revealed 500 ms after the view is created rather than at once.
    view.postDelayed(this::showScanView, 500);
    return view;
  }

  private void showScanView() {
    scanView.setVisibility(View.VISIBLE);
    stopCamera();
  }

  private void stopCamera() {
    try {
      scanView.d();
    } catch (Exception ignore) {
    }
  }

  private void bindViews(@NonNull View root) {
    tipView = ViewUtils2.findView(root, R.id.e);
    bottomTipView = ViewUtils2.findView(root, R.id.d);
    topView = ViewUtils2.findView(root, R.id.f);
    flashCheckBox = ViewUtils2.findView(root, R.id.b);
    resultLayout = ViewUtils2.findView(root, R.id.g);
    scanView = ViewUtils2.findView(root, R.id.h);

    // R.id.g is both the result panel and the tap target that dismisses it.
    ViewUtils2.setOnClick(root, this::onCloseClick, R.id.c);
    ViewUtils2.setOnClick(root, this::onResultClick, R.id.g);

    adjustLayoutMargins();
  }

  private void onCloseClick(View v) {
    finishHost();
  }

  private void onResultClick(View view) {
    resumeScan();
  }

  private void finishHost() {
    FragmentActivity activity = getActivity();
    if (null == activity) return;
    activity.finish();
  }

  private void resumeScan() {
    resultLayout.setVisibility(View.GONE);
    scanView.d();
  }

  private void adjustLayoutMargins() {
    FragmentActivity activity = getActivity();
    if (null == activity) return;

    // Places the box so its centre sits 20 dp above 40% of screen height. With a 2000 px screen, a
    // 600 px box and density 3: 800 - 300 - 60 = 440 px. The result is never less than 150 px.
    int defaultTopOffset = (int) (ViewUtils2.getScreenHeight(activity) * 0.4f)
        - scanView.getScanBoxView().getRectHeight() / 2
        - ViewUtils2.dp2px(activity, 20f);
    defaultTopOffset = Math.max(defaultTopOffset, 150);
    scanView.getScanBoxView().setTopOffset(defaultTopOffset);

    ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
      // Reads the offset back from the box view instead of reusing the local value, so the top
      // view follows whatever the box stored.
      lp.topMargin = scanView.getScanBoxView().getTopOffset();
      topView.setLayoutParams(lp);
    }

    layoutParams = bottomTipView.getLayoutParams();
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
      // Puts the bottom tip 13 dp below the box. With the example above: 440 + 600 + 39 = 1079 px.
      lp.topMargin = scanView.getScanBoxView().getTopOffset()
          + scanView.getScanBoxView().getRectHeight()
          + ViewUtils2.dp2px(activity, 13f);
      bottomTipView.setLayoutParams(lp);
    }
  }

  private String getModelPath() {
    String path = getCacheDirPath() + File.separator + "qrcode_model";
    File modelFile = new File(path);
    // An absent, zero-length or unreadable file all yield null.
    if (!modelFile.exists() || modelFile.length() == 0 || !modelFile.canRead()) {
      return null;
    }
    return path;
  }

  private String getCacheDirPath() {
    FragmentActivity activity = getActivity();
    if (null == activity) return "";
    return activity.getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "mmu_model";
  }

  private void showFlashToggle() {

    Context context = getContext();
    if (null == context) return;

    if (!ViewUtils2.isFlashSupported(context)) {
      return;
    }

    flashCheckBox.setVisibility(View.VISIBLE);
    // The listener is attached only while the toggle is visible; hideFlashToggle removes it, so
    // torch changes cannot arrive while it is hidden.
    flashCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFlashToggled(buttonView, isChecked));
  }

  private void onFlashToggled(CompoundButton buttonView, boolean isChecked) {
    setTorch(isChecked);
  }

  private void hideFlashToggle() {
    flashCheckBox.setVisibility(View.GONE);
    flashCheckBox.setOnCheckedChangeListener(null);
  }

  private void setTorch(boolean on) {
    if (on) {
      scanView.g();
    } else {
      scanView.h();
    }
  }

  private void initSound() {
    // Created lazily on the first decode and reused afterwards, with at most one stream playing at
    // a time.
    if (beepPool == null) {
      beepPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    try {
      // Each decode loads the sample again, and playback starts only when that load completes with
      // a non-zero sample id.
      beepPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
          if (sampleId != 0) {
            soundPool.play(sampleId, 1, 1, 1000, 0, 1);
          }
        }
      });
      beepPool.load(getContext(), R.raw.a, 0);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      // Only failures from setting up or loading the sound are caught and logged here; scanning
      // carries on without the beep.
      Log.e("KwaiPassport_QRCode", throwable.getMessage());
    }
  }

  private void showResult(String result, boolean needVibrate) {
    // The base size from R.dimen.b is replaced by R.dimen.a whenever needVibrate is true, which
    // both callers in this file pass.
    tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.b));
    if (TextUtils.isEmpty(result)) {
      tipView.setTextIsSelectable(false);
      tipView.setText(R.string.b);
    } else {
      // Only a real decoded result can be selected, so the user can copy it; the failure text
      // cannot.
      tipView.setTextIsSelectable(true);
      tipView.setText(result);
    }

    if (needVibrate) {
      tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.a));
    }

    if (resultLayout.getVisibility() != View.VISIBLE) {
      resultLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDestroyView() {
    if (beepPool != null) {
      // The pool is released here and the field is not cleared, so a view recreated in the same
      // fragment still holds this released instance.
      beepPool.release();
    }
    if (scanView != null) {
      scanView.i();
    }
    callback = null;
    super.onDestroyView();
  }

}
