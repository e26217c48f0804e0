/*
 * Receives a toast whose show failed with a bad window token.
 */
package com.zalmevik.framework.common.tools.component.common.utils.toast;

import android.widget.Toast;

import androidx.annotation.NonNull;

public interface BadTokenListener {
  void onBadTokenCaught(@NonNull Toast toast);
}
