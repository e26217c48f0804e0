/*
 * Limits annotated Int values to the listed activity constants, checked by lint only since the
 * annotation is source-retained; RED_PACKET is 1.
 */
package com.kwai.hisense.framework.model.ktv

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(IxreNixActivityType.RED_PACKET)
@Retention(AnnotationRetention.SOURCE)
annotation class IxreNixActivityType {
    companion object {
        const val RED_PACKET = 1
    }
}
