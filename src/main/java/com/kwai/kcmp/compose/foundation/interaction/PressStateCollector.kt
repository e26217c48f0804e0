/*
 * Tracks whether any press is active. collectPressState passes every Interaction from events into
 * PressStateCollector. The collector keeps each unfinished Press in a list and sets isPressed
 * after each event.
 */
package com.kwai.kcmp.compose.foundation.interaction

import androidx.compose.runtime.MutableState
import app.guard.GuardProvider
import app.guard.Interaction
import kotlinx.coroutines.flow.FlowCollector

class PressStateCollector(val list: MutableList<PressInteraction.Press>, val isPressed: MutableState<Boolean>) :
    FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        handleInteraction(value)
    }

    suspend fun handleInteraction(interaction: Interaction) {
        when (interaction) {
            is PressInteraction.Press -> list.add(interaction)
            is PressInteraction.Cancel -> list.remove(interaction.press)
            is PressInteraction.Release -> list.remove(interaction.press)
            else -> { }
        }
        // This runs after every event, ignored kinds included. For example, Press A, Press B,
        // Release A leaves one entry, so isPressed is true.
        this.isPressed.value = list.isNotEmpty()
    }
}

suspend fun GuardProvider.collectPressState(isPressed : MutableState<Boolean>) {
    val list = mutableListOf<PressInteraction.Press>()
    events.collect(PressStateCollector(list, isPressed))
}
