// Stand-in for the Kwai popup library's dialog button listener (outside code, not served; the name
// is the one the dialog imports): told which dialog and which button view was clicked.
package dialogapi;

import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

public interface AudioHelper {
    void onClick(@NonNull DialogPopup dialog, @NonNull View view);
}
