/*
 * Shows a fixed-width install hint dialog with a title and description from the static hintInfo, a
 * looping video from a raw resource, and close and upgrade buttons that report to a static
 * listener. showHintDialog stores the hint, listener and host activity in statics, and
 * dismissHintDialog later finds the fragment through that activity. Close, upgrade, cancel and
 * dismiss each call the listener only if it is non-null and then null it, so one show notifies it
 * at most once. When the surface becomes available, a MediaPlayer prepares asynchronously, starts,
 * and is polled every 20 ms until the placeholder can hide. A player error or a setup failure
 * swaps in the fallback image, and surface destruction releases the player.
 */
package com.velbeno.upgrade.impl;

import upgrade.ActivityStateChecker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.kwai.sun.hisense.R;
import com.velbeno.upgrade.InstallPackageDialogListener;

public class UpgradeInstallHintDialog extends DialogFragment implements TextureView.SurfaceTextureListener {

  /**
   * Width in dp; onStart multiplies it by display density.
   */
  public static final int DIALOG_WIDTH = 280;
  /**
   * The video container height is width times 4/7. For example, a 770 px wide view gives 440 px.
   */
  public static final double ASPECT_RATIO = 4.0 / 7.0;
  public static final String TAG = "UpgradeInstallHintDialog";

  /**
   * This is the activity that dismissHintDialog looks in. It is cleared after a dismiss or a
   * failed show.
   */
  public static FragmentActivity hostActivity;
  public static InstallPackageDialogListener installListener;
  public static CanvasSizeChangedEvent.InstallHintInfo hintInfo;

  public TextureView textureView;
  public ImageView fallbackImage;
  public MediaPlayer mediaPlayer;
  public FrameLayout placeholderLayout;
  public Handler handler;
  /**
   * Set in onPause and cleared in onResume; the button handlers ignore clicks while it is true.
   */
  public boolean paused;


