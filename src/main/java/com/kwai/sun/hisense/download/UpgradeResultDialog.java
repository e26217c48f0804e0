/*
 * Shows an upgrade prompt filled from an UpgradeResultInfo, with an abandon button that dismisses
 * and an update button that runs a listener supplied by the caller. showUpdateDialog stores the
 * info and listener before calling show(). On the first show, Android runs onCreate, which
 * inflates the layout and then binds the stored data. On later calls the views already exist, so
 * the data is bound straight away.
 */
package com.kwai.sun.hisense.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import com.kwai.module.component.common.dialog.BaseDialog;

public class UpgradeResultDialog extends BaseDialog {
  public String logTag = UpgradeResultDialog.class.getSimpleName();
  public TextView versionMsgView;
  public TextView abandonView;
  public TextView updateView;
  public TextView versionTitleView;

  /**
   * Set only by showUpdateDialog; while it is null, bindUpgradeInfo dismisses the dialog instead
   * of binding.
   */
  public UpgradeResultInfo upgradeInfo = null;
  public View.OnClickListener updateClickListener = null;

  public UpgradeResultDialog(@NonNull Context context) {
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
    versionTitleView = findViewById(R.id.version_title_tv);
    abandonView = findViewById(R.id.abandon_tv);
    updateView = findViewById(R.id.update_tv);

    abandonView.setOnClickListener((view)->{
      UpgradeResultDialog.this.onAbandonClick(view);
    });

    // Binding comes after initDialog, so the stored text and the update listener are applied last.
    initDialog();

    /**
     * Now that we have got the info data, bind them to views.
     */
    bindUpgradeInfo();
  }

  private void onAbandonClick(View view) {
    dismiss();
  }

  public void showUpdateDialog(UpgradeResultInfo upgradeResultInfo,
      View.OnClickListener updateClickListener) {
    // A null info returns without storing or showing, so any earlier info and listener are kept.
    if (upgradeResultInfo == null) {
      return;
    }
    this.upgradeInfo = upgradeResultInfo;
    this.updateClickListener = updateClickListener;
    // The views are non-null only after onCreate has run; on the first call binding is left to
    // onCreate, which show() triggers.
    if (versionMsgView != null) {
      bindUpgradeInfo();
    }
    show();
  }

  public final void bindUpgradeInfo() {
    if (upgradeInfo != null) {
      // This fallback is formatted with versionName and used only when versionMsg is null or
      // empty.
      String versionMsg = AppContextHolder.getContext()
          .getString(R.string.version_update_default,
              upgradeInfo.versionName);
      if (!TextUtils.isEmpty(upgradeInfo.versionMsg)) {
        versionMsgView.setText(upgradeInfo.versionMsg);
      } else {
        versionMsgView.setText(versionMsg);
      }
      if (!TextUtils.isEmpty(upgradeInfo.versionTitle)) {
        versionTitleView.setText(upgradeInfo.versionTitle);
      } else {
        versionTitleView.setText(AppContextHolder.getContext().getString(R.string.version_title));
      }
      // A null listener leaves the update button without a click handler.
      updateView.setOnClickListener(updateClickListener);
    } else {
      // Reached when onCreate runs before showUpdateDialog has stored any info.
      dismiss();
    }
  }
}
