/*
 * Detaches a preprocessor from its GL preprocessor group and then releases it, as a stateless
 * function object.
 */
package com.kwai.camera.service.westeros

import com.kwai.camerasdk.preprocess.AbstractPreProcessor
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup

object ProcessorRemover : Function2<GlPreProcessorGroup, AbstractPreProcessor, Unit> {
    override fun invoke(processorGroup: GlPreProcessorGroup, processor: AbstractPreProcessor) {
        // The group drops its reference before release frees the processor.
        processorGroup.removeProcessor(processor)
        processor.release()
    }
}
