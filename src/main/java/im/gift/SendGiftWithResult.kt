/*
 * Holds the optional paiId result of sending a gift.
 */
package im.gift

data class SendGiftWithResult(val paiId: String? = null)
