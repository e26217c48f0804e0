package com.zalmevik.features.produce.workshop.module.ai_song.viewmodel

import androidx.lifecycle.ViewModel

/** The MV editor's AI song state, shared by the editor's fragments through the activity's store. */
class AiSongViewModel : ViewModel()
