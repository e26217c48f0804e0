/*
 * Receives the install dialog's two button outcomes: confirm or close.
 */
package com.velbeno.upgrade;

public interface InstallPackageDialogListener {
  void onDialogClickOk();
  void onDialogClickClose();
}
