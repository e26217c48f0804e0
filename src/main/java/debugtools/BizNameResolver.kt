package debugtools

/**
 * The name the Kop debug screens show for a bundle business type: the same names as the biz
 * list's titles ("native" is TK, "rt" is Krn); any other type shows as it is.
 */
object BizNameResolver {
    @JvmStatic
    fun getDisplayName(bizType: String): String = when (bizType) {
        "native" -> "KDS-Native（TK）"
        "rt" -> "KDS-React（Krn）"
        else -> bizType
    }
}
