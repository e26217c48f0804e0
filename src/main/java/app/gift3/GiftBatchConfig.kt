/*
 * Supplies the preset gift batch sizes offered when sending, choosing between two fixed lists by a
 * remote boolean switch. getGiftTiers asks isBatchEnabled, which reads BATCH_CONFIG_KEY with a
 * default of false, so the default list is used unless the switch is set to true.
 */
package app.gift3

import app.switchconfig.SwitchConfigManagerImpl

/**
 * Preset batch sizes for sending gifts. The [BATCH_CONFIG_KEY] switch selects which list is offered.
 */
object GiftBatchConfig {

    const val BATCH_CONFIG_KEY = "IMVKTVSendGiftBatch"

    // A preset batch size and its display name
    data class Tier(val count: Int, val name: String)

    private val GIFT_TIERS_DEFAULT: List<Tier> = listOf(
        Tier(count = 5, name = "勿忘我"),
        Tier(count = 12, name = "需要爱"),
        Tier(count = 25, name = "爱我吧"),
        Tier(count = 50, name = "吻你"),
        Tier(count = 99, name = "长长久久"),
        Tier(count = 520, name = "我爱你"),
        Tier(count = 1314, name = "一生一世"),
    )

    val GIFT_TIERS_HEARTS: List<Tier> = listOf(
        Tier(count = 5, name = "五分心动"),
        Tier(count = 12, name = "月月欢喜"),
        Tier(count = 50, name = "双倍宠爱"),
        Tier(count = 99, name = "长长久久"),
        Tier(count = 188, name = "要抱抱"),
        Tier(count = 520, name = "我爱你"),
        Tier(count = 1314, name = "一生一世"),
    )

    /**
     * The switch is asked again on every call rather than the choice being cached here.
     */
    fun getGiftTiers(): List<Tier> = when {
        isBatchEnabled() -> GIFT_TIERS_HEARTS
        else -> GIFT_TIERS_DEFAULT
    }

    fun isBatchEnabled(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(BATCH_CONFIG_KEY, false)
}
