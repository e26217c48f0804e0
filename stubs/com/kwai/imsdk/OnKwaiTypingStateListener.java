package com.kwai.imsdk;

import com.kwai.imsdk.internal.dataobj.KwaiTypingStateListener;

/**
 * Stand-in for the IM SDK's public typing-state listener (part of the in-process IM SDK stand-in).
 * The app registers it through KwaiIMManager; the signal client hands it each typing signal.
 */
public interface OnKwaiTypingStateListener extends KwaiTypingStateListener {
}
