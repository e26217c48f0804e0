package com.kwai.imsdk.internal;

import com.kwai.imsdk.internal.dataobj.KwaiPassThroughListener;

/**
 * Stand-in for the IM SDK's public pass-through listener (part of the in-process IM SDK stand-in).
 * The app registers it through KwaiIMManager; the signal client hands it each pass-through payload.
 */
public interface OnKwaiPassThroughListener extends KwaiPassThroughListener {
}
