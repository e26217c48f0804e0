/*
 * Holds fallback behaviour that MvRenderer implementations delegate to; the renderer argument is
 * ignored throughout, and only removability looks at its input.
 */
package dallania

import com.caltetix.android.sticker.model.MVEntity
import utils.StringUtils2

object MvStickerConfigDefaults {
    fun release(@Suppress("UNUSED_PARAMETER") renderer: MvRenderer) = Unit

    fun isEnabled(@Suppress("UNUSED_PARAMETER") renderer: MvRenderer): Boolean = false

    fun canApply(@Suppress("UNUSED_PARAMETER") renderer: MvRenderer, @Suppress("UNUSED_PARAMETER") mvEntity: MVEntity): Boolean = true

    /**
     * An entity whose materialId equals "mvempty", as compared by StringUtils2.isEqual, is the
     * only one reported as not removable.
     */
    fun isRemovable(@Suppress("UNUSED_PARAMETER") renderer: MvRenderer, mvEntity: MVEntity): Boolean =
        !StringUtils2.isEqual(mvEntity.materialId, "mvempty")
}
