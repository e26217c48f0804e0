/*
 * Callback for upgrade checks that receives log text and the returned upgrade result with its
 * type.
 */
package com.zalmevik.component.component.versionupdate;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface UpdateListener {
    void onKwaiLog(String msg);

    void onUpdateReturned(int type, UpgradeResultInfo updateInfo);
}
