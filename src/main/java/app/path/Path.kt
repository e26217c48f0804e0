package app.path

/**
 * 示例：
 * val path = "/a/b/c".relativize("/a/b/c/d/e")
 * println(path)
 * 输出：d/e
 */
fun String.relativize(path: String):String {
    // The match is textual, not by path segment: "/a/b".relativize("/a/bc") gives "c", and
    // "/x".relativize("/y/z") gives "y/z".
    val relativePath = path.removePrefix(this)
    return relativePath.removePrefix("/")
}
