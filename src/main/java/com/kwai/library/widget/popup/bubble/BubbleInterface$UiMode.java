/*
 * Three UI modes; Bubble.Builder.uiMode defaults to DEFAULT.
 */
package com.kwai.library.widget.popup.bubble;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@Deprecated
@API(level = APIAccessLevel.PUBLIC)
public enum BubbleInterface$UiMode {
    DEFAULT, WHITE, BLACK
}
