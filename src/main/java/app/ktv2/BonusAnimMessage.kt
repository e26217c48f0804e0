/*
 * Bonus-animation entry of seat type 23; the model constructor copies only the sending and target
 * users, so text keeps its empty default.
 */
package app.ktv2

import com.zalmevik.features.ktv.duet.component.message.model.BonusAnimMessageModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser

open class BonusAnimMessage() : KtvSeatBase() {
    var text: String? = ""
    var targetUser: IxreNixUser? = null
    override fun getSeatType(): Int {
        return 23
    }

    constructor(model: BonusAnimMessageModel) : this() {
        user = model.sendUser
        targetUser = model.targetUser
    }

    override fun update(value: Int) {}
}
