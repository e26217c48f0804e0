package app.ktv2

import com.zalmevik.features.ktv.duet.component.message.model.DuetValbeTecMessageModel
import com.zalmevik.features.ktv.duet.data.model.ValbeTec

class ValbeTecMessage() : KtvSeatBase() {
    var valbeTec: ValbeTec? = null

    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }

    override fun getSeatType(): Int = 24

    /**
     * Only valbeTec is copied from the model; this constructor does not set the sender user.
     */
    constructor(message: DuetValbeTecMessageModel) : this() {
        valbeTec = message.valbeTec
    }

    override fun update(value: Int) {
    }
}
