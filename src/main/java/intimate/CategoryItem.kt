/*
 * Abstract category entry with an id defaulting to -1, a name and a refresh hook.
 */
package intimate

abstract class CategoryItem(val id: Int = -1, val itemName: String = "") {

    abstract fun refresh()
}
