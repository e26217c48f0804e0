package song

import androidx.lifecycle.ViewModel

/** The song being edited in the MV editor, shared by the editor's fragments through the activity's store. */
class SongViewModel : ViewModel()
