/*
 * Wraps a Boolean callback as a function object that passes success, with the song id, the
 * template, the two flags and the emitter, to dispatchPrepareResult.
 */
package video.style

import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

/**
 * BooleanRef holders are mutable, so the creator and dispatchPrepareResult share the same flag
 * values.
 */
internal class StyleSelectCallback(
    private val songId: String,
    private val template: VideoStyleTemplate,
    private val startedFlag: Ref.BooleanRef,
    private val doneFlag: Ref.BooleanRef,
    private val emitter: ObservableEmitter<Any?>,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        dispatchPrepareResult(songId, template, startedFlag, doneFlag, emitter, success)
    }
}
