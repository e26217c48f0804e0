package util

/**
 * Compares MD5 digests written as hex text; case does not matter, and an empty digest matches
 * nothing.
 */
object Md5Checker {
    @JvmStatic
    fun match(expected: String?, actual: String?): Boolean {
        if (expected.isNullOrEmpty() || actual.isNullOrEmpty()) {
            return false
        }
        return expected.equals(actual, ignoreCase = true)
    }
}
