package com.kwai.hisense.features.social.im.util

/** The chat input bar's panels: InputPanelController shows one at a time (NONE: all closed). */
enum class PanelEnum {
    NONE, KEYBOARD, EMOJI, PLUS, AUDIO, AI
}
