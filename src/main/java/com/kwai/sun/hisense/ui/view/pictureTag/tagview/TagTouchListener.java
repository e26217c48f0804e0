package com.kwai.sun.hisense.ui.view.pictureTag.tagview;

/**
 * The tag layer that takes a TagImageView's touches; while none is set the view handles them itself.
 */
public interface TagTouchListener {
}