  @UiThread
  public static void showHintDialog(
      CanvasSizeChangedEvent.InstallHintInfo hintInfo,
      InstallPackageDialogListener listener,
      FragmentActivity activity
  ) {
    // The hint and listener are kept even when the activity check below fails; only hostActivity
    // is reset.
    UpgradeInstallHintDialog.hintInfo = hintInfo;
    installListener = listener;
    hostActivity = activity;
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      hostActivity = null;
      return;
    }
    FragmentTransaction fragmentTransaction = hostActivity.getSupportFragmentManager().t();
    Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    if (fragment != null) {
      fragmentTransaction.v(fragment);
    }
    fragmentTransaction.k(null);
    try {
      UpgradeInstallHintDialog statusDialog = new UpgradeInstallHintDialog();
      statusDialog.show(fragmentTransaction, TAG);
    } catch (Exception ignore) {
      // Clearing the host on failure makes a later dismissHintDialog return early.
      hostActivity = null;
    }
  }

  @UiThread
  public static void dismissHintDialog() {
    // This also covers a null host, which is left after a failed or finished show.
    if (ActivityStateChecker.isActivityInvalid(hostActivity)) {
      hostActivity = null;
      return;
    }
    Fragment fragment = hostActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    if (fragment instanceof DialogFragment) {
      ((DialogFragment) fragment).T0();
    }
    hostActivity = null;
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    // Cancel is typically followed by dismiss. Because the listener is nulled here, onDismiss does
    // not report the close a second time.
    if (installListener != null) {
      installListener.onDialogClickClose();
      installListener = null;
    }
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    if (installListener != null) {
      installListener.onDialogClickClose();
      installListener = null;
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return null;
    }
    @SuppressLint("InflateParams") View view = inflater.inflate(
        R.layout.dialog_app_upgrade_install,
        null,
        false
    );
    final FrameLayout versionContainer = view.findViewById(R.id.fl_version_info_container);
    ViewTreeObserver versionViewTree = versionContainer.getViewTreeObserver();
    if (versionViewTree.isAlive()) {
      // The container height depends on the laid-out width, so it is set on the first global
      // layout pass. The listener is removed on that first call so it runs only once.
      versionViewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          int containerHeight = (int) (view.getWidth() * ASPECT_RATIO);
          versionContainer.setLayoutParams(
              new LinearLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT,
                  containerHeight
              )
          );
        }
      });
    }
    textureView = view.findViewById(R.id.vv_version_info);
    textureView.setSurfaceTextureListener(this);
    fallbackImage = view.findViewById(R.id.iv_version_info);
    textureView.setVisibility(View.VISIBLE);
    fallbackImage.setVisibility(View.GONE);

    view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    TextView titleView = view.findViewById(R.id.tv_title);
    // hintInfo must have been set by showHintDialog before the view is created.
    titleView.setText(hintInfo.title);
    TextView descView = view.findViewById(R.id.tv_desc);
    descView.setText(hintInfo.description);
    // Lets a long description scroll inside its TextView.
    descView.setMovementMethod(new ScrollingMovementMethod());
    view.findViewById(R.id.tv_upgrade_now).setOnClickListener(this::onUpgradeClicked);
    placeholderLayout = view.findViewById(R.id.fl_place_holder);
    d1(true);
    Dialog dialog = V0();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    // Runs on the main looper; used for the position polling and for posting fallback view changes
    // from player callbacks.
    handler = new Handler(Looper.getMainLooper());
    return view;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onStart() {
    super.onStart();
    FragmentActivity activity = getActivity();
    if (ActivityStateChecker.isActivityInvalid(activity)) {
      return;
    }
    Dialog dialog = V0();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, at density 3 the dialog is 840 pixels wide.
        params.width = (int) (dm.density * DIALOG_WIDTH);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    paused = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
  }

  @SuppressLint("NewApi")
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    try {
      Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.upgrade_download);
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(getActivity(), uri);
      mediaPlayer.setSurface(new Surface(surface));
      // Preparation finishes later through the player's event handling on this thread's looper, so
      // the looping flag and listeners set just after this call are in place before onPrepared can
      // fire.
      mediaPlayer.prepareAsync();
      mediaPlayer.setLooping(true);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          // The placeholder stays visible until playback has moved past position 0, so a blank
          // surface is never shown.
          placeholderLayout.setVisibility(View.VISIBLE);
          if (mediaPlayer == null) return;
          mediaPlayer.start();

          // poll until playback has advanced, then hide the placeholder
          Runnable positionChecker = new Runnable() {
            @Override
            public void run() {
              // The player was released, for example when the surface was destroyed, so polling
              // stops.
              if (mediaPlayer == null) {
                handler.removeCallbacks(this);
                return;
              }
              if (mediaPlayer.getCurrentPosition() > 0) {
                placeholderLayout.setVisibility(View.INVISIBLE);
                handler.removeCallbacks(this);
              } else {
                // Playback has not advanced yet, so the check runs again in 20 ms.
                handler.postDelayed(this, 20);
              }
            }
          };
          handler.postDelayed(positionChecker, 20);
        }
      });
      mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        private void showFallback() {
          textureView.setVisibility(View.GONE);
          placeholderLayout.setVisibility(View.GONE);
          fallbackImage.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          // Returning true marks the error as handled, so MediaPlayer does not go on to its
          // completion callback.
          releaseMediaPlayer();
          handler.post(this::showFallback);
          return true;
        }
      });
    } catch (Exception e){
      // Any setup failure, such as a missing data source, falls back to the static image.
      handler.post(this::showFallbackImage);
      e.printStackTrace();
    }
  }

  private void showFallbackImage() {
    textureView.setVisibility(View.GONE);
    placeholderLayout.setVisibility(View.GONE);
    fallbackImage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // Returning true lets the TextureView release the SurfaceTexture itself. The placeholder
    // covers the hidden video area.
    releaseMediaPlayer();
    placeholderLayout.setVisibility(View.VISIBLE);
    textureView.setVisibility(View.INVISIBLE);
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  /**
   * Stops, detaches the surface and releases the player, then nulls the field. The null field is
   * what ends the polling runnable and the onPrepared check.
   */
  public final void releaseMediaPlayer() {
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.setSurface(null);
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  private void onCloseClicked(View v) {
    handleClose();
  }

  public void handleClose() {
    if (paused) {
      return;
    }
    if (installListener != null) {
      installListener.onDialogClickClose();
      installListener = null;
    }
    // The listener is notified before the dialog is dismissed.
    dismissHintDialog();
  }

  private void onUpgradeClicked(View v) {
    handleUpgrade();
  }

  public void handleUpgrade() {
    if (paused) {
      return;
    }
    if (installListener != null) {
      installListener.onDialogClickOk();
      installListener = null;
    }
    dismissHintDialog();
    // Runs after the dismiss call, using this fragment's current activity.
    CanvasSizeChangedEvent.startInstall(getActivity());
  }
}
