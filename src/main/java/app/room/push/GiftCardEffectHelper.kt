/*
 * Adds a combination animation to a batch gift message for each receiver card whose count went up
 * and whose effect is an .svga file. Card keys are visited in sorted order, so one receiver's
 * effects come out in a stable order. Each effect carries styled congratulation text built from
 * the receiver's nickname, the day range, the total amount, the changed count, the gift name and
 * the card name.
 */
package app.room.push

import androidx.core.text.HtmlCompat
import com.kwai.hisense.live.data.model.KtvGiftCardEffect
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.proto.common.OneGiftReceiver

fun BatchSendGiftMessageModel.addGiftCardEffects(
    receivers: List<OneGiftReceiver>?
) {
    receivers?.forEach { receiver ->
        val cardInfo = receiver.cardInfo ?: return@forEach

        cardInfo.cardNameMap?.keys?.toList()?.sorted()?.forEach { key ->
            val changedAmount = cardInfo.changedCardMap?.get(key) ?: 0
            val effectUrl = cardInfo.effectUrlMap?.get(key) ?: ""
            val giftIcon = gift?.icon ?: ""

            // Example: a count of 2 with a.svga qualifies, while 2 with a .png file, or 0 with an
            // .svga file, does not.
            if (changedAmount > 0 && effectUrl.endsWith(".svga")) {
                // The text is parsed as HTML in legacy mode (flag 0), so the font tags colour the
                // nickname, counts and names.
                combineAnimation.add(
                    KtvGiftCardEffect(
                        effectUrl, giftIcon,
                        HtmlCompat.fromHtml(
                            buildString {
                                append("📢 恭喜")
                                append("<font color=#FFE42C>@${receiver.receiver?.nickName}</font> ")
                                append(cardInfo.dayRange)
                                append("天内累计获得 <font color=#FFFFFF>${cardInfo.totalAmount}</font> 个「<font color=#FFFFFF>${gift?.name}</font>」，已成功合成 ")
                                append("<font color=#FFFFFF>$changedAmount</font> 张「<font color=#FFFFFF>${gift?.name}</font>」")
                                append("<font color=#FFFFFF>${cardInfo.cardNameMap?.get(key)}</font>！💥💥💥")
                            },
                            0
                        )
                    )
                )
            }
        }
    }
}
