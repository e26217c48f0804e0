/*
 * Holds one text string for a screen, emptied when cleared.
 */
package app.comment.send

import androidx.lifecycle.ViewModel

class TextViewModel : ViewModel() {
    var text = ""

    override fun onCleared() {
        super.onCleared()
        text = ""
    }
}
