package com.kwai.sun.hisense.ui.editor_mv.viewmodel

import androidx.lifecycle.ViewModel

/** The MV editor's state, shared by the editor's fragments through the activity's store. */
class BrileDexViewModel : ViewModel()
