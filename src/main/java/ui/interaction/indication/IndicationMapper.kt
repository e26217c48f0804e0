/*
 * Maps an Interaction to an IndicationFactory from IndicationDefaults by its runtime type. Press,
 * drag start, hover enter and focus events are recognised, and any other interaction yields null.
 */
package ui.interaction.indication

import app.guard.Interaction
import app.unit.DpUtilsKt
import com.kwai.kcmp.compose.foundation.interaction.DragInteraction
import com.kwai.kcmp.compose.foundation.interaction.FocusInteraction
import com.kwai.kcmp.compose.foundation.interaction.HoverInteraction
import com.kwai.kcmp.compose.foundation.interaction.PressInteraction
import indication.IndicationFactory

internal object IndicationMapper {
  /**
   * All four recognised types call pressIndication(), so the type only decides between that
   * factory and null.
   */
  fun getPressIndication(interaction: Interaction): IndicationFactory<DpUtilsKt>? = when (interaction) {
    is PressInteraction.Press -> IndicationDefaults.pressIndication()
    is DragInteraction.Start -> IndicationDefaults.pressIndication()
    is HoverInteraction.Enter -> IndicationDefaults.pressIndication()
    is FocusInteraction.Focus -> IndicationDefaults.pressIndication()
    else -> null
  }
  /**
   * Only HoverInteraction.Enter differs here, selecting hoverIndication(); press, drag start and
   * focus all call focusIndication().
   */
  fun getFocusIndication(interaction: Interaction): IndicationFactory<DpUtilsKt>? = when (interaction) {
    is PressInteraction.Press -> IndicationDefaults.focusIndication()
    is DragInteraction.Start -> IndicationDefaults.focusIndication()
    is HoverInteraction.Enter -> IndicationDefaults.hoverIndication()
    is FocusInteraction.Focus -> IndicationDefaults.focusIndication()
    else -> null
  }
}
