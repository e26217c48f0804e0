package editormv

import androidx.lifecycle.ViewModel

/** The MV editor's editing state, shared by the editor's fragments through the activity's store. */
class EditorMvViewModel : ViewModel()
