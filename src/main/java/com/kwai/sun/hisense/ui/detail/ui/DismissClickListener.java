/*
 * Dialog button handler that just closes the dialog.
 */
package com.kwai.sun.hisense.ui.detail.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final FeedDetailFragment fragment;

  DismissClickListener(FeedDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Whichever button was pressed, this only dismisses; nothing else happens.
    dialog.dismiss();
  }
}
