/*
 * Shows a cancelable list dialog built from strings and reports the tapped row through a callback,
 * passing both its index and its text.
 */
package com.kwai.sun.hisense.ui.record;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class KSDialogList {

    public interface KSDialogListCallback {
        void onListIndex(int idx, String pick );
    };

    public static void showDialogList(Context context,
                                      String title,
                                      final List<String> strItems,
                                      KSDialogListCallback callback) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(true);
        alertDialog.setItems(
                strItems.toArray(new String[strItems.size()]),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the array built from strItems, so strItems.get(which) is
                        // the string that was shown. The list must stay unchanged while the dialog
                        // is open. Cancelling the dialog calls nothing.
                        callback.onListIndex(which, strItems.get(which));
                    }
                });
        alertDialog.create().show();
    }
}
