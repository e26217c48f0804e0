/*
 * Seat type 16 entry wrapping a save-draft model; saved starts false and, being a body property,
 * is left out of data-class equality.
 */
package app.ktv2

import com.zalmevik.features.ktv.duet.component.message.model.SaveDuetDraftMessageModel

data class DuetSaveDraftMessage(
    val saveDraftMessage: SaveDuetDraftMessageModel?
) : KtvSeatBase() {
    var saved = false

    override fun getSeatType(): Int {
        return 16
    }

    override fun update(value: Int) {

    }
}
