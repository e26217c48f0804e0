package ya

/** A page that handles the back press itself in place of the default one. */
interface DefaultBackHandler {
    fun invokeDefaultOnBackPressed()
}
