// Stand-in for the Kwai popup library's input listener (outside code, not served): an input dialog's
// text, on each change or on the positive button.
package dialogapi;

import android.widget.EditText;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

public interface InputListener {
    void onInput(@NonNull DialogPopup dialog, @NonNull EditText input, CharSequence text);
}
