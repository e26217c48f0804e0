package app.ui.view

/**
 * 输入参数
 */
data class InputParams(val text: String)
