/*
 * Focus events, where Unfocus carries the Focus instance it ends.
 */
package com.kwai.kcmp.compose.foundation.interaction

import app.guard.Interaction

interface FocusInteraction : Interaction {
    class Focus : FocusInteraction
    class Unfocus(val focus: Focus) : FocusInteraction
}
