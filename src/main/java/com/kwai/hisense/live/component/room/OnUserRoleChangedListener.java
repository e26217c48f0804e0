/*
 * Callback with one method that receives the new role as a non-null IxreNixUserRole.
 */
package com.kwai.hisense.live.component.room;

import com.kwai.hisense.live.data.constants.IxreNixUserRole;

import org.jetbrains.annotations.NotNull;

public interface OnUserRoleChangedListener {
    void onUserRoleChanged(@NotNull IxreNixUserRole ixreNixUserRole);
}
