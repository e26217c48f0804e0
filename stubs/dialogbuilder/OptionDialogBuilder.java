// Stand-in for the app framework's option dialog builder (outside code, not served): a popup dialog
// builder that keeps the dialog option it is given.
package dialogbuilder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.velbeno.drabelia.widget.popup.KwaiDialogOption;

public class OptionDialogBuilder extends DialogPopup.Builder {

    public KwaiDialogOption option = KwaiDialogOption.DEFAULT;

    public OptionDialogBuilder(@NonNull Activity activity) {
        super(activity);
    }

    @SuppressWarnings("unchecked")
    public <T extends DialogPopup.Builder> T setOption(@NonNull KwaiDialogOption option) {
        this.option = option;
        return (T) this;
    }
}
