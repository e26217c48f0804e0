// Stand-in for the outside face-recognition middleware's permission tip: a plain dialog with the
// permission's title and what it is used for.
package facedialog;

import android.app.AlertDialog;
import android.content.Context;

public class PermissionTipDialog extends AlertDialog {
    public PermissionTipDialog(Context context, int titleRes, int descRes) {
        super(context);
        setTitle(context.getString(titleRes, ""));
        setMessage(context.getText(descRes));
    }
}
