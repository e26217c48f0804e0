/*
 * Open holder of read-only id, level, name and count values.
 */
package ktv.stats

open class NamedCount(val id:Int,val level:Int, val name: String,val count: Int) {
}
