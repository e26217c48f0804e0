package com.kwai.sun.hisense.ui.editor_mv.score

import androidx.lifecycle.ViewModel

/** The MV editor's score result state, shared by the editor's fragments through the activity's store. */
class ScoreResultViewModel : ViewModel()
