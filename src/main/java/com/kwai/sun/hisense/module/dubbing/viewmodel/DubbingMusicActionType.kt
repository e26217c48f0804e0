package com.kwai.sun.hisense.module.dubbing.viewmodel

/** The list actions DubbingMusicViewModel sends for one music. */
enum class DubbingMusicActionType {
    ADD_WANT,
    DELETE_WANT,
    DELETE_CLICKLIST
}
