/*
 * Keeps two in-memory maps of float values keyed by id. setEffectValue and getEffectValue share
 * one map, while updateValue and getTargetValue share the other. release empties both maps, and
 * the remaining checks delegate to MvStickerConfigDefaults.
 */
package dallania

import com.caltetix.android.sticker.model.MVEntity

class MvStickerConfigImpl : MvRenderer {

    private val alphaById = mutableMapOf<String, Float>()
    private val scaleById = mutableMapOf<String, Float>()

    override fun setEffectValue(id: String, value: Float) {
        alphaById[id] = value
    }

    override fun getEffectValue(id: String, defaultValue: Float): Float {
        // A default of 0f is replaced by 0.8f, so getEffectValue("a", 0f) returns 0.8 for an unset
        // id, while a stored value is returned even when it is 0.
        val fallback = if (defaultValue == 0f) 0.8f else defaultValue
        return alphaById[id] ?: fallback
    }

    override fun getTargetValue(id: String, defaultValue: Float): Float {
        val fallback = if (defaultValue == 0f) 0.8f else defaultValue
        return scaleById[id] ?: fallback
    }

    override fun updateValue(id: String, value: Float) {
        scaleById[id] = value
    }

    override fun release() {
        alphaById.clear()
        scaleById.clear()
    }

    override fun isEnabled(): Boolean = MvStickerConfigDefaults.isEnabled(this)

    override fun canApply(mvEntity: MVEntity): Boolean =
        MvStickerConfigDefaults.canApply(this, mvEntity)

    override fun isRemovable(mvEntity: MVEntity): Boolean =
        MvStickerConfigDefaults.isRemovable(this, mvEntity)
}
