/*
 * Decides whether a team-show gift produces a feedback plan. resolve checks the sender, icon,
 * enabled flag, amount and the sender's mic presence, then asks canSendGift about blocking, muting
 * and gift value, and only after that filters the receivers. Any failed check returns null;
 * otherwise a new TeamShowGiftFeedbackPlanModel is filled with the cleaned inputs.
 */
package com.kwai.hisense.live.module.room.gift.send.teamshow

import com.kwai.hisense.live.module.room.gift.send.teamshow.model.TeamShowGiftFeedbackPlanModel

object TeamShowGiftFeedbackPolicy {

    /**
     * Exclusive upper bound: canSendGift accepts non-treasure gift values 0 through 49.
     */
    const val giftValueLimit: Long = 50L

    @JvmStatic
    fun resolve(
        batchId: String?,
        senderUserId: String?,
        receiverUserIds: List<String>?,
        currentMicUserIds: Set<String>,
        giftIconUrl: String?,
        amount: Int,
        giftValue: Long,
        enabled: Boolean,
        isBlocked: Boolean,
        isMuted: Boolean,
        isTreasureBox: Boolean
    ): TeamShowGiftFeedbackPlanModel? {
        // A null or blank batchId becomes an empty string instead of rejecting the gift, unlike
        // the sender and icon checks below.
        val resolvedBatchId = batchId?.takeIf { it.isNotBlank() }.orEmpty()
        val resolvedSenderUserId = senderUserId?.takeIf { it.isNotBlank() } ?: return null
        val resolvedGiftIconUrl = giftIconUrl?.takeIf { it.isNotBlank() } ?: return null
        if (!enabled || amount <= 0) {
            return null
        }
        if (!currentMicUserIds.contains(resolvedSenderUserId)) {
            return null
        }
        if (!canSendGift(giftValue, isBlocked, isMuted, isTreasureBox)) {
            return null
        }

        // Receivers must be on the mic and must not be the sender.
        val availableReceiverUserIds = receiverUserIds.orEmpty()
            .asSequence()
            .filter { it.isNotBlank() }
            .filter { it != resolvedSenderUserId && currentMicUserIds.contains(it) }
            .distinct()
            .toList()
        // Example: sender s, mic users {s, a}, receivers [a, "", s, b, a] gives [a]; distinct
        // keeps first-seen order.
        if (availableReceiverUserIds.isEmpty()) {
            return null
        }

        return TeamShowGiftFeedbackPlanModel().also { model ->
            model.batchId = resolvedBatchId
            model.senderUserId = resolvedSenderUserId
            model.receiverUserIds.addAll(availableReceiverUserIds)
            model.giftIconUrl = resolvedGiftIconUrl
            model.amount = amount
            model.isTreasureBox = isTreasureBox
        }
    }

    // Treasure boxes always pass; other gifts only below the value limit.
    fun canSendGift(
        giftValue: Long,
        isBlocked: Boolean,
        isMuted: Boolean,
        isTreasureBox: Boolean
    ): Boolean {
        // Blocking or muting rejects even a treasure box.
        if (isBlocked || isMuted) {
            return false
        }
        if (isTreasureBox) {
            return true
        }
        // Example: 49 passes, while 50 and -1 fail.
        return giftValue in 0 until giftValueLimit
    }
}
