/*
 * Shows an update prompt built from a CheckUpdateResponse, with an abandon button that dismisses
 * and an update button wired to a caller-supplied listener. showUpdateDialog accepts only a
 * non-null response whose isValid() passes. It stores the response and listener, then calls
 * show(). The first show triggers onCreate, which inflates and binds; later calls bind directly
 * because the views already exist.
 */
package com.kwai.sun.hisense.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.model.CheckUpdateResponse;

import com.kwai.module.component.common.dialog.BaseDialog;

public class VersionUpdateDialog extends BaseDialog {
  public String logTag = getClass().getSimpleName();
  public TextView versionMsgView;
  public TextView abandonView;
  public TextView updateView;

  /**
   * Stays null until a valid response is passed in; bindUpdateInfo dismisses while it is null.
   */
  public CheckUpdateResponse updateResponse = null;
  public View.OnClickListener updateClickListener = null;

  public VersionUpdateDialog(@NonNull Context context) {
    super(context, R.style.defaultDialogStyle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.dialog_version_update);

    /**
     * Get dialog's views
     */
    versionMsgView = findViewById(R.id.version_msg_tv);
    abandonView = findViewById(R.id.abandon_tv);
    updateView = findViewById(R.id.update_tv);

    abandonView.setOnClickListener((view)->{
      VersionUpdateDialog.this.onAbandonClick(view);
    });

    // initDialog() runs after the views are looked up and before binding, so the bound text and
    // listeners are applied last.
    initDialog();

    /**
     * Now that we have got the info data, bind them to views.
     */
    bindUpdateInfo();
  }

  private void onAbandonClick(View view) {
    dismiss();
  }

  public void showUpdateDialog(CheckUpdateResponse updateResponse,
      View.OnClickListener updateClickListener) {
    // Null or invalid responses are ignored, which keeps the previous response and listener and
    // leaves the dialog unshown.
    if (updateResponse == null || !updateResponse.isValid()) {
      return;
    }
    this.updateResponse = updateResponse;
    this.updateClickListener = updateClickListener;
    // A non-null versionMsgView means onCreate already ran; otherwise onCreate binds once show()
    // creates the dialog.
    if (versionMsgView != null) {
      bindUpdateInfo();
    }
    show();
  }

  public final void bindUpdateInfo() {
    if (updateResponse != null) {
      // This default text, formatted with versionName, is shown only when versionMsg is null or
      // empty.
      String versionMsg = HisenseApplication.getInstance()
          .getString(R.string.version_update_default,
              updateResponse.versionName);
      if (!TextUtils.isEmpty(updateResponse.versionMsg)) {
        versionMsgView.setText(updateResponse.versionMsg);
      } else {
        versionMsgView.setText(versionMsg);
      }
      updateView.setOnClickListener(updateClickListener);
    } else {
      // Covers onCreate running when no valid response has been stored yet.
      dismiss();
    }
  }
}
