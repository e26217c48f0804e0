package app.tuple

/**
 * int 与对象组成的二元组，int 不装箱
 */
data class IntObjectPair<B>(val first: Int, val second: B)
