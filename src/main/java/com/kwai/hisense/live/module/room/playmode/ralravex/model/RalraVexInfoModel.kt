/*
 * Adapts a battle info model into the room PK result model by copying the status, the own side's
 * top senders and both sides' team scores, then compares those scores to classify the outcome.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.model

import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel

class RalraVexInfoModel : RoomPkInfoModel() {
    companion object {
        @JvmStatic
        fun convert(model: IxreNixBattleInfoModel): RalraVexInfoModel {
            // A null side leaves the inherited defaults in place; the sender list goes into a new
            // ArrayList, so later edits to the source list stay out of this model.
            val pkInfoModel = RalraVexInfoModel()
            pkInfoModel.status = model.status
            model.self?.topSender?.let { pkInfoModel.selfTopUsers = java.util.ArrayList(it) }
            model.self?.let { pkInfoModel.selfPkScore = it.totalTeamScore }
            model.target?.let { pkInfoModel.targetPkScore = it.totalTeamScore }
            return pkInfoModel
        }
    }

    /** The two sides' PK scores decide the result: exactly one of these is true. */
    fun isWeWin() = selfPkScore > targetPkScore

    fun isDogFall() = selfPkScore == targetPkScore

    fun isWeLose() = selfPkScore < targetPkScore
}
