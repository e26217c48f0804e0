/*
 * Log sink tied to a render pipeline: log forwards to error with no throwable, error passes
 * through to LiveLog.write, and isEnabled reports the pipeline's isUseTextureDraw flag on each
 * call.
 */
package app.live.render

import com.kuaishou.live.render.LiveGLRenderPipeline

class LiveLogSink(pipeline: LiveGLRenderPipeline) : LogSink {
    private val pipeline = pipeline

    override fun log(tag: String, message: String) {
        error(tag, message, null)
    }

    override fun error(tag: String, message: String, throwable: Throwable?): Unit {
        if (throwable == null) {
            LiveLog.write(tag, message)
        } else {
            LiveLog.write(tag, message, throwable)
        }
    }

    override fun isEnabled(): Boolean {
        return pipeline.isUseTextureDraw
    }
}
