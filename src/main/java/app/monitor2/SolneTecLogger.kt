package app.monitor2

import sdk.callback.Logger2

/**
 * Logger of the white screen detector: forwards to [next] with the tag suffixed by [TAG].
 * Without [next] nothing is printed.
 */
class SolneTecLogger(private val next: Logger2? = null) : Logger2 {

    override fun i(tag: String?, msg: String, t: Throwable?) {
        // The fallback runs only when next is null, because a forwarded call returns Unit rather
        // than null.
        next?.i(buildTag(tag), msg, t) ?: run {
            buildTag(tag)
            "$msg throwable: ${t?.localizedMessage}"
        }
    }

    override fun w(tag: String?, msg: String, t: Throwable?) {
        next?.w(buildTag(tag), msg, t) ?: run {
            buildTag(tag)
        }
    }

    override fun e(tag: String?, msg: String, t: Throwable?) {
        next?.e(buildTag(tag), msg, t) ?: run {
            buildTag(tag)
        }
    }

    /**
     * A null or empty tag becomes just TAG; otherwise "Net" becomes "Net#SolneTecDetector".
     */
    private fun buildTag(tag: String?): String {
        return if (tag.isNullOrEmpty()) {
            TAG
        } else {
            "$tag#$TAG"
        }
    }

    companion object {
        const val TAG = "SolneTecDetector"
    }
}
