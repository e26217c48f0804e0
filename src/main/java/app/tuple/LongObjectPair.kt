package app.tuple

/**
 * long 与对象组成的二元组，long 不装箱
 */
data class LongObjectPair<B>(val first: Long, val second: B) {

}
