/*
 * Callback for an upgrade check that receives result info and a throwable; @UiThread expects
 * UI-thread delivery.
 */
package com.velbeno.upgrade;

import androidx.annotation.UiThread;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface CheckUpgradeResultListener {
  @UiThread void onCheckUpgradeResult(UpgradeResultInfo upgradeResultInfo, Throwable throwable);
}
