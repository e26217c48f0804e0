/*
 * bind has an empty body, so calling it changes neither argument.
 */
package app.snackbar;

import android.view.View;

public final class ClickBinder {

  public static void bind(SnackBarListener listener, View view) {
    // 空实现
  }
}
