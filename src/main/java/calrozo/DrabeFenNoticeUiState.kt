/*
 * Holds a notice's text, expansion, toggle, edit and update-tag display state.
 */
package calrozo

data class DrabeFenNoticeUiState(
    val content: String,
    val expanded: Boolean,
    val showUpdateTag: Boolean,
    val canToggle: Boolean,
    val canEdit: Boolean,
    val updateTagColor: String? = null,
)
