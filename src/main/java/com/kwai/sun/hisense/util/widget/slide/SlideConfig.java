package com.kwai.sun.hisense.util.widget.slide;

/** The stacked cards' layout step: how far (px) each card under the top one is moved down. */
public final class SlideConfig {
    public static final int TRANSLATE_Y = 14;

    private SlideConfig() {
    }
}
