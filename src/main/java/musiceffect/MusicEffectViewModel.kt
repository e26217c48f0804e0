package musiceffect

import androidx.lifecycle.ViewModel

/** The sound-beautify tab's own state, kept in the tab fragment's store. */
class MusicEffectViewModel : ViewModel()
