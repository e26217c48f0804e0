/*
 * Press events: Press records a Long position, and Release and Cancel carry their Press.
 */
package com.kwai.kcmp.compose.foundation.interaction

import app.guard.Interaction

interface PressInteraction : Interaction {
    class Press(val pressPosition: Long) : PressInteraction
    class Release(val press: Press) : PressInteraction
    class Cancel(val press: Press) : PressInteraction
}
