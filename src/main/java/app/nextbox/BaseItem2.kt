/*
 * Base for items that carry a name, empty by default, and render themselves.
 */
package app.nextbox

abstract class BaseItem2 constructor(
    val itemName: String = ""
) {
    /**
     * UI 渲染
     *
     */
    abstract fun render()

}
