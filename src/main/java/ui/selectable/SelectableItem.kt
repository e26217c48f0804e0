/*
 * Read-only contract for an entry that exposes a display title and its selected state.
 */
package ui.selectable

/**
 * 可选项
 */
interface SelectableItem {

    val title: String

    val isSelected: Boolean

}
