// Stand-in for the Kwai popup library's multi-choice listener (outside code, not served; the name is
// the one the dialog imports): the indices chosen in a list dialog, in ascending order.
package dialogapi;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import java.util.List;

public interface NsrViewConfigProvider {
    void onMultiSelection(@NonNull DialogPopup dialog, @NonNull List<Integer> selectedIndices);
}
