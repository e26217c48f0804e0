/*
 * Hover events, where Exit carries the Enter instance it closes.
 */
package com.kwai.kcmp.compose.foundation.interaction

import app.guard.Interaction

interface HoverInteraction : Interaction {
    class Enter : HoverInteraction
    class Exit(val enter: Enter) : HoverInteraction
}
