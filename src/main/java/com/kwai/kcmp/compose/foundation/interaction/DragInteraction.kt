/*
 * Drag events where Stop or Cancel each carry the Start instance they end.
 */
package com.kwai.kcmp.compose.foundation.interaction

import app.guard.Interaction

interface DragInteraction : Interaction {
    public class Start : DragInteraction
    public class Stop(public val start: Start) : DragInteraction
    public class Cancel(public val start: Start) : DragInteraction
}
