// Stand-in for the Kwai popup library's single-choice listener (outside code, not served): the index
// chosen in a list dialog (-1 for none) and the view clicked, if any.
package dialogapi;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.dialog.DialogPopup;

public interface SelectionListener {
    void onSelection(@NonNull DialogPopup dialog, @Nullable View view, int position);
}
